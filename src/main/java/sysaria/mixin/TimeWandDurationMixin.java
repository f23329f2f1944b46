package sysaria.mixin;

import com.direwolf20.justdirethings.common.entities.TimeWandEntity;
import com.direwolf20.justdirethings.common.items.TimeWand;

import sysaria.OtherAlloyWands;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Gives the entity that a tier time wand spawns its longer duration before it joins the level. */
@Mixin(TimeWand.class)
public abstract class TimeWandDurationMixin {
    @Redirect(method = "spawnEntity", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"))
    private boolean sysaria$extendDuration(Level level, Entity entity) {
        // Only the tiered subclass extends; JDT's own time wand spawns its entity unchanged.
        if ((Object) this instanceof OtherAlloyWands.Time time && entity instanceof TimeWandEntity timeEntity)
            time.extendDuration(timeEntity);
        return level.addFreshEntity(entity);
    }
}
