/*
 * Accessor mixin that lets other mixins call LivingEntity's private water and lava travel methods
 * through a cast of the entity to this interface.
 */
package sysaria.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes LivingEntity's private water and lava travel methods. */
@Mixin(LivingEntity.class)
public interface FluidTravelInvoker {
    @Invoker("travelInWater")
    void sysaria$travelInWater(Vec3 input, double gravity, boolean falling, double oldY);

    @Invoker("travelInLava")
    void sysaria$travelInLava(Vec3 input, double gravity, boolean falling, double oldY);
}
