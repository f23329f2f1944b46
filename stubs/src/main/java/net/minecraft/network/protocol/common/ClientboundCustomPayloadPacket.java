// Stand-in for Minecraft's ClientboundCustomPayloadPacket: a server-to-client packet carrying one custom payload, written as type id + payload.
package net.minecraft.network.protocol.common;

import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.payload.RecipeContentPayload;

@SuppressWarnings({"unchecked", "rawtypes"})
public record ClientboundCustomPayloadPacket(CustomPacketPayload payload) {
    // Only RecipeContentPayload is known here, so codec() throws for any other payload id; the
    // game's packet codec covers every registered payload type.
    private static final Map<Identifier, StreamCodec> PAYLOADS = Map.of(RecipeContentPayload.TYPE.id(), RecipeContentPayload.STREAM_CODEC);

    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundCustomPayloadPacket> GAMEPLAY_STREAM_CODEC = StreamCodec.of((buffer, packet) -> {
        Identifier id = packet.payload().type().id();
        codec(id).encode(buffer.writeIdentifier(id), packet.payload());
    }, buffer -> new ClientboundCustomPayloadPacket((CustomPacketPayload) codec(buffer.readIdentifier()).decode(buffer)));

    private static StreamCodec codec(Identifier id) {
        StreamCodec codec = PAYLOADS.get(id);
        if (codec == null) throw new IllegalArgumentException("Unknown custom payload " + id);
        return codec;
    }
}
