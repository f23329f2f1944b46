// Stand-in for NeoForge's PlayerEvent: base of the events about one player, and the login event.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class PlayerEvent extends LivingEvent {
    protected PlayerEvent(Player player) { super(player); }
    @Override public Player getEntity() { return (Player) super.getEntity(); }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) { super(player); }
    }
}
