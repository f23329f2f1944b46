// Stand-in for Minecraft's VoxelShape: a block shape, here empty or one box.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.*;

public class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) { this.box = box; }
    public boolean isEmpty() { return box == null; }
    public AABB bounds() { return box; }
    public VoxelShape move(double x, double y, double z) { return box == null ? this : new VoxelShape(box.move(x, y, z)); }
}
