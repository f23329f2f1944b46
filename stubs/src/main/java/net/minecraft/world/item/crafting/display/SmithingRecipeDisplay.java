// Stand-in for Minecraft's SmithingRecipeDisplay: the slots of a smithing recipe.
package net.minecraft.world.item.crafting.display;

public record SmithingRecipeDisplay(SlotDisplay template, SlotDisplay base, SlotDisplay addition, SlotDisplay result,
                                    SlotDisplay craftingStation) implements RecipeDisplay {}
