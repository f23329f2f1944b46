// Stand-in for Minecraft's Enchantments: keys of the vanilla enchantments used here.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Enchantments {
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking");
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch");
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune");

    private static ResourceKey<Enchantment> register(String name) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
        // Minecraft only makes keys and loads enchantments from data; here empty ones are
        // registered.
        Registry.register(BuiltInRegistries.lookup(Registries.ENCHANTMENT), key, new Enchantment());
        return key;
    }
}
