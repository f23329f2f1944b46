// Stand-in for Just Dire Things' AbilityRecipe: smithing a tool with an upgrade item, without template, installs the ability's upgrade.
package com.direwolf20.justdirethings.datagen.recipes;

import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.common.items.interfaces.Ability;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;

public class AbilityRecipe {
    private final Ingredient base, addition;
    private final Ability ability;

    public AbilityRecipe(Ingredient base, Ingredient addition, Ability ability) {
        this.base = base;
        this.addition = addition;
        this.ability = ability;
    }

    public Ingredient getBase() { return base; }
    public Ingredient getAddition() { return addition; }

    public boolean matches(SmithingRecipeInput input, Level level) { return input.template().isEmpty() && base.test(input.base()) && addition.test(input.addition()); }

    public ItemStack assemble(SmithingRecipeInput input) {
        ItemStack result = input.base().copy();
        result.set(JustDireDataComponents.ABILITY_UPGRADE_INSTALLS.get(ability).get(), true);
        return result;
    }
}
