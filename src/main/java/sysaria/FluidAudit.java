/*
 * Audits every registered fluid and writes the results to fluid-audit.json in the working
 * directory, plus a one-line summary on standard output. Each fluid gets one JSON entry with its
 * fluid type's registry key, class, water-likeness, swim flag, density, viscosity, and the classes
 * that supply its two move methods. When a fluid yields a real fluid block, a 3x3x3 pool of it is
 * built in the overworld and an unspawned pig is put inside. The pig gets one base tick and one
 * travel step, and its contact flags and displacement are recorded before the pool is set back to
 * air. Must run on the server thread with the overworld loaded, and any reflection or file error
 * propagates out of run.
 */
package sysaria;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

final class FluidAudit {
    static void run(MinecraftServer server) throws Exception {
        ServerLevel level = server.overworld();
        JsonArray results = new JsonArray();
        // placed counts fluids that got a pool and stuck counts pools where the pig barely moved.
        // slot advances only for placeable fluids, so pools fill the grid with no empty positions.
        int placed = 0;
        int stuck = 0;
        int slot = 0;

        for (Fluid fluid : BuiltInRegistries.FLUID) {
            JsonObject entry = new JsonObject();
            entry.addProperty("fluid", BuiltInRegistries.FLUID.getKey(fluid).toString());
            FluidType type = fluid.getFluidType();
            // String.valueOf turns a key that is not found into the text "null" rather than
            // failing the entry.
            entry.addProperty("type", String.valueOf(NeoForgeRegistries.FLUID_TYPES.getKey(type)));
            entry.addProperty("typeClass", type.getClass().getName());
            entry.addProperty("waterLike", type.getIsWaterLike());
            entry.addProperty("canSwim", type.canSwim(null));
            entry.addProperty("density", type.getDensity());
            entry.addProperty("viscosity", type.getViscosity());
            // getMethod finds the public move method, inherited or declared, so its declaring
            // class names whichever class in the hierarchy supplies the implementation. The base
            // FluidType class there means the type does not override it. A missing method throws
            // NoSuchMethodException out of run.
            entry.addProperty("moveEntityOverride", type.getClass()
                    .getMethod("move", LivingEntity.class, Vec3.class, double.class)
                    .getDeclaringClass().getName());
            entry.addProperty("moveStateOverride", type.getClass()
                    .getMethod("move", FluidState.class, LivingEntity.class, Vec3.class, double.class)
                    .getDeclaringClass().getName());

            FluidState state = fluid.defaultFluidState();
            // A fluid whose default state is not a source is swapped for the fullest flowing state
            // that a block holds, amount 7, so that it has a real block to place.
            if (fluid instanceof FlowingFluid flowing && !state.isSource()) {
                state = flowing.getFlowing(7, false);
            }
            BlockState blockState = state.createLegacyBlock();
            // The empty fluid is excluded, and so is any state whose legacy block is air or whose
            // block carries no fluid. Such fluids are recorded with placeable false and no
            // movement data.
            boolean placeable = fluid != Fluids.EMPTY && !blockState.isAir()
                    && !blockState.getFluidState().isEmpty();
            entry.addProperty("placeable", placeable);

            if (placeable) {
                placed++;
                // Pools sit at y 160 in rows of ten, five blocks apart. Slot 0 is at (400,160,0),
                // and slot 13 is at x 400+3*5=415, z 1*5=5. A pool spans base-1 to base+1, so
                // neighbouring pools are two blocks apart.
                BlockPos base = new BlockPos(400 + (slot % 10) * 5, 160, (slot / 10) * 5);
                slot++;

                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        for (int y = 0; y < 3; y++) {
                            // Fills x and z from -1 to 1 and y from base to base+2, 27 blocks in
                            // all. These flags send the change to clients but do not include
                            // neighbour notification.
                            level.setBlock(base.offset(dx, y, dz), blockState, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                        }
                    }
                }

                // The pig is built but not added to the level. It is centred on the pool and 0.2
                // above its floor, so it sits in the lowest fluid layer.
                Pig pig = EntityType.PIG.create(level, EntitySpawnReason.COMMAND);
                pig.setPos(base.getX() + 0.5, base.getY() + 0.2, base.getZ() + 0.5);
                // baseTick refreshes the pig's fluid contact state, so the three flags read below
                // describe this pool.
                pig.baseTick();
                entry.addProperty("inWater", pig.isInWater());
                entry.addProperty("inLava", pig.isInLava());
                entry.addProperty("trackedFluid", pig.getFluidInteraction().isInFluid(type));

                double x = pig.getX();
                double y = pig.getY();
                double z = pig.getZ();
                // One travel call with forward input along x. Only the XZ displacement decides
                // stuck, and anything under 0.001 counts. For example, a move of 0.02 in x and 0
                // in z gives 0.02, which is not stuck.
                pig.travel(new Vec3(1.0D, 0.0D, 0.0D));
                double horizontal = Math.hypot(pig.getX() - x, pig.getZ() - z);
                entry.addProperty("horizontalDistance", horizontal);
                entry.addProperty("verticalDistance", pig.getY() - y);
                boolean fluidStuck = horizontal < 0.001D;
                entry.addProperty("stuck", fluidStuck);
                if (fluidStuck) stuck++;

                // Sets the same 27 positions back to air with the same flags, leaving the slot
                // empty after the check.
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        for (int yy = 0; yy < 3; yy++) {
                            level.setBlock(base.offset(dx, yy, dz), Blocks.AIR.defaultBlockState(),
                                    Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                        }
                    }
                }
                System.out.println("JUST_ATM_FLUID_AUDIT fluid=" + BuiltInRegistries.FLUID.getKey(fluid)
                        + " distance=" + horizontal + " stuck=" + fluidStuck);
            }
            results.add(entry);
        }

        JsonObject report = new JsonObject();
        // registeredFluids counts every entry, placeable or not, so it can exceed placeableFluids.
        report.addProperty("registeredFluids", results.size());
        report.addProperty("placeableFluids", placed);
        report.addProperty("stuckFluids", stuck);
        report.add("fluids", results);
        // A relative path resolves against the working directory, and Files.writeString replaces
        // any existing file.
        Files.writeString(Path.of("fluid-audit.json"),
                new GsonBuilder().setPrettyPrinting().create().toJson(report));
        System.out.println("SYSARIA_TEST_PASS fluid_audit_registered=" + results.size()
                + " placeable=" + placed + " stuck=" + stuck);
    }
}
