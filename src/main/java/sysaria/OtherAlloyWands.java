/*
 * Registers five wand families for each tier in SysaRia.TIERS. Each wand extends a JDT wand and
 * scales its energy capacity, fluid capacity, ability values or profile count by tier. Every wand
 * is stored in ITEM_MAP and added to POWERED. A tooltip listener shows the profile limit on
 * advanced polymorphic wands, and those wands cycle profiles through WandProfiles on a sneaking
 * off-hand use.
 */
package sysaria;

import com.direwolf20.justdirethings.common.entities.TimeWandEntity;
import com.direwolf20.justdirethings.common.items.BlazejetWand;
import com.direwolf20.justdirethings.common.items.PolymorphicWand;
import com.direwolf20.justdirethings.common.items.PolymorphicWandV2;
import com.direwolf20.justdirethings.common.items.TimeWand;
import com.direwolf20.justdirethings.common.items.VoidshiftWand;
import com.direwolf20.justdirethings.common.items.interfaces.Ability;
import com.direwolf20.justdirethings.common.items.interfaces.AbilityParams;
import com.direwolf20.justdirethings.common.items.interfaces.PoweredItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.registries.DeferredItem;

public final class OtherAlloyWands {
    public static final String[] FAMILIES = {
            "blazejet_wand", "voidshift_wand", "time_wand", "polymorphic_wand", "polymorphic_wand_v2"
    };

    /**
     * Linear capacity floor: 150000, 250000 and 350000 for tiers 0, 1 and 2.
     */
    public static int energy(int tier) {
        return 150000 + 100000 * tier;
    }

    /**
     * Multiplies the parent capacity by tier + 2, so tier 0 doubles it and tier 2 quadruples it.
     * multiplyExact throws ArithmeticException on overflow instead of wrapping.
     */
    public static int fluid(int base, int tier) {
        return Math.multiplyExact(base, tier + 2);
    }

    public static void register() {
        // Matches only AdvancedPoly, so the other families get no profile line.
        NeoForge.EVENT_BUS.addListener((ItemTooltipEvent event) -> {
            if (event.getItemStack().getItem() instanceof AdvancedPoly wand)
                event.getToolTip().add(Component.translatable("tooltip.sysaria.wand.profiles", wand.profileLimit()));
        });
        for (int i = 0; i < SysaRia.TIERS.length; i++) {
            // Copied into an effectively final local so the item supplier lambda can capture it.
            int tier = i;
            for (String family : FAMILIES) {
                String id = SysaRia.TIERS[i] + "_" + family;
                // Ids join the tier name and family, such as TIERS[0] + "_time_wand". The default
                // branch builds AdvancedPoly, which covers polymorphic_wand_v2 and any family
                // string not listed above.
                DeferredItem<Item> item = SysaRia.ITEMS.registerItem(id, properties -> switch (family) {
                    case "blazejet_wand" -> new Blaze(properties.stacksTo(1).fireResistant().rarity(Rarity.EPIC), tier);
                    case "voidshift_wand" -> new Void(properties.stacksTo(1).fireResistant().rarity(Rarity.EPIC), tier);
                    case "time_wand" -> new Time(properties.stacksTo(1).fireResistant().rarity(Rarity.EPIC), tier);
                    case "polymorphic_wand" -> new Poly(properties.stacksTo(1).fireResistant().rarity(Rarity.EPIC), tier);
                    default -> new AdvancedPoly(properties.stacksTo(1).fireResistant().rarity(Rarity.EPIC), tier);
                });
                SysaRia.ITEM_MAP.put(id, item);
                SysaRia.POWERED.add(item);
            }
        }
    }

    public static final class Blaze extends BlazejetWand implements PoweredItem {
        public final int tier;

        public Blaze(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
            // The second AbilityParams value grows with tier as 6, 8 and 12; a tier outside 0 to 2
            // throws.
            registerAbility(Ability.AIRBURST, new AbilityParams(1, new int[]{6, 8, 12}[tier], 1, 2));
        }

        @Override
        public int getMaxEnergy() {
            return energy(tier);
        }
    }

    public static final class Void extends VoidshiftWand {
        public final int tier;

        public Void(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
            // Both abilities scale their second value by tier: airburst 8, 10, 14 and voidshift
            // 64, 96, 128.
            registerAbility(Ability.AIRBURST, new AbilityParams(1, new int[]{8, 10, 14}[tier], 1, 4));
            registerAbility(Ability.VOIDSHIFT, new AbilityParams(1, new int[]{64, 96, 128}[tier], 1, 30));
        }

        public int getMaxEnergy() {
            return energy(tier);
        }
    }

    public static final class Time extends TimeWand {
        public final int tier;

        public Time(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            // Takes the larger of the parent capacity raised to 110, 120 or 130 percent and the
            // tier floor. For example, a parent of 200000 at tier 1 gives 240000, so the floor of
            // 250000 wins.
            return Math.max(super.getMaxEnergy() * (110 + 10 * tier) / 100, energy(tier));
        }

        @Override
        public int getMaxMB() {
            return fluid(super.getMaxMB(), tier);
        }

        /**
         * Multiplies the entity's total time by tier + 2 and resets the remaining time to match. A
         * 100-tick entity at tier 1 becomes 300 ticks with all 300 remaining.
         */
        public void extendDuration(TimeWandEntity entity) {
            int total = Math.multiplyExact(entity.getTotalTime(), tier + 2);
            entity.setTotalTime(total);
            entity.setRemainingTime(total);
        }
    }

    public static final class Poly extends PolymorphicWand implements PoweredItem {
        public final int tier;

        public Poly(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            return energy(tier);
        }

        @Override
        public int getMaxMB() {
            return fluid(super.getMaxMB(), tier);
        }
    }

    public static final class AdvancedPoly extends PolymorphicWandV2 {
        public final int tier;

        public AdvancedPoly(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        /**
         * Gives 3, 5 or 8 profiles by tier; the tooltip listener shows the same number.
         */
        public int profileLimit() {
            return new int[]{3, 5, 8}[tier];
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // A sneaking off-hand use cycles profiles on the server only, but returns SUCCESS on
            // both sides so the parent's use never runs for this gesture. Every other use goes to
            // the parent.
            if (hand == InteractionHand.OFF_HAND && player.isShiftKeyDown()) {
                if (!level.isClientSide()) WandProfiles.cycle(player.getItemInHand(hand), player);
                return InteractionResult.SUCCESS;
            }
            return super.use(level, player, hand);
        }

        @Override
        public int getMaxEnergy() {
            return Math.max(super.getMaxEnergy() * (110 + 10 * tier) / 100, energy(tier));
        }

        @Override
        public int getMaxMB() {
            return fluid(super.getMaxMB(), tier);
        }
    }
}
