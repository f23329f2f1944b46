// Stand-in for Minecraft's MobEffects: the vanilla effects, registered under minecraft:<name>.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class MobEffects {
    public static final Holder<MobEffect> BLINDNESS = register("blindness");
    public static final Holder<MobEffect> DARKNESS = register("darkness");

    private static Holder<MobEffect> register(String name) {
        // Has no category or color, unlike Minecraft's MobEffect.
        MobEffect effect = new MobEffect();
        Registry.register(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name), effect);
        return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect);
    }
}
