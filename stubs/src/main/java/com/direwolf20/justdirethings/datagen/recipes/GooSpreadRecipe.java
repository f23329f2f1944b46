// Stand-in for Just Dire Things' GooSpreadRecipe: goo turns a neighbour into the output; JSON {input, output, tierRequirement, craftingDuration}.
package com.direwolf20.justdirethings.datagen.recipes;

import static com.direwolf20.justdirethings.datagen.recipes.BlockOrTagInput.*;

import com.direwolf20.justdirethings.common.blockentities.basebe.GooBlockBE_Base;
import com.direwolf20.justdirethings.setup.JDTRegistration;
import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * matches(goo, state) needs the state to match the input and the goo tier to reach
 * tierRequirement, so tier 3 goo cannot run a tier 4 recipe; the CraftingInput overrides always
 * give false and an empty stack.
 */
public class GooSpreadRecipe implements CraftingRecipe {
    public static final MapCodec<GooSpreadRecipe> CODEC = MapCodec.of(json -> new GooSpreadRecipe(BlockOrTagInput.CODEC.decode(json.get("input")),
            STATE_CODEC.decode(json.get("output")), json.get("tierRequirement").getAsInt(), json.get("craftingDuration").getAsInt()));
    public static final StreamCodec<RegistryFriendlyByteBuf, GooSpreadRecipe> STREAM_CODEC = StreamCodec.composite(BlockOrTagInput.STREAM_CODEC, GooSpreadRecipe::getInput,
            STATE_STREAM_CODEC, GooSpreadRecipe::getOutput, ByteBufCodecs.VAR_INT, GooSpreadRecipe::getTierRequirement, ByteBufCodecs.VAR_INT, GooSpreadRecipe::getCraftingDuration, GooSpreadRecipe::new);

    private final BlockOrTagInput input;
    private final BlockState output;
    private final int tierRequirement, craftingDuration;

    public GooSpreadRecipe(BlockOrTagInput input, BlockState output, int tierRequirement, int craftingDuration) {
        this.input = input;
        this.output = output;
        this.tierRequirement = tierRequirement;
        this.craftingDuration = craftingDuration;
    }

    public BlockOrTagInput getInput() { return input; }
    public BlockState getOutput() { return output; }
    public int getTierRequirement() { return tierRequirement; }
    public int getCraftingDuration() { return craftingDuration; }

    public boolean matches(GooBlockBE_Base goo, BlockState state) { return input.matches(state) && goo.getTier() >= tierRequirement; }

    @Override public boolean matches(CraftingInput input, Level level) { return false; }
    @Override public ItemStack assemble(CraftingInput input) { return ItemStack.EMPTY; }
    @Override public RecipeType<CraftingRecipe> getType() { return JDTRegistration.GOO_SPREAD_RECIPE_TYPE.get(); }
    @Override public RecipeSerializer<? extends GooSpreadRecipe> getSerializer() { return JDTRegistration.GOO_SPREAD_RECIPE_SERIALIZER.get(); }
    @Override public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }
}
