// Stand-in for JEI's IRecipeSlotBuilder: the slot IRecipeLayoutBuilder.addSlot hands back.
package mezz.jei.api.gui.builder;

public interface IRecipeSlotBuilder extends IIngredientAcceptor<IRecipeSlotBuilder> {}
