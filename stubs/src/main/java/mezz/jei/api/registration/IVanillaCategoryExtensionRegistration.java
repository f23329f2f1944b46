// Stand-in for JEI's IVanillaCategoryExtensionRegistration: gives plugins the vanilla categories to extend.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.category.extensions.vanilla.smithing.IExtendableSmithingRecipeCategory;

public interface IVanillaCategoryExtensionRegistration {
    IExtendableSmithingRecipeCategory getSmithingCategory();
}
