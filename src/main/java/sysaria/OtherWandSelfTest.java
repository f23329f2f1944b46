/*
 * Runs server-side checks on the tiered wand upgrades and tallies them through SelfTest.checks.
 * For every family in OtherAlloyWands.FAMILIES and each of the three tiers, it fills a stack with
 * marked data and assembles the matching ReinforcementRecipe. It then checks that name,
 * justdirethings components, abilities, energy, fluid and time duration survive the upgrade. It
 * then drives the polymorphic wand profiles and the native Time Wand spawn action with a test
 * player. Last, it records JEI smithing slots for every ReinforcementRecipe and round-trips the
 * smithing recipe payload through the network codec.
 */
package sysaria;

import com.direwolf20.justdirethings.common.entities.TimeWandEntity;
import com.direwolf20.justdirethings.common.items.PolymorphicWandV2;
import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.common.items.interfaces.FluidContainingItem;
import com.direwolf20.justdirethings.common.items.interfaces.PoweredItem;
import com.direwolf20.justdirethings.common.items.interfaces.ToggleableTool;
import com.direwolf20.justdirethings.setup.JDTRegistration;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import mezz.jei.api.gui.builder.IIngredientAcceptor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.neoforged.neoforge.network.payload.RecipeContentPayload;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

public final class OtherWandSelfTest {
    public static void run(final MinecraftServer server) {
        // Snapshot of the shared counter, so the final report shows only the checks made by this
        // run.
        final var before = SelfTest.checks;
        final var level = server.overworld();

        for (final var family : OtherAlloyWands.FAMILIES)
            for (var index = 0; index < 3; ++index) {
                final var tier = SysaRia.TIERS[index];
                final var input = SelfTest.stack(
                        index == 0 ? "justdirethings:" + family : "sysaria:" + SysaRia.TIERS[index - 1] + "_" + family);
                // Distinct marker values are set so each one can be compared after assembly. The
                // energy value 12345 is checked again on the energy capability below.
                input.set(DataComponents.CUSTOM_NAME, Component.literal("Saved " + family));
                input.set(JustDireDataComponents.FORGE_ENERGY.get(), 12345);
                input.set(JustDireDataComponents.TOOL_ENABLED.get(), false);
                input.set(JustDireDataComponents.ENTITIYTYPE.get(), "minecraft:pig");

                // Only FluidContainingItem inputs get a tank. A time_wand is filled with time
                // fluid and every other family with polymorphic fluid, at 800 mB, which the fluid
                // checks later expect to find unchanged.
                final var fluidItem = input.getItem() instanceof FluidContainingItem;
                if (fluidItem)
                    input.set(JustDireDataComponents.FLUID_CONTAINER.get(),
                            SimpleFluidContent.copyOf(new FluidStack(
                                    family.equals("time_wand") ? JDTRegistration.TIME_FLUID_SOURCE.get() :
                                            JDTRegistration.POLYMORPHIC_FLUID_SOURCE.get(), 800
                            )));

                final var plate = SelfTest.stack("sysaria:" + tier + "_reinforcement_plate");
                final var template = SelfTest.stack("sysaria:" + tier + "_upgrade_template");
                // SmithingRecipeInput takes template, base and addition in that order, and the
                // negative test below reuses this order with an empty template.
                final var slots = new SmithingRecipeInput(template, input, plate);
                // The recipe id is built as tier_family_upgrade, and the cast assumes that id
                // resolves to a ReinforcementRecipe.
                final var recipe = (ReinforcementRecipe) SelfTest.recipe(
                        server,
                        tier + "_" + family + "_upgrade");

                SelfTest.check(recipe.matches(slots, level), "Missing wand recipe " + family);
                final var result = recipe.assemble(slots);
                SelfTest.check(result.is(SysaRia.ITEM_MAP.get(tier + "_" + family).get()), "Wrong wand output");
                SelfTest.check(
                        Objects.equals(input.get(DataComponents.CUSTOM_NAME), result.get(DataComponents.CUSTOM_NAME)),
                        "Lost wand name");
                // Every component on the input whose registry namespace is justdirethings must
                // hold an equal value on the result. This covers the energy, toggle, entity type
                // and fluid markers set above.
                for (final var component : input.getComponents())
                    if (BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(component.type()).getNamespace()
                            .equals("justdirethings"))
                        SelfTest.check(Objects.equals(result.get(component.type()), component.value()),
                                "Lost wand setting " + component.type());
                // Only applies when the input is a ToggleableTool, and the result's item is then
                // cast the same way, so the upgraded item must implement it too.
                if (input.getItem() instanceof final ToggleableTool tool)
                    SelfTest.check(tool.getAllAbilities().equals(
                            ((ToggleableTool) result.getItem()).getAllAbilities()),
                            "Changed native wand abilities");

                // Energy is read through the capability rather than the raw component. The
                // capacity must reach at least OtherAlloyWands.energy(index) for this tier, while
                // the stored 12345 must be kept.
                final var energy = result.getCapability(
                        Capabilities.Energy.ITEM,
                        ItemAccess.forStack(result));
                SelfTest.check(energy != null && energy.getAmountAsInt() == 12345
                                && energy.getCapacityAsInt() >= OtherAlloyWands.energy(index),
                        "Energy capability failed");

                // The JEI delegate must accept the same slots and yield the same item as the real
                // recipe.
                SelfTest.check(
                        recipe.delegate.matches(slots, level)
                                && recipe.delegate.assemble(slots).is(result.getItem()),
                        "JEI delegate ingredients/output mismatch");
                // The same base and addition with an empty template must not match.
                SelfTest.check(!recipe.matches(
                                new SmithingRecipeInput(ItemStack.EMPTY, input, slots.addition()),
                                level),
                        "Template not required");

                if (fluidItem) {
                    final var outputFluid = result.getCapability(Capabilities.Fluid.ITEM, ItemAccess.forStack(result));
                    // The tank must still hold 800 mB, and its capacity for slot 0 must equal the
                    // item's getMaxMB().
                    SelfTest.check(outputFluid != null && outputFluid.getAmountAsInt(0) == 800
                                    && outputFluid.getCapacityAsInt(0, outputFluid.getResource(0))
                                    == ((FluidContainingItem) result.getItem()).getMaxMB(),
                            "Fluid capability mismatch");
                    // The fluid filter must accept the family's own fluid and reject water.
                    SelfTest.check(
                            outputFluid.isValid(0, FluidResource.of(family.equals("time_wand")
                                    ? JDTRegistration.TIME_FLUID_SOURCE.get()
                                    : JDTRegistration.POLYMORPHIC_FLUID_SOURCE.get()))
                                    && !outputFluid.isValid(0, FluidResource.of(Fluids.WATER)),
                            "Wrong wand fluid filter");
                }

                // extendDuration must scale total time by index + 2, so tier 0 doubles it, tier 1
                // triples it and tier 2 quadruples it. It must also reset the remaining time to
                // the new total.
                if (result.getItem() instanceof final OtherAlloyWands.Time time) {
                    final var entity = new TimeWandEntity(level, BlockPos.ZERO);
                    final var totalTime = entity.getTotalTime();
                    time.extendDuration(entity);
                    SelfTest.check(entity.getTotalTime() == totalTime * (index + 2)
                                        && entity.getRemainingTime() == entity.getTotalTime(),
                                "Wrong time duration");
                }
            }

        final var player = new WandSelfTest.MovementPlayer(level);
        for (var index = 0; index < 3; ++index) {
            final var wand = SelfTest.stack("sysaria:" + SysaRia.TIERS[index] + "_polymorphic_wand_v2");
            final var pig = EntityType.PIG.create(level, EntitySpawnReason.COMMAND);
            final var cow = EntityType.COW.create(level, EntitySpawnReason.COMMAND);
            pig.setCustomName(Component.literal("Cosmetic target"));
            // Capturing the pig and then the cow should leave two entries in the custom-data list
            // "sysaria_wand_profiles". The pig's ENTITY_DATA, including its custom name, is kept
            // so it can be compared after cycling back.
            PolymorphicWandV2.savePolymorphTarget(wand, player, pig);
            final var pigData = wand.get(DataComponents.ENTITY_DATA);
            PolymorphicWandV2.savePolymorphTarget(wand, player, cow);
            SelfTest.check(
                    wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                            .copyTag().getList("sysaria_wand_profiles").orElseThrow().size() == 2,
                    "Native capture did not retain profiles");
            // cycle must report success and make the pig the active target. Because of the &&
            // operator, the entity type is read only when cycle returned true.
            SelfTest.check(WandProfiles.cycle(wand, player)
                            && wand.get(JustDireDataComponents.ENTITIYTYPE.get()).equals("minecraft:pig"),
                    "Profile cycle failed");
            SelfTest.check(wand.get(DataComponents.ENTITY_DATA).equals(pigData),
                    "Profile cosmetic name lost");
            final var input = new SmithingRecipeInput(
                    SelfTest.stack("sysaria:" + SysaRia.TIERS[index] + "_upgrade_template"), wand,
                    SelfTest.stack("sysaria:" + SysaRia.TIERS[index] + "_reinforcement_plate"));
            // Eight more captures bring the total to ten. The stored list must then equal
            // profileLimit() for the tier, so the count has to stop at that limit.
            for (final var type : List.of(EntityType.SHEEP, EntityType.CHICKEN, EntityType.WOLF,
                    EntityType.CAT, EntityType.RABBIT, EntityType.HORSE, EntityType.DONKEY, EntityType.LLAMA))
                PolymorphicWandV2.savePolymorphTarget(wand, player,
                        type.create(level, EntitySpawnReason.COMMAND));
            SelfTest.check(
                    wand.get(DataComponents.CUSTOM_DATA).copyTag()
                            .getList("sysaria_wand_profiles").orElseThrow().size()
                            == ((OtherAlloyWands.AdvancedPoly) wand.getItem()).profileLimit(),
                    "Profiles exceed tier limit");

            // The wand starts with 150000 energy and 1000 mB of time fluid, and both must drop
            // after the action, as checked at the end of the loop.
            final var timeWand = SelfTest.stack("sysaria:" + SysaRia.TIERS[index] + "_time_wand");
            timeWand.set(JustDireDataComponents.FORGE_ENERGY.get(), 150_000);
            timeWand.set(JustDireDataComponents.FLUID_CONTAINER.get(), SimpleFluidContent.copyOf(
                    new FluidStack(JDTRegistration.TIME_FLUID_SOURCE.get(), 1000)));
            player.setItemSlot(EquipmentSlot.MAINHAND, timeWand);
            // Each tier uses its own x coordinate so the furnace and the spawned entity do not
            // clash between iterations. The same flag value 18 is used again when the block is
            // cleared.
            final var pos = new BlockPos(120 + index, 1, 120);
            level.setBlock(pos, Blocks.FURNACE.defaultBlockState(), 18);
            final var captured =
                    new AtomicReference<TimeWandEntity>();
            // The listener keeps only a TimeWandEntity that joins at this exact position. The
            // AtomicReference gives the lambda a holder it can write to.
            final Consumer<EntityJoinLevelEvent> spawnListener = event -> {
                if (event.getEntity() instanceof TimeWandEntity entity &&
                            entity.blockPosition().equals(pos))
                    captured.set(entity);
            };
            NeoForge.EVENT_BUS.addListener(spawnListener);
            // The baseline total time comes from a fresh entity at the same position, and the
            // spawned entity must show baseline × (index + 2).
            final var timeBefore = new TimeWandEntity(level, pos).getTotalTime();
            final boolean spawned;
            try {
                 // spawnEntity is called on the upgraded item directly, with the wand also held in
                 // the player's main hand.
                 spawned = ((OtherAlloyWands.Time) timeWand.getItem())
                    .spawnEntity(level, player, pos, timeWand);
            } finally {
                // The listener is unregistered in finally, so it does not stay on the global bus
                // if spawnEntity throws.
                NeoForge.EVENT_BUS.unregister(spawnListener);
            }
            SelfTest.check(spawned, "Native Time Wand action failed");
            final var spawnedEntity = captured.get();
            // The failure message reports whether an entity was captured, along with the expected
            // and actual totals, using -1 when none was seen.
            SelfTest.check(spawnedEntity != null &&
                           spawnedEntity.getTotalTime() == timeBefore * (index + 2),
                    "Time duration mixin failed: captured=" + (spawnedEntity != null) +
                    " expected=" + (timeBefore * (index + 2)) +
                    " actual=" + (spawnedEntity == null ? -1 : spawnedEntity.getTotalTime()));
            // The spawned entity is discarded and the block reset to air so the world is left as
            // it was.
            if (spawnedEntity != null)
                spawnedEntity.discard();
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 18);
            SelfTest.check(PoweredItem.getAvailableEnergy(timeWand) < 150_000 &&
                            FluidContainingItem.getAvailableFluid(timeWand) < 1000,
                    "Native time action did not charge resources");
        }

        // The JEI extension is driven directly with a recording acceptor instead of a running JEI.
        final var extension = new EclipseJeiPlugin.ReinforcementExtension();
        final var slots = new ArrayList<>();
        // Records every ingredient passed to add() and returns the proxy for chaining
        final var builder = (IIngredientAcceptor<?>) Proxy.newProxyInstance(
                OtherWandSelfTest.class.getClassLoader(),
                new Class<?>[]{IIngredientAcceptor.class},
                (proxy, method, args) ->
                        method.getName().equals("add") && slots.add(args[0]) ? proxy : null);
        // Counts the ReinforcementRecipes visited, and the total must be exactly 51.
        var jeiRecipes = 0;
        for (final var holder : server.getRecipeManager().getRecipes()) {
            if (!(holder.value() instanceof final ReinforcementRecipe recipe))
                continue;
            // The list is cleared for each recipe, so indexes 0 to 3 hold template, base, addition
            // and output in call order.
            slots.clear();
            extension.setTemplate(recipe, builder);
            extension.setBase(recipe, builder);
            extension.setAddition(recipe, builder);
            extension.setOutput(recipe, builder);
            // Each of the four setters must add exactly one entry, and a missing or extra add
            // changes the size.
            SelfTest.check(slots.size() == 4, "JEI smithing slots missing " + holder.id());
            SelfTest.check(
                    slots.get(0).equals(recipe.templateIngredient().orElseThrow()) &&
                    slots.get(1).equals(recipe.baseIngredient()) &&
                    slots.get(2).equals(recipe.additionIngredient().orElseThrow()),
                    "JEI input ingredients differ");
            // The output is only checked for being a SlotDisplay, not for its content.
            SelfTest.check(slots.get(3) instanceof SlotDisplay, "JEI output missing");
            ++jeiRecipes;
        }
        SelfTest.check(jeiRecipes == 51, "Missing JEI reinforcement recipes");

        // Only recipes whose type is SMITHING go into the payload, and their count is reused in
        // the check and the report.
        final var smithingRecipes = server.getRecipeManager().getRecipes().stream()
                .filter(holder -> holder.value().getType() == RecipeType.SMITHING).toList();
        final var packet = new ClientboundCustomPayloadPacket(
                new RecipeContentPayload(Set.of(RecipeType.SMITHING), smithingRecipes));
        // The buffer is registry-aware because the recipe codecs need registry access to encode.
        final var buffer = new RegistryFriendlyByteBuf(
                Unpooled.buffer(),
                server.registryAccess());
        try {
            // Encodes and then decodes with the gameplay codec, and the decoded payload must be a
            // RecipeContentPayload with the same recipe count.
            ClientboundCustomPayloadPacket.GAMEPLAY_STREAM_CODEC.encode(buffer, packet);
            SelfTest.check(ClientboundCustomPayloadPacket.GAMEPLAY_STREAM_CODEC.decode(buffer)
                            .payload() instanceof final RecipeContentPayload recipePayload
                            && recipePayload.recipes().size() == smithingRecipes.size(),
                    "Smithing login packet failed");
        } finally {
            // The pooled-style buffer is released in finally, whether or not encoding or decoding
            // throws.
            buffer.release();
        }

        // Prints the number of checks run since the snapshot, along with the smithing payload
        // size.
        System.out.println("JUST_ATM_OTHER_WANDS_PASS checks=" + (SelfTest.checks - before)
                + " added_wands=15 smithing_packet_recipes=" + smithingRecipes.size());
    }
}
