// Stand-in for NeoForge's NeoForgeMod: the fluid types of vanilla's empty, water and lava fluids, registered as minecraft:*.
package net.neoforged.neoforge.common;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.registries.*;

public final class NeoForgeMod {
    public static final FluidType EMPTY_TYPE = register("empty", FluidType.Properties.create().canSwim(false).density(0).viscosity(0).temperature(0));
    public static final FluidType WATER_TYPE = register("water", FluidType.Properties.create().isWaterLike(true)
            .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL).sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY));
    /**
     * Sets only swimming, density, viscosity and temperature; NeoForge's lava type also gives
     * light level 15 and lava bucket sounds.
     */
    public static final FluidType LAVA_TYPE = register("lava", FluidType.Properties.create().canSwim(false)
            .density(3000).viscosity(6000).temperature(1300));

    private static FluidType register(String name, FluidType.Properties properties) {
        return Registry.register(NeoForgeRegistries.FLUID_TYPES, Identifier.withDefaultNamespace(name), new FluidType(properties));
    }
}
