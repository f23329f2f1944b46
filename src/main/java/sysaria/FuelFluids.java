/*
 * Registers an unrefined and a refined fuel fluid for every entry in SysaRia.TIERS. Each fuel gets
 * a fluid type, source and flowing fluids, a liquid block and a bucket. register fills FUELS in
 * tier order, unrefined before refined, and then attaches the two fluid registers to the mod bus.
 * fuel relies on that order to index the list. Blocks and buckets go into SysaRia's shared
 * registers and lookup maps. Only the refined fluids implement RefinedFuel, and their energy value
 * comes from energyPerMb.
 */
package sysaria;

import com.direwolf20.justdirethings.common.fluids.basefluids.RefinedFuel;
import com.direwolf20.justdirethings.setup.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class FuelFluids {
    public static final DeferredRegister<FluidType> TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, SysaRia.ID);
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, SysaRia.ID);
    public static final List<FuelSet> FUELS = new ArrayList<>();

    /**
     * Scales the configured value by 3, 9 or 27 for tiers 0, 1 and 2, multiplying in long so the
     * result clamps at Integer.MAX_VALUE instead of wrapping negative. For example, a config of
     * 100 gives 300, 900 and 2700. Any tier outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public static int energyPerMb(int tier) {
        int[] multiplier = {3, 9, 27};
        return (int) Math.min(Integer.MAX_VALUE, (long) Config.FUEL_TIER4_FE_PER_MB.get() * multiplier[tier]);
    }

    public static void register(IEventBus modBus) {
        // Each FuelSet constructor registers entries, so every set is built here, before the
        // registers are attached to the bus below. The pairs go in as unrefined then refined,
        // which gives the index layout that fuel reads.
        for (int tier = 0; tier < SysaRia.TIERS.length; tier++) {
            for (boolean refined : List.of(false, true)) FUELS.add(new FuelSet(tier, refined));
        }
        TYPES.register(modBus);
        FLUIDS.register(modBus);
    }

    /**
     * Index is tier * 2 plus one for refined, so tier 1 refined is element 3. Calling this before
     * register has filled FUELS throws IndexOutOfBoundsException.
     */
    public static FuelSet fuel(int tier, boolean refined) {
        return FUELS.get(tier * 2 + (refined ? 1 : 0));
    }

    /**
     * Holds the registry holders for one fuel. Every id derives from path, which is the tier name
     * plus _refined_fuel or _unrefined_fuel, with the suffixes _source, _flowing, _block and
     * _bucket.
     */
    public static final class FuelSet {
        public final int tier;
        public final boolean refined;
        public final String path;
        public final DeferredHolder<FluidType, FluidType> type;
        public final DeferredHolder<Fluid, ? extends FlowingFluid> source;
        public final DeferredHolder<Fluid, ? extends FlowingFluid> flowing;
        public final DeferredBlock<LiquidBlock> block;
        public final DeferredItem<Item> bucket;

        FuelSet(int tier, boolean refined) {
            this.tier = tier;
            this.refined = refined;
            path = SysaRia.TIERS[tier] + (refined ? "_refined_fuel" : "_unrefined_fuel");
            type = TYPES.register(path, () -> new FluidType(FluidType.Properties.create()
                    .isWaterLike(true).density(1000).viscosity(1000).temperature(300)
                    .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
                    .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)
                    .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.FIRE_EXTINGUISH)));
            // Refined fuel uses the tier-aware subclass so it can report fePerMb; unrefined uses
            // the plain NeoForge source and so is not a RefinedFuel. The supplier runs only at
            // registration, after every field of this set has been assigned.
            source = FLUIDS.register(path + "_source", () -> refined
                    ? new RefinedSource(properties(), tier)
                    : new BaseFlowingFluid.Source(properties()));
            flowing = FLUIDS.register(path + "_flowing", () -> refined
                    ? new RefinedFlowing(properties(), tier)
                    : new BaseFlowingFluid.Flowing(properties()));
            block = SysaRia.BLOCKS.register(path + "_block", id -> new LiquidBlock(source.get(),
                    BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))
                            .noCollision().strength(100.0F).noLootTable().liquid().replaceable()));
            // The bucket stacks to 1 and leaves an empty bucket behind when used in crafting.
            bucket = SysaRia.ITEMS.registerItem(path + "_bucket", properties ->
                    new BucketItem(source.get(), properties.stacksTo(1).craftRemainder(Items.BUCKET)));
            SysaRia.BLOCK_MAP.put(path + "_block", block);
            SysaRia.ITEM_MAP.put(path + "_bucket", bucket);
        }

        /**
         * Builds a new Properties on each call, linking all five holders of this set. It reads the
         * bucket and block fields, which are assigned after the fluid suppliers are created. It
         * works only because those suppliers call it later, during registration.
         */
        BaseFlowingFluid.Properties properties() {
            return new BaseFlowingFluid.Properties(type, source, flowing).bucket(bucket).block(block);
        }
    }

    /**
     * Both the source and the flowing variant carry the tier, so either fluid state reports the
     * same energy per millibucket.
     */
    static final class RefinedSource extends BaseFlowingFluid.Source implements RefinedFuel {
        final int tier;

        RefinedSource(BaseFlowingFluid.Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int fePerMb() {
            return energyPerMb(tier);
        }
    }

    static final class RefinedFlowing extends BaseFlowingFluid.Flowing implements RefinedFuel {
        final int tier;

        RefinedFlowing(BaseFlowingFluid.Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int fePerMb() {
            return energyPerMb(tier);
        }
    }
}
