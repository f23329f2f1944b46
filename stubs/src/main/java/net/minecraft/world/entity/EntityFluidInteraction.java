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
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                    FluidState state = entity.level().getFluidState(new BlockPos(x, y, z));
                    if (!state.isEmpty()) touched.add(state.getFluidType());
                }
    }

    public boolean isInFluid(FluidType type) { return touched.contains(type); }

    boolean touches(Predicate<FluidType> test) { return touched.stream().anyMatch(test); }
}
