// Stand-in for NeoForge's FluidType: a fluid's shared settings (water-like, swimming, density, viscosity) and its entity-movement hook.
package net.neoforged.neoforge.fluids;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;

public class FluidType {
    private final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }
    public boolean getIsWaterLike() { return properties.waterLike; }
    public boolean canSwim(Entity entity) { return properties.canSwim; }
    public int getDensity() { return properties.density; }
    public int getViscosity() { return properties.viscosity; }
    public boolean move(LivingEntity entity, Vec3 movementVector, double gravity) { return false; }

    public boolean move(FluidState state, LivingEntity entity, Vec3 movementVector, double gravity) {
        return move(entity, movementVector, gravity);
    }

    public static final class Properties {
        private boolean waterLike, canSwim = true;
        private int density = 1000, viscosity = 1000;

        private Properties() {}
        public static Properties create() { return new Properties(); }
        public Properties isWaterLike(boolean waterLike) { this.waterLike = waterLike; return this; }
        public Properties canSwim(boolean canSwim) { this.canSwim = canSwim; return this; }
        public Properties density(int density) { this.density = density; return this; }
        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }
        /**
         * Temperature, like the sound on the next line, is ignored in this stub, unlike NeoForge,
         * which keeps both for getTemperature and getSound.
         */
        public Properties temperature(int temperature) { return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { return this; }
    }
}
