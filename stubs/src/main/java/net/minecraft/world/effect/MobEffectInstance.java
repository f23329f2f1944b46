// Stand-in for Minecraft's MobEffectInstance: an effect with a remaining duration (-1 = infinite).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect;
    private int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public boolean is(Holder<MobEffect> other) { return effect.value() == other.value(); }

    /**
     * Only counts down; Minecraft's instance also applies the effect's periodic action.
     */
    public boolean tick() {
        if (duration == INFINITE_DURATION) return true;
        return --duration > 0;
    }
}
