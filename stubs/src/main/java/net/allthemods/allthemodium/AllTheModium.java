// Stand-in for Allthemodium's mod class: registers each tier's storage block (with its item) and ingot.
package net.allthemods.allthemodium;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public class AllTheModium {
    public static final String MOD_ID = "allthemodium";
    public static final String[] TIERS = {"allthemodium", "vibranium", "unobtainium"};

    public AllTheModium(IEventBus modBus) {
        DeferredRegister.Blocks blocks = DeferredRegister.createBlocks(MOD_ID);
        DeferredRegister.Items items = DeferredRegister.createItems(MOD_ID);
        for (String tier : TIERS) {
            DeferredBlock<Block> block = blocks.registerSimpleBlock(tier + "_block", BlockBehaviour.Properties.of());
            items.registerSimpleBlockItem(tier + "_block", block);
            items.registerSimpleItem(tier + "_ingot");
        }
        blocks.register(modBus);
        items.register(modBus);
    }
}
