// Stand-in for Minecraft's LivingEntity: health, effects (event-checked), equipment, hands and fluid/air travel.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /**
     * Fixed 20 unless overridden; Minecraft reads the max-health attribute.
     */
    private float health = getMaxHealth();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float getMaxHealth() { return 20.0F; }
    public float getHealth() { return health; }

    @Override public boolean isAlive() { return super.isAlive() && health > 0.0F; }

    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        if (!NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, effect, source)).getApplicationResult()) return false;
        // Overwrites any existing instance; Minecraft merges the new one into it and checks
        // canBeAffected first.
        activeEffects.put(effect.getEffect().value(), effect);
        return true;
    }

    public boolean canBeAffected(MobEffectInstance effect) { return true; }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect.value()) != null; }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slotOf(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slotOf(hand), stack); }

    private static EquipmentSlot slotOf(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    @Override
    public void tick() {
        super.tick();
        activeEffects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled() || event.getAmount() <= 0.0F) return false;
        // Subtracts the event amount directly; Minecraft also applies armor and absorption.
        health = Math.max(0.0F, health - event.getAmount());
        return true;
    }

    public void travel(Vec3 input) {
        FluidState fluid = level().getFluidState(blockPosition());
        double gravity = 0.08;
        boolean falling = getDeltaMovement().y <= 0.0;
        if (fluid.isEmpty()) {
            moveRelative(0.02F, input);
            move(getDeltaMovement());
            Vec3 motion = getDeltaMovement();
            // Air drag is a flat 0.91; Minecraft multiplies in the block's friction when on
            // ground.
            setDeltaMovement(motion.x * 0.91, (motion.y - gravity) * 0.98, motion.z * 0.91);
            return;
        }
        FluidType type = fluid.getFluidType();
        if (type == Fluids.LAVA.getFluidType()) travelInLava(input, gravity, falling, getY());
        else if (type == Fluids.WATER.getFluidType() || !type.move(fluid, this, input, gravity) && type.getIsWaterLike())
            travelInWater(input, gravity, falling, getY());
    }

    private void travelInWater(Vec3 input, double gravity, boolean falling, double oldY) {
        travelInFluid(input, 0.8, gravity / 16.0);
    }

    private void travelInLava(Vec3 input, double gravity, boolean falling, double oldY) {
        travelInFluid(input, 0.5, gravity / 4.0);
    }

    private void travelInFluid(Vec3 input, double drag, double sink) {
        moveRelative(0.02F, input);
        move(getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x * drag, motion.y * drag - sink, motion.z * drag);
        resetFallDistance();
    }
}
