// Stand-in for NeoForge's FluidType: a fluid's shared settings (water-like, swimming, density, viscosity) and its entity-movement hook.
package net.neoforged.neoforge.fluids;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.SoundAction;

public class FluidType {
    private final boolean waterLike;
    private final boolean canSwim;
    private final int density;
    private final int viscosity;

    public FluidType(Properties properties) {
        waterLike = properties.waterLike;
        canSwim = properties.canSwim;
        density = properties.density;
        viscosity = properties.viscosity;
    }

    public boolean getIsWaterLike() { return waterLike; }

    public boolean canSwim(Entity entity) { return canSwim; }

    public int getDensity() { return density; }

    public int getViscosity() { return viscosity; }

    public boolean move(LivingEntity entity, Vec3 movementVector, double gravity) { return false; }

    public boolean move(FluidState state, LivingEntity entity, Vec3 movementVector, double gravity) {
        return move(entity, movementVector, gravity);
    }

    public static final class Properties {
        private boolean waterLike;
        private boolean canSwim = true;
        private int density = 1000;
        private int viscosity = 1000;

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties isWaterLike(boolean waterLike) { this.waterLike = waterLike; return this; }

        public Properties canSwim(boolean canSwim) { this.canSwim = canSwim; return this; }

        public Properties density(int density) { this.density = density; return this; }

        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }

        public Properties temperature(int temperature) { return this; }

        public Properties sound(SoundAction action, SoundEvent sound) { return this; }
    }
}
