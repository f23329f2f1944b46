// Stand-in for Just Dire Things' JEIRecipeSync: the recipes the client received, by type, for JEI.
package com.direwolf20.justdirethings.client.jei;

import java.util.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.network.payload.RecipeContentPayload;

public class JEIRecipeSync {
    private static final Map<RecipeType<?>, List<RecipeHolder<?>>> RECIPES = new LinkedHashMap<>();

    public static void receive(RecipeContentPayload payload) {
        payload.recipeTypes().forEach(type -> RECIPES.put(type, new ArrayList<>()));
        for (RecipeHolder<?> holder : payload.recipes()) {
            List<RecipeHolder<?>> list = RECIPES.get(holder.value().getType());
            if (list != null) list.add(holder);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        List<RecipeHolder<T>> result = new ArrayList<>();
        for (RecipeHolder<?> holder : RECIPES.getOrDefault(type, List.of())) result.add((RecipeHolder<T>) holder);
        return result;
    }

    public static void clear() { RECIPES.clear(); }
}
