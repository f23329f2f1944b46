// Stand-in for Minecraft's DataComponentType: a kind of item data, with its JSON codec and network codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public interface DataComponentType<T> {
    Codec<T> codec();
    StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) { this.streamCodec = streamCodec; return this; }

        public DataComponentType<T> build() {
            Codec<T> codec = this.codec;
            StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec = this.streamCodec;
            return new DataComponentType<>() {
                @Override public Codec<T> codec() { return codec; }
                @Override public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }
                @Override public String toString() {
                    Identifier id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
                    return id == null ? "unregistered component" : id.toString();
                }
            };
        }
    }
}
