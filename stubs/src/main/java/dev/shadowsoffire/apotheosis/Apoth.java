// Stand-in for Apotheosis' Apoth: its item data components and gem item, registered when first used.
package dev.shadowsoffire.apotheosis;

import dev.shadowsoffire.apotheosis.affix.ItemAffixes;
import dev.shadowsoffire.apotheosis.loot.LootRarity;
import dev.shadowsoffire.apotheosis.socket.gem.*;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemContainerContents;

public final class Apoth {
    static Identifier id(String path) { return Identifier.fromNamespaceAndPath("apotheosis", path); }

    public static final class Components {
        public static final DataComponentType<ItemAffixes> AFFIXES = register("affixes");
        public static final DataComponentType<LootRarity> RARITY = register("rarity");
        public static final DataComponentType<Component> AFFIX_NAME = register("affix_name");
        public static final DataComponentType<Integer> SOCKETS = register("sockets");
        public static final DataComponentType<ItemContainerContents> SOCKETED_GEMS = register("socketed_gems");
        public static final DataComponentType<Gem> GEM = register("gem");
        public static final DataComponentType<Purity> PURITY = register("purity");

        /**
         * Built with neither a persistent nor a network codec, so Minecraft treats these
         * components as transient: they are neither saved nor sent to clients.
         */
        private static <T> DataComponentType<T> register(String name) {
            return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id(name), DataComponentType.<T>builder().build());
        }
    }

    public static final class Items {
        public static final Item GEM = Registry.register(BuiltInRegistries.ITEM, id("gem"),
                new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("gem")))));
    }
}
