// Stand-in for Just Dire Things' RefinedFuel: a fluid generators burn at fePerMb; refined t2-t4 give the tier-4 config / 3 per tier below 4.
package com.direwolf20.justdirethings.common.fluids.basefluids;

import com.direwolf20.justdirethings.setup.Config;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

public interface RefinedFuel {
    int fePerMb();

    static int fePerMbForTier(int tier) { return Config.FUEL_TIER4_FE_PER_MB.get() / (int) Math.pow(3, 4 - tier); }

    class Source extends BaseFlowingFluid.Source implements RefinedFuel {
        private final int tier;

        public Source(BaseFlowingFluid.Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override public int fePerMb() { return fePerMbForTier(tier); }
    }

    class Flowing extends BaseFlowingFluid.Flowing implements RefinedFuel {
        private final int tier;

        public Flowing(BaseFlowingFluid.Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override public int fePerMb() { return fePerMbForTier(tier); }
    }
}
