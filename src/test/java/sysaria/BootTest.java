/*
 * Boots the server and checks the mod's footprint: the fluid-travel mixin applied to LivingEntity,
 * how many entries the mod adds to each registry, which of its items the creative tab shows, and
 * how many of its recipes use each serializer.
 */
package sysaria;

import static java.util.stream.Collectors.*;
import static net.minecraft.core.registries.Registries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.direwolf20.justdirethings.setup.ModSetup;
import java.util.*;
import launcher.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import sysaria.mixin.FluidTravelInvoker;

class BootTest {
    @Test
    void boot() {
        var s = Launcher.boot();
        assertTrue(FluidTravelInvoker.class.isAssignableFrom(LivingEntity.class));
        var keys = List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, FLUID, NeoForgeRegistries.Keys.FLUID_TYPES, RECIPE_TYPE, RECIPE_SERIALIZER);
        // Expected counts follow the keys in order, e.g. 30 blocks and 96 items.
        assertEquals(List.of(30L, 96L, 3L, 12L, 6L, 1L, 3L), keys.stream().map(k -> BuiltInRegistries.byKey(k).keySet().stream()
                .filter(i -> i.getNamespace().equals("sysaria")).count()).toList());
        List<Item> tab = new ArrayList<>(), want = new ArrayList<>();
        for (var st : ModSetup.TAB_JUSTDIRETHINGS.get().getDisplayItems())
            if (BuiltInRegistries.ITEM.getKey(st.getItem()).getNamespace().equals("sysaria")) tab.add(st.getItem());
        // Every item except the infused and awakened blocks must appear in the tab, in the order
        // ITEM_MAP yields them.
        SysaRia.ITEM_MAP.forEach((n, i) -> { if (!n.matches(".*_(infused|awakened)_block")) want.add(i.get()); });
        assertEquals(90, want.size());
        assertEquals(want, tab);
        // Recipes are grouped by serializer id, so an exact map also proves no other serializer is
        // used by sysaria recipes.
        assertEquals(Map.of("sysaria:reinforcement", 51L, "sysaria:goo_conversion", 15L, "justdirethings:fluid_drop", 3L, "sysaria:crop_cleanup", 1L),
                s.getRecipeManager().getRecipes().stream().filter(h -> h.id().identifier().getNamespace().equals("sysaria")).collect(
                        groupingBy(h -> BuiltInRegistries.RECIPE_SERIALIZER.getKey(h.value().getSerializer()).toString(), counting())));
    }
}
