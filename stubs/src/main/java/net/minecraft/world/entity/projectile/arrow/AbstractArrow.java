// Stand-in for Minecraft's AbstractArrow: a shot arrow that remembers the weapon it came from.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Owner and pickup stack are ignored here, unlike Minecraft, which stores both on the arrow.
 */
public abstract class AbstractArrow extends Entity {
    private ItemStack firedFromWeapon;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, level);
        this.firedFromWeapon = firedFromWeapon == null ? null : firedFromWeapon.copy();
    }

    public ItemStack getWeaponItem() { return firedFromWeapon; }
}
