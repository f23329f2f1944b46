// Stand-in for Minecraft's ComponentSerialization: the network codec of Components.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    /**
     * Uses its own layout (flag, text, tagged args, style ordinals) over a plain FriendlyByteBuf,
     * unlike the game's codec, which needs a RegistryFriendlyByteBuf and encodes through NBT; a
     * Component that is not a MutableComponent fails the cast, and args that are neither Component
     * nor Integer come back as strings.
     */
    public static final StreamCodec<FriendlyByteBuf, Component> STREAM_CODEC = StreamCodec.of(ComponentSerialization::write, ComponentSerialization::read);

    private ComponentSerialization() {}

    private static void write(FriendlyByteBuf buffer, Component value) {
        MutableComponent component = (MutableComponent) value;
        buffer.writeBoolean(component.translatable).writeUtf(component.text).writeVarInt(component.args.length);
        for (Object arg : component.args) {
            if (arg instanceof Component c) write(buffer.writeByte(0), c);
            else if (arg instanceof Integer i) buffer.writeByte(1).writeVarInt(i);
            else buffer.writeByte(2).writeUtf(String.valueOf(arg));
        }
        buffer.writeVarInt(component.styles.size());
        component.styles.forEach(buffer::writeEnum);
    }

    private static Component read(FriendlyByteBuf buffer) {
        boolean translatable = buffer.readBoolean();
        String text = buffer.readUtf();
        Object[] args = new Object[buffer.readVarInt()];
        for (int i = 0; i < args.length; i++) {
            byte kind = buffer.readByte();
            args[i] = kind == 0 ? read(buffer) : kind == 1 ? (Object) buffer.readVarInt() : buffer.readUtf();
        }
        MutableComponent out = new MutableComponent(text, translatable, args);
        for (int i = buffer.readVarInt(); i > 0; i--) out.withStyle(buffer.readEnum(ChatFormatting.class));
        return out;
    }
}
