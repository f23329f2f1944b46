// Stand-in for Minecraft's MinecraftServer: owns the overworld, the player list, registries, recipes, fuel values, loot tables and the tick.
package net.minecraft.server;

import java.util.*;
import com.google.gson.JsonObject;
import com.direwolf20.justdirethings.client.jei.*;
import io.netty.buffer.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.network.payload.*;

public class MinecraftServer {
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final RecipeManager recipeManager;
    private final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD);
    private final PlayerList playerList = new PlayerList(this);
    private final FuelValues fuelValues = new FuelValues();
    private final Map<Identifier, JsonObject> lootTables = new HashMap<>();
    private final List<RecipeHolder<?>> clientRecipes = new ArrayList<>();

    public MinecraftServer(List<RecipeHolder<?>> recipes) {
        recipeManager = new RecipeManager(recipes);
        // Coal, at 1600, is the only fuel here; the game fills its fuel values with every vanilla
        // fuel.
        fuelValues.add(Items.COAL, 1600);
    }

    public ServerLevel overworld() { return overworld; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public PlayerList getPlayerList() { return playerList; }
    public FuelValues fuelValues() { return fuelValues; }
    public Map<Identifier, JsonObject> lootTables() { return lootTables; }
    public List<RecipeHolder<?>> clientRecipes() { return clientRecipes; }

    /**
     * Stands in for a network send: the payload is encoded and decoded in-process, then the
     * received recipes replace the old entries of their types in clientRecipes and JEIRecipeSync
     * gets the decoded copy.
     */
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

    /**
     * Ticks only the overworld, whereas the game's server tick runs every loaded level.
     */
    public void tickServer() {
        overworld.tick();
    }
}
