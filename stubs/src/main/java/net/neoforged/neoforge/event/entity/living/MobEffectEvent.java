// Stand-in for NeoForge's MobEffectEvent: events about an effect on a living entity; Applicable decides whether it is added.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;

public abstract class MobEffectEvent extends LivingEvent {
    protected final MobEffectInstance effectInstance;

    protected MobEffectEvent(LivingEntity living, MobEffectInstance effectInstance) {
        super(living);
        this.effectInstance = effectInstance;
    }

    public MobEffectInstance getEffectInstance() { return effectInstance; }

    public static class Applicable extends MobEffectEvent {
        public enum Result { APPLY, DEFAULT, DO_NOT_APPLY }

        private Result result = Result.DEFAULT;

        public Applicable(LivingEntity living, MobEffectInstance effectInstance, Entity source) {
            super(living, effectInstance);
        }

        public void setResult(Result result) { this.result = result; }

        public boolean getApplicationResult() {
            return result == Result.APPLY || result == Result.DEFAULT && getEntity().canBeAffected(effectInstance);
        }
    }
}
