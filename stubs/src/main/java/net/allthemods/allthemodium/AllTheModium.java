// Stand-in for Allthemodium's mod class: registers each tier's storage block (with its item) and ingot.
package net.allthemods.allthemodium;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.*;

public class AllTheModium {
    public AllTheModium(IEventBus modBus) {
        DeferredRegister.Blocks blocks = DeferredRegister.createBlocks("allthemodium");
        DeferredRegister.Items items = DeferredRegister.createItems("allthemodium");
        for (String tier : new String[] {"allthemodium", "vibranium", "unobtainium"}) {
            DeferredBlock<Block> block = blocks.registerBlock(tier + "_block", Block::new, BlockBehaviour.Properties.of());
            items.registerItem(tier + "_block", props -> new BlockItem(block.get(), props.useBlockDescriptionPrefix()));
            items.registerItem(tier + "_ingot", Item::new);
        }
        blocks.register(modBus);
        items.register(modBus);
    }
}
