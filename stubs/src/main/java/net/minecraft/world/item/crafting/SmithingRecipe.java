// Stand-in for Minecraft's SmithingRecipe: a smithing-table recipe matched on template, base and addition.
package net.minecraft.world.item.crafting;

import java.util.Optional;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
    @Override default RecipeType<SmithingRecipe> getType() { return RecipeType.SMITHING; }

    @Override default boolean matches(SmithingRecipeInput input, Level level) {
        return test(templateIngredient(), input.template()) && baseIngredient().test(input.base()) && test(additionIngredient(), input.addition());
    }

    private static boolean test(Optional<Ingredient> ingredient, ItemStack stack) { return ingredient.map(i -> i.test(stack)).orElse(stack.isEmpty()); }

    Optional<Ingredient> templateIngredient();

    Ingredient baseIngredient();

    Optional<Ingredient> additionIngredient();
}
