/*
 * Runs a one-shot integration test on server start that upgrades gear through the reinforcement
 * smithing recipes, simulates Alloy Goo conversion, checks coal fuel values and ability recipes,
 * then hands off to further self-tests. install registers run on the event bus, and run must find
 * the disposable-world marker file before it touches the world. Each assertion goes through check,
 * which throws on the first failure and otherwise increments the shared checks counter reported on
 * the pass line. Config values changed for a simulation are put back in finally blocks, so a
 * failed check still leaves the config as it was.
 */
package sysaria;

import com.direwolf20.justdirethings.common.blockentities.gooblocks.GooBlockBE_Tier4;
import com.direwolf20.justdirethings.common.items.FuelCanister;
import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.common.items.interfaces.Ability;
import com.direwolf20.justdirethings.common.items.interfaces.PoweredItem;
import com.direwolf20.justdirethings.common.items.interfaces.ToggleableTool;
import com.direwolf20.justdirethings.datagen.recipes.AbilityRecipe;
import com.direwolf20.justdirethings.datagen.recipes.GooSpreadRecipe;
import com.direwolf20.justdirethings.setup.Config;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.TypedDataComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** Integration self-test run once the server has started. */
public class SelfTest {
    /**
     * Shared count of passed checks across run and this class's helpers; it is static and never
     * reset, so it only grows while the server process lives.
     */
    static int checks;

    /**
     * Throws before incrementing, so checks counts only assertions that held, and the first false
     * condition aborts whatever called it.
     */
    static void check(boolean condition, String message) {
        if (!condition) throw new AssertionError(message);
        checks++;
    }

    /**
     * Must be called before the server starts, because run only fires from the ServerStartedEvent
     * listener added here.
     */
    public static void install() {
        NeoForge.EVENT_BUS.addListener(SelfTest::run);
    }

    /**
     * Looks an item up by its full namespaced id; stack wraps the result in a count-one stack with
     * default components.
     */
    static Item item(String id) { return BuiltInRegistries.ITEM.getValue(Identifier.parse(id)); }
    static ItemStack stack(String id) { return new ItemStack(item(id)); }

    /**
     * The recipe is looked up in the sysaria namespace; a missing recipe throws and fails the
     * run.
     */
    static Recipe<?> recipe(MinecraftServer server, String id) {
        // SysaRia.id builds the sysaria-namespaced identifier, so callers pass only the path part
        // of the recipe id.
        return server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, SysaRia.id(id)))
            .orElseThrow().value();
    }

    /**
     * Every failure, including the AssertionError from check and any lookup exception, is caught
     * and printed with the SYSARIA_TEST_FAILED marker. It is never rethrown, and the first
     * failure ends the run.
     */
    static void run(ServerStartedEvent event) {
        try {
            MinecraftServer server = event.getServer();
            ServerLevel level = server.overworld();

            // Guards every later step, which places blocks and edits config, so the test proceeds
            // only when a marker file sits in the working directory.
            check(Files.exists(Path.of("SYSARIA_DISPOSABLE_TEST_WORLD")),
                "Missing disposable-world marker");

            // With the sysaria.fluidAudit system property set, only the fluid audit runs and
            // no pass line is printed.
            if (Boolean.getBoolean("sysaria.fluidAudit")) {
                FluidAudit.run(server);
                return;
            }

            // Covers the first three entries of SysaRia.TIERS; tier 0 upgrades Just Dire Things
            // eclipse alloy gear, and each later tier upgrades the previous tier's sysaria item.
            for (int tierIndex = 0; tierIndex < 3; tierIndex++) {
                String tier = SysaRia.TIERS[tierIndex];
                for (String gear : SysaRia.GEAR) {
                    // The bow id differs in shape from the other gear, e.g. paxel becomes
                    // justdirethings:eclipsealloy_paxel while bow becomes
                    // justdirethings:bow_eclipsealloy.
                    String justDireGear = "justdirethings:" + (gear.equals("bow")
                        ? "bow_eclipsealloy" : "eclipsealloy_" + gear);
                    ItemStack base = stack(tierIndex == 0 ? justDireGear
                        : "sysaria:" + SysaRia.TIERS[tierIndex - 1] + "_eclipse_" + gear);
                    // The base stack gets a name, a marker energy amount of 123456, a disabled
                    // tool flag, Unbreaking III, lore and stored contents, all of which the
                    // upgrade must carry over unchanged.
                    base.set(DataComponents.CUSTOM_NAME, Component.literal("Preservation check"));
                    base.set(JustDireDataComponents.FORGE_ENERGY.get(), 123456);
                    base.set(JustDireDataComponents.TOOL_ENABLED.get(), false);
                    base.enchant(server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(Enchantments.UNBREAKING), 3);
                    base.set(DataComponents.LORE, new ItemLore(List.of(Component.literal("Keep this lore"))));
                    base.set(JustDireDataComponents.TOOL_CONTENTS.get(),
                        ItemContainerContents.fromItems(List.of(new ItemStack(Items.DIAMOND, 3))));
                    // Sets install flags to true, toggles to false and custom settings to 2,
                    // non-default values, so a copied component can be told apart from one the new
                    // item supplies by default.
                    for (Ability ability : ((ToggleableTool) base.getItem()).getAllAbilities()) {
                        if (JustDireDataComponents.ABILITY_UPGRADE_INSTALLS.containsKey(ability))
                            base.set(JustDireDataComponents.ABILITY_UPGRADE_INSTALLS.get(ability).get(), true);
                        if (JustDireDataComponents.ABILITY_TOGGLES.containsKey(ability))
                            base.set(JustDireDataComponents.ABILITY_TOGGLES.get(ability).get(), false);
                        if (JustDireDataComponents.ABILITY_CUSTOM_SETTINGS.containsKey(ability))
                            base.set(JustDireDataComponents.ABILITY_CUSTOM_SETTINGS.get(ability).get(), 2);
                    }
                    // A luck modifier the gear never has on its own; it must survive the upgrade
                    // even though the item's own attribute stats change.
                    AttributeModifier external = new AttributeModifier(SysaRia.id("test_external_modifier"),
                        1.25, AttributeModifier.Operation.ADD_VALUE);
                    base.set(DataComponents.ATTRIBUTE_MODIFIERS,
                        base.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                            .withModifierAdded(Attributes.LUCK, external, EquipmentSlotGroup.ANY));
                    SmithingRecipeInput input = new SmithingRecipeInput(stack("sysaria:" + tier + "_upgrade_template"),
                        base, stack("sysaria:" + tier + "_reinforcement_plate"));
                    ReinforcementRecipe smithingRecipe = (ReinforcementRecipe) recipe(server, tier + "_eclipse_" + gear + "_upgrade");
                    check(smithingRecipe.matches(input, level), "Smithing mismatch " + tier + gear);
                    ItemStack output = smithingRecipe.assemble(input);
                    // A default-component stack of the result item, used as the reference for what
                    // the new item should supply itself rather than inherit.
                    ItemStack freshOutput = new ItemStack(output.getItem());
                    check(output.is(item("sysaria:" + tier + "_eclipse_" + gear)), "Wrong output");
                    for (DataComponentType<?> type : List.of(DataComponents.CUSTOM_NAME, DataComponents.ENCHANTMENTS, DataComponents.LORE))
                        check(Objects.equals(output.get(type), base.get(type)), "Lost " + type);
                    // Compares every justdirethings-namespaced component of the base, which covers
                    // energy, toggles, contents and ability settings without naming each one.
                    for (TypedDataComponent<?> component : base.getComponents()) {
                        Identifier key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(component.type());
                        if (key.getNamespace().equals("justdirethings"))
                            check(Objects.equals(output.get(component.type()), component.value()),
                                "JDT component lost: " + component.type());
                    }
                    // Model and equippable asset must match the fresh item; copying them from the
                    // base would make the upgraded gear look like the old tier.
                    check(output.get(DataComponents.ITEM_MODEL).equals(freshOutput.get(DataComponents.ITEM_MODEL)), "Old model carried over");
                    check(Objects.equals(output.get(DataComponents.EQUIPPABLE), freshOutput.get(DataComponents.EQUIPPABLE)), "Old armor asset carried over");
                    check(output.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream()
                        .anyMatch(entry -> entry.modifier().equals(external)), "External modifier lost");
                    check(((ToggleableTool) output.getItem()).getAllAbilities()
                        .equals(((ToggleableTool) base.getItem()).getAllAbilities()), "Ability set changed");
                    // Capacity scales with tier by integer math, e.g. a 1,000,000 base gives
                    // 1,100,000 at tierIndex 0 and 1,300,000 at tierIndex 2.
                    check(((PoweredItem) output.getItem()).getMaxEnergy() == ((PoweredItem) item(justDireGear)).getMaxEnergy() * (110 + 10 * tierIndex) / 100,
                        "Capacity mismatch");
                    EnergyHandler energy = output.getCapability(Capabilities.Energy.ITEM, ItemAccess.forStack(output));
                    // The capability must read the copied FORGE_ENERGY value, so 123456 set on the
                    // base has to appear here on the output.
                    check(energy != null && energy.getAmountAsInt() == 123456, "Energy lost");
                    check(energy.getCapacityAsInt() == ((PoweredItem) output.getItem()).getMaxEnergy(), "Capability capacity mismatch");
                    // Offering Integer.MAX_VALUE inside a committed transaction fills the handler
                    // to capacity, and the next check confirms the fill was written back into the
                    // FORGE_ENERGY component.
                    try (Transaction transaction = Transaction.openRoot()) {
                        energy.insert(Integer.MAX_VALUE, transaction);
                        transaction.commit();
                    }
                    check(output.get(JustDireDataComponents.FORGE_ENERGY.get()) == energy.getCapacityAsInt(), "Charging failed");
                    // Non-bow gear must match the Allthemodium item of the same tier, with the
                    // paxel compared against the pickaxe; the fresh stack is used because the
                    // output also carries the external modifier.
                    if (!gear.equals("bow")) {
                        ItemStack reference = stack("allthemodium:" + tier + "_" + (gear.equals("paxel") ? "pickaxe" : gear));
                        check(freshOutput.get(DataComponents.ATTRIBUTE_MODIFIERS).equals(reference.get(DataComponents.ATTRIBUTE_MODIFIERS)),
                            "ATM attributes differ: " + tier + gear + " addon=" + freshOutput.get(DataComponents.ATTRIBUTE_MODIFIERS)
                                + " reference=" + reference.get(DataComponents.ATTRIBUTE_MODIFIERS));
                        check(freshOutput.get(DataComponents.ENCHANTABLE).equals(reference.get(DataComponents.ENCHANTABLE)), "Enchantability differs");
                    } else {
                        // The bow multiplier grows by 0.1 per tier: 1.1 at tierIndex 0, 1.2 at 1,
                        // 1.3 at 2, compared within 0.001 to absorb float error.
                        check(Math.abs(((ReinforcedGear.Bow) output.getItem()).damageMultiplier() - (1.1F + 0.1F * tierIndex)) < 0.001, "Bow scaling mismatch");
                    }
                    if (gear.equals("paxel")) {
                        // Stone, oak log and dirt each stand for a different mining category, so
                        // the paxel tool must be correct for drops on all three.
                        for (BlockState state : List.of(Blocks.STONE.defaultBlockState(), Blocks.OAK_LOG.defaultBlockState(), Blocks.DIRT.defaultBlockState()))
                            check(freshOutput.get(DataComponents.TOOL).isCorrectForDrops(state), "Paxel lost mining category");
                    }
                    // Both network roundtrips use registry-aware buffers and release them in
                    // finally, so a failed check does not leak the buffer.
                    RegistryFriendlyByteBuf recipeBuffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
                    try {
                        ReinforcementRecipe.STREAM_CODEC.encode(recipeBuffer, smithingRecipe);
                        // The decoded recipe must still assemble the same item from the same
                        // input, showing the codec keeps the result item.
                        check(ReinforcementRecipe.STREAM_CODEC.decode(recipeBuffer).assemble(input).is(output.getItem()), "Recipe network roundtrip failed");
                    } finally { recipeBuffer.release(); }
                    RegistryFriendlyByteBuf itemBuffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
                    try {
                        ItemStack.STREAM_CODEC.encode(itemBuffer, output);
                        check(ItemStack.matches(output, ItemStack.STREAM_CODEC.decode(itemBuffer)), "Equipment network roundtrip failed");
                    } finally { itemBuffer.release(); }
                    // Keeps the template and base but swaps in a diamond, so the recipe has to
                    // reject a wrong reinforcement addition.
                    check(!smithingRecipe.matches(new SmithingRecipeInput(input.template(), base, stack("minecraft:diamond")), level), "Invalid addition accepted");
                    // assemble must build a new stack; the base still holding 123456 shows that
                    // neither assembly nor the later charging changed the input.
                    check(base.get(JustDireDataComponents.FORGE_ENERGY.get()) == 123456, "Input mutated");
                }

                // Each tier's test site sits four blocks further east at height 150, so the goo
                // and its six neighbours never overlap another tier's site.
                BlockPos origin = new BlockPos(tierIndex * 4, 150, 0);
                // Loads the chunk before blocks are placed and the block entity is read.
                level.getChunkAt(origin);
                level.setBlockAndUpdate(origin, SysaRia.BLOCK_MAP.get(tier + "_goo").get().defaultBlockState());
                level.setBlockAndUpdate(origin.east(), BuiltInRegistries.BLOCK.getValue(
                    Identifier.parse("allthemodium:" + tier + "_block")).defaultBlockState());
                // The cast throws if the placed goo has some other block entity type, and the
                // catch in run reports that as a failure.
                AlloyGooEntity entity = (AlloyGooEntity) level.getBlockEntity(origin);
                check(entity != null, "Missing Goo entity");
                AlloyGooBlock gooBlock = (AlloyGooBlock) SysaRia.BLOCK_MAP.get(tier + "_goo").get();
                // Both the unrevived and revived feeding items named by revivalItemId must be
                // accepted, while the diamond below must not.
                for (boolean revived : List.of(false, true))
                    check(gooBlock.validRevivalItem(stack(AlloyGooBlock.revivalItemId(tierIndex, revived))),
                        "Displayed feeding item rejected");
                check(!gooBlock.validRevivalItem(stack("minecraft:diamond")), "Invalid feeding item accepted");
                // A standalone tier 4 Just Dire Things goo block entity, never placed, is enough
                // to prove the stage 1 spread recipe refuses base goo.
                GooBlockBE_Tier4 tier4 = new GooBlockBE_Tier4(origin, BuiltInRegistries.BLOCK.getValue(
                    Identifier.parse("justdirethings:gooblock_tier4")).defaultBlockState());
                check(!((GooSpreadRecipe) recipe(server, tier + "_goo_stage_1"))
                    .matches(tier4, level.getBlockState(origin.east())), "Base Goo bypasses progression");

                // GOO_CAN_DIE is turned off for every simulation below and restored in the outer
                // finally even when a check throws.
                boolean originalDeath = Config.GOO_CAN_DIE.get();
                Config.GOO_CAN_DIE.set(false);
                Set<String> seenStages = new HashSet<>();
                try {
                    // Surrounds the goo on all six sides with the same-tier alloy block, including
                    // east, which was placed earlier.
                    for (Direction direction : Direction.values())
                        level.setBlockAndUpdate(origin.relative(direction), BuiltInRegistries.BLOCK.getValue(
                            Identifier.parse("allthemodium:" + tier + "_block")).defaultBlockState());
                    // The east block's id path is recorded after every tick, so any intermediate
                    // stage that appears and then disappears within the 430 ticks is still caught.
                    for (int tick = 0; tick < 430; tick++) {
                        entity.tickServer();
                        seenStages.add(BuiltInRegistries.BLOCK.getKey(level.getBlockState(origin.east()).getBlock()).getPath());
                    }
                    check(!seenStages.contains(tier + "_infused_block") && !seenStages.contains(tier + "_awakened_block"),
                        "Extra conversion stage produced: " + seenStages);
                    for (Direction direction : Direction.values()) {
                        BlockState crystal = level.getBlockState(origin.relative(direction));
                        check(crystal.is(SysaRia.BLOCK_MAP.get(tier + "_raw_alloy_ore").get()),
                            "Direct conversion missing " + tier + direction);
                        check(crystal.getValue(BlockStateProperties.FACING) == direction,
                            "Crystal facing incorrect " + tier + direction);
                        check(!crystal.getShape(level, origin.relative(direction)).isEmpty(),
                            "Missing crystal collision shape");
                        // Passing null for the tool gives the plain drop, which must be one stack
                        // of 3 or 4 raw alloy.
                        List<ItemStack> drops = Block.getDrops(crystal, level, origin.relative(direction), null);
                        check(drops.size() == 1 && drops.getFirst().is(item("sysaria:" + tier + "_raw_alloy"))
                            && drops.getFirst().getCount() >= 3 && drops.getFirst().getCount() <= 4,
                            "Raw yield must match JDT (3-4)");
                    }

                    BlockState normalCrystal = level.getBlockState(origin.east());
                    ItemStack silkTool = new ItemStack(Items.NETHERITE_PICKAXE);
                    silkTool.enchant(server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(Enchantments.SILK_TOUCH), 1);
                    // Silk Touch must drop the crystal block itself rather than the raw alloy.
                    List<ItemStack> silkDrops = Block.getDrops(normalCrystal, level, origin.east(), null, null, silkTool);
                    check(silkDrops.size() == 1 && silkDrops.getFirst().is(item("sysaria:" + tier + "_raw_alloy_ore"))
                        && silkDrops.getFirst().getCount() == 1, "Silk Touch must return crystal");
                    ItemStack fortuneTool = new ItemStack(Items.NETHERITE_PICKAXE);
                    fortuneTool.enchant(server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(Enchantments.FORTUNE), 3);
                    Set<Integer> observedFortuneYields = new HashSet<>();
                    // Forty Fortune III draws must all stay within 3 to 4 and together must show
                    // both values, so Fortune neither raises the yield nor collapses it to one
                    // count.
                    for (int attempt = 0; attempt < 40; attempt++) {
                        List<ItemStack> fortuneDrops = Block.getDrops(normalCrystal, level, origin.east(), null, null, fortuneTool);
                        check(fortuneDrops.size() == 1 && fortuneDrops.getFirst().is(item("sysaria:" + tier + "_raw_alloy"))
                            && fortuneDrops.getFirst().getCount() >= 3 && fortuneDrops.getFirst().getCount() <= 4,
                            "Fortune must retain JDT yield");
                        observedFortuneYields.add(fortuneDrops.getFirst().getCount());
                    }
                    check(observedFortuneYields.equals(Set.of(3, 4)),
                        "Uniform JDT yield should include both 3 and 4");
                    // Goo speed rises by 5 per tier: 15, 20 and 25 for tierIndex 0, 1 and 2.
                    check(entity.counterReducer() == 15 + 5 * tierIndex, "Incorrect Goo speed");

                    // Runs over every tier up to and including the goo's own tier, each time
                    // placing that tier's alloy east of the goo and timing its conversion.
                    for (int lowerIndex = 0; lowerIndex <= tierIndex; lowerIndex++) {
                        String lowerTier = SysaRia.TIERS[lowerIndex];
                        BlockState lowerAlloy = BuiltInRegistries.BLOCK.getValue(
                            Identifier.parse("allthemodium:" + lowerTier + "_block")).defaultBlockState();
                        level.setBlockAndUpdate(origin.east(), lowerAlloy);
                        entity.updateSideCounter(Direction.EAST, -1);
                        int lowerTicks = 0;
                        // The 500-tick cap stops the loop if conversion never happens; the timing
                        // check then fails because 500 is above every expected value.
                        while (level.getBlockState(origin.east()).is(lowerAlloy.getBlock()) && lowerTicks < 500) {
                            entity.tickServer();
                            lowerTicks++;
                        }
                        // Work per alloy grows by 2000 per lower tier and is divided by the speed,
                        // e.g. tierIndex 0 with lowerIndex 0 gives ceil(6000/15) = 400, so 400 or
                        // 401 ticks pass; tierIndex 2 with lowerIndex 1 gives ceil(8000/25) = 320.
                        int expected = (int) Math.ceil((6000 + 2000 * lowerIndex) / (double) entity.counterReducer());
                        check(lowerTicks >= expected && lowerTicks <= expected + 1,
                            "Lower alloy timing differs: " + tier + " -> " + lowerTier + " ticks=" + lowerTicks
                                + " expected=" + expected);
                        check(level.getBlockState(origin.east()).is(
                            SysaRia.BLOCK_MAP.get(lowerTier + "_raw_alloy_ore").get()),
                            "Lower alloy conversion failed");
                    }

                    // Tier 0 goo converts the Just Dire Things tier 4 coal block, and each later
                    // tier converts the previous sysaria tier's coal block.
                    BlockState coalBlock = BuiltInRegistries.BLOCK.getValue(Identifier.parse(tierIndex == 0
                        ? "justdirethings:coalblock_t4" : "sysaria:" + SysaRia.TIERS[tierIndex - 1]
                        + "_coal_block")).defaultBlockState();
                    for (Direction direction : Direction.values()) {
                        level.setBlockAndUpdate(origin.relative(direction), coalBlock);
                        entity.updateSideCounter(direction, -1);
                    }
                    // After 330 ticks all six sides must have become this tier's raw coal ore
                    // facing away from the goo.
                    for (int tick = 0; tick < 330; tick++) entity.tickServer();
                    for (Direction direction : Direction.values()) {
                        BlockState crystal = level.getBlockState(origin.relative(direction));
                        check(crystal.is(SysaRia.BLOCK_MAP.get(tier + "_raw_coal_ore").get()),
                            "Coal Goo conversion failed");
                        check(crystal.getValue(BlockStateProperties.FACING) == direction,
                            "Coal crystal facing wrong");
                        List<ItemStack> drops = Block.getDrops(crystal, level, origin.relative(direction), null);
                        check(drops.size() == 1 && drops.getFirst().is(item("sysaria:" + tier + "_coal"))
                            && drops.getFirst().getCount() >= 3 && drops.getFirst().getCount() <= 4,
                            "Coal yield differs from JDT");
                    }

                    // Fuel triples per tier, e.g. tierIndex 0 gives 129600 * 3 = 388800 for coal
                    // and ten times that, 3888000, for the block; tierIndex 2 gives 3499200, which
                    // still fits in an int.
                    int coalFuel = 129600 * (int) Math.pow(3, tierIndex + 1);
                    for (boolean block : List.of(false, true)) {
                        ItemStack fuelStack = stack("sysaria:" + tier + (block ? "_coal_block" : "_coal"));
                        check(fuelStack.getBurnTime(RecipeType.SMELTING, level.fuelValues()) == coalFuel * (block ? 10 : 1),
                            "Coal fuel value incorrect");
                        int speed = block ? ((AlloyCoal.StorageBlock) ((BlockItem) fuelStack.getItem()).getBlock())
                            .getBurnSpeedMultiplier() : ((AlloyCoal) fuelStack.getItem()).getBurnSpeedMultiplier();
                        // The burn speed doubles per tier: 32, 64 and 128, the same for the coal
                        // item and its storage block.
                        check(speed == 32 << tierIndex, "Coal generator speed incorrect");
                        ItemStack canister = stack("justdirethings:fuel_canister");
                        int originalMaximum = Config.FUEL_CANISTER_MAXIMUM_FUEL.get();
                        // Raising the canister limit to Integer.MAX_VALUE keeps capacity from
                        // deciding the result, so a zero increment can only mean the canister
                        // refused the coal; the finally restores the old limit.
                        Config.FUEL_CANISTER_MAXIMUM_FUEL.set(Integer.MAX_VALUE);
                        try {
                            check(FuelCanister.incrementFuel(canister, fuelStack, level.fuelValues()) > 0,
                                "Fuel canister rejects coal");
                            check(FuelCanister.getBurnSpeedMultiplier(canister) == speed,
                                "Fuel canister loses coal speed");
                        } finally { Config.FUEL_CANISTER_MAXIMUM_FUEL.set(originalMaximum); }
                    }

                    // Placing either intermediate block beside the goo must turn it into raw alloy
                    // ore within 60 ticks.
                    for (String legacyStage : List.of("infused_block", "awakened_block")) {
                        level.setBlockAndUpdate(origin.east(), SysaRia.BLOCK_MAP.get(tier + "_" + legacyStage).get().defaultBlockState());
                        for (int tick = 0; tick < 60; tick++) entity.tickServer();
                        check(level.getBlockState(origin.east()).is(SysaRia.BLOCK_MAP.get(tier + "_raw_alloy_ore").get()),
                            "Legacy stage recovery failed " + legacyStage);
                    }
                } finally { Config.GOO_CAN_DIE.set(originalDeath); }
            }

            int abilityRecipes = 0;
            // Walks all loaded recipes but counts only AbilityRecipe instances in the sysaria
            // namespace.
            for (RecipeHolder<?> holder : server.getRecipeManager().getRecipes()) {
                if (!holder.id().identifier().getNamespace().equals("sysaria")
                    || !(holder.value() instanceof AbilityRecipe abilityRecipe)) continue;
                // Uses the first item of the base and addition ingredients with an empty template;
                // orElseThrow fails the run on an empty ingredient.
                ItemStack target = new ItemStack(abilityRecipe.getBase().items().findFirst().orElseThrow());
                ItemStack addition = new ItemStack(abilityRecipe.getAddition().items().findFirst().orElseThrow());
                SmithingRecipeInput abilityInput = new SmithingRecipeInput(ItemStack.EMPTY, target, addition);
                check(abilityRecipe.matches(abilityInput, level), "Ability recipe rejects new gear: " + holder.id());
                ItemStack enhanced = abilityRecipe.assemble(abilityInput);
                // The result must differ from the plain target yet keep the same item, so an
                // ability install adds components without changing the gear's tier.
                check(!ItemStack.matches(enhanced, target), "Ability install did not modify gear: " + holder.id());
                check(enhanced.is(target.getItem()), "Ability installation changed armor tier");
                abilityRecipes++;
            }
            // The sysaria namespace must hold exactly 186 ability recipes.
            check(abilityRecipes == 186, "Missing mirrored ability recipes: " + abilityRecipes);

            // Counts every sysaria recipe of any type for the pass line, taken before the
            // remaining self-tests run.
            long recipes = server.getRecipeManager().getRecipes().stream()
                .filter(holder -> holder.id().identifier().getNamespace().equals("sysaria")).count();
            UpstreamCompatibilitySelfTest.run(server);
            CropCleanupSelfTest.run(server);
            WandSelfTest.run(server);
            OtherWandSelfTest.run(server);
            DarknessSelfTest.run(server);
            FuelSelfTest.run(server);
            SoilFluidSelfTest.run(server);
            // The Apotheosis test runs only when that mod is present.
            if (ModList.get().isLoaded("apotheosis")) ApotheosisSelfTest.run(server);
            // Printed only when every step above returned normally; checks holds the running total
            // at this point.
            System.out.println("SYSARIA_TEST_PASS checks=" + checks + " recipes=" + recipes);
        } catch (Throwable error) {
            // Any throwable, including AssertionError and lookup failures, is printed with the
            // failure marker and its stack trace instead of being rethrown, so the server keeps
            // running.
            System.out.println("SYSARIA_TEST_FAILED " + error);
            error.printStackTrace();
        }
    }
}
