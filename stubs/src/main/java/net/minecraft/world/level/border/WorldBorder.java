// Stand-in for Minecraft's WorldBorder: the default square border around 0,0.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.*;

public class WorldBorder {
    private double size = 5.9999968E7;

    public boolean isWithinBounds(AABB box) { return box.maxX > -size / 2 && box.minX < size / 2 && box.maxZ > -size / 2 && box.minZ < size / 2; }
}
