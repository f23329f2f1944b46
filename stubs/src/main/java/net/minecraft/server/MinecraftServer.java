// Stand-in for Minecraft's MinecraftServer: owns the overworld, the player list, registries, recipes, fuel values and the tick.
package net.minecraft.server;

import java.util.*;

import com.direwolf20.justdirethings.client.jei.JEIRecipeSync;

import io.netty.buffer.Unpooled;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;
import net.neoforged.neoforge.network.payload.RecipeContentPayload;

public class MinecraftServer {
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final RecipeManager recipeManager;
    private final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD);
    private final PlayerList playerList = new PlayerList(this);
    private final FuelValues fuelValues = new FuelValues();
    private final List<RecipeHolder<?>> clientRecipes = new ArrayList<>();
    private int tickCount;

    public MinecraftServer(List<RecipeHolder<?>> recipes) {
        recipeManager = new RecipeManager(recipes);
        fuelValues.add(Items.COAL, 1600);
    }

    public ServerLevel overworld() { return overworld; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public PlayerList getPlayerList() { return playerList; }
    public FuelValues fuelValues() { return fuelValues; }
    public int getTickCount() { return tickCount; }

    public List<RecipeHolder<?>> clientRecipes() { return clientRecipes; }

    public void sendToClient(RecipeContentPayload payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
        try {
            ClientboundCustomPayloadPacket.GAMEPLAY_STREAM_CODEC.encode(buffer, new ClientboundCustomPayloadPacket(payload));
            RecipeContentPayload received = (RecipeContentPayload) ClientboundCustomPayloadPacket.GAMEPLAY_STREAM_CODEC.decode(buffer).payload();
            clientRecipes.removeIf(holder -> received.recipeTypes().contains(holder.value().getType()));
            clientRecipes.addAll(received.recipes());
            JEIRecipeSync.receive(received);
        } finally {
            buffer.release();
        }
    }

    public void tickServer() {
        tickCount++;
        overworld.tick();
    }
}
