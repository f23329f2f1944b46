// Stand-in for JEI's IIngredientAcceptor: a slot that takes the ingredients to show.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    THIS add(ItemStack stack);

    THIS add(Ingredient ingredient);

    THIS add(SlotDisplay display);
}
