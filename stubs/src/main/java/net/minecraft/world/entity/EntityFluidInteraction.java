// Stand-in for Minecraft's entity fluid tracking: the fluid types an entity's box touches, refreshed each base tick.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.fluids.FluidType;

public class EntityFluidInteraction {
    private final Set<FluidType> touched = new LinkedHashSet<>();

    void update(Entity entity) {
        touched.clear();
        AABB box = entity.getBoundingBox();
        BlockPos min = BlockPos.containing(box.minX, box.minY, box.minZ), max = BlockPos.containing(box.maxX, box.maxY, box.maxZ);
        for (int x = min.getX(); x <= max.getX(); x++)
            for (int y = min.getY(); y <= max.getY(); y++)
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    FluidState state = entity.level().getFluidState(new BlockPos(x, y, z));
                    if (!state.isEmpty()) touched.add(state.getFluidType());
                }
    }

    public boolean isInFluid(FluidType type) { return touched.contains(type); }

    boolean touches(Predicate<FluidType> test) { return touched.stream().anyMatch(test); }
}
