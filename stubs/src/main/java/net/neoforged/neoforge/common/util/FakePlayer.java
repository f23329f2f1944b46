// Stand-in for NeoForge's FakePlayer: a server player with no connection, used by machines and tests; never joins the player list.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.*;
import net.minecraft.server.level.*;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, GameProfile name) {
        super(level.getServer(), level, name);
    }
}
