// Stand-in for JEI's IRecipeHolderType: a JEI recipe type for the holders of a vanilla RecipeType, named by its registry id.
package mezz.jei.api.recipe.types;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.*;

public interface IRecipeHolderType<T extends Recipe<?>> extends IRecipeType<RecipeHolder<T>> {
    static <T extends Recipe<?>> IRecipeHolderType<T> create(RecipeType<T> type) {
        Identifier uid = BuiltInRegistries.RECIPE_TYPE.getKey(type);
        if (uid == null) throw new IllegalArgumentException("Unregistered recipe type " + type);
        return () -> uid;
    }
}
