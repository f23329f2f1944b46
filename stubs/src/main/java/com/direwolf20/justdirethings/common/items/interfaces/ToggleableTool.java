// Stand-in for Just Dire Things' ToggleableTool: a tool's abilities, its on/off switch and per-ability slider values on the stack.
package com.direwolf20.justdirethings.common.items.interfaces;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.*;

import java.util.*;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ToggleableTool {
    Map<ToggleableTool, Map<Ability, AbilityParams>> ABILITIES = new IdentityHashMap<>();

    default Map<Ability, AbilityParams> getAbilityParamsMap() { return ABILITIES.computeIfAbsent(this, tool -> new LinkedHashMap<>()); }
    default Set<Ability> getAllAbilities() { return getAbilityParamsMap().keySet(); }
    default void registerAbility(Ability ability) { getAbilityParamsMap().put(ability, null); }
    default void registerAbility(Ability ability, AbilityParams params) { getAbilityParamsMap().put(ability, params); }
    default AbilityParams getAbilityParams(Ability ability) { return getAbilityParamsMap().get(ability); }
    default boolean getEnabled(ItemStack stack) { return stack.getOrDefault(TOOL_ENABLED.get(), true); }

    default boolean canUseAbility(ItemStack stack, Ability ability) {
        return getEnabled(stack) && getAbilityParamsMap().containsKey(ability) && stack.getOrDefault(ABILITY_TOGGLES.get(ability).get(), true);
    }

    static void setToolValue(ItemStack stack, String ability, int value) { stack.set(ABILITY_CUSTOM_SETTINGS.get(Ability.byName(ability)).get(), value); }

    static int getToolValue(ItemStack stack, String name) {
        Ability ability = Ability.byName(name);
        AbilityParams params = stack.getItem() instanceof ToggleableTool tool ? tool.getAbilityParams(ability) : null;
        Integer value = stack.get(ABILITY_CUSTOM_SETTINGS.get(ability).get());
        if (params == null) return value == null ? 0 : value;
        return Math.max(params.minSlider, Math.min(params.maxSlider, value == null ? params.defaultValue : value));
    }

    static void teleportParticles(Level level, Vec3 pos) {
        for (int i = 0; i < 8; i++) level.addParticle(new DustParticleOptions(0x6A1B9A, 1F), pos.x, pos.y + i / 4D, pos.z, 0, 0.05D, 0);
    }
}
