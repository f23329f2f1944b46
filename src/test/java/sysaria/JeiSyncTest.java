/*
 * Checks the JEI side of the mod. It covers how goo conversion and smithing recipes are laid out
 * on the launcher's JEI runtime, which recipes reach the client through JEIRecipeSync, and the
 * fluid audit started from the self-test hook. Layouts are flattened into strings of role,
 * position and item ids, so a whole layout compares in one assertion.
 */
package sysaria;

import static org.junit.jupiter.api.Assertions.*;

import com.direwolf20.justdirethings.client.jei.JEIRecipeSync;
import com.direwolf20.justdirethings.datagen.recipes.*;
import com.direwolf20.justdirethings.setup.JDTRegistration;
import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import launcher.Launcher;
import mezz.jei.library.JeiRuntime;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.core.Holder;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import org.junit.jupiter.api.Test;

class JeiSyncTest {
    static final MinecraftServer SERVER = Launcher.boot();

    @SuppressWarnings({"unchecked", "rawtypes"})
    static RecipeHolder<?> client(RecipeType type, String path) {
        return (RecipeHolder<?>) JEIRecipeSync.byType(type).stream().filter(h -> ((RecipeHolder<?>) h).id().identifier().getPath().equals(path)).findFirst().orElseThrow();
    }

    static String id(Object o) {
        // Reduces stacks, ingredients, holders and item slot displays to an item id, unwrapping
        // one level per call until it reaches a registry holder.
        return o instanceof ItemStack s ? id(s.getItem().builtInRegistryHolder()) : o instanceof Ingredient i ? id(i.display())
                : o instanceof Holder<?> h ? BuiltInRegistries.ITEM.getKey((Item) h.value()).toString() : id(((SlotDisplay.ItemSlotDisplay) o).item());
    }

    static String slots(JeiRuntime.Layout layout) {
        // Example entry: INPUT@4,12[allthemodium:vibranium_block].
        return layout.slots().stream().map(s -> s.role() + "@" + s.x() + "," + s.y() + s.ingredients().stream().map(JeiSyncTest::id).toList()).toList().toString();
    }

    static String slots(Identifier category, Object recipe) {
        // Matches by identity, so recipe must be the exact object the layout was built from.
        return slots(Launcher.jei.layouts.get(category).stream().filter(l -> l.recipe() == recipe).findFirst().orElseThrow());
    }

    @Test
    void jeiLaysOutGooAndSmithing() {
        Identifier goo = SysaRia.id("goo_conversion");
        assertEquals("[INPUT@4,12[allthemodium:vibranium_block], CRAFTING_STATION@45,12[sysaria:vibranium_goo], OUTPUT@90,12[sysaria:vibranium_raw_alloy_ore]]",
                slots(goo, client(SysaRia.GOO_TYPE.get(), "vibranium_goo_stage_1")));
        // A fluid input is shown as its filled bucket.
        assertEquals("[INPUT@4,12[sysaria:unobtainium_unrefined_fuel_bucket], CRAFTING_STATION@45,12[sysaria:unobtainium_goo], OUTPUT@90,12[sysaria:unobtainium_refined_fuel_bucket]]",
                slots(goo, client(SysaRia.GOO_TYPE.get(), "unobtainium_refined_fuel")), "fluid as bucket");
        // A goo recipe whose input is a predicate has no block to show, so only the station and
        // output slots appear.
        JeiRuntime.Layout other = new JeiRuntime.Layout(null, new ArrayList<>());
        ((EclipseJeiPlugin.GooCategory) Launcher.jei.categories.get(goo)).setRecipe(other, new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, goo),
                new AlloyGooRecipe(new GooSpreadRecipe(state -> true, Blocks.STONE.defaultBlockState(), 5, 1))), null);
        assertEquals("[CRAFTING_STATION@45,12[sysaria:allthemodium_goo], OUTPUT@90,12[minecraft:stone]]", slots(other), "non-block input");
        ReinforcementRecipe sword = (ReinforcementRecipe) client(RecipeType.SMITHING, "vibranium_eclipse_sword_upgrade").value();
        assertEquals("[INPUT@0,8[sysaria:vibranium_upgrade_template], INPUT@18,8[sysaria:allthemodium_eclipse_sword], "
                + "INPUT@36,8[sysaria:vibranium_reinforcement_plate], OUTPUT@98,8[sysaria:vibranium_eclipse_sword]]", slots(JeiRuntime.SMITHING, sword));
        // With no template or addition, their slots are still laid out, but empty.
        ReinforcementRecipe bare = new ReinforcementRecipe(new SmithingTransformRecipe(Optional.empty(), sword.baseIngredient(), Optional.empty(), Items.STONE.builtInRegistryHolder()));
        assertEquals("[INPUT@0,8[], INPUT@18,8[sysaria:allthemodium_eclipse_sword], INPUT@36,8[], OUTPUT@98,8[minecraft:stone]]",
                slots(Launcher.jei.smithing(bare)), "absent slots empty");
    }

    @Test
    void syncDeliversGooAndSmithing() {
        // Counts only client recipes whose class matches the server recipe under the same key: 51
        // smithing, 15 goo and none of the fluid-drop type.
        for (RecipeType<?> type : List.of(SysaRia.GOO_TYPE.get(), RecipeType.SMITHING, JDTRegistration.FLUID_DROP_RECIPE_TYPE.get()))
            assertEquals(type == RecipeType.SMITHING ? 51 : type == SysaRia.GOO_TYPE.get() ? 15 : 0, JEIRecipeSync.byType(type).stream()
                    .filter(h -> SERVER.getRecipeManager().byKey(h.id()).orElseThrow().value().getClass() == h.value().getClass()).count(), type.toString());
        AlloyGooRecipe sent = (AlloyGooRecipe) SelfTest.recipe(SERVER, "unobtainium_goo_coal"), got = (AlloyGooRecipe) client(SysaRia.GOO_TYPE.get(), "unobtainium_goo_coal").value();
        // The client copy is a separate object but carries the same input, the same output, a tier
        // requirement of 7 and a duration of 7500.
        assertNotSame(sent, got);
        assertEquals(List.of(sent.getInput(), sent.getOutput(), 7, 7500), List.of(got.getInput(), got.getOutput(), got.getTierRequirement(), got.getCraftingDuration()));
    }

    @Test
    void fluidAuditNeedsMarkerAndCountsFluids() throws Exception {
        Path json = Path.of("fluid-audit.json");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // With the audit property set but no disposable-world marker, the self-test prints a
        // failure and writes no report.
        System.setProperty("sysaria.fluidAudit", "true");
        try {
            System.setOut(new PrintStream(printed));
            SelfTest.run(new ServerStartedEvent(SERVER));
            System.setOut(out);
            assertTrue(printed.toString().startsWith("SYSARIA_TEST_FAILED java.lang.AssertionError: Missing disposable-world marker"), printed::toString);
            assertFalse(Files.exists(json), "audit ran without marker");
            // Running the audit directly writes a report listing every registered fluid in
            // registry order, with all but one placeable and none stuck.
            FluidAudit.run(SERVER);
            JsonObject report = JsonParser.parseString(Files.readString(json)).getAsJsonObject();
            List<String> ids = new ArrayList<>();
            report.getAsJsonArray("fluids").forEach(e -> ids.add(e.getAsJsonObject().get("fluid").getAsString()));
            assertEquals(BuiltInRegistries.FLUID.keySet().stream().map(Identifier::toString).toList(), ids);
            assertEquals(List.of(ids.size(), ids.size() - 1, 0), List.of(report.get("registeredFluids").getAsInt(),
                    report.get("placeableFluids").getAsInt(), report.get("stuckFluids").getAsInt()));
        } finally {
            // Restores stdout, clears the property and deletes the report so later tests see no
            // leftover state.
            System.setOut(out);
            System.clearProperty("sysaria.fluidAudit");
            Files.deleteIfExists(json);
        }
    }
}
