// Stand-in for Minecraft's DataComponentType: a kind of item data, with its network codec.
package net.minecraft.core.component;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public interface DataComponentType<T> {
    StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) { this.streamCodec = streamCodec; return this; }

        /**
         * Without networkSynchronized the codec stays null here; Minecraft instead derives one
         * from the persistent codec, and throws if that is missing too.
         */
        public DataComponentType<T> build() {
            StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec = this.streamCodec;
            return new DataComponentType<>() {
                @Override public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }
                @Override public String toString() {
                    Identifier id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
                    return id == null ? "unregistered component" : id.toString();
                }
            };
        }
    }
}
