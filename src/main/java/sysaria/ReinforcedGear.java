/*
 * Builds the tiered armor, tool and bow items that extend the Eclipse Alloy items, picked by piece
 * name in make. Each class keeps its tier and scales its maximum energy to (110 + 10 × tier)
 * percent of a base value, so tier 0, 1 and 2 give 110%, 120% and 130%. Axe, Shovel and Hoe are
 * built on the plain base tools instead. They take tier-indexed damage and speed values, copy
 * every ability and its parameters from the registered Eclipse Alloy tool of the same kind, and
 * draw the energy bar through the PoweredTool helpers.
 */
package sysaria;

import com.direwolf20.justdirethings.common.items.armors.EclipseAlloyBoots;
import com.direwolf20.justdirethings.common.items.armors.EclipseAlloyChestplate;
import com.direwolf20.justdirethings.common.items.armors.EclipseAlloyHelmet;
import com.direwolf20.justdirethings.common.items.armors.EclipseAlloyLeggings;
import com.direwolf20.justdirethings.common.items.interfaces.Ability;
import com.direwolf20.justdirethings.common.items.interfaces.AbilityParams;
import com.direwolf20.justdirethings.common.items.interfaces.GooTieredItem;
import com.direwolf20.justdirethings.common.items.interfaces.PoweredItem;
import com.direwolf20.justdirethings.common.items.interfaces.PoweredTool;
import com.direwolf20.justdirethings.common.items.interfaces.ToggleableTool;
import com.direwolf20.justdirethings.common.items.tools.EclipseAlloyBow;
import com.direwolf20.justdirethings.common.items.tools.EclipseAlloyPaxel;
import com.direwolf20.justdirethings.common.items.tools.EclipseAlloyPickaxe;
import com.direwolf20.justdirethings.common.items.tools.EclipseAlloySword;
import com.direwolf20.justdirethings.common.items.tools.basetools.BaseAxe;
import com.direwolf20.justdirethings.common.items.tools.basetools.BaseHoe;
import com.direwolf20.justdirethings.common.items.tools.basetools.BaseShovel;
import com.direwolf20.justdirethings.common.items.tools.utils.GooTier;
import com.direwolf20.justdirethings.setup.JDTRegistration;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ReinforcedGear {

    /**
     * Maps a lowercase piece name to a new item of that kind at the given tier; matching is exact
     * and case-sensitive, and any other name, such as "Helmet" or "shield", throws
     * IllegalArgumentException carrying that name.
     */
    public static Item make(String piece, int tier, Item.Properties properties) {
        return switch (piece) {
            case "helmet" -> new Helmet(properties, tier);
            case "chestplate" -> new Chestplate(properties, tier);
            case "leggings" -> new Leggings(properties, tier);
            case "boots" -> new Boots(properties, tier);
            case "sword" -> new Sword(properties, tier);
            case "pickaxe" -> new Pickaxe(properties, tier);
            case "axe" -> new Axe(properties, tier);
            case "shovel" -> new Shovel(properties, tier);
            case "hoe" -> new Hoe(properties, tier);
            case "paxel" -> new Paxel(properties, tier);
            case "bow" -> new Bow(properties, tier);
            default -> throw new IllegalArgumentException(piece);
        };
    }

    public static class Helmet extends EclipseAlloyHelmet {
        /**
         * Fixed at construction and used only to scale energy here; no tier range is checked in
         * this class.
         */
        private final int tier;

        public Helmet(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            // Widening to long before multiplying keeps the product from overflowing int; for a
            // base of 1,000,000 at tier 1 this gives 1,000,000 × 120 / 100 = 1,200,000, with the
            // integer division truncating any fraction.
            return (int) ((long) super.getMaxEnergy() * (110 + 10 * tier) / 100L);
        }
    }

    public static class Chestplate extends EclipseAlloyChestplate {
        private final int tier;

        public Chestplate(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            return (int) ((long) super.getMaxEnergy() * (110 + 10 * tier) / 100L);
        }
    }

    public static class Leggings extends EclipseAlloyLeggings {
        private final int tier;

        public Leggings(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            return (int) ((long) super.getMaxEnergy() * (110 + 10 * tier) / 100L);
        }
    }

    public static class Boots extends EclipseAlloyBoots {
        private final int tier;

        public Boots(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            return (int) ((long) super.getMaxEnergy() * (110 + 10 * tier) / 100L);
        }
    }

    public static class Sword extends EclipseAlloySword {
        private final int tier;

        public Sword(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            return (int) ((long) super.getMaxEnergy() * (110 + 10 * tier) / 100L);
        }
    }

    public static class Pickaxe extends EclipseAlloyPickaxe {
        private final int tier;

        public Pickaxe(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            return (int) ((long) super.getMaxEnergy() * (110 + 10 * tier) / 100L);
        }
    }

    public static class Axe extends BaseAxe implements PoweredTool, GooTieredItem {
        private final int tier;

        public Axe(Properties properties, int tier) {
            // The arrays are indexed by tier, so only tiers 0 to 2 work and any other tier throws
            // ArrayIndexOutOfBoundsException here; tier 1, for example, passes 12.0 damage and
            // -3.0 speed.
            super(SysaRia.tool(tier), new float[]{9.0F, 12.0F, 15.0F}[tier], new float[]{-3.2F, -3.0F, -2.8F}[tier], properties);
            this.tier = tier;
            // Reads the registered Eclipse Alloy axe at construction time, so building this item
            // depends on that registry entry already being available.
            var template = (ToggleableTool) JDTRegistration.EclipseAlloyAxe.get();
            for (Ability ability : template.getAllAbilities()) {
                // Abilities that have no parameter entry in the template's map are registered
                // without parameters, and the rest are registered with the template's own
                // parameters, so this axe offers the same ability set as the template.
                AbilityParams params = template.getAbilityParamsMap().get(ability);
                if (params == null)
                    registerAbility(ability);
                else
                    registerAbility(ability, params);
            }
        }

        @Override
        public int getMaxEnergy() {
            // Scales the template axe's energy rather than super's, because BaseAxe is not the
            // Eclipse Alloy axe; the same percentage rule as the other pieces applies.
            return (int) ((long) ((PoweredItem) JDTRegistration.EclipseAlloyAxe.get()).getMaxEnergy() * (110 + 10 * tier) / 100L);
        }

        @Override
        public GooTier getGooTier() {
            return GooTier.ECLIPSEALLOY;
        }

        @Override
        public boolean isBarVisible(ItemStack stack) {
            // Shows the durability bar as a power bar, so its visibility, width and color follow
            // stored energy.
            return isPowerBarVisible(stack);
        }

        @Override
        public int getBarWidth(ItemStack stack) {
            return getPowerBarWidth(stack);
        }

        @Override
        public int getBarColor(ItemStack stack) {
            int color = getPowerBarColor(stack);
            // A power color of -1 falls back to the normal durability color from the base tool.
            return color == -1 ? super.getBarColor(stack) : color;
        }
    }

    public static class Shovel extends BaseShovel implements PoweredTool, GooTieredItem {
        private final int tier;

        public Shovel(Properties properties, int tier) {
            // Tier-indexed like Axe, so only tiers 0 to 2 are valid; tier 2 passes 6.0 damage and
            // -0.6 speed.
            super(SysaRia.tool(tier), new float[]{2.0F, 4.0F, 6.0F}[tier], new float[]{-1.0F, -0.8F, -0.6F}[tier], properties);
            this.tier = tier;
            // Copies the Eclipse Alloy shovel's abilities in the same way as Axe, including the
            // null-parameter split.
            var template = (ToggleableTool) JDTRegistration.EclipseAlloyShovel.get();
            for (Ability ability : template.getAllAbilities()) {
                AbilityParams params = template.getAbilityParamsMap().get(ability);
                if (params == null)
                    registerAbility(ability);
                else
                    registerAbility(ability, params);
            }
        }

        @Override
        public int getMaxEnergy() {
            // Uses the registered Eclipse Alloy shovel's energy as the base, scaled by tier.
            return (int) ((long) ((PoweredItem) JDTRegistration.EclipseAlloyShovel.get()).getMaxEnergy() * (110 + 10 * tier) / 100L);
        }

        @Override
        public GooTier getGooTier() {
            return GooTier.ECLIPSEALLOY;
        }

        @Override
        public boolean isBarVisible(ItemStack stack) {
            return isPowerBarVisible(stack);
        }

        @Override
        public int getBarWidth(ItemStack stack) {
            return getPowerBarWidth(stack);
        }

        @Override
        public int getBarColor(ItemStack stack) {
            int color = getPowerBarColor(stack);
            return color == -1 ? super.getBarColor(stack) : color;
        }
    }

    public static class Hoe extends BaseHoe implements PoweredTool, GooTieredItem {
        private final int tier;

        public Hoe(Properties properties, int tier) {
            // Only damage is tier-indexed for the hoe; speed is fixed at 0.0, and tiers outside 0
            // to 2 throw as with the other tools.
            super(SysaRia.tool(tier), new float[]{-3.0F, -2.0F, -1.0F}[tier], 0.0F, properties);
            this.tier = tier;
            // Copies the Eclipse Alloy hoe's abilities and parameters onto this hoe.
            var template = (ToggleableTool) JDTRegistration.EclipseAlloyHoe.get();
            for (Ability ability : template.getAllAbilities()) {
                AbilityParams params = template.getAbilityParamsMap().get(ability);
                if (params == null)
                    registerAbility(ability);
                else
                    registerAbility(ability, params);
            }
        }

        @Override
        public int getMaxEnergy() {
            // Uses the registered Eclipse Alloy hoe's energy as the base, scaled by tier.
            return (int) ((long) ((PoweredItem) JDTRegistration.EclipseAlloyHoe.get()).getMaxEnergy() * (110 + 10 * tier) / 100L);
        }

        @Override
        public GooTier getGooTier() {
            return GooTier.ECLIPSEALLOY;
        }

        @Override
        public boolean isBarVisible(ItemStack stack) {
            return isPowerBarVisible(stack);
        }

        @Override
        public int getBarWidth(ItemStack stack) {
            return getPowerBarWidth(stack);
        }

        @Override
        public int getBarColor(ItemStack stack) {
            int color = getPowerBarColor(stack);
            return color == -1 ? super.getBarColor(stack) : color;
        }

        /**
         * Exposes the tier of this hoe to other code.
         */
        public int alloyTier() {
            return tier;
        }
    }

    public static class Paxel extends EclipseAlloyPaxel {
        private final int tier;

        public Paxel(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            return (int) ((long) super.getMaxEnergy() * (110 + 10 * tier) / 100L);
        }
    }

    public static class Bow extends EclipseAlloyBow {
        private final int tier;

        public Bow(Properties properties, int tier) {
            super(properties);
            this.tier = tier;
        }

        @Override
        public int getMaxEnergy() {
            return (int) ((long) super.getMaxEnergy() * (110 + 10 * tier) / 100L);
        }

        public float damageMultiplier() {
            // Follows the same 110% + 10% per tier rule as energy, giving 1.1, 1.2 and 1.3 for
            // tiers 0 to 2, within float rounding.
            return 1.1f + 0.1f * tier;
        }
    }
}
