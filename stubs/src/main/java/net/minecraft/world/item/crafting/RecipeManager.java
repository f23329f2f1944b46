// Stand-in for Minecraft's RecipeManager: the loaded recipes, looked up by type, id and input.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final RecipeMap recipes;

    public RecipeManager(Collection<RecipeHolder<?>> recipes) { this.recipes = RecipeMap.create(recipes); }
    public RecipeMap recipeMap() { return recipes; }
    public Collection<RecipeHolder<?>> getRecipes() { return recipes.values(); }
    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) { return Optional.ofNullable(recipes.byKey(key)); }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        // Minecraft returns no recipe for an empty input; this stub tests every input.
        return recipes.byType(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}
