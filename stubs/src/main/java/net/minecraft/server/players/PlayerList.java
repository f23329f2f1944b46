// Stand-in for Minecraft's PlayerList: the players on the server; a join posts the datapack-sync and login events.
package net.minecraft.server.players;

import java.util.*;
import com.mojang.authlib.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.network.payload.*;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) { this.server = server; }

    /**
     * Builds the player itself from a level and name, unlike Minecraft's placeNewPlayer, which
     * receives a created player and its connection.
     */
    public ServerPlayer placeNewPlayer(ServerLevel level, String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(id, name));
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
