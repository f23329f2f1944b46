// Stand-in for Minecraft's ItemAttributeModifiers component: attribute modifiers per slot group.
package net.minecraft.world.item.component;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.*;

/**
 * The stream codec neither writes nor reads the display, so decoded entries always get the default
 * display, unlike Minecraft, which sends it.
 */
public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());
    private static final StreamCodec<RegistryFriendlyByteBuf, Attribute> ATTRIBUTE = ByteBufCodecs.registry(Registries.ATTRIBUTE);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemAttributeModifiers> STREAM_CODEC = StreamCodec.<RegistryFriendlyByteBuf, Entry>of((buffer, entry) -> {
        ATTRIBUTE.encode(buffer, entry.attribute.value());
        buffer.writeIdentifier(entry.modifier.id()).writeDouble(entry.modifier.amount()).writeEnum(entry.modifier.operation()).writeEnum(entry.slot);
    }, buffer -> new Entry(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(ATTRIBUTE.decode(buffer)), new AttributeModifier(buffer.readIdentifier(), buffer.readDouble(),
            buffer.readEnum(AttributeModifier.Operation.class)), buffer.readEnum(EquipmentSlotGroup.class), Display.Default.INSTANCE))
            .apply(ByteBufCodecs.list()).map(ItemAttributeModifiers::new, ItemAttributeModifiers::modifiers);

    public ItemAttributeModifiers { modifiers = List.copyOf(modifiers); }

    public static Builder builder() { return new Builder(); }

    public ItemAttributeModifiers withModifierAdded(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        Builder builder = builder();
        for (Entry entry : modifiers)
            if (entry.attribute.value() != attribute.value() || !entry.modifier.id().equals(modifier.id())) builder.entries.add(entry);
        return builder.add(attribute, modifier, slot).build();
    }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot, Display display) {}

    public interface Display {
        record Default() implements Display {
            public static final Default INSTANCE = new Default();
        }
    }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
            return add(attribute, modifier, slot, Display.Default.INSTANCE);
        }

        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot, Display display) {
            entries.add(new Entry(attribute, modifier, slot, display));
            return this;
        }

        public ItemAttributeModifiers build() { return new ItemAttributeModifiers(entries); }
    }
}
