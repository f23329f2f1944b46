// Stand-in for Minecraft's Weapon component: durability cost per hit and shield disabling.
package net.minecraft.world.item.component;

public record Weapon(int itemDamagePerAttack, float disableBlockingForSeconds) {}
