/*
 * Exercises upgraded eclipsegate wands on a running server through a fake player, recording each
 * assertion with SelfTest.check. It first smiths three tiers in a chain and checks that the name,
 * the justdirethings components, the abilities, the per-tier slider caps, the energy capacity and
 * the stored energy carry over to the new item. It then lays a stone floor under clear air and
 * drives native Voidshift, AlloyWand's return-to-departure bookmark and Eclipse Gate on the
 * unobtainium wand. The return is also tried under single altered conditions that each must be
 * refused. A finally block empties both hands and clears sneaking, and the pass line reports how
 * many checks this run added.
 */
package sysaria;

import static sysaria.SelfTest.check;

import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.common.items.interfaces.Ability;
import com.direwolf20.justdirethings.common.items.interfaces.AbilityMethods;
import com.direwolf20.justdirethings.common.items.interfaces.PoweredItem;
import com.direwolf20.justdirethings.common.items.interfaces.ToggleableTool;
import com.direwolf20.justdirethings.setup.JDTRegistration;
import com.mojang.authlib.GameProfile;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;

final class WandSelfTest {
	/**
	 * Both teleport overrides only set position, and the full form also sets rotation, so wand
	 * moves can be read back through position(); the full form returns false and leaves the player
	 * in place when asked to move to a different level.
	 */
	static final class MovementPlayer extends FakePlayer {
		MovementPlayer(ServerLevel level) {
			super(level, new GameProfile(UUID.fromString("00fabcde-1234-4567-8abc-123456789abc"), "WandTest"));
		}

		@Override
		public void teleportTo(double x, double y, double z) {
			setPos(x, y, z);
		}

		@Override
		public boolean teleportTo(ServerLevel level, double x, double y, double z,
				java.util.Set<Relative> relatives, float yRot, float xRot, boolean dismount) {
			if (level != level()) return false;
			setPos(x, y, z);
			setYRot(yRot);
			setXRot(xRot);
			return true;
		}
	}

	static void run(net.minecraft.server.MinecraftServer server) {
		// Snapshot of the shared counter, so the pass line can report just the checks this method
		// adds.
		int start = SelfTest.checks;
		ServerLevel level = server.overworld();
		MovementPlayer player = new MovementPlayer(level);

		// Tier 0 upgrades the base justdirethings wand and each later tier upgrades the previous
		// sysaria tier, so tier 1 consumes "sysaria:" + TIERS[0] + "_eclipsegate_wand" and every
		// recipe sees the item it takes in the chain.
		for (int tier = 0; tier < 3; tier++) {
			String metal = SysaRia.TIERS[tier];
			ItemStack source = SelfTest.stack(tier == 0
					? "justdirethings:eclipsegate_wand"
					: "sysaria:" + SysaRia.TIERS[tier - 1] + "_eclipsegate_wand");
			// Non-default values on every setting, including a disabled toggle and sliders of 37
			// and 7, so a result that fell back to defaults would fail the comparisons below.
			source.set(DataComponents.CUSTOM_NAME, Component.literal("My wand"));
			source.set(JustDireDataComponents.FORGE_ENERGY.get(), 45_678);
			source.set(JustDireDataComponents.TOOL_ENABLED.get(), false);
			ToggleableTool.setToolValue(source, Ability.VOIDSHIFT.getName(), 37);
			ToggleableTool.setToolValue(source, Ability.ECLIPSEGATE.getName(), 7);
			SmithingRecipeInput input = new SmithingRecipeInput(
					SelfTest.stack("sysaria:" + metal + "_upgrade_template"), source,
					SelfTest.stack("sysaria:" + metal + "_reinforcement_plate"));
			ReinforcementRecipe recipe = (ReinforcementRecipe) SelfTest.recipe(server,
					metal + "_eclipsegate_wand_upgrade");
			check(recipe.matches(input, level), "Wand smithing mismatch");
			ItemStack result = recipe.assemble(input);
			AlloyWand wand = (AlloyWand) result.getItem();
			check(wand.tier == tier, "Wrong wand tier");
			check(Objects.equals(source.get(DataComponents.CUSTOM_NAME),
					result.get(DataComponents.CUSTOM_NAME)), "Wand name lost");
			// Every source component in the justdirethings namespace must reappear on the result
			// with an equal value, which covers energy, toggle and slider data without naming each
			// type; other namespaces, like the custom name, are checked separately.
			for (var settings : source.getComponents()) {
				Identifier key = BuiltInRegistries.DATA_COMPONENT_TYPE
						.getKey(settings.type());
				if (key.getNamespace().equals("justdirethings")) {
					check(Objects.equals(result.get(settings.type()), settings.value()),
							"Lost wand settings " + settings.type());
				}
			}
			check(wand.getAllAbilities().equals(((ToggleableTool) source.getItem()).getAllAbilities()),
					"Wand native abilities changed");
			// Slider caps come from AlloyWand's per-tier arrays, indexed by the same tier as the
			// recipe.
			check(wand.getAbilityParams(Ability.VOIDSHIFT).maxSlider == AlloyWand.SHIFT[tier],
					"Wrong shift range");
			check(wand.getAbilityParams(Ability.ECLIPSEGATE).maxSlider == AlloyWand.GATE[tier],
					"Wrong gate depth");
			// Capacity grows by 100,000 per tier, giving 150,000, 250,000 and 350,000 for tiers 0
			// to 2, while the stored 45,678 must come across unchanged.
			EnergyHandler energy = result.getCapability(Capabilities.Energy.ITEM,
					ItemAccess.forStack(result));
			check(energy != null
					&& energy.getCapacityAsInt() == 150_000 + 100_000 * tier
					&& energy.getAmountAsInt() == 45_678, "Wand energy mismatch");
			// The model is compared with a fresh stack of the new item, so a result still carrying
			// the source wand's model component fails.
			check(result.get(DataComponents.ITEM_MODEL).equals(
					new ItemStack(wand).get(DataComponents.ITEM_MODEL)), "Old wand model retained");
		}

		ItemStack wandStack = SelfTest.stack("sysaria:unobtainium_eclipsegate_wand");
		// 350,000 fills the tier 2 capacity computed above, and the tool is enabled so its
		// abilities act.
		wandStack.set(JustDireDataComponents.FORGE_ENERGY.get(), 350_000);
		wandStack.set(JustDireDataComponents.TOOL_ENABLED.get(), true);
		player.setItemSlot(EquipmentSlot.MAINHAND, wandStack);

		Vec3 origin = new Vec3(100.5D, 0.0D, 100.5D);
		Vec3 destination = new Vec3(100.5D, 0.0D, 110.5D);
		// A 4 by 23 area gets a stone floor at y = -1 and air from y = 0 to 3, so the shift path,
		// the return target and the gate site hold known blocks whatever the world had there.
		for (int x = 99; x <= 102; x++) {
			for (int z = 99; z <= 121; z++) {
				for (int y = -1; y <= 3; y++) {
					level.setBlock(new BlockPos(x, y, z), y == -1
							? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState(), 18);
				}
			}
		}
		try {
			player.setPos(origin);
			// Yaw 0 faces positive z, the axis of destination, and syncing the old position and
			// rotation gives the shift a fixed starting pose.
			player.setYRot(0.0F);
			player.setXRot(0.0F);
			player.setOldPosAndRot();
			ToggleableTool.setToolValue(wandStack, Ability.VOIDSHIFT.getName(), 10);
			// Prints the shift target, available energy and fee before the shift, so a failed move
			// below can be read from the log.
			System.out.println("WAND_NATIVE_DIAGNOSTIC target="
					+ AbilityMethods.getShiftPosition(level, player, wandStack)
					+ " available=" + PoweredItem.getAvailableEnergy(wandStack)
					+ " fee=" + Ability.VOIDSHIFT.getFeCost());
			AbilityMethods.voidShift(level, player, wandStack);
			check(player.position().distanceTo(origin) > 5.0D, "Native upgraded Voidshift did not move player");
			// A saved departure after native voidShift shows the upgraded wand records a bookmark
			// on the standard ability path.
			check(wandStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
					.copyTag().contains("sysaria_wand_departure"), "Native Voidshift did not save departure");

			// Distance is taken before returning because returnCost is priced on it; momentum and
			// fall distance are seeded so the return must clear them.
			double travelled = player.position().distanceTo(origin);
			player.setDeltaMovement(1.0D, -2.0D, 3.0D);
			player.fallDistance = 10.0F;
			int before = PoweredItem.getAvailableEnergy(wandStack);
			check(AlloyWand.returnToDeparture(player, wandStack), "Return failed");
			check(player.position().distanceToSqr(origin) < 0.0001D, "Return destination incorrect");
			// Example: energy before minus returnCost(travelled) must equal the energy left after
			// the return.
			check(PoweredItem.getAvailableEnergy(wandStack) == before
					- AlloyWand.returnCost(travelled), "Return energy cost incorrect");
			check(player.getDeltaMovement().equals(Vec3.ZERO) && player.fallDistance == 0.0F
					&& player.hurtMarked, "Return retained momentum or fall distance");
			// The cooldown is cleared, so only a used-up bookmark can refuse this attempt.
			CustomData.update(DataComponents.CUSTOM_DATA, wandStack, tag -> tag.remove("sysaria_wand_return_ready"));
			check(!AlloyWand.returnToDeparture(player, wandStack), "Bookmark reused");

			// Departure.of captures the player at origin; moving to destination and re-saving with
			// the ready flag removed leaves zero energy as the only reason to refuse.
			AlloyWand.Departure departure = AlloyWand.Departure.of(player);
			player.setPos(destination);
			AlloyWand.remember(wandStack, departure);
			CustomData.update(DataComponents.CUSTOM_DATA, wandStack, tag -> tag.remove("sysaria_wand_return_ready"));
			wandStack.set(JustDireDataComponents.FORGE_ENERGY.get(), 0);
			check(!AlloyWand.returnToDeparture(player, wandStack)
					&& player.position().equals(destination), "Empty wand returned");

			wandStack.set(JustDireDataComponents.FORGE_ENERGY.get(), 350_000);
			level.setBlock(BlockPos.containing(origin), Blocks.STONE.defaultBlockState(), 18);
			before = PoweredItem.getAvailableEnergy(wandStack);
			// Energy unchanged after a refusal shows a blocked target is rejected before any
			// charge.
			check(!AlloyWand.returnToDeparture(player, wandStack)
					&& PoweredItem.getAvailableEnergy(wandStack) == before, "Blocked return charged energy");
			level.setBlock(BlockPos.containing(origin), Blocks.AIR.defaultBlockState(), 18);

			// Each bookmark below differs from the valid one in one field: owner, then dimension;
			// then a valid bookmark with the tool disabled, then the player about 300 blocks away
			// on x.
			AlloyWand.remember(wandStack, new AlloyWand.Departure("other", departure.dimension(),
					origin, 0.0F, 0.0F));
			check(!AlloyWand.returnToDeparture(player, wandStack), "Other owner's bookmark used");
			AlloyWand.remember(wandStack, new AlloyWand.Departure(departure.owner(),
					"minecraft:the_nether", origin, 0.0F, 0.0F));
			check(!AlloyWand.returnToDeparture(player, wandStack), "Cross-dimensional return permitted");
			AlloyWand.remember(wandStack, departure);
			wandStack.set(JustDireDataComponents.TOOL_ENABLED.get(), false);
			check(!AlloyWand.returnToDeparture(player, wandStack), "Disabled wand returned");
			wandStack.set(JustDireDataComponents.TOOL_ENABLED.get(), true);
			player.setPos(400.0D, 0.0D, 100.0D);
			check(!AlloyWand.returnToDeparture(player, wandStack), "Out of range return permitted");

			player.setPos(destination);
			CustomData.update(DataComponents.CUSTOM_DATA, wandStack,
					tag -> tag.putLong("sysaria_wand_return_ready", level.getGameTime() + 20L));
			check(!AlloyWand.returnToDeparture(player, wandStack), "Return cooldown ignored");
			CustomData.update(DataComponents.CUSTOM_DATA, wandStack, tag -> tag.remove("sysaria_wand_return_ready"));

			player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
			player.setItemSlot(EquipmentSlot.OFFHAND, wandStack);
			// Sneak-using the wand from the offhand must perform the return, moving the player
			// from destination back to origin.
			player.setShiftKeyDown(true);
			((AlloyWand) wandStack.getItem()).use(level, player, InteractionHand.OFF_HAND);
			check(player.position().distanceToSqr(origin) < 0.0001D, "Offhand return gesture failed");
			player.setShiftKeyDown(false);
			player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
			player.setItemSlot(EquipmentSlot.MAINHAND, wandStack);

			BlockPos gateTarget = new BlockPos(101, 0, 112);
			// Stone runs from z = 112 to 117 with a chest at 115, inside a gate depth of 6, so the
			// converted first block and the untouched chest show the gate converts stone and
			// leaves the chest in place.
			for (int z = 112; z <= 117; z++) {
				level.setBlock(new BlockPos(101, 0, z), Blocks.STONE.defaultBlockState(), 18);
			}
			level.setBlock(new BlockPos(101, 0, 115), Blocks.CHEST.defaultBlockState(), 18);
			ToggleableTool.setToolValue(wandStack, Ability.ECLIPSEGATE.getName(), 6);
			check(AbilityMethods.eclipseGate(new UseOnContext(player, InteractionHand.MAIN_HAND,
					new BlockHitResult(Vec3.atCenterOf(gateTarget), Direction.NORTH,
							gateTarget, false))), "Native gate failed");
			check(level.getBlockState(gateTarget).getBlock() == JDTRegistration.EclipseGateBlock.get(),
					"Gate did not convert stone");
			check(level.getBlockState(new BlockPos(101, 0, 115)).is(Blocks.CHEST), "Gate altered chest");

			// Reports only the checks added since start.
			System.out.println("JUST_ATM_WANDS_PASS checks=" + (SelfTest.checks - start)
					+ " tiers=3 native_shift=true return=true gate=true");
		} finally {
			// Runs whether or not the block completes, so the fake player never keeps the wand or
			// stays sneaking.
			player.setShiftKeyDown(false);
			player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
			player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
		}
	}
}
