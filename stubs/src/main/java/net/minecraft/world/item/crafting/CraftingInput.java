// Stand-in for Minecraft's CraftingInput: a width x height grid of stacks.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps the grid as given, unlike Minecraft, which crops it to the filled cells.
 */
public final class CraftingInput implements RecipeInput {
    private final List<ItemStack> items;

    private CraftingInput(List<ItemStack> items) { this.items = items; }

    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) throw new IllegalArgumentException("Grid size mismatch");
        return new CraftingInput(List.copyOf(items));
    }

    public List<ItemStack> items() { return items; }
}
