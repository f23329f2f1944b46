// Stand-in for JEI's IRecipeType: names a category's kind of recipe.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
    Identifier getUid();
}
