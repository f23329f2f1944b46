package sysaria.mixin;

import com.direwolf20.justdirethings.common.items.interfaces.AbilityMethods;

import sysaria.AlloyWand;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Captures the player's departure point when a void shift starts with an alloy
 * wand of tier index 2 (HEAD) and stores it on the wand once the shift has
 * returned and the player has moved (RETURN).
 */
@Mixin(AbilityMethods.class)
public class WandDepartureMixin {
    /**
     * Hands the departure from HEAD to RETURN of the same voidShift call on the same thread.
     */
    @Unique
    private static final ThreadLocal<AlloyWand.Departure> sysaria$departure = new ThreadLocal<>();

    @Inject(method = "voidShift", at = @At("HEAD"))
    private static void sysaria$before(Level world, Player player, ItemStack wand, CallbackInfoReturnable<Boolean> cir) {
        // Cleared first, so a value left by an earlier call that never reached RETURN is not
        // reused.
        sysaria$departure.remove();
        // Only server-side shifts with a tier 2 alloy wand record a departure.
        if (!world.isClientSide() && wand.getItem() instanceof AlloyWand alloy && alloy.tier == 2)
            sysaria$departure.set(AlloyWand.Departure.of(player));
    }

    @Inject(method = "voidShift", at = @At("RETURN"))
    private static void sysaria$after(Level world, Player player, ItemStack wand, CallbackInfoReturnable<Boolean> cir) {
        AlloyWand.Departure departure = sysaria$departure.get();
        // Removed before any check, so nothing lingers on the thread.
        sysaria$departure.remove();
        // Null means the shift ran on the client or without a tier 2 alloy wand. The squared
        // threshold of 1.0E-4 means a move of more than 0.01 blocks.
        if (departure == null) return;
        // Only a move that actually happened is worth returning to.
        if (departure.position().distanceToSqr(player.position()) > 1.0E-4D)
            AlloyWand.remember(wand, departure);
    }
}
