/*
 * Runs server-side assertions, first on three alloy hoe and soil tiers and then on a set of
 * fluids, using the overworld and a fake player. For each tier it prepares blocks around one
 * position and calls the hoe's useOn to check tilling, kept moisture, obstruction, the enabled
 * flag and no downgrade. It then saves and reloads the soil block entity with a bound chest and
 * random-ticks wheat above it to check growth and harvest. The fluid part fills a small pool of
 * each fluid and checks that a pig counts as in water there and moves as far as in plain water.
 */
package sysaria;

import static sysaria.SelfTest.check;
import static sysaria.SelfTest.stack;

import com.direwolf20.justdirethings.common.blockentities.GooSoilBE;
import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.setup.JDTRegistration;
import com.direwolf20.justdirethings.util.NBTHelpers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

final class SoilFluidSelfTest {
    static void run(MinecraftServer server) {
        ServerLevel level = server.overworld();
        FakePlayer player = FakePlayerFactory.getMinecraft(level);
        // Each tier gets its own spot ten blocks apart on x at y 150, so the water one block west
        // and the chest three blocks east stay clear of the next tier's blocks.
        for (int t = 0; t < 3; t++) {
            BlockPos p = new BlockPos(80 + t * 10, 150, 0);
            AlloySoil soil = AlloySoil.soil(t);
            ItemStack hoe = stack("sysaria:" + SysaRia.TIERS[t] + "_eclipse_hoe");
            hoe.set(JustDireDataComponents.TOOL_ENABLED.get(), true);
            hoe.set(JustDireDataComponents.FORGE_ENERGY.get(), 1_000_000);
            player.setItemInHand(InteractionHand.MAIN_HAND, hoe);
            player.setPos(p.getX(), p.getY() + 1, p.getZ());
            // One use context aimed at the top face of p is reused for every hoe use below, so
            // each step only changes the blocks around p before calling useOn.
            UseOnContext use = new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.atCenterOf(p), Direction.UP, p, false));
            level.setBlockAndUpdate(p, Blocks.DIRT.defaultBlockState());
            level.setBlockAndUpdate(p.above(), Blocks.AIR.defaultBlockState());
            hoe.getItem().useOn(use);
            check(level.getBlockState(p).is(soil), "Actual hoe did not till tier " + t);
            check(level.getBlockEntity(p) instanceof GooSoilBE, "Native soil entity missing");
            check(JDTRegistration.GooSoilBE.get().isValid(soil.defaultBlockState()),
                    "Native BE rejects alloy soil");
            // Moisture 7 is set so the check can confirm that the upgrade carries the farmland's
            // moisture into the alloy soil.
            level.setBlockAndUpdate(p, Blocks.FARMLAND.defaultBlockState()
                    .setValue(FarmlandBlock.MOISTURE, 7));
            hoe.getItem().useOn(use);
            check(level.getBlockState(p).is(soil)
                    && level.getBlockState(p).getValue(FarmlandBlock.MOISTURE) == 7,
                    "Farmland upgrade lost moisture");
            level.setBlockAndUpdate(p, Blocks.DIRT.defaultBlockState());
            level.setBlockAndUpdate(p.above(), Blocks.STONE.defaultBlockState());
            hoe.getItem().useOn(use);
            check(level.getBlockState(p).is(Blocks.DIRT), "Hoe tills obstructed soil");
            level.setBlockAndUpdate(p.above(), Blocks.AIR.defaultBlockState());
            // With the tool flag off, the check expects plain farmland rather than alloy soil.
            hoe.set(JustDireDataComponents.TOOL_ENABLED.get(), false);
            hoe.getItem().useOn(use);
            check(level.getBlockState(p).is(Blocks.FARMLAND),
                    "Disabled hoe creates boosted soil");
            hoe.set(JustDireDataComponents.TOOL_ENABLED.get(), true);
            // Tier 2 soil is placed for every t and must stay as it is, so tiers 0 and 1 must not
            // replace a higher soil, and tier 2 must not change its own.
            level.setBlockAndUpdate(p, AlloySoil.soil(2).defaultBlockState());
            hoe.getItem().useOn(use);
            check(level.getBlockState(p).is(AlloySoil.soil(2)), "Hoe downgraded soil");
            level.setBlockAndUpdate(p, soil.defaultBlockState()
                    .setValue(FarmlandBlock.MOISTURE, 7));
            level.setBlockAndUpdate(p.west(), Blocks.WATER.defaultBlockState());
            // The binding points at the chest's top face and must survive saveWithFullMetadata and
            // loadStatic, checked by asking the loaded copy for its attached inventory in this
            // level.
            BlockPos chestPos = p.east(3);
            level.setBlockAndUpdate(chestPos, Blocks.CHEST.defaultBlockState());
            ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(chestPos);
            GooSoilBE soilBe = (GooSoilBE) level.getBlockEntity(p);
            soilBe.bindInventory(new NBTHelpers.BoundInventory(
                    GlobalPos.of(level.dimension(), chestPos), Direction.UP));
            CompoundTag saved = soilBe.saveWithFullMetadata(level.registryAccess());
            BlockEntity loaded = BlockEntity.loadStatic(p, level.getBlockState(p), saved,
                    level.registryAccess());
            check(loaded instanceof GooSoilBE soilClone && soilClone.getAttachedInventory(level) != null,
                    "Soil binding did not survive serialization");
            // The chest is emptied first so that any items found later can only come from the
            // harvest in the following random tick.
            for (int s = 0; s < chest.getContainerSize(); s++) {
                chest.setItem(s, ItemStack.EMPTY);
            }
            // Only clients are updated, so no neighbour updates run while the crop is placed.
            level.setBlock(p.above(), Blocks.WHEAT.defaultBlockState(), Block.UPDATE_CLIENTS);
            // A fixed seed keeps the tick repeatable. From age 0 the expected age is t + 5: tier 0
            // expects 5 and tier 1 expects 6, while tier 2 would reach 7, wheat's maximum, so it
            // expects the crop harvested into the chest and replanted at age 0.
            soil.randomTick(level.getBlockState(p), level, p, RandomSource.create(12));
            int age = level.getBlockState(p.above()).getValue(CropBlock.AGE);
            check(age == (t == 2 ? 0 : t + 5), "Wrong growth step count " + t + " age=" + age);
            if (t == 2) {
                check(!chest.isEmpty(), "Tier 7 crop did not auto-harvest into chest");
            }
            for (int s = 0; s < chest.getContainerSize(); s++) {
                chest.setItem(s, ItemStack.EMPTY);
            }
            // Fully grown wheat is placed here, so on every tier a single random tick must put the
            // drops into the chest and set the crop back to age 0.
            level.setBlock(p.above(), Blocks.WHEAT.defaultBlockState()
                    .setValue(CropBlock.AGE, 7), Block.UPDATE_KNOWN_SHAPE | Block.UPDATE_CLIENTS);
            soil.randomTick(level.getBlockState(p), level, p, RandomSource.create(12));
            check(!chest.isEmpty() && level.getBlockState(p.above()).getValue(CropBlock.AGE) == 0,
                    "Auto harvest/replant failed tier " + t + " age="
                            + level.getBlockState(p.above()).getValue(CropBlock.AGE)
                            + " chest_empty=" + chest.isEmpty());
            System.out.println("JUST_ATM_SOIL_PASS tier=" + SysaRia.TIERS[t]
                    + " growth_steps=" + (t + 5));
        }

        // Water is added first because index 0 supplies the reference distance. Then come the
        // source and flowing forms of each fuel set, the justdirethings refined and unrefined t2
        // to t4 fluids in both forms, and the fluid of the biomesoplenty blood block.
        var fluids = new ArrayList<Fluid>();
        fluids.add(Fluids.WATER);
        for (FuelFluids.FuelSet set : FuelFluids.FUELS) {
            fluids.add(set.source.get());
            fluids.add(set.flowing.get());
        }
        for (int t = 2; t <= 4; t++) {
            for (String type : List.of("unrefined", "refined")) {
                for (String kind : List.of("source", "flowing")) {
                    fluids.add(BuiltInRegistries.FLUID.getValue(Identifier.parse(
                            "justdirethings:" + type + "_t" + t + "_fluid_" + kind)));
                }
            }
        }
        Block blood = BuiltInRegistries.BLOCK.getValue(Identifier.parse("biomesoplenty:blood"));
        // The block registry falls back to air for an unknown id, so comparing with AIR detects a
        // missing blood block.
        check(blood != Blocks.AIR, "Blood missing in installed BOP");
        fluids.add(blood.defaultBlockState().getFluidState().getType());
        double waterDistance = 0.0;
        for (int i = 0; i < fluids.size(); i++) {
            Fluid fluid = fluids.get(i);
            check(fluid.getFluidType().getIsWaterLike(),
                    "Fluid lacks swimming physics " + BuiltInRegistries.FLUID.getKey(fluid));
            BlockPos origin = new BlockPos(130 + i * 5, 150, 0);
            FluidState state = fluid.defaultFluidState();
            // A flowing fluid's default state may not be a source. Level 7 gives the fullest
            // flowing state that a block holds; level 8 would place the source.
            if (!state.isSource() && fluid instanceof FlowingFluid flowing) {
                state = flowing.getFlowing(7, false);
            }
            // Fills a 3 by 3 cube of fluid centred on origin in x and z, three layers high, and
            // updates only clients while placing it.
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    for (int y = 0; y < 3; y++) {
                        level.setBlock(origin.offset(x, y, z), state.createLegacyBlock(),
                                Block.UPDATE_CLIENTS);
                    }
                }
            }
            Pig pig = EntityType.PIG.create(level, EntitySpawnReason.COMMAND);
            pig.setPos(origin.getX() + 0.5, origin.getY() + 0.2, origin.getZ() + 0.5);
            // baseTick runs once so the pig's fluid contact is updated before isInWater is read.
            pig.baseTick();
            check(pig.isInWater(), "Water-like pool not recognized " + fluid);
            double before = pig.getX();
            // A unit input along +x is applied and the change in x measured. Every later fluid
            // must move the pig within 0.001 of the distance measured in water.
            pig.travel(new Vec3(1.0, 0.0, 0.0));
            double moved = Math.abs(pig.getX() - before);
            check(moved > 0.001, "Cannot move in fluid " + fluid);
            if (i == 0) {
                waterDistance = moved;
            } else {
                check(Math.abs(moved - waterDistance) < 0.001,
                        "Fluid movement differs from water " + fluid);
            }
            System.out.println("JUST_ATM_MOVEMENT_PASS fluid="
                    + BuiltInRegistries.FLUID.getKey(fluid) + " distance=" + moved);
        }
        // Lava must still report no water-like physics.
        check(!Fluids.LAVA.getFluidType().getIsWaterLike(), "Lava physics changed");
    }
}
