// Stand-in for Minecraft's SmithingRecipeDisplay: template, base, addition and result slots of a smithing recipe.
package net.minecraft.world.item.crafting.display;

public record SmithingRecipeDisplay(SlotDisplay template, SlotDisplay base, SlotDisplay addition, SlotDisplay result,
                                    SlotDisplay craftingStation) implements RecipeDisplay {}
