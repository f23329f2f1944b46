// Stand-in for NeoForge's FakePlayerFactory: hands out one shared "[Minecraft]" fake player per level.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.server.level.*;

public final class FakePlayerFactory {
    private static final GameProfile MINECRAFT = new GameProfile(UUID.nameUUIDFromBytes("[Minecraft]".getBytes()), "[Minecraft]");
    private static final Map<ServerLevel, FakePlayer> PLAYERS = new WeakHashMap<>();

    public static FakePlayer getMinecraft(ServerLevel level) { return PLAYERS.computeIfAbsent(level, l -> new FakePlayer(l, MINECRAFT)); }
}
