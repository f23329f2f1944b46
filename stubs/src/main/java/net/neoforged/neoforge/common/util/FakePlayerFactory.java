// Stand-in for NeoForge's FakePlayerFactory: hands out one shared "[Minecraft]" fake player per level.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.server.level.ServerLevel;

public final class FakePlayerFactory {
    private static final String NAME = "[Minecraft]";
    private static final GameProfile MINECRAFT = new GameProfile(
            UUID.nameUUIDFromBytes(NAME.getBytes(StandardCharsets.UTF_8)), NAME);
    private static final Map<ServerLevel, FakePlayer> PLAYERS = new WeakHashMap<>();

    private FakePlayerFactory() {}

    public static FakePlayer getMinecraft(ServerLevel level) {
        return PLAYERS.computeIfAbsent(level, l -> new FakePlayer(l, MINECRAFT));
    }
}
