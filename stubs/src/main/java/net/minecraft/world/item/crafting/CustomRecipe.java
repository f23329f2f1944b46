// Stand-in for Minecraft's CustomRecipe: a code-defined crafting recipe the recipe book cannot place.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements CraftingRecipe {
    @Override public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }
}
