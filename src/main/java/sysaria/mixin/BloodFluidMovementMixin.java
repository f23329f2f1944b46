/*
 * Hooks the water-like check of every fluid type and answers true for the blood fluid and for six
 * fuel fluid types named by their registry keys. Every other type keeps its own answer.
 */
package sysaria.mixin;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Makes Biomes O Plenty blood and JDT's fuel fluids report themselves as water-like. */
@Mixin(FluidType.class)
public abstract class BloodFluidMovementMixin {
    /**
     * Runs before the original body, and setting a return value cancels that body.
     */
    @Inject(method = "getIsWaterLike", at = @At("HEAD"), cancellable = true)
    private void sysaria$bloodMovement(CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the mixin class is not a FluidType at compile
        // time.
        Identifier id = NeoForgeRegistries.FLUID_TYPES.getKey((FluidType) (Object) this);
        // A type without a registry key falls through to the original method.
        if (id == null) return;

        boolean blood = id.getNamespace().equals("biomesoplenty") && id.getPath().equals("blood");
        // JDT's refined and unrefined fuel fluids of tiers 2 to 4.
        boolean fuel = id.getNamespace().equals("justdirethings") && switch (id.getPath()) {
            case "unrefined_t2_fluid_type", "refined_t2_fluid_type",
                    "unrefined_t3_fluid_type", "refined_t3_fluid_type",
                    "unrefined_t4_fluid_type", "refined_t4_fluid_type" -> true;
            default -> false;
        };
        // When neither match holds, the original method runs as usual.
        if (blood || fuel) cir.setReturnValue(true);
    }
}
