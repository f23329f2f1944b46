// Stand-in for Minecraft's RecipeDisplay: a recipe as a viewer lays it out.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
    SlotDisplay result();
}
