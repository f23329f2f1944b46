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
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public double xo, yo, zo;
    public float yRotO, xRotO;
    public int tickCount;
    public double fallDistance;
    public boolean hurtMarked;
    protected UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean shiftKeyDown;
    private Entity vehicle;
    private Component customName;
    private final EntityFluidInteraction fluidInteraction = new EntityFluidInteraction();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(Vec3 pos) { position = pos; }
    public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
    }

    public float getEyeHeight() { return type.getHeight() * 0.85F; }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public void setOldPosAndRot() {
        xo = getX();
        yo = getY();
        zo = getZ();
        yRotO = yRot;
        xRotO = xRot;
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean isPassenger() { return vehicle != null; }
    public boolean startRiding(Entity vehicle) { if (vehicle == this) return false; this.vehicle = vehicle; return true; }
    public void stopRiding() { vehicle = null; }

    public void resetFallDistance() { fallDistance = 0.0; }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean dismount) {
        if (dismount) stopRiding();
        if (level != this.level) setLevel(level);
        setPos(relatives.contains(Relative.X) ? getX() + x : x, relatives.contains(Relative.Y) ? getY() + y : y, relatives.contains(Relative.Z) ? getZ() + z : z);
        setYRot(relatives.contains(Relative.Y_ROT) ? this.yRot + yRot : yRot);
        setXRot(relatives.contains(Relative.X_ROT) ? this.xRot + xRot : xRot);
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

    public void baseTick() {
        setOldPosAndRot();
        fluidInteraction.update(this);
    }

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

    protected void move(Vec3 motion) {
        if (motion.y < 0) fallDistance -= motion.y;
        setPos(position.add(motion));
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public boolean hurt(DamageSource source, float amount) { return level instanceof ServerLevel server && hurtServer(server, source, amount); }
}
