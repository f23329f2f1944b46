/*
 * Runs the armor, crop, fuel, farmland, fluid and tool-setting checks against a booted server, its
 * overworld and the launcher's shared player. Each test works at a block position far out on the x
 * axis and uses the helper methods to build the state it needs. The armor test takes off what it
 * put on and clears the player's effects, so later tests start from the player's plain state.
 */
package sysaria;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.*;
import static cy.jdkdigital.productivefarming.registry.FarmingDataComponents.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;
import static sysaria.SelfTest.stack;

import com.direwolf20.justdirethings.common.blockentities.*;
import com.direwolf20.justdirethings.common.containers.*;
import com.direwolf20.justdirethings.common.fluids.basefluids.*;
import com.direwolf20.justdirethings.setup.*;
import com.direwolf20.justdirethings.util.NBTHelpers.*;
import java.util.*;
import launcher.Launcher;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import org.junit.jupiter.api.Test;

class ArmorCropFluidTest {
	/**
	 * C is the crop most cases use; W is a wand, used as an item whose crop stats must survive
	 * cleanup.
	 */
	static final String C = "minecraft:carrot", W = "sysaria:unobtainium_eclipsegate_wand";
	final ServerLevel lv = Launcher.boot().overworld();
	final ServerPlayer pl = Launcher.player;
	final BlockPos p = new BlockPos(3000, 100, 0);

	/**
	 * Returns whether the player accepted a fresh darkness effect, so false means the effect was
	 * refused.
	 */
	boolean dark() { return pl.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 99)); }

	@Test
	void j13Darkness() {
		var pa = "boots leggings chestplate helmet".split(" ");
		for (int i = 0; i < 4; i++) {
			// Offsetting by two skips the two hand slots, so each armor slot lines up with the
			// piece name at the same index.
			var e = EquipmentSlot.values()[i + 2];
			dark();
			pl.setItemSlot(e, stack("sysaria:unobtainium_eclipse_" + pa[i]));
			lv.getServer().tickServer();
			// After one server tick with the unobtainium piece on, any darkness already present is
			// gone and a new one is refused.
			assertFalse(pl.hasEffect(MobEffects.DARKNESS) || dark());
			pl.setItemSlot(e, stack("sysaria:vibranium_eclipse_" + pa[i]));
			// A vibranium piece in the same slot gives no immunity.
			assertTrue(dark());
			pl.setItemSlot(e, ItemStack.EMPTY);
		}
		var h = stack("sysaria:unobtainium_eclipse_helmet");
		assertTrue(h.getTooltipLines(Item.TooltipContext.EMPTY, pl, null).toString().contains("darkness_immunity"));
		pl.removeAllEffects();
		// Held in the main hand, the helmet grants nothing; it has to be worn.
		pl.setItemSlot(EquipmentSlot.MAINHAND, h);
		assertTrue(dark());
		pl.setItemSlot(EquipmentSlot.HEAD, h);
		// Worn, the helmet still lets blindness through, and a pig wearing it still takes
		// darkness, so the immunity covers only darkness on a player.
		assertTrue(pl.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 99)));
		var pig = EntityType.PIG.create(lv, EntitySpawnReason.COMMAND);
		pig.setItemSlot(EquipmentSlot.HEAD, h);
		assertTrue(pig.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 99)));
		pl.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		pl.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
		pl.removeAllEffects();
	}

	/**
	 * Builds a stack with two charges and a custom name. With t set, it also carries growth,
	 * yield, resistance and mutability at 3, which are the stats cleanup must strip while the
	 * other components stay.
	 */
	static ItemStack crop(String id, boolean t) {
		var i = stack(id);
		i.set(CHARGES.get(), 2);
		i.set(DataComponents.CUSTOM_NAME, Component.literal("n"));
		if (t) for (var c : List.of(GROWTH, YIELD, RESISTANCE, MUTABILITY)) i.set(c.get(), 3);
		return i;
	}

	static void same(ItemStack a, ItemStack b) { assertTrue(ItemStack.matches(a, b)); }

	@Test
	void j14CropCleanup() {
		var s = lv.getServer();
		Container in = pl.getInventory();
		in.setItem(9, crop(C, true));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(pl));
		// Logging in strips the stats from a stack in the main inventory.
		same(crop(C, false), in.getItem(9));
		in = pl.getEnderChestInventory();
		while (pl.tickCount % 20 != 18) s.tickServer();
		in.setItem(0, crop(C, true));
		for (boolean b : new boolean[] {true, false}) {
			s.tickServer();
			same(crop(C, b), in.getItem(0));
		}
		for (var id : List.of("minecraft:wheat_seeds", W)) {
			var e = new ItemEntity(lv, 3200, 100, 0, crop(id, true));
			lv.addFreshEntity(e);
			// Wheat seeds lose their stats when spawned into the world and the wand keeps them; id
			// == W holds only for the wand entry, which is the same constant.
			same(crop(id, id == W), e.getItem());
			e.discard();
		}
		var t = crop(C, true);
		t.setCount(3);
		// A 2x1 grid holding one stack of three stat-bearing carrots assembles a single plain
		// carrot, since same also compares counts.
		var g = CraftingInput.of(2, 1, List.of(t, ItemStack.EMPTY));
		var r = s.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, g, lv).orElseThrow().value();
		same(crop(C, false), r.assemble(g));
		// Two crops, a crop without stats, or the wand all fail to match.
		for (var l : List.of(List.of(t, t), List.of(crop(C, false)), List.of(crop(W, true))))
			assertFalse(r.matches(CraftingInput.of(l.size(), 1, l), lv));
	}

	@Test
	void j8FuelFluids() {
		// Example: a tier 0 refined fuel must yield 3 times this config value per mB and a tier 2
		// one 27 times; unrefined fluids are not RefinedFuel and count as 0.
		int c = Config.FUEL_TIER4_FE_PER_MB.get();
		for (var f : FuelFluids.FUELS)
			for (var fl : List.of(f.source.get(), f.flowing.get()))
				assertEquals(f.refined ? c * (int) Math.pow(3, f.tier + 1) : 0, fl instanceof RefinedFuel r ? r.fePerMb() : 0, f.path);
		for (var f : FuelFluids.FUELS) {
			assertEquals(1000, ItemAccess.forStack(new ItemStack(f.bucket.get())).getCapability(Capabilities.Fluid.ITEM).getAmountAsInt(0));
			var g = new GeneratorFluidT1BE(p, JDTRegistration.GeneratorFluidT1.get().defaultBlockState());
			// The tier 1 fluid generator takes a full 1000 mB of refined fuel and none of the
			// unrefined kinds; the transaction must commit for the tank to keep the fuel.
			try (var t = Transaction.openRoot()) {
				assertEquals(f.refined ? 1000 : 0, g.getFluidTank().insert(FluidResource.of(f.source.get()), 1000, t));
				t.commit();
			}
			// One generation step leaves exactly energyPerMb(tier) stored, or nothing for
			// unrefined fuel.
			g.doGenerate();
			assertEquals(f.refined ? FuelFluids.energyPerMb(f.tier) : 0, g.getEnergyStorage().getAmountAsLong());
		}
	}

	/**
	 * Places b at p (farmland at full moisture) with above on top, uses the hoe on the top face,
	 * and returns the block that ends up at p.
	 */
	Block till(ItemStack hoe, Block b, Block above) {
		var s = b.defaultBlockState();
		lv.setBlockAndUpdate(p, b instanceof FarmlandBlock ? s.setValue(FarmlandBlock.MOISTURE, 7) : s);
		lv.setBlockAndUpdate(p.above(), above.defaultBlockState());
		hoe.getItem().useOn(new UseOnContext(lv, pl, InteractionHand.MAIN_HAND, hoe, new BlockHitResult(Vec3.ZERO, Direction.UP, p, false)));
		return lv.getBlockState(p).getBlock();
	}

	@Test
	void j9AlloyFarmland() {
		var hoe = stack("sysaria:vibranium_eclipse_hoe");
		var s1 = AlloySoil.soil(1);
		// The vibranium hoe turns dirt and farmland into tier 1 soil and keeps moisture at 7. It
		// leaves tier 2 soil as it is, does nothing with a solid block above, and falls back to
		// plain farmland when the tool is disabled.
		assertSame(s1, till(hoe, DIRT, AIR));
		assertSame(s1, till(hoe, FARMLAND, AIR));
		assertEquals(7, lv.getBlockState(p).getValue(FarmlandBlock.MOISTURE));
		assertSame(AlloySoil.soil(2), till(hoe, AlloySoil.soil(2), AIR));
		assertSame(DIRT, till(hoe, DIRT, STONE));
		hoe.set(TOOL_ENABLED.get(), false);
		assertSame(FARMLAND, till(hoe, DIRT, AIR));
		var q = p.east(3);
		till(hoe, s1, AIR);
		lv.setBlockAndUpdate(q, CHEST.defaultBlockState());
		((GooSoilBE) lv.getBlockEntity(p)).bindInventory(new BoundInventory(GlobalPos.of(lv.dimension(), q), Direction.UP));
		// With the soil bound to a chest, one random tick grows age 0 wheat to age 6 and harvests
		// age 7 wheat back to 0, with the drops landing in the chest.
		for (int a : new int[] {0, 7}) {
			lv.setBlock(p.above(), WHEAT.defaultBlockState().setValue(CropBlock.AGE, a), 18);
			lv.getBlockState(p).randomTick(lv, p, lv.random);
			assertEquals(a == 0 ? 6 : 0, lv.getBlockState(p.above()).getValue(CropBlock.AGE));
		}
		assertFalse(((Container) lv.getBlockEntity(q)).isEmpty());
	}

	/**
	 * Returns the registered fluid type, or registers an empty one under that id so callers never
	 * get null.
	 */
	static FluidType ft(String id) {
		var r = NeoForgeRegistries.FLUID_TYPES;
		var k = Identifier.parse(id);
		return r.getValue(k) != null ? r.getValue(k) : Registry.register(r, k, new FluidType(FluidType.Properties.create()));
	}

	/**
	 * Puts b at p, moves a pig from inside it twice, either by vanilla travel or by the fluid
	 * type's own move, and returns the pig's final x.
	 */
	double swim(Block b, FluidType t) {
		var v = new Vec3(1, 0, 0);
		lv.setBlockAndUpdate(p, b.defaultBlockState());
		var pig = EntityType.PIG.create(lv, EntitySpawnReason.COMMAND);
		pig.setPos(3000.5, 100.2, .5);
		for (int i = 0; i < 2; i++) if (t == null) pig.travel(v); else t.move(pig, v, .08);
		return pig.getX();
	}

	@Test
	void j15FluidMovement() {
		assertTrue(ft("biomesoplenty:blood").getIsWaterLike() && ft("justdirethings:refined_t4_fluid_type").getIsWaterLike());
		// The time fluid moves the pig exactly as water does, and the molten allthemodium type
		// moves it exactly as lava does.
		assertEquals(swim(WATER, null), swim(JDTRegistration.TIME_FLUID.block.get(), null), 1e-9);
		assertEquals(swim(LAVA, null), swim(AIR, ft("allthemodium:molten_allthemodium")), 1e-9);
	}

	@Test
	void j16ToolSettings() {
		int[] n = {0};
		// Registers a provider that counts its calls; the tool settings container must return null
		// for an empty stack without ever asking for the capability.
		new RegisterCapabilitiesEvent().registerItem(Capabilities.Item.ITEM, (i, a) -> { n[0]++; return null; }, Items.AIR);
		assertNull(new ToolSettingContainer(0, pl.getInventory(), pl).getItemSlots(ItemStack.EMPTY));
		assertEquals(0, n[0]);
	}
}
