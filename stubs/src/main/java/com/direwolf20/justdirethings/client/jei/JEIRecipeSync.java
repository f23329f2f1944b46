// Stand-in for Just Dire Things' JEIRecipeSync: the recipes the client received, by type, for JEI.
package com.direwolf20.justdirethings.client.jei;

import java.util.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.network.payload.RecipeContentPayload;

public class JEIRecipeSync {
    private static final List<RecipeHolder<?>> RECIPES = new ArrayList<>();

    public static void receive(RecipeContentPayload payload) {
        RECIPES.clear();
        RECIPES.addAll(payload.recipes());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        return (List) RECIPES.stream().filter(holder -> holder.value().getType() == type).toList();
    }
}
