/*
 * Checks the tiered eclipse gear. It covers the smithing reinforcement recipes that carry a
 * stack's own data up through every tier, the raised energy capacity of each tiered piece, and the
 * bow's effect on arrow damage and its item storage. One booted server supplies the registries,
 * recipes and overworld.
 */
package sysaria;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.*;
import static net.minecraft.core.component.DataComponents.*;
import static org.junit.jupiter.api.Assertions.*;
import static sysaria.SelfTest.*;

import com.direwolf20.justdirethings.common.items.interfaces.PoweredItem;
import io.netty.buffer.Unpooled;
import java.util.List;
import launcher.Launcher;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import org.junit.jupiter.api.Test;

class GearTest {
    MinecraftServer s = Launcher.boot();

    @Test
    void reinforcement() {
        // first keeps the starting helmet so every tier's output can be compared with the data set
        // on it here.
        ItemStack st = stack("justdirethings:eclipsealloy_helmet"), first = st;
        st.set(CUSTOM_NAME, Component.literal("N"));
        st.set(FORGE_ENERGY.get(), 123456);
        st.enchant(s.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.UNBREAKING), 3);
        st.set(LORE, new ItemLore(List.of(Component.literal("L"))));
        var mod = new AttributeModifier(SysaRia.id("x"), 2, AttributeModifier.Operation.ADD_VALUE);
        st.set(ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY.withModifierAdded(Attributes.LUCK, mod, EquipmentSlotGroup.ANY));
        var l = s.overworld();
        // Each pass upgrades the previous output, so the loop checks the chain from one tier to
        // the next.
        for (var t : SysaRia.TIERS) {
            var r = (ReinforcementRecipe) recipe(s, t + "_eclipse_helmet_upgrade");
            var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), s.registryAccess());
            // A copy encoded and decoded through the stream codec must match and assemble like the
            // recipe it came from.
            ReinforcementRecipe.STREAM_CODEC.encode(buf, r);
            var d = ReinforcementRecipe.STREAM_CODEC.decode(buf);
            var tpl = stack("sysaria:" + t + "_upgrade_template");
            var in = new SmithingRecipeInput(tpl, st, stack("sysaria:" + t + "_reinforcement_plate"));
            // Damage and model are set again on each pass, to show the upgrade resets and replaces
            // them.
            st.set(DAMAGE, 9);
            st.set(ITEM_MODEL, mod.id());
            // A template in the addition slot must not match.
            assertTrue(r.matches(in, l) && d.matches(in, l) && !d.matches(new SmithingRecipeInput(tpl, st, tpl), l));
            ItemStack out = r.assemble(in), fresh = stack("sysaria:" + t + "_eclipse_helmet");
            // Name, enchantments, lore and stored energy are carried over; item name, model and
            // equippable come from a fresh tiered helmet.
            List.of(CUSTOM_NAME, ENCHANTMENTS, LORE, FORGE_ENERGY.get()).forEach(c -> assertEquals(first.get(c), out.get(c)));
            List.of(ITEM_NAME, ITEM_MODEL, EQUIPPABLE).forEach(c -> assertEquals(fresh.get(c), out.get(c)));
            assertEquals(0, out.get(DAMAGE));
            var mods = out.get(ATTRIBUTE_MODIFIERS).modifiers();
            // The added modifier is kept on top of the tier's own modifiers, and the decoded
            // recipe assembles an equal stack.
            assertTrue(mods.stream().anyMatch(e -> e.modifier().equals(mod)) && mods.size() == fresh.get(ATTRIBUTE_MODIFIERS).modifiers().size() + 1 && ItemStack.matches(out, d.assemble(in)));
            st = out;
        }
    }

    @Test
    void energyCapability() {
        for (int t = 0; t < 3; t++)
            for (var g : SysaRia.GEAR) {
                var st = stack("sysaria:" + SysaRia.TIERS[t] + "_eclipse_" + g);
                var e = st.getCapability(Capabilities.Energy.ITEM);
                // Capacity is the base piece's maximum times 11, 12 or 13 tenths by tier; e.g. a
                // base of 1000 gives 1100, 1200 and 1300.
                int cap = ((PoweredItem) item("justdirethings:" + (g.equals("bow") ? "bow_eclipsealloy" : "eclipsealloy_" + g))).getMaxEnergy() * (11 + t) / 10;
                assertEquals(cap, e.getCapacityAsInt());
                // An uncommitted insert leaves no stored energy; a committed oversized insert
                // fills exactly to capacity.
                try (var tx = Transaction.openRoot()) { e.insert(5, tx); }
                assertNull(st.get(FORGE_ENERGY.get()));
                try (var tx = Transaction.openRoot()) { e.insert(Integer.MAX_VALUE, tx); tx.commit(); }
                assertEquals(cap, st.get(FORGE_ENERGY.get()));
            }
    }

    @Test
    void bowArrowDamage() {
        var l = s.overworld();
        var p = Launcher.player;
        var pig = EntityType.PIG.create(l, EntitySpawnReason.COMMAND);
        pig.hurtServer(l, new DamageSource(new Arrow(l, p, null, stack("sysaria:unobtainium_eclipse_bow")), p), 5);
        // A pig starts at 10 health, so 5 damage leaving 3.5 means the unobtainium bow's arrow
        // dealt 6.5, a 1.3 factor; an arrow with no weapon deals its 2 unchanged.
        assertEquals(3.5, pig.getHealth(), .01);
        pig.hurtServer(l, new DamageSource(new Arrow(l, p, null, null), p), 2);
        assertEquals(1.5, pig.getHealth(), .01);
        var bow = stack("sysaria:vibranium_eclipse_bow");
        var h = bow.getCapability(Capabilities.Item.ITEM);
        // The bow holds one item slot, and its contents are saved in TOOL_CONTENTS.
        try (var tx = Transaction.openRoot()) { assertEquals(1, h.insert(0, ItemResource.of(stack("minecraft:carrot")), 1, tx)); tx.commit(); }
        assertEquals(1, h.size());
        assertTrue(bow.get(TOOL_CONTENTS.get()).stream().anyMatch(i -> i.is(item("minecraft:carrot"))));
    }
}
