// Stand-in for Minecraft's ByteBufCodecs: stream codecs for primitives, NBT, lists and registry entries.
package net.minecraft.network.codec;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
    StreamCodec<FriendlyByteBuf, Identifier> IDENTIFIER = STRING_UTF8.map(Identifier::parse, Identifier::toString);

    /**
     * Not the game's NBT wire format: the game ends a compound with an end tag, gives a list one
     * element type and an int length, and writes strings with a short length; here counts are
     * var-ints and every element carries its own id.
     */
    StreamCodec<FriendlyByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of(ByteBufCodecs::writeTag, buffer -> (CompoundTag) readTag(buffer));

    private static void writeTag(FriendlyByteBuf buffer, Tag tag) {
        switch (tag) {
            case CompoundTag c -> {
                buffer.writeByte(10).writeVarInt(c.size());
                for (String key : c.keySet()) writeTag(buffer.writeUtf(key), c.get(key));
            }
            case ListTag l -> {
                buffer.writeByte(9).writeVarInt(l.size());
                for (Tag element : l) writeTag(buffer, element);
            }
            case StringTag(String value) -> buffer.writeByte(8).writeUtf(value);
            case IntTag(int value) -> buffer.writeByte(3).writeInt(value);
            case LongTag(long value) -> buffer.writeByte(4).writeLong(value);
            case FloatTag(float value) -> buffer.writeByte(5).writeFloat(value);
            case DoubleTag(double value) -> buffer.writeByte(6).writeDouble(value);
            default -> throw new IllegalArgumentException("Unsupported tag " + tag.getClass());
        }
    }

    private static Tag readTag(FriendlyByteBuf buffer) {
        byte id = buffer.readByte();
        return switch (id) {
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (int i = buffer.readVarInt(); i > 0; i--) c.put(buffer.readUtf(), readTag(buffer));
                yield c;
            }
            case 9 -> {
                ListTag l = new ListTag();
                for (int i = buffer.readVarInt(); i > 0; i--) l.add(readTag(buffer));
                yield l;
            }
            case 8 -> new StringTag(buffer.readUtf());
            case 3 -> new IntTag(buffer.readInt());
            case 4 -> new LongTag(buffer.readLong());
            case 5 -> new FloatTag(buffer.readFloat());
            case 6 -> new DoubleTag(buffer.readDouble());
            default -> throw new IllegalArgumentException("Unknown tag id " + id);
        };
    }

    /**
     * Writes the entry's identifier as text, whereas the game's registry codec writes the entry's
     * numeric network id as a var-int.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> key) {
        return StreamCodec.of((buffer, value) -> buffer.writeIdentifier(buffer.registryAccess().lookupOrThrow(key).getKey(value)), buffer -> {
            Identifier id = buffer.readIdentifier();
            T value = buffer.registryAccess().lookupOrThrow(key).getValue(id);
            if (value == null) throw new IllegalArgumentException("Unknown " + key.identifier() + " entry " + id);
            return value;
        });
    }

    static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buffer, list) -> {
            buffer.writeVarInt(list.size());
            for (V value : list) codec.encode(buffer, value);
        }, buffer -> {
            List<V> out = new ArrayList<>();
            for (int i = buffer.readVarInt(); i > 0; i--) out.add(codec.decode(buffer));
            return out;
        });
    }
}
