/*
 * Checks the Darkness immunity on a fake overworld player, with a freshly created warden as the
 * effect source. Each unobtainium piece is worn alone in its own slot. With no energy and its tool
 * state off, it must block Darkness with or without a source, leave Blindness alone and stop
 * protecting once removed. Re-equipping it followed by a tick event must clear existing Darkness,
 * and holding it must not protect. Lower-tier pieces, the paxel and a pig wearing the helmet must
 * all still receive Darkness. Results go through SelfTest.check, and the number of checks made is
 * printed at the end.
 */
package sysaria;

import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

final class DarknessSelfTest {
    static void run(MinecraftServer server) {
        var level = server.overworld();
        var player = FakePlayerFactory.getMinecraft(level);
        var warden = EntityType.WARDEN.create(level, EntitySpawnReason.COMMAND);
        // The first four entries line up with parts, so slots[i] is the armor slot for parts[i];
        // the two hand slots are here so setup and cleanup empty them too.
        var slots = new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND};
        var parts = new String[]{"helmet", "chestplate", "leggings", "boots"};
        // Snapshot of the shared check counter, so the summary line reports only the checks made
        // by this test.
        int before = SelfTest.checks;
        try {
            // Starts from an empty, effect-free player so the first check shows Darkness normally
            // applies and later refusals come from the armor.
            for (var slot : slots) player.setItemSlot(slot, ItemStack.EMPTY);
            player.removeAllEffects();
            SelfTest.check(player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200), warden) && player.hasEffect(MobEffects.DARKNESS),
                    "Unarmored player unexpectedly immune");
            player.removeEffect(MobEffects.DARKNESS);

            for (int i = 0; i < 4; i++) {
                var stack = SelfTest.stack("sysaria:unobtainium_eclipse_" + parts[i]);
                // Zero energy and a disabled tool state show that the immunity does not depend on
                // the piece being powered or switched on.
                stack.set(JustDireDataComponents.FORGE_ENERGY.get(), 0);
                stack.set(JustDireDataComponents.TOOL_ENABLED.get(), false);
                player.setItemSlot(slots[i], stack);
                SelfTest.check(DarknessProtection.protectedPlayer(player), "Armor piece not protected " + parts[i]);
                // addEffect returns false when the Applicable listener vetoes the effect, so both
                // the return value and hasEffect must agree.
                SelfTest.check(!player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200), warden)
                        && !player.hasEffect(MobEffects.DARKNESS), "Warden Darkness accepted " + parts[i]);
                SelfTest.check(!player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200))
                        && !player.hasEffect(MobEffects.DARKNESS), "Darkness without source accepted " + parts[i]);
                SelfTest.check(player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200))
                        && player.hasEffect(MobEffects.BLINDNESS), "Blindness incorrectly blocked");
                player.removeEffect(MobEffects.BLINDNESS);
                player.setItemSlot(slots[i], ItemStack.EMPTY);
                // This Darkness is deliberately left on: the next steps re-equip the piece and
                // post a tick event to prove existing Darkness gets removed.
                SelfTest.check(player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200), warden),
                        "Immunity persists after armor removal");
                player.setItemSlot(slots[i], stack);
                // Posted directly so the tick listener runs now instead of waiting for a real
                // player tick.
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                SelfTest.check(!player.hasEffect(MobEffects.DARKNESS), "Equipping armor did not clear existing Darkness");
                player.setItemSlot(slots[i], ItemStack.EMPTY);
                // The same stack held in the main hand must not protect, because only armor slots
                // are checked.
                player.setItemSlot(EquipmentSlot.MAINHAND, stack);
                SelfTest.check(player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200), warden), "Held armor grants immunity");
                player.removeEffect(MobEffects.DARKNESS);
                player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            }
            // Same-named pieces of the allthemodium and vibranium tiers must not protect; only
            // unobtainium pieces are matched.
            for (var tier : new String[]{"allthemodium", "vibranium"}) for (int i = 0; i < 4; i++) {
                player.setItemSlot(slots[i], SelfTest.stack("sysaria:" + tier + "_eclipse_" + parts[i]));
                SelfTest.check(player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200), warden),
                        "Lower tier grants immunity " + tier + parts[i]);
                player.removeEffect(MobEffects.DARKNESS);
                player.setItemSlot(slots[i], ItemStack.EMPTY);
            }
            player.setItemSlot(EquipmentSlot.MAINHAND, SelfTest.stack("sysaria:unobtainium_eclipse_paxel"));
            SelfTest.check(player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200), warden),
                    "Unobtainium tool grants armor immunity");
            player.removeEffect(MobEffects.DARKNESS);
            player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);

            // The pig wears the helmet but must still get Darkness, since the veto only applies to
            // Player entities.
            var pig = EntityType.PIG.create(level, EntitySpawnReason.COMMAND);
            pig.setItemSlot(EquipmentSlot.HEAD, SelfTest.stack("sysaria:unobtainium_eclipse_helmet"));
            SelfTest.check(pig.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200), warden),
                    "Player immunity wrongly applies to mobs");
            System.out.println("JUST_ATM_DARKNESS_PASS checks=" + (SelfTest.checks - before)
                    + " pieces=4 empty_energy=true clears_existing=true blindness_preserved=true");
        } finally {
            // Runs even if a check throws, so the fake player is left with no items or effects.
            for (var slot : slots) player.setItemSlot(slot, ItemStack.EMPTY);
            player.removeAllEffects();
        }
    }
}
