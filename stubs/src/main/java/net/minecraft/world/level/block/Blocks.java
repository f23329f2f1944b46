// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-ins use, registered as minecraft:<name>.
package net.minecraft.world.level.block;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public final class Blocks {
    public static final Block AIR = register("air", Block::new, props().air().noCollision().noLootTable().replaceable());
    public static final Block STONE = register("stone", Block::new, props().strength(1.5F, 6.0F).requiresCorrectToolForDrops());
    public static final Block DIRT = register("dirt", Block::new, props().strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block FARMLAND = register("farmland", FarmlandBlock::new, props().strength(0.6F).sound(SoundType.GRAVEL).randomTicks());
    /**
     * A plain Block here, with no axis state, unlike Minecraft's RotatedPillarBlock.
     */
    public static final Block OAK_LOG = register("oak_log", Block::new, props().strength(2.0F).sound(SoundType.WOOD));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), props().noCollision().strength(100.0F).noLootTable().liquid().replaceable());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), props().noCollision().strength(100.0F).noLootTable().liquid().replaceable());
    public static final Block CHEST = register("chest", ChestBlock::new, props().strength(2.5F).sound(SoundType.WOOD));
    /**
     * A plain Block here, with no block entity or states, unlike Minecraft's FurnaceBlock.
     */
    public static final Block FURNACE = register("furnace", Block::new, props().strength(3.5F).requiresCorrectToolForDrops());
    public static final Block WHEAT = crop("wheat", "wheat_seeds", "wheat");
    public static final Block CARROTS = crop("carrots", "carrot", "carrot");
    public static final Block POTATOES = crop("potatoes", "potato", "potato");
    /**
     * A CropBlock with age 0 to 7 here, while Minecraft's BeetrootBlock stops at age 3.
     */
    public static final Block BEETROOTS = crop("beetroots", "beetroot_seeds", "beetroot");

    private static BlockBehaviour.Properties props() { return BlockBehaviour.Properties.of(); }

    private static Block crop(String name, String seed, String produce) {
        return register(name, p -> new CropBlock(p, "minecraft:" + seed, "minecraft:" + produce),
                props().noCollision().randomTicks().strength(0).sound(SoundType.CROP));
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Block block = factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id)));
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        return block;
    }
}
