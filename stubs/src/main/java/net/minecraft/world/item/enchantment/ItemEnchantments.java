// Stand-in for Minecraft's ItemEnchantments component: enchantment holders and their levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemEnchantments> STREAM_CODEC = StreamCodec.of((buffer, value) -> {
        buffer.writeVarInt(value.levels.size());
        value.levels.forEach((holder, level) -> buffer.writeIdentifier(holder.unwrapKey().orElseThrow().identifier()).writeVarInt(level));
    }, buffer -> {
        Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
        for (int i = buffer.readVarInt(); i > 0; i--) {
            levels.put(BuiltInRegistries.lookup(Registries.ENCHANTMENT).get(buffer.readIdentifier()).orElseThrow(), buffer.readVarInt());
        }
        return new ItemEnchantments(levels);
    });

    public ItemEnchantments withUpgraded(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> copy = new LinkedHashMap<>(levels);
        // Levels of zero or less still add an absent enchantment here; Minecraft's upgrade ignores
        // them.
        copy.merge(enchantment, Math.min(level, 255), Math::max);
        return new ItemEnchantments(copy);
    }
}
