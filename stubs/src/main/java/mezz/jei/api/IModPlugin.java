// Stand-in for JEI's IModPlugin: the hooks a @JeiPlugin overrides; JeiRuntime calls them in JEI's order.
package mezz.jei.api;

import mezz.jei.api.registration.*;
import net.minecraft.resources.Identifier;

public interface IModPlugin {
    Identifier getPluginUid();

    default void registerCategories(IRecipeCategoryRegistration registration) {}

    default void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {}

    default void registerRecipes(IRecipeRegistration registration) {}
}
