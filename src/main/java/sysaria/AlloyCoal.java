/*
 * Fuel item and its storage block that raise the base coal types' burn speed multiplier by tier,
 * doubling per tier from a base of 32.
 */
package sysaria;

import com.direwolf20.justdirethings.common.blocks.resources.CoalBlock_T1;
import com.direwolf20.justdirethings.common.items.resources.Coal_T1;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class AlloyCoal extends Coal_T1 {
    private final int tier;

    public AlloyCoal(int tier, Item.Properties properties) {
        super(properties);
        this.tier = tier;
    }

    @Override
    public int getBurnSpeedMultiplier() {
        // Shifting left doubles the value per tier: tier 0 gives 32, tier 1 gives 64 and tier 2
        // gives 128.
        return 32 << tier;
    }

    public static final class StorageBlock extends CoalBlock_T1 {
        private final int tier;

        public StorageBlock(int tier, BlockBehaviour.Properties properties) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getBurnSpeedMultiplier() {
            return 32 << tier;
        }
    }
}
