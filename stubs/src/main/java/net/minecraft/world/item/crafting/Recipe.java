// Stand-in for Minecraft's Recipe: matches an input and assembles the result.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    /**
     * Minecraft's assemble also gets a registry provider; here only the input.
     */
    ItemStack assemble(T input);

    RecipeSerializer<? extends Recipe<T>> getSerializer();

    RecipeType<? extends Recipe<T>> getType();

    PlacementInfo placementInfo();

    default boolean showNotification() { return true; }
    default String group() { return ""; }
    default List<RecipeDisplay> display() { return List.of(); }
}
