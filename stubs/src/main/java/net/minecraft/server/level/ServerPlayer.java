// Stand-in for Minecraft's ServerPlayer: a player on the server; keeps the last overlay message it was sent.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    private Component lastOverlayMessage;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    @Override public void sendOverlayMessage(Component message) { lastOverlayMessage = message; }
    public Component getLastOverlayMessage() { return lastOverlayMessage; }
}
