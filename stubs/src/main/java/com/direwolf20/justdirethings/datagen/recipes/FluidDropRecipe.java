// Stand-in for Just Dire Things' FluidDropRecipe: a catalyst item dropped into the input fluid block makes the output; JSON {input, catalyst, output}.
package com.direwolf20.justdirethings.datagen.recipes;

import static com.direwolf20.justdirethings.datagen.recipes.BlockOrTagInput.*;

import com.direwolf20.justdirethings.setup.JDTRegistration;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FluidDropRecipe implements CraftingRecipe {
    public static final MapCodec<FluidDropRecipe> CODEC = MapCodec.of(json -> new FluidDropRecipe(STATE_CODEC.decode(json.get("input")),
            item(json.get("catalyst").getAsString()), STATE_CODEC.decode(json.get("output"))));
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidDropRecipe> STREAM_CODEC = StreamCodec.of((buf, recipe) -> {
        STATE_STREAM_CODEC.encode(buf, recipe.input);
        buf.writeUtf(BuiltInRegistries.ITEM.getKey(recipe.catalyst).toString());
        STATE_STREAM_CODEC.encode(buf, recipe.output);
    }, buf -> new FluidDropRecipe(STATE_STREAM_CODEC.decode(buf), item(buf.readUtf()), STATE_STREAM_CODEC.decode(buf)));

    private final BlockState input, output;
    private final Item catalyst;

    public FluidDropRecipe(BlockState input, Item catalyst, BlockState output) {
        this.input = input;
        this.catalyst = catalyst;
        this.output = output;
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(Identifier.parse(id)).orElseThrow(() -> new IllegalArgumentException("Unknown item " + id)).value();
    }

    public BlockState getOutput() { return output; }

    public boolean matches(BlockState state, ItemStack stack) { return state.equals(input) && stack.is(catalyst); }

    @Override public boolean matches(CraftingInput input, Level level) { return false; }
    @Override public ItemStack assemble(CraftingInput input) { return ItemStack.EMPTY; }
    @Override public RecipeType<CraftingRecipe> getType() { return JDTRegistration.FLUID_DROP_RECIPE_TYPE.get(); }
    @Override public RecipeSerializer<? extends FluidDropRecipe> getSerializer() { return JDTRegistration.FLUID_DROP_RECIPE_SERIALIZER.get(); }
    @Override public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }
}
