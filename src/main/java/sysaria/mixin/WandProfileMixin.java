package sysaria.mixin;

import com.direwolf20.justdirethings.common.items.PolymorphicWandV2;
import com.direwolf20.justdirethings.util.ModTags;

import sysaria.WandProfiles;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the Polymorphic Wand saves a polymorph target on the server, remembers the
 * wand's profile if the target is a mob not denied as a polymorph target.
 */
@Mixin(PolymorphicWandV2.class)
public abstract class WandProfileMixin {
    /**
     * Runs on every return from savePolymorphTarget, after the target has been saved.
     */
    @Inject(method = "savePolymorphTarget", at = @At("RETURN"))
    private static void sysaria$remember(ItemStack wand, Player player, LivingEntity target, CallbackInfo ci) {
        // Profiles are only remembered on the server.
        if (player.level().isClientSide()) return;
        // Only mobs outside the polymorphic-target deny tag are remembered.
        if (!(target instanceof Mob) || target.getType().builtInRegistryHolder().is(ModTags.Entities.POLYMORPHIC_TARGET_DENY)) return;
        // Stores the profile of the wand that just saved a mob target.
        WandProfiles.remember(wand);
    }
}
