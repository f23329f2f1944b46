// Stand-in for Minecraft's SmithingTransformRecipe: the base becomes the result item, keeping its components.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.display.*;

public class SmithingTransformRecipe implements SmithingRecipe {
    /**
     * Only result.id is read, and assemble gives one item; Minecraft's result also carries a count
     * and components applied to the copy.
     */
    public static final MapCodec<SmithingTransformRecipe> MAP_CODEC = MapCodec.of(json -> new SmithingTransformRecipe(
            Ingredient.CODEC.optionalFieldOf("template").decode(json), Ingredient.CODEC.fieldOf("base").decode(json),
            Ingredient.CODEC.optionalFieldOf("addition").decode(json),
            Ingredient.CODEC.decode(json.getAsJsonObject("result").get("id")).items().findFirst().orElseThrow()));
    private static final StreamCodec<RegistryFriendlyByteBuf, Optional<Ingredient>> OPTIONAL = StreamCodec.of((buffer, value) -> {
        buffer.writeBoolean(value.isPresent());
        value.ifPresent(ingredient -> Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, ingredient));
    }, buffer -> buffer.readBoolean() ? Optional.of(Ingredient.CONTENTS_STREAM_CODEC.decode(buffer)) : Optional.empty());
    public static final StreamCodec<RegistryFriendlyByteBuf, SmithingTransformRecipe> STREAM_CODEC = StreamCodec.composite(
            OPTIONAL, recipe -> recipe.template, Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.base, OPTIONAL, recipe -> recipe.addition,
            ByteBufCodecs.registry(Registries.ITEM).map(BuiltInRegistries.ITEM::wrapAsHolder, Holder::value), recipe -> recipe.result,
            SmithingTransformRecipe::new);

    final Optional<Ingredient> template;
    final Ingredient base;
    final Optional<Ingredient> addition;
    final Holder<Item> result;

    public SmithingTransformRecipe(Optional<Ingredient> template, Ingredient base, Optional<Ingredient> addition, Holder<Item> result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    @Override public ItemStack assemble(SmithingRecipeInput input) { return input.base().transmuteCopy(result.value(), 1); }
    @Override public Optional<Ingredient> templateIngredient() { return template; }
    @Override public Ingredient baseIngredient() { return base; }
    @Override public Optional<Ingredient> additionIngredient() { return addition; }
    @Override public RecipeSerializer<SmithingTransformRecipe> getSerializer() { return RecipeSerializer.SMITHING_TRANSFORM; }

    /**
     * Minecraft still places a recipe lacking template or addition, leaving that slot empty; this
     * stub makes it unplaceable.
     */
    @Override public PlacementInfo placementInfo() {
        return template.isEmpty() || addition.isEmpty() ? PlacementInfo.NOT_PLACEABLE : PlacementInfo.create(List.of(template.get(), base, addition.get()));
    }

    @Override public List<RecipeDisplay> display() {
        // The station slot is empty here; Minecraft shows the smithing table.
        return List.of(new SmithingRecipeDisplay(display(template), base.display(), display(addition), new SlotDisplay.ItemSlotDisplay(result), new SlotDisplay.Empty()));
    }

    private static SlotDisplay display(Optional<Ingredient> ingredient) { return ingredient.map(Ingredient::display).orElse(new SlotDisplay.Empty()); }
}
