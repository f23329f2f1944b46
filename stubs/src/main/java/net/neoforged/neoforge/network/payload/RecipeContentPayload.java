// Stand-in for NeoForge's RecipeContentPayload: the recipe types and recipes synced to clients; each recipe sent as id, serializer id, serializer stream codec.
package net.neoforged.neoforge.network.payload;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public record RecipeContentPayload(Set<RecipeType<?>> recipeTypes, List<RecipeHolder<?>> recipes) implements CustomPacketPayload {
    public static final Type<RecipeContentPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("neoforge", "recipe_content"));
    private static final StreamCodec<RegistryFriendlyByteBuf, RecipeHolder<?>> HOLDER = StreamCodec.of((buffer, holder) -> {
        RecipeSerializer serializer = holder.value().getSerializer();
        buffer.writeIdentifier(holder.id().identifier()).writeIdentifier(BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer));
        serializer.streamCodec().encode(buffer, holder.value());
    }, buffer -> {
        ResourceKey<Recipe<?>> id = ResourceKey.create(Registries.RECIPE, buffer.readIdentifier());
        Identifier serializerId = buffer.readIdentifier();
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(serializerId);
        if (serializer == null) throw new IllegalArgumentException("Unknown recipe serializer " + serializerId);
        return new RecipeHolder<>(id, (Recipe<?>) serializer.streamCodec().decode(buffer));
    });
    public static final StreamCodec<RegistryFriendlyByteBuf, RecipeContentPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.registry(Registries.RECIPE_TYPE).apply(ByteBufCodecs.list()).map(Set::copyOf, List::copyOf), RecipeContentPayload::recipeTypes,
            HOLDER.apply(ByteBufCodecs.list()).map(List::copyOf, List::copyOf), RecipeContentPayload::recipes,
            RecipeContentPayload::new);

    @Override public Type<RecipeContentPayload> type() { return TYPE; }
}
