// Stand-in for Minecraft's Entity: position, rotation, motion, fluid contact and flags of anything in a level.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public int tickCount;
    public double fallDistance;
    public boolean hurtMarked;
    protected UUID uuid = UUID.randomUUID();
    private boolean removed, shiftKeyDown;
    private Component customName;
    private final EntityFluidInteraction fluidInteraction = new EntityFluidInteraction();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(Vec3 pos) { position = pos; }
    public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }
    public BlockPos blockPosition() { return BlockPos.containing(position); }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    /**
     * Empty here; Minecraft copies position and rotation into the previous-tick fields.
     */
    public void setOldPosAndRot() {}

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    /**
     * Always false here; Minecraft returns true while riding a vehicle.
     */
    public boolean isPassenger() { return false; }

    public void resetFallDistance() { fallDistance = 0.0; }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    /**
     * Ignores relatives and dismount and just swaps the level field; Minecraft applies relatives
     * and transfers the entity between levels.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean dismount) {
        this.level = level;
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        return true;
    }

    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }

    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }

    public void tick() {
        tickCount++;
        baseTick();
    }

    public void baseTick() { fluidInteraction.update(this); }

    public EntityFluidInteraction getFluidInteraction() { return fluidInteraction; }

    public boolean isInWater() {
        return fluidInteraction.touches(type -> type == Fluids.WATER.getFluidType() || type.getIsWaterLike());
    }

    public boolean isInLava() { return fluidInteraction.touches(type -> type == Fluids.LAVA.getFluidType()); }

    public void moveRelative(float speed, Vec3 input) {
        double length = input.length();
        if (length < 1.0E-7) return;
        double sin = Math.sin(Math.toRadians(yRot)), cos = Math.cos(Math.toRadians(yRot));
        Vec3 v = input.scale(speed / Math.max(1.0, length));
        setDeltaMovement(deltaMovement.add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
    }

    /**
     * No collision: Minecraft's move resolves block collisions before changing the position.
     */
    protected void move(Vec3 motion) {
        if (motion.y < 0) fallDistance -= motion.y;
        setPos(position.add(motion));
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
}
