/*
 * Defines a smithing recipe that wraps a vanilla smithing transform recipe and changes only the
 * item it produces. The codecs read and write exactly the transform recipe's format and wrap or
 * unwrap it, so data files and network packets use the transform's layout. The delegate builds the
 * output in assemble, and the output is then corrected: the listed identity components are reset
 * to the result item's defaults, damage is cleared, and attribute modifiers are rebuilt from the
 * result's defaults plus any extra modifiers the input carried. Every other recipe method forwards
 * to the delegate.
 */
package sysaria;

import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

public class ReinforcementRecipe implements SmithingRecipe {

    /**
     * Decoding wraps the parsed transform recipe, and encoding writes the wrapped delegate back
     * out unchanged.
     */
    public static final MapCodec<ReinforcementRecipe> CODEC = SmithingTransformRecipe.MAP_CODEC.xmap(
            ReinforcementRecipe::new, recipe -> recipe.delegate
    );
    public static final StreamCodec<RegistryFriendlyByteBuf, ReinforcementRecipe> STREAM_CODEC = SmithingTransformRecipe.STREAM_CODEC.map(
            ReinforcementRecipe::new, recipe -> recipe.delegate
    );

    /**
     * Package-private so the codec lambdas can read it when encoding.
     */
    final SmithingTransformRecipe delegate;

    public ReinforcementRecipe(SmithingTransformRecipe delegate) {
        this.delegate = delegate;
    }

    // Components reset to the result item's defaults instead of being copied from the input.
    private static final DataComponentType<?>[] KEEP_FROM_RESULT = new DataComponentType<?>[]{
            DataComponents.ITEM_NAME,
            DataComponents.ITEM_MODEL,
            DataComponents.EQUIPPABLE,
            DataComponents.TOOL,
            DataComponents.WEAPON,
            DataComponents.MAX_DAMAGE,
            DataComponents.ENCHANTABLE,
            DataComponents.REPAIRABLE,
            DataComponents.UNBREAKABLE,
            DataComponents.RARITY,
            DataComponents.DAMAGE_RESISTANT
    };

    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // The transform recipe produces the result item carrying components copied from the base
        // input, which the steps below partly undo.
        ItemStack result = delegate.assemble(input);
        ItemStack base = input.base();

        // A fresh stack of the result item holds only that item's default components and serves as
        // the reference for resetting.
        ItemStack clean = new ItemStack(result.getItem());
        for (DataComponentType<?> type : KEEP_FROM_RESULT) {
            reset(result, clean, type);
        }
        // Clears damage so the item comes out repaired, since the old damage value belonged to the
        // input's durability limit.
        result.setDamageValue(0);

        ItemAttributeModifiers cleanModifiers = clean.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        // The new modifier list starts from the result item's default modifiers.
        cleanModifiers.modifiers().forEach(entry -> builder.add(entry.attribute(), entry.modifier(), entry.slot(), entry.display()));

        // Carry over the input's extra modifiers, skipping ids that belong to the input item's
        // defaults or already exist on the result item.
        ItemAttributeModifiers baseDefaultModifiers = base.getPrototype().getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        // For example, if the input carried its own default modifier X plus an added modifier Y,
        // only Y passes the filter; any id already among the result's defaults is also skipped, so
        // it is not added twice.
        HashSet<Object> alreadyPresent = new HashSet<>();
        baseDefaultModifiers.modifiers().forEach(entry -> alreadyPresent.add(entry.modifier().id()));
        cleanModifiers.modifiers().forEach(entry -> alreadyPresent.add(entry.modifier().id()));
        base.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers().stream()
                .filter(entry -> !alreadyPresent.contains(entry.modifier().id()))
                .forEach(entry -> builder.add(entry.attribute(), entry.modifier(), entry.slot(), entry.display()));

        // Replaces the copied modifier component entirely with the rebuilt list.
        result.set(DataComponents.ATTRIBUTE_MODIFIERS, builder.build());
        return result;
    }

    /**
     * The type parameter ties get and set to one component type; if the result item has no default
     * for a component, the copied value is removed instead of being kept.
     */
    private static <T> void reset(ItemStack result, ItemStack clean, DataComponentType<T> type) {
        T value = clean.get(type);
        if (value == null) result.remove(type);
        else result.set(type, value);
    }

    @Override
    public Optional<Ingredient> templateIngredient() {
        // This and the following getters forward to the delegate, so ingredients, placement and
        // display stay those of the wrapped transform recipe.
        return delegate.templateIngredient();
    }

    @Override
    public Ingredient baseIngredient() {
        return delegate.baseIngredient();
    }

    @Override
    public Optional<Ingredient> additionIngredient() {
        return delegate.additionIngredient();
    }

    @Override
    public boolean showNotification() {
        return delegate.showNotification();
    }

    @Override
    public String group() {
        return delegate.group();
    }

    @Override
    public PlacementInfo placementInfo() {
        return delegate.placementInfo();
    }

    @Override
    public List<RecipeDisplay> display() {
        return delegate.display();
    }

    @Override
    public RecipeSerializer<ReinforcementRecipe> getSerializer() {
        // Reports this mod's serializer, not the delegate's, so the recipe keeps its own type when
        // it is written out.
        return SysaRia.REINFORCEMENT.get();
    }
}
