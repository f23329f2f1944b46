/*
 * Keeps Darkness off any player wearing at least one unobtainium eclipse armor piece, and marks
 * those pieces in their tooltips. install must be called to register the three listeners, two of
 * which share protectedPlayer. The Applicable listener stops new Darkness from being applied. The
 * server-side tick listener removes Darkness a player already had before putting a piece on.
 */
package sysaria;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class DarknessProtection {
    /**
     * Parallel to PARTS by index: SLOTS[i] is checked for the piece named with PARTS[i], so
     * reordering one array without the other would check the wrong slot.
     */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    private static final String[] PARTS = {"helmet", "chestplate", "leggings", "boots"};

    public static void install() {
        NeoForge.EVENT_BUS.addListener(DarknessProtection::applicable);
        NeoForge.EVENT_BUS.addListener(DarknessProtection::clearExisting);
        NeoForge.EVENT_BUS.addListener(DarknessProtection::tooltip);
    }

    /**
     * Looks up each slot's expected item by name and returns true at the first match, so a single
     * worn piece is enough; hand slots are never looked at.
     */
    static boolean protectedPlayer(Player player) {
        for (int i = 0; i < SLOTS.length; i++)
            if (player.getItemBySlot(SLOTS[i]).is(SysaRia.ITEM_MAP.get("unobtainium_eclipse_" + PARTS[i]).get()))
                return true;
        return false;
    }

    private static void applicable(MobEffectEvent.Applicable event) {
        if (event.getEffectInstance().is(MobEffects.DARKNESS)
                && event.getEntity() instanceof Player player && protectedPlayer(player))
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
    }

    /**
     * Needed because the Applicable veto only blocks new applications; without it, Darkness gained
     * before equipping a piece would run its full duration.
     */
    private static void clearExisting(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (!player.level().isClientSide() && player.hasEffect(MobEffects.DARKNESS) && protectedPlayer(player))
            player.removeEffect(MobEffects.DARKNESS);
    }

    private static void tooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // The break adds the line at most once per stack.
        for (String part : PARTS) {
            if (stack.is(SysaRia.ITEM_MAP.get("unobtainium_eclipse_" + part).get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.sysaria.darkness_immunity").withStyle(ChatFormatting.AQUA));
                break;
            }
        }
    }
}
