/*
 * Runs a server-side check of the fuel chain for tiers 0 to 2. It verifies each fuel's fluid pair,
 * that the source does not renew itself, the bucket's fluid capability, and that only refined fuel
 * is burnable. It then checks the drop recipe that produces unrefined fuel, goo refining it into
 * refined fuel in the overworld, energy scaling, and a fluid generator fed from its tank and a
 * canister. Failures go through SelfTest.check, and each passing tier prints a marker line. The
 * test places blocks at fixed positions around y 150 and changes the world there.
 */
package sysaria;

import static sysaria.SelfTest.check;
import static sysaria.SelfTest.recipe;
import static sysaria.SelfTest.stack;

import com.direwolf20.justdirethings.common.blockentities.GeneratorFluidT1BE;
import com.direwolf20.justdirethings.common.fluids.basefluids.RefinedFuel;
import com.direwolf20.justdirethings.datagen.recipes.FluidDropRecipe;
import com.direwolf20.justdirethings.setup.Config;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

final class FuelSelfTest {
    static void run(MinecraftServer server) {
        ServerLevel level = server.overworld();
        // The original config value is saved and put back in the finally block, so the override
        // never outlives the test, even when a check throws.
        boolean gooCanDie = Config.GOO_CAN_DIE.get();
        Config.GOO_CAN_DIE.set(false);
        try {
            // The count is fixed at three, matching the three-entry multiplier tables. fuel would
            // throw if TIERS held fewer tiers.
            for (int tier = 0; tier < 3; tier++) {
                String material = SysaRia.TIERS[tier];
                FuelFluids.FuelSet unrefined = FuelFluids.fuel(tier, false);
                FuelFluids.FuelSet refined = FuelFluids.fuel(tier, true);
                for (FuelFluids.FuelSet fuel : List.of(unrefined, refined)) {
                    FlowingFluid source = fuel.source.get();
                    FlowingFluid flowing = fuel.flowing.get();
                    check(source.defaultFluidState().isSource(), "Fuel source not source");
                    check(!flowing.defaultFluidState().isSource(), "Fuel flowing not flowing");
                    check(source.getSource() == source && source.getFlowing() == flowing && source.isSame(flowing), "Fluid pair mismatch");
                    // A source that could convert neighbours into new sources would give endless
                    // fuel, so this asserts it cannot, tested at the world origin.
                    check(!source.canConvertToSource(source.defaultFluidState(), level, BlockPos.ZERO), "Fuel infinite-source exploit");

                    ItemStack bucket = new ItemStack(fuel.bucket.get());
                    // The bucket sits in a one-slot handler inside a committed transaction so
                    // ItemAccess can write slot changes back. Draining the full 1000 mB must then
                    // swap the slot to an empty bucket, which is checked further down.
                    ItemStacksResourceHandler items = new ItemStacksResourceHandler(1);
                    try (Transaction tx = Transaction.openRoot()) {
                        items.insert(ItemResource.of(bucket), 1, tx);
                        tx.commit();
                    }
                    ItemAccess access = ItemAccess.forHandlerIndex(items, 0);
                    ResourceHandler<FluidResource> handler = access.getCapability(Capabilities.Fluid.ITEM);
                    check(handler != null && handler.getResource(0).getFluid() == source && handler.getAmountAsInt(0) == 1000, "Fuel bucket capability missing");
                    try (Transaction tx = Transaction.openRoot()) {
                        check(handler.extract(handler.getResource(0), 1000, tx) == 1000, "Fuel bucket drain failed");
                        tx.commit();
                    }
                    check(access.getResource().is(Items.BUCKET), "Drained fuel bucket did not return empty bucket");
                    check((source instanceof RefinedFuel) == fuel.refined && (flowing instanceof RefinedFuel) == fuel.refined, "Unrefined fuel is burnable");
                }

                // Each tier's drop recipe takes the previous tier's refined fuel block. Tier 0
                // starts from the JDT refined t4 fluid block, and tier 2 uses
                // sysaria:TIERS[1]_refined_fuel_block.
                String previousRefinedBlock = tier == 0 ? "justdirethings:refined_t4_fluid_block" : "sysaria:" + SysaRia.TIERS[tier - 1] + "_refined_fuel_block";
                BlockState previousRefined = BuiltInRegistries.BLOCK.getValue(Identifier.parse(previousRefinedBlock)).defaultBlockState();
                // The recipe must accept only the tier's own coal, must reject a flowing state
                // (LEVEL 1), and must output the unrefined source block.
                FluidDropRecipe fuelDrop = (FluidDropRecipe) recipe(server, material + "_unrefined_fuel");
                check(fuelDrop.matches(previousRefined, stack("sysaria:" + material + "_coal")), "Native fuel catalyst recipe failed");
                check(!fuelDrop.matches(previousRefined, stack("minecraft:coal")), "Wrong fuel catalyst accepted");
                check(!fuelDrop.matches(previousRefined.setValue(LiquidBlock.LEVEL, 1), stack("sysaria:" + material + "_coal")), "Flowing fluid accepted by drop recipe");
                check(fuelDrop.getOutput().is(unrefined.block.get()) && fuelDrop.getOutput().getFluidState().isSource(), "Wrong unrefined fuel output");

                // Each tier uses its own spot 4 blocks apart on x (24, 28, 32). Fuel goes one
                // block east of the goo and the generator three blocks above it.
                BlockPos gooPos = new BlockPos(24 + tier * 4, 150, 0);
                level.setBlockAndUpdate(gooPos, SysaRia.BLOCK_MAP.get(material + "_goo").get().defaultBlockState());
                AlloyGooEntity goo = (AlloyGooEntity) level.getBlockEntity(gooPos);
                check(level.getBlockState(gooPos).getSoundType() == BuiltInRegistries.BLOCK.getValue(Identifier.parse("justdirethings:gooblock_tier4")).defaultBlockState().getSoundType(),
                        "Goo sound does not match JDT");
                AlloyGooRecipe refineRecipe = (AlloyGooRecipe) recipe(server, material + "_refined_fuel");
                // Builds a goo one tier lower to confirm it cannot refine this tier's fuel. At
                // tier 0, max(0, tier - 1) gives the same tier, so the check below is skipped.
                AlloyGooEntity lowerGoo = new AlloyGooEntity(Math.max(0, tier - 1), gooPos,
                        SysaRia.BLOCK_MAP.get(SysaRia.TIERS[Math.max(0, tier - 1)] + "_goo").get().defaultBlockState());
                if (tier > 0) check(!refineRecipe.matches(lowerGoo, fuelDrop.getOutput()), "Lower goo bypasses fuel tier");
                check(!refineRecipe.matches(goo, fuelDrop.getOutput().setValue(LiquidBlock.LEVEL, 1)), "Goo accepts flowing fuel");

                level.setBlockAndUpdate(gooPos.east(), fuelDrop.getOutput());
                // Ticks the goo 180 times directly instead of waiting for world ticks. The fuel
                // block to the east must end up as this tier's refined source.
                for (int tick = 0; tick < 180; tick++) goo.tickServer();
                check(level.getBlockState(gooPos.east()).is(refined.block.get()) && level.getFluidState(gooPos.east()).isSource(), "Goo fuel refining failed");
                // Expects the plain config value times 3, 9 or 27, so tier 1 with a config of 100
                // must report 900.
                check(((RefinedFuel) refined.source.get()).fePerMb() == Config.FUEL_TIER4_FE_PER_MB.get() * new int[]{3, 9, 27}[tier], "Fuel energy scaling wrong");

                BlockPos generatorPos = gooPos.above(3);
                // Clearing to air first means a generator left from an earlier run is replaced,
                // not reused with its old tank and energy, since setting an identical state
                // changes nothing.
                level.setBlockAndUpdate(generatorPos, Blocks.AIR.defaultBlockState());
                level.setBlockAndUpdate(generatorPos, BuiltInRegistries.BLOCK.getValue(Identifier.parse("justdirethings:generatorfluidt1")).defaultBlockState());
                GeneratorFluidT1BE generator = (GeneratorFluidT1BE) level.getBlockEntity(generatorPos);
                try (Transaction tx = Transaction.openRoot()) {
                    // A full bucket's worth of refined fuel must be accepted, and the generator's
                    // per-tick value must match energyPerMb for the tier.
                    check(generator.getFluidTank().insert(FluidResource.of(refined.source.get()), 1000, tx) == 1000, "Generator rejects refined fuel");
                    tx.commit();
                }
                check(generator.getFePerFuelTick() == FuelFluids.energyPerMb(tier), "Generator wrong fuel value");

                // A canister filled with refined fuel must count as valid generator input, while
                // an unrefined bucket must not.
                ItemStack canister = stack("justdirethings:fluid_canister");
                ResourceHandler<FluidResource> canisterHandler = ItemAccess.forStack(canister).getCapability(Capabilities.Fluid.ITEM);
                check(canisterHandler != null, "Native fluid canister capability missing");
                try (Transaction tx = Transaction.openRoot()) {
                    check(canisterHandler.insert(FluidResource.of(refined.source.get()), 1000, tx) == 1000, "Canister rejects refined fuel");
                    tx.commit();
                }
                check(generator.isStackValid(canister), "Generator rejects refined fuel canister");
                check(!generator.isStackValid(new ItemStack(unrefined.bucket.get())), "Generator accepts unrefined bucket");
                // A single generation call must leave some energy stored.
                generator.doGenerate();
                check(generator.getEnergyStorage().getAmountAsInt() > 0, "Generator did not produce energy");
                System.out.println("JUST_ATM_FUEL_PASS tier=" + material + " FE_per_mB=" + FuelFluids.energyPerMb(tier));
            }
        } finally {
            Config.GOO_CAN_DIE.set(gooCanDie);
        }
    }
}
