/*
 * Checks the tiered wands with a movement-tracking player in the overworld. It covers eclipsegate
 * travel and return with each way a return can be refused, the capacities of the other tiered
 * wands, the longer time wand entity and saved polymorph profiles. Wands are used from the off
 * hand. Results are read from the player's position, the stored energy and the last overlay
 * message.
 */
package sysaria;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.*;
import static com.direwolf20.justdirethings.common.items.interfaces.PoweredItem.getAvailableEnergy;
import static com.direwolf20.justdirethings.setup.JDTRegistration.*;
import static net.minecraft.core.component.DataComponents.*;
import static com.direwolf20.justdirethings.common.items.PolymorphicWandV2.savePolymorphTarget;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.entity.EntityType.*;
import static net.minecraft.world.entity.EntitySpawnReason.COMMAND;
import static org.junit.jupiter.api.Assertions.*;

import com.direwolf20.justdirethings.common.entities.TimeWandEntity;
import com.direwolf20.justdirethings.common.items.interfaces.*;
import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import org.junit.jupiter.api.Test;

class WandTiersTest {
    ServerLevel l = Launcher.boot().overworld();
    WandSelfTest.MovementPlayer p = new WandSelfTest.MovementPlayer(l);
    /**
     * o is the start point, and d lies 10 blocks along z from it, where a voidshift distance of 10
     * lands.
     */
    Vec3 o = new Vec3(2000.5, 0, 0.5), d = o.add(0, 0, 10);

    ItemStack st(String id) { return SelfTest.stack("sysaria:" + id); }
    /**
     * Drops a fixed 21-character prefix, leaving the suffix the tests compare.
     */
    String msg() { return p.getLastOverlayMessage().getString().substring(21); }
    void use(ItemStack s) { p.setItemSlot(EquipmentSlot.OFFHAND, s); s.getItem().use(l, p, OFF_HAND); }
    String tip(ItemStack s) { return s.getTooltipLines(Item.TooltipContext.EMPTY, p, null).toString(); }

    /**
     * Optionally stores departure b, then uses the wand at d and expects message m, with the
     * player unmoved and no energy spent.
     */
    void refuse(ItemStack s, AlloyWand.Departure b, String m) {
        if (b != null) AlloyWand.remember(s, b);
        int e = getAvailableEnergy(s);
        p.setPos(d);
        use(s);
        assertEquals(m, msg());
        assertTrue(p.position().equals(d) && getAvailableEnergy(s) == e, m);
    }

    @Test
    void eclipsegateReturn() {
        ItemStack s = st("unobtainium_eclipsegate_wand"), v = st("vibranium_eclipsegate_wand");
        s.set(FORGE_ENERGY.get(), 350000);
        v.set(FORGE_ENERGY.get(), 9000);
        var at = new BlockPos(2000, 0, 0);
        l.setBlock(at.below(), Blocks.STONE.defaultBlockState(), 18);
        p.setPos(o);
        ToggleableTool.setToolValue(s, "voidshift", 10);
        var dep = AlloyWand.Departure.of(p);
        use(s);
        // The first use moves the player from o to d and saves a return point; the tooltips show
        // unobtainium ranges of 192 and 32 and vibranium ranges of 128 and 28.
        assertTrue(p.position().equals(d) && tip(s).matches(".*ranges\\[192, 32].*return.*saved.*") && tip(v).matches(".*ranges\\[128, 28]}]"));
        p.setDeltaMovement(1, 2, 3);
        p.fallDistance = 5;
        p.setShiftKeyDown(true);
        int e = getAvailableEnergy(s);
        // Sneak-use returns the player to o, clears velocity and fall distance, and costs 500
        // energy.
        use(s);
        assertTrue(p.position().equals(o) && p.getDeltaMovement().equals(Vec3.ZERO) && p.fallDistance == 0);
        assertEquals(e - 500, getAvailableEnergy(s));
        assertEquals("returned", msg());
        // The return point is used up, so a second try finds none; putting it back straight away
        // hits the cooldown.
        refuse(s, null, "missing");
        refuse(s, dep, "cooldown");
        // Clearing READY lets the following cases get past the cooldown to the owner, dimension,
        // range, energy, safety and enabled checks.
        CustomData.update(CUSTOM_DATA, s, t -> t.remove(AlloyWand.READY));
        refuse(s, new AlloyWand.Departure("x", dep.dimension(), o, 0, 0), "owner");
        refuse(s, new AlloyWand.Departure(dep.owner(), "x", o, 0, 0), "dimension");
        // 193 blocks from d is just past the 192 range.
        refuse(s, new AlloyWand.Departure(dep.owner(), dep.dimension(), d.add(0, 0, 193), 0, 0), "range");
        // 499 is one short of the 500 a return costs.
        s.set(FORGE_ENERGY.get(), 499);
        refuse(s, dep, "energy");
        // Stone in the block at o makes the saved return point unsafe.
        l.setBlock(at, Blocks.STONE.defaultBlockState(), 18);
        refuse(s, null, "unsafe");
        // With the tool disabled, the wand refuses with its own message.
        s.set(TOOL_ENABLED.get(), false);
        refuse(s, null, "disabled");
        p.setPos(o);
        // The vibranium wand carries the player more than 50 blocks and saves no return data.
        use(v);
        assertTrue(p.getZ() > 50 && !v.has(CUSTOM_DATA));
    }

    /**
     * Checks a wand's energy capacity. When x is given, the fluid slot must hold mb of x and
     * reject water; with x null the wand must have no fluid capability.
     */
    void caps(String id, int fe, int mb, Fluid x) {
        var s = st(id);
        var f = s.getCapability(Capabilities.Fluid.ITEM);
        var ok = x == null ? null : FluidResource.of(x);
        assertEquals(fe, s.getCapability(Capabilities.Energy.ITEM).getCapacityAsInt(), id);
        assertTrue(ok == null ? f == null : f.getCapacityAsInt(0, ok) == mb && f.isValid(0, ok) && !f.isValid(0, FluidResource.of(Fluids.WATER)), id);
    }

    @Test
    void otherWandTiers() {
        caps("allthemodium_blazejet_wand", 150000, 0, null);
        caps("vibranium_voidshift_wand", 250000, 0, null);
        caps("unobtainium_time_wand", 650000, 8000, TIME_FLUID_SOURCE.get());
        caps("vibranium_polymorphic_wand", 250000, 6000, POLYMORPHIC_FLUID_SOURCE.get());
        caps("allthemodium_polymorphic_wand_v2", 550000, 4000, POLYMORPHIC_FLUID_SOURCE.get());
        var w = st("vibranium_time_wand");
        w.set(FORGE_ENERGY.get(), 9000);
        w.set(FLUID_CONTAINER.get(), SimpleFluidContent.copyOf(new FluidStack(TIME_FLUID_SOURCE.get(), 1000)));
        var pos = new BlockPos(2010, 0, 0);
        // The mixin's redirect extends the duration before the entity joins the level, so it
        // starts with three times a default entity's total and remaining time.
        assertTrue(((OtherAlloyWands.Time) w.getItem()).spawnEntity(l, p, pos, w));
        var e = (TimeWandEntity) l.getAllEntities().getLast();
        int t = 3 * new TimeWandEntity(l, pos).getTotalTime();
        e.discard();
        assertTrue(e.getTotalTime() == t && e.getRemainingTime() == t);
        // Spawning draws on both the wand's energy and its time fluid.
        assertTrue(getAvailableEnergy(w) < 9000 && FluidContainingItem.getAvailableFluid(w) < 1000);
    }

    /**
     * Counts the saved profiles in the wand's custom data; fails if the list is absent.
     */
    int profiles(ItemStack w) { return w.get(CUSTOM_DATA).copyTag().getList(WandProfiles.KEY).orElseThrow().size(); }

    @Test
    void wandProfiles() {
        var w = st("allthemodium_polymorphic_wand_v2");
        p.setShiftKeyDown(true);
        use(w);
        // Sneak-use with nothing saved only reports that there are no profiles.
        assertEquals("no_profiles", msg());
        var pig = PIG.create(l, COMMAND);
        pig.setCustomName(Component.literal("Bob"));
        savePolymorphTarget(w, p, pig);
        var data = w.get(ENTITY_DATA);
        savePolymorphTarget(w, p, p);
        savePolymorphTarget(w, p, COW.create(l, COMMAND));
        // Of the pig, the player and the cow, only the two mobs are kept as profiles.
        assertEquals(2, profiles(w));
        // Sneak-use then selects the pig profile, restoring its type and the entity data saved
        // with its name.
        use(w);
        assertTrue(w.get(ENTITIYTYPE.get()).equals("minecraft:pig") && w.get(ENTITY_DATA).equals(data));
        for (var t : java.util.List.of(SHEEP, CHICKEN)) savePolymorphTarget(w, p, t.create(l, COMMAND));
        // Two more mobs still leave three profiles, so the list stops at three.
        assertEquals(3, profiles(w));
        assertTrue(tip(w).contains("profiles[3]"));
    }
}
