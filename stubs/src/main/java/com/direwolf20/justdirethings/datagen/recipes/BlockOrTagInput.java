// Stand-in for Just Dire Things' BlockOrTagInput: a block state or block tag input; JSON {"block": id} or {"tag": id}, states {"Name": id}.
package com.direwolf20.justdirethings.datagen.recipes;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockOrTagInput {
    boolean matches(BlockState state);

    record OfBlock(BlockState state) implements BlockOrTagInput {
        public boolean matches(BlockState other) { return state.equals(other); }
        public String toString() { return id(state); }
    }

    record OfTag(TagKey<Block> tag) implements BlockOrTagInput {
        public boolean matches(BlockState other) { return other.is(tag); }
        public String toString() { return "#" + tag.location(); }
    }

    static BlockOrTagInput parse(String text) {
        return text.startsWith("#") ? new OfTag(TagKey.create(Registries.BLOCK, Identifier.parse(text.substring(1)))) : new OfBlock(state(text));
    }

    static BlockState state(String id) {
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(id));
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        return block.defaultBlockState();
    }

    static String id(BlockState state) { return BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(); }

    private static JsonElement object(String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return json;
    }

    Codec<BlockOrTagInput> CODEC = Codec.of(input -> input instanceof OfTag tag ? object("tag", tag.tag().location().toString()) : object("block", input.toString()),
            json -> json.getAsJsonObject().has("tag") ? parse("#" + json.getAsJsonObject().get("tag").getAsString()) : parse(json.getAsJsonObject().get("block").getAsString()));
    Codec<BlockState> STATE_CODEC = Codec.of(state -> object("Name", id(state)), json -> state(json.getAsJsonObject().get("Name").getAsString()));
    StreamCodec<RegistryFriendlyByteBuf, BlockOrTagInput> STREAM_CODEC = StreamCodec.of((buf, input) -> buf.writeUtf(input.toString()), buf -> parse(buf.readUtf()));
    StreamCodec<RegistryFriendlyByteBuf, BlockState> STATE_STREAM_CODEC = StreamCodec.of((buf, state) -> buf.writeUtf(id(state)), buf -> state(buf.readUtf()));
}
