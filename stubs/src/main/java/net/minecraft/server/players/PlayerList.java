// Stand-in for Minecraft's PlayerList: the players on the server; a join posts the datapack-sync and login events.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.*;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.payload.RecipeContentPayload;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer placeNewPlayer(ServerLevel level, String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(id, name));
        players.add(player);
        level.addFreshEntity(player);
        OnDatapackSyncEvent sync = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(this, player));
        if (!sync.getRecipeTypes().isEmpty()) {
            List<RecipeHolder<?>> recipes = new ArrayList<>();
            for (RecipeHolder<?> holder : server.getRecipeManager().getRecipes())
                if (sync.getRecipeTypes().contains(holder.value().getType())) recipes.add(holder);
            server.sendToClient(new RecipeContentPayload(sync.getRecipeTypes(), recipes));
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
}
