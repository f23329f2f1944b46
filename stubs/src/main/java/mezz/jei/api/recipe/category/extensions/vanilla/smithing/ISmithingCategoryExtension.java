// Stand-in for JEI's ISmithingCategoryExtension: fills the vanilla smithing page's four slots for a recipe class.
package mezz.jei.api.recipe.category.extensions.vanilla.smithing;

import mezz.jei.api.gui.builder.IIngredientAcceptor;
import net.minecraft.world.item.crafting.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ISmithingCategoryExtension<R extends SmithingRecipe> {
    <T extends IIngredientAcceptor<T>> void setTemplate(R recipe, T slot);

    <T extends IIngredientAcceptor<T>> void setBase(R recipe, T slot);

    <T extends IIngredientAcceptor<T>> void setAddition(R recipe, T slot);

    <T extends IIngredientAcceptor<T>> void setOutput(R recipe, T slot);

    // These raw-typed bridging overloads exist only in this stub; JEI's interface declares just
    // the generic setters.
    default void setTemplate(Recipe<?> recipe, IIngredientAcceptor<?> slot) { setTemplate((R) recipe, (IIngredientAcceptor) slot); }

    default void setBase(Recipe<?> recipe, IIngredientAcceptor<?> slot) { setBase((R) recipe, (IIngredientAcceptor) slot); }

    default void setAddition(Recipe<?> recipe, IIngredientAcceptor<?> slot) { setAddition((R) recipe, (IIngredientAcceptor) slot); }

    default void setOutput(Recipe<?> recipe, IIngredientAcceptor<?> slot) { setOutput((R) recipe, (IIngredientAcceptor) slot); }
}
