// Stand-in for Minecraft's ClientboundCustomPayloadPacket: a server-to-client packet carrying one custom payload, written as type id + payload.
package net.minecraft.network.protocol.common;

import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.payload.RecipeContentPayload;

public record ClientboundCustomPayloadPacket(CustomPacketPayload payload) {
    private static final Map<Identifier, StreamCodec<RegistryFriendlyByteBuf, ? extends CustomPacketPayload>> PAYLOADS =
            Map.of(RecipeContentPayload.TYPE.id(), RecipeContentPayload.STREAM_CODEC);

    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundCustomPayloadPacket> GAMEPLAY_STREAM_CODEC =
            StreamCodec.of(ClientboundCustomPayloadPacket::write, buffer -> new ClientboundCustomPayloadPacket(codec(buffer.readIdentifier()).decode(buffer)));

    private static <T extends CustomPacketPayload> void write(RegistryFriendlyByteBuf buffer, ClientboundCustomPayloadPacket packet) {
        Identifier id = packet.payload().type().id();
        @SuppressWarnings("unchecked")
        StreamCodec<RegistryFriendlyByteBuf, T> codec = (StreamCodec<RegistryFriendlyByteBuf, T>) codec(id);
        buffer.writeIdentifier(id);
        @SuppressWarnings("unchecked") T payload = (T) packet.payload();
        codec.encode(buffer, payload);
    }

    private static StreamCodec<RegistryFriendlyByteBuf, ? extends CustomPacketPayload> codec(Identifier id) {
        StreamCodec<RegistryFriendlyByteBuf, ? extends CustomPacketPayload> codec = PAYLOADS.get(id);
        if (codec == null) throw new IllegalArgumentException("Unknown custom payload " + id);
        return codec;
    }
}
