// Stand-in for Minecraft's Enchantments: keys of the vanilla enchantments, registered under minecraft:<name>.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Enchantments {
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking", 3);
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", 1);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", 3);

    private static ResourceKey<Enchantment> register(String name, int maxLevel) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.lookup(Registries.ENCHANTMENT), key, new Enchantment(maxLevel));
        return key;
    }
}
