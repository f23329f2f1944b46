/*
 * Checks the tiered goo blocks and coal items on a booted server. It covers conversion timing and
 * tier limits, revival with ingots, and the renderer, tint and fluid model handlers registered on
 * the mod's event bus. It also covers ore loot tables and coal burn values in the fuel canister.
 * Block ids are resolved from the registry by string, and goo states are built with ALIVE set
 * explicitly.
 */
package sysaria;

import static com.direwolf20.justdirethings.common.blocks.gooblocks.GooBlock_Base.ALIVE;
import static org.junit.jupiter.api.Assertions.*;

import com.direwolf20.justdirethings.client.blockentityrenders.baseber.GooBlockRender_Base.GooBlockRenderState;
import com.direwolf20.justdirethings.common.items.FuelCanister;
import com.direwolf20.justdirethings.setup.Config;
import java.util.*;
import launcher.Launcher;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.*;
import org.junit.jupiter.api.Test;

class GooClientCoalTest {
    static final MinecraftServer S = Launcher.boot();
    static final ServerLevel L = S.overworld();

    static Block block(String id) { return BuiltInRegistries.BLOCK.getValue(Identifier.parse(id)); }

    static BlockState goo(String tier, boolean alive) { return block("sysaria:" + tier + "_goo").defaultBlockState().setValue(ALIVE, alive); }

    @Test
    void gooConvertsAtItsTierAndSpeed() {
        // a gets a matching vibranium block on its west side; b gets an unobtainium block on its
        // east side.
        BlockPos a = new BlockPos(1001, 100, 0), b = new BlockPos(1010, 100, 0);
        L.setBlockAndUpdate(a, goo("vibranium", true));
        L.setBlockAndUpdate(a.west(), block("allthemodium:vibranium_block").defaultBlockState());
        L.setBlockAndUpdate(b, goo("vibranium", true));
        L.setBlockAndUpdate(b.east(), block("allthemodium:unobtainium_block").defaultBlockState());
        // The vibranium block must still be there at tick 399 and be raw alloy ore at tick 400,
        // facing west, away from the goo.
        for (int t = 1; t <= 500; t++) {
            S.tickServer();
            BlockState w = L.getBlockState(a.west());
            if (t == 399) assertTrue(w.is(block("allthemodium:vibranium_block")), "early");
            if (t == 400) {
                assertEquals(block("sysaria:vibranium_raw_alloy_ore"), w.getBlock());
                assertEquals(Direction.WEST, w.getValue(BlockStateProperties.FACING));
            }
        }
        // Across all 500 ticks the vibranium goo leaves the unobtainium block alone.
        assertTrue(L.getBlockState(b.east()).is(block("allthemodium:unobtainium_block")), "lower tier converted");
    }

    @Test
    void deadGooRevivesWithEitherIngotOfItsTier() {
        BlockPos p = new BlockPos(1020, 100, 0);
        // A diamond is refused and kept; either ingot revives the goo and is used up, leaving the
        // stack empty.
        for (String id : List.of("minecraft:diamond", "sysaria:unobtainium_alloy_ingot", "allthemodium:unobtainium_ingot")) {
            L.setBlockAndUpdate(p, goo("unobtainium", false));
            ItemStack s = SelfTest.stack(id);
            L.getBlockState(p).useItemOn(s, L, Launcher.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, p, false));
            boolean ok = !id.startsWith("minecraft");
            assertEquals(ok, L.getBlockState(p).getValue(ALIVE), id);
            assertEquals(ok ? 0 : 1, s.getCount(), id);
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void rendererFloatsRevivalItemOnlyWhenDead() {
        var event = new EntityRenderersEvent.RegisterRenderers();
        // Posting the event to the mod's bus collects its renderer factories, which are then
        // looked up by block entity type.
        Launcher.MODS.get("sysaria").post(event);
        BlockPos p = new BlockPos(1030, 100, 0);
        for (boolean alive : List.of(true, false)) {
            L.setBlockAndUpdate(p, goo("allthemodium", alive));
            BlockEntity be = L.getBlockEntity(p);
            BlockEntityRenderer r = event.getBlockEntityRenderers().get(be.getType()).create(new BlockEntityRendererProvider.Context(new ItemModelResolver()));
            GooBlockRenderState st = (GooBlockRenderState) r.createRenderState();
            r.extractRenderState(be, st, 0, Vec3.ZERO, null);
            // The render state always draws the goo as dead, whatever the block's own state.
            assertFalse(st.renderBlockState.getValue(ALIVE));
            assertEquals(!alive, st.showFloatingItem);
            // Living goo has no floating item model; dead goo floats one of the two ingots that
            // revive it.
            assertTrue((alive ? List.of("null") : List.of("sysaria:allthemodium_alloy_ingot", "allthemodium:allthemodium_ingot"))
                    .contains(String.valueOf(st.floatingItem.model)), "" + alive);
        }
    }

    @Test
    void tintsAndFluidModels() {
        IEventBus bus = Launcher.MODS.get("sysaria");
        var tints = new RegisterColorHandlersEvent.BlockTintSources();
        var fluids = new RegisterFluidModelsEvent();
        bus.post(tints);
        bus.post(fluids);
        int[] colors = new int[3];
        // Each tier's goo returns a fixed color from its first tint source, in the order of
        // SysaRia.TIERS.
        for (int i = 0; i < 3; i++) colors[i] = tints.getTintSources().get(block("sysaria:" + SysaRia.TIERS[i] + "_goo")).get(0).color(null);
        assertArrayEquals(new int[]{0xF8DCA0, 0xA0E8BF, 0xD3B2F0}, colors);
        // Twelve fluid models are registered. For the first two fuel sets, the source and flowing
        // fluids share one model whose tint depends on whether the set is refined.
        assertEquals(12, fluids.getModels().size());
        for (int i = 0; i < 2; i++) {
            FuelFluids.FuelSet set = FuelFluids.FUELS.get(i);
            assertSame(fluids.getModels().get(set.source.get()), fluids.getModels().get(set.flowing.get()));
            assertEquals(set.refined ? 0xFFF6CD4A : 0xFFA48831, fluids.getModels().get(set.flowing.get()).tintSource().color(null));
        }
    }

    /**
     * Forty loot rolls gather the distinct drop lists, so random counts show up as separate
     * entries.
     */
    static Set<String> drops(String id, ItemStack tool) {
        Set<String> seen = new TreeSet<>();
        for (int i = 0; i < 40; i++) seen.add(Block.getDrops(block(id).defaultBlockState(), L, BlockPos.ZERO, null, null, tool).toString());
        return seen;
    }

    @Test
    void oresDropByTheirLootTables() {
        ItemStack silk = SelfTest.stack("minecraft:netherite_pickaxe"), plain = silk.copy();
        silk.enchant(S.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
        // Without silk touch the ore drops three or four raw alloy; with it, the ore itself.
        assertEquals(Set.of("[3 sysaria:vibranium_raw_alloy]", "[4 sysaria:vibranium_raw_alloy]"), drops("sysaria:vibranium_raw_alloy_ore", plain));
        assertEquals(Set.of("[1 sysaria:vibranium_raw_alloy_ore]"), drops("sysaria:vibranium_raw_alloy_ore", silk));
        var paxel = SelfTest.stack("sysaria:unobtainium_eclipse_paxel").get(DataComponents.TOOL);
        // The paxel is a correct tool for both the alloy ore and stone.
        assertTrue(paxel.isCorrectForDrops(block("sysaria:vibranium_raw_alloy_ore").defaultBlockState()) && paxel.isCorrectForDrops(block("minecraft:stone").defaultBlockState()));
        // Coal ore drops three or four coal even with no tool.
        assertEquals(Set.of("[3 sysaria:unobtainium_coal]", "[4 sysaria:unobtainium_coal]"), drops("sysaria:unobtainium_raw_coal_ore", ItemStack.EMPTY));
    }

    @Test
    void coalSpeedReachesFuelCanister() {
        int max = Config.FUEL_CANISTER_MAXIMUM_FUEL.get();
        // The canister cap is lifted so even the largest burn value is added whole; finally
        // restores the old cap even when an assertion fails.
        Config.FUEL_CANISTER_MAXIMUM_FUEL.set(Integer.MAX_VALUE);
        try {
            for (int i = 0; i < 3; i++)
                for (String kind : List.of("_coal", "_coal_block")) {
                    ItemStack canister = SelfTest.stack("justdirethings:fuel_canister"), fuel = SelfTest.stack("sysaria:" + SysaRia.TIERS[i] + kind);
                    // Example: a tier 2 coal block gives 388800 * 9 * 10 = 34992000.
                    int burn = 388800 * (int) Math.pow(3, i) * (kind.equals("_coal") ? 1 : 10);
                    assertEquals(burn, fuel.getBurnTime(RecipeType.SMELTING, L.fuelValues()), kind);
                    assertEquals(burn, FuelCanister.incrementFuel(canister, fuel, L.fuelValues()), kind);
                    // A fresh canister's speed multiplier doubles per tier: 32, 64, 128.
                    assertEquals(32 << i, FuelCanister.getBurnSpeedMultiplier(canister), kind);
                }
        } finally {
            Config.FUEL_CANISTER_MAXIMUM_FUEL.set(max);
        }
    }
}
