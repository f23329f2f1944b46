// Stand-in for Just Dire Things' BlockOrTagInput: a block state input; JSON {"block": id}, states {"Name": id}.
package com.direwolf20.justdirethings.datagen.recipes;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockOrTagInput {
    boolean matches(BlockState state);

    record OfBlock(BlockState state) implements BlockOrTagInput {
        public boolean matches(BlockState other) { return state.equals(other); }
    }

    static BlockState state(String id) {
        return BuiltInRegistries.BLOCK.get(Identifier.parse(id)).orElseThrow(() -> new IllegalArgumentException("Unknown block " + id)).value().defaultBlockState();
    }

    Codec<BlockState> STATE_CODEC = Codec.of(json -> state(json.getAsJsonObject().get("Name").getAsString()));
    Codec<BlockOrTagInput> CODEC = Codec.of(json -> new OfBlock(state(json.getAsJsonObject().get("block").getAsString())));
    StreamCodec<RegistryFriendlyByteBuf, BlockState> STATE_STREAM_CODEC = ByteBufCodecs.registry(Registries.BLOCK).map(Block::defaultBlockState, BlockState::getBlock);
    StreamCodec<RegistryFriendlyByteBuf, BlockOrTagInput> STREAM_CODEC = STATE_STREAM_CODEC.map(OfBlock::new, input -> ((OfBlock) input).state());
}
