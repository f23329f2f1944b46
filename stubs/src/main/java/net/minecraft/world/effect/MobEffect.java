// Stand-in for Minecraft's MobEffect: a kind of status effect (identity only; registered in MOB_EFFECT).
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect() {}
}
