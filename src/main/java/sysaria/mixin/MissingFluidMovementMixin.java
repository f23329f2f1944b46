package sysaria.mixin;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * For the listed fluid types, entity movement falls back to vanilla lava travel
 * (molten fluids and soul lava) or water travel (everything else).
 */
@Mixin(FluidType.class)
public abstract class MissingFluidMovementMixin {
    @Unique
    private static final Set<String> sysaria$missingMovement = Set.of(
            "advanced_ae:quantum_infusion_type",
            "allthemodium:molten_allthemodium",
            "allthemodium:molten_unobtainium",
            "allthemodium:molten_vibranium",
            "allthemodium:soul_lava",
            "biomesoplenty:liquid_null",
            "integrateddynamics:liquid_chorus",
            "integrateddynamics:menril_resin",
            "justdirethings:polymorphic_fluid_type",
            "justdirethings:portal_fluid_type",
            "justdirethings:time_fluid_type",
            "justdirethings:unstable_portal_fluid_type",
            "justdirethings:xp_fluid_type",
            "justdynathings:instability_type",
            "mysticalagradditions:molten_awakened_supremium",
            "mysticalagradditions:molten_imperium",
            "mysticalagradditions:molten_inferium",
            "mysticalagradditions:molten_insanium",
            "mysticalagradditions:molten_prosperity",
            "mysticalagradditions:molten_prudentium",
            "mysticalagradditions:molten_soulium",
            "mysticalagradditions:molten_supremium",
            "mysticalagradditions:molten_tertium",
            "productivefarming:nutrient_water");

    /**
     * Cancellable at HEAD, so for a listed type the original move body is skipped.
     */
    @Inject(method = "move(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/phys/Vec3;D)Z", at = @At("HEAD"), cancellable = true)
    private void sysaria$fallback(LivingEntity entity, Vec3 input, double gravity, CallbackInfoReturnable<Boolean> cir) {
        Identifier id = NeoForgeRegistries.FLUID_TYPES.getKey((FluidType) (Object) this);
        // Keys are full "namespace:path" strings, matched against id.toString(). Unregistered or
        // unlisted types run the original move.
        if (id == null || !sysaria$missingMovement.contains(id.toString())) return;

        // The cast works because FluidTravelInvoker is mixed into LivingEntity.
        FluidTravelInvoker invoker = (FluidTravelInvoker) entity;
        // A vertical speed of zero or less counts as falling.
        boolean falling = entity.getDeltaMovement().y <= 0.0D;
        // Any path starting with "molten_", such as mysticalagradditions:molten_imperium, uses
        // lava travel, and soul_lava is named on its own. All others, for example
        // productivefarming:nutrient_water, use water travel.
        if (id.getPath().startsWith("molten_") || id.toString().equals("allthemodium:soul_lava"))
            invoker.sysaria$travelInLava(input, gravity, falling, entity.getY());
        else
            invoker.sysaria$travelInWater(input, gravity, falling, entity.getY());
        // Set only after travel has run, which cancels the original movement for this tick.
        cir.setReturnValue(true);
    }
}
