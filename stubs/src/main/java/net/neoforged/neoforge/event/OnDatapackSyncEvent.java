// Stand-in for NeoForge's OnDatapackSyncEvent: posted when data is sent to a joining player; collects the recipe types to send.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.bus.api.*;

public class OnDatapackSyncEvent extends Event {
    private final Set<RecipeType<?>> recipeTypes = new LinkedHashSet<>();

    public OnDatapackSyncEvent(PlayerList playerList, ServerPlayer player) {}
    public void sendRecipes(RecipeType<?>... types) { Collections.addAll(recipeTypes, types); }
    public Set<RecipeType<?>> getRecipeTypes() { return Collections.unmodifiableSet(recipeTypes); }
}
