// Stand-in for Minecraft's RecipeSerializer: the JSON and network codecs of one recipe class.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record RecipeSerializer<T extends Recipe<?>>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
    public static final RecipeSerializer<SmithingTransformRecipe> SMITHING_TRANSFORM = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
            Identifier.withDefaultNamespace("smithing_transform"), new RecipeSerializer<>(SmithingTransformRecipe.MAP_CODEC, SmithingTransformRecipe.STREAM_CODEC));
}
