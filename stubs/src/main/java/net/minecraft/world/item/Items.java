// Stand-in for Minecraft's Items: the vanilla items used here, registered under minecraft:<name>.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.Fluids;

/**
 * Registers a few vanilla items under minecraft:<name>. The netherite pickaxe is a plain item that
 * stacks to one, unlike Minecraft's fire-resistant pickaxe with durability and tool rules. Seeds,
 * crops, mushrooms and fungi are plain items here, not block items that place blocks.
 */
public class Items {
    public static final Item AIR = register("air");
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item WHEAT_SEEDS = register("wheat_seeds");
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds");
    public static final Item CARROT = register("carrot");
    public static final Item POTATO = register("potato");
    public static final Item WHEAT = register("wheat");
    public static final Item BEETROOT = register("beetroot");
    public static final Item RED_MUSHROOM = register("red_mushroom");
    public static final Item BROWN_MUSHROOM = register("brown_mushroom");
    public static final Item CRIMSON_FUNGUS = register("crimson_fungus");
    public static final Item WARPED_FUNGUS = register("warped_fungus");
    public static final Item COAL = register("coal");
    public static final Item DIAMOND = register("diamond");
    public static final Item BUCKET = register("bucket", Item::new, new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", p -> new BucketItem(Fluids.WATER, p), new Item.Properties().craftRemainder(BUCKET).stacksTo(1));
    public static final Item LAVA_BUCKET = register("lava_bucket", p -> new BucketItem(Fluids.LAVA, p), new Item.Properties().craftRemainder(BUCKET).stacksTo(1));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", Item::new, new Item.Properties().stacksTo(1));

    private static Item register(String name) { return register(name, Item::new, new Item.Properties()); }

    private static Item registerBlock(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), p -> new BlockItem(block, p), new Item.Properties().useBlockDescriptionPrefix());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id, factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
