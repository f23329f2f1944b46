// Stand-in for Minecraft's ServerPlayer: a player on the server; keeps the last overlay message it was sent.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private Component lastOverlayMessage;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }

    @Override public void sendOverlayMessage(Component message) { lastOverlayMessage = message; }

    public Component getLastOverlayMessage() { return lastOverlayMessage; }
}
