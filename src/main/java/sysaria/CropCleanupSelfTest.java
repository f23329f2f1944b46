/*
 * Verifies on a running server that Productive Farming crop traits are stripped from vanilla crop
 * items but kept for modded crops. It also checks that the cleanup recipe survives network
 * encoding. installAudit registers a server-start listener that runs the checks without the
 * world-changing section and prints a pass or failure line; run runs the same checks with that
 * section included. runChecks moves through tag state, codec round trips, the recipe applied to
 * decorated stacks, rejection of non-vanilla items, crate pack and unpack, and optionally cleanup
 * of the player, a dropped entity and a harvest. It reports how many checks it made by reading the
 * shared SelfTest.checks counter before and after.
 */
package sysaria;

import cy.jdkdigital.productivefarming.common.attachment.CropTraitState;
import cy.jdkdigital.productivefarming.registry.FarmingDataComponents;
import cy.jdkdigital.productivefarming.util.ExternalCropStats;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.payload.RecipeContentPayload;

final class CropCleanupSelfTest {
    static void installAudit() {
        // Passes false so the audit leaves the world and players alone. Any Throwable is caught
        // and printed, so a failing audit ends inside this listener rather than propagating out of
        // it.
        NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) -> {
            try {
                runChecks(event.getServer(), false);
                System.out.println("JUST_ATM_CROP_AUDIT_PASS");
            } catch (Throwable failure) {
                System.out.println("JUST_ATM_CROP_AUDIT_FAILED " + failure);
                failure.printStackTrace();
            }
        });
    }

    static void run(MinecraftServer server) {
        // Full variant, which also spawns an entity, places blocks and posts a drop event.
        runChecks(server, true);
    }

    /**
     * Stamps the four trait components with the distinct values 7 to 10, so each test stack starts
     * out carrying Productive Farming traits.
     */
    static void addTraits(ItemStack stack) {
        stack.set(FarmingDataComponents.GROWTH.get(), 7);
        stack.set(FarmingDataComponents.YIELD.get(), 8);
        stack.set(FarmingDataComponents.RESISTANCE.get(), 9);
        stack.set(FarmingDataComponents.MUTABILITY.get(), 10);
    }

    static void runChecks(MinecraftServer server, boolean includeDropEvent) {
        // Captures the shared counter so that the closing line reports only this run's checks.
        int before = SelfTest.checks;
        var level = server.overworld();
        var cropTag = TagKey.create(Registries.BLOCK,
                Identifier.parse("productivefarming:external_stat_crops"));
        var defaultItemTag = TagKey.create(Registries.ITEM,
                Identifier.parse("productivefarming:vanilla_seeds"));
        var externalItemTag = TagKey.create(Registries.ITEM,
                Identifier.parse("productivefarming:external_seeds"));
        SelfTest.check(ExternalCropStats.isEnabled(),
                "External crop genetics globally disabled");
        // Each of the four vanilla crop blocks must be out of the external-stats tag and must also
        // be judged ineligible by ExternalCropStats itself, so both the tag and the runtime test
        // are covered.
        for (var block : List.<Block>of(Blocks.WHEAT, Blocks.CARROTS,
                Blocks.POTATOES, Blocks.BEETROOTS)) {
            SelfTest.check(!block.defaultBlockState().is(cropTag),
                    "Vanilla crop still tagged " + block);
            SelfTest.check(!ExternalCropStats.isEligible(block.defaultBlockState()),
                    "Vanilla crop still eligible");
        }
        // Every item VanillaCropCleanup handles must be out of both seed tags, so it neither picks
        // up default traits nor counts as an external seed.
        for (var item : VanillaCropCleanup.ITEMS) {
            SelfTest.check(!new ItemStack(item).is(defaultItemTag),
                    "Vanilla item still gains default traits");
            SelfTest.check(!new ItemStack(item).is(externalItemTag),
                    "Vanilla item still external seed");
        }
        // Counter-checks: modded seeds and crops must keep their tags. This shows the vanilla
        // entries were removed without emptying the tags.
        SelfTest.check(SelfTest.stack("mysticalagriculture:inferium_seeds").is(externalItemTag),
                "MA seed tag removed");
        SelfTest.check(BuiltInRegistries.BLOCK.getValue(
                Identifier.parse("mysticalagriculture:allthemodium_crop"))
                .defaultBlockState().is(cropTag), "MA genetics removed");
        SelfTest.check(BuiltInRegistries.BLOCK.getValue(
                Identifier.parse("silentgear:flax_plant"))
                .defaultBlockState().is(cropTag), "Silent Gear crop tag removed");

        // The cast fails with a ClassCastException if the recipe under this id is of another
        // class.
        var cleanup = (CropCleanupRecipe) SelfTest.recipe(server, "vanilla_crop_cleanup");
        // Taken after the tag checks, so the network line counts only the three encoding blocks
        // that follow.
        int networkBefore = SelfTest.checks;
        // Round-trips both the loaded recipe and a fresh instance. The codec writes no bytes, so
        // decoding only has to yield an instance. The finally releases the Netty buffer on any
        // exception.
        for (var sample : List.of(cleanup, new CropCleanupRecipe())) {
            var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(),
                    server.registryAccess());
            try {
                CropCleanupRecipe.STREAM_CODEC.encode(buffer, sample);
                SelfTest.check(CropCleanupRecipe.STREAM_CODEC.decode(buffer)
                        instanceof CropCleanupRecipe, "Cleanup instance stream failed");
            } finally {
                buffer.release();
            }
        }
        // Sends every crafting recipe through RecipeContentPayload's codec. Equal counts before
        // and after show that no recipe was dropped in encode or decode, and the cleanup recipe
        // must be among those decoded.
        var craftingRecipes = server.getRecipeManager().getRecipes().stream()
                .filter(holder -> holder.value().getType() == RecipeType.CRAFTING).toList();
        var payload = new RecipeContentPayload(Set.of(RecipeType.CRAFTING), craftingRecipes);
        var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(),
                server.registryAccess());
        try {
            RecipeContentPayload.STREAM_CODEC.encode(buffer, payload);
            var decoded = RecipeContentPayload.STREAM_CODEC.decode(buffer);
            SelfTest.check(decoded.recipes().size() == craftingRecipes.size(),
                    "Recipe content payload count differs");
            SelfTest.check(decoded.recipes().stream().anyMatch(holder ->
                    holder.value() instanceof CropCleanupRecipe),
                    "Cleanup missing from recipe payload");
        } finally {
            buffer.release();
        }

        // Wraps a one-recipe payload in the gameplay custom-payload packet codec. This covers the
        // payload-type dispatch that a clientbound packet goes through, and the decoded payload
        // must again hold exactly the cleanup recipe.
        var cleanupHolder = server.getRecipeManager().byKey(ResourceKey.create(
                Registries.RECIPE, SysaRia.id("vanilla_crop_cleanup"))).orElseThrow();
        var outbound = new ClientboundCustomPayloadPacket(new RecipeContentPayload(
                Set.of(RecipeType.CRAFTING), List.of(cleanupHolder)));
        var packetBuffer = new RegistryFriendlyByteBuf(Unpooled.buffer(),
                server.registryAccess());
        try {
            ClientboundCustomPayloadPacket.GAMEPLAY_STREAM_CODEC.encode(packetBuffer, outbound);
            var decodedPacket = ClientboundCustomPayloadPacket.GAMEPLAY_STREAM_CODEC
                    .decode(packetBuffer);
            SelfTest.check(decodedPacket.payload() instanceof RecipeContentPayload decodedPayload
                    && decodedPayload.recipes().size() == 1
                    && decodedPayload.recipes().get(0).value() instanceof CropCleanupRecipe,
                    "Clientbound custom payload round trip failed");
        } finally {
            packetBuffer.release();
        }
        System.out.println("JUST_ATM_RECIPE_NETWORK_PASS checks="
                + (SelfTest.checks - networkBefore) + " crafting_recipes="
                + craftingRecipes.size() + " custom_payload=true");
        // Each vanilla item is dressed with traits plus data the cleanup must keep: a Productive
        // Farming component that is not a trait (CHARGES set to 12), a custom name, lore and
        // foreign custom data.
        for (var item : VanillaCropCleanup.ITEMS) {
            var stack = new ItemStack(item, 64);
            addTraits(stack);
            stack.set(FarmingDataComponents.CHARGES.get(), 12);
            stack.set(DataComponents.CUSTOM_NAME, Component.literal("Keep my name"));
            stack.set(DataComponents.LORE, new ItemLore(List.of(Component.literal("Keep lore"))));
            var otherData = new CompoundTag();
            otherData.putString("other_mod_data", "preserve");
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(otherData));
            // Snapshot taken before crafting, to prove that matches and assemble leave the input
            // stack untouched.
            var original = stack.copy();
            // A 2x2 grid with one filled slot. ingredient() skips the three empty slots.
            var input = CraftingInput.of(2, 2, List.of(stack, ItemStack.EMPTY,
                    ItemStack.EMPTY, ItemStack.EMPTY));
            SelfTest.check(cleanup.matches(input, level), "Cleanup recipe rejected vanilla item");
            var result = cleanup.assemble(input);
            // From a stack of 64, the recipe must yield exactly one item of the same kind, with no
            // traits.
            SelfTest.check(result.getCount() == 1 && result.is(item)
                    && !VanillaCropCleanup.hasTraits(result), "Cleanup output wrong");
            SelfTest.check(result.getOrDefault(FarmingDataComponents.CHARGES.get(), 0) == 12,
                    "Other PF component lost");
            SelfTest.check(ItemStack.isSameItemSameComponents(stack, original)
                    && stack.getCount() == 64, "Recipe mutated input");
            // Every component outside the productivefarming namespace must reappear unchanged on
            // the result. Productivefarming components are skipped because the traits are meant to
            // go; CHARGES was checked on its own above.
            for (var entry : stack.getComponents()) {
                if (BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.type())
                        .getNamespace().equals("productivefarming")) continue;
                SelfTest.check(Objects.equals(result.get(entry.type()), entry.value()),
                        "Cleanup lost other component");
            }
            // The cleaned result must no longer match, otherwise the recipe could be applied again
            // to its own output.
            SelfTest.check(!cleanup.matches(CraftingInput.of(1, 1, List.of(result)), level),
                    "Clean item recipe loops");
            // A second non-empty stack makes ingredient() return empty, so this grid must be
            // rejected.
            var extra = CraftingInput.of(2, 1, List.of(stack, new ItemStack(Items.DIRT)));
            SelfTest.check(!cleanup.matches(extra, level), "Extra ingredient accepted");

            // clean() works in place and returns true when it changed something, so a copy is used
            // and all 64 items must remain. The second call must return false because nothing is
            // left to remove.
            var automaticStack = stack.copy();
            SelfTest.check(VanillaCropCleanup.clean(automaticStack)
                    && automaticStack.getCount() == 64, "Automatic cleanup altered count");
            SelfTest.check(!VanillaCropCleanup.clean(automaticStack), "Cleanup not idempotent");
            // A cleaned stack must equal a plain new stack in item and components. Otherwise
            // cleaned and uncleaned crops could not merge into one slot.
            var normal = new ItemStack(item, 64);
            addTraits(normal);
            VanillaCropCleanup.clean(normal);
            SelfTest.check(ItemStack.isSameItemSameComponents(normal,
                    new ItemStack(item)), "Cleaned item cannot merge with normal stack");
        }

        // Modded items carrying traits: clean() must report no change and leave their components
        // identical, and the recipe must not match them.
        for (var id : List.of("mysticalagriculture:allthemodium_seeds",
                "productivefarming:sweet_potato",
                "productivefarming:carrot_crate",
                "sysaria:unobtainium_eclipsegate_wand")) {
            var stack = SelfTest.stack(id);
            addTraits(stack);
            var original = stack.copy();
            SelfTest.check(!VanillaCropCleanup.clean(stack)
                    && ItemStack.isSameItemSameComponents(stack, original),
                    "Non-vanilla item was modified " + id);
            SelfTest.check(!cleanup.matches(CraftingInput.of(1, 1, List.of(stack)), level),
                    "Non-vanilla cleanup recipe matched");
        }

        // Packing nine vanilla crops into a crate and unpacking it must give back nine crops
        // without traits, so the crate route never attaches traits.
        for (var crop : List.of("carrot", "potato", "beetroot")) {
            var pack = (CraftingRecipe) server.getRecipeManager().byKey(
                    ResourceKey.create(Registries.RECIPE, Identifier.parse(
                            "productivefarming:crates/" + crop))).orElseThrow().value();
            var unpack = (CraftingRecipe) server.getRecipeManager().byKey(
                    ResourceKey.create(Registries.RECIPE, Identifier.parse(
                            "productivefarming:crates/" + crop + "_unpack"))).orElseThrow().value();
            // Fills all nine slots of a 3x3 grid with the same crop.
            var crops = CraftingInput.of(3, 3, IntStream.range(0, 9)
                    .mapToObj(index -> SelfTest.stack("minecraft:" + crop)).toList());
            SelfTest.check(pack.matches(crops, level), "Crate packing broken");
            var crate = pack.assemble(crops);
            SelfTest.check(crate.is(SelfTest.item("productivefarming:" + crop + "_crate"))
                    && crate.getCount() == 1, "Wrong crate output");
            // Calls assemble on the unpack recipe directly, without matches, and checks only the
            // output.
            var vanillaCrop = unpack.assemble(CraftingInput.of(1, 1, List.of(crate)));
            SelfTest.check(vanillaCrop.is(SelfTest.item("minecraft:" + crop))
                    && vanillaCrop.getCount() == 9
                    && !VanillaCropCleanup.hasTraits(vanillaCrop), "Crate unpacking broken");
        }

        // Changes the world and a fake player, so only run() reaches this section, and each change
        // is undone afterward.
        if (includeDropEvent) {
            // Traits go on stacks already in the main and ender-chest inventories. Checking the
            // same stack objects afterward confirms that cleanPlayer cleaned them in place without
            // changing their counts.
            var player = FakePlayerFactory.getMinecraft(level);
            var stack = new ItemStack(Items.CARROT, 44);
            addTraits(stack);
            player.getInventory().setItem(0, stack);
            var enderStack = new ItemStack(Items.POTATO, 37);
            addTraits(enderStack);
            player.getEnderChestInventory().setItem(0, enderStack);
            VanillaCropCleanup.cleanPlayer(player);
            SelfTest.check(!VanillaCropCleanup.hasTraits(stack) && stack.getCount() == 44,
                    "Inventory cleanup failed");
            SelfTest.check(!VanillaCropCleanup.hasTraits(enderStack)
                    && enderStack.getCount() == 37, "Ender chest cleanup failed");
            // Empties both slots so the test stacks do not stay on the shared fake player.
            player.getInventory().setItem(0, ItemStack.EMPTY);
            player.getEnderChestInventory().setItem(0, ItemStack.EMPTY);

            // Spawns a dropped stack of 23 with traits. Right after addFreshEntity, the entity
            // must hold a trait-free stack of the same size.
            var dropped = new ItemStack(Items.WHEAT_SEEDS, 23);
            addTraits(dropped);
            var entity = new ItemEntity(level, 0.0, 100.0, 0.0, dropped);
            level.addFreshEntity(entity);
            SelfTest.check(!VanillaCropCleanup.hasTraits(entity.getItem())
                    && entity.getItem().getCount() == 23, "Dropped stack not cleaned or traits re-added");
            entity.discard();

            // Farmland under fully grown wheat (age 7), with a stored trait state of 7 to 10, sets
            // up a crop whose genetics are tracked.
            var pos = new BlockPos(250, 100, 250);
            level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), 18);
            var state = Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7);
            level.setBlock(pos, state, 18);
            ExternalCropStats.setTrait(level, pos, state,
                    new CropTraitState(7, 8, 9, 10, Optional.empty()));
            // Real loot-table drops are computed, wrapped as item entities and posted in a
            // BlockDropsEvent so every registered listener runs. No resulting drop may carry
            // traits.
            var mutableDrops = Block.getDrops(state, level, pos, null, player, ItemStack.EMPTY);
            SelfTest.check(!mutableDrops.isEmpty(), "No native wheat harvest loot");
            var loot = new ArrayList<ItemEntity>();
            for (ItemStack drop : mutableDrops) {
                loot.add(new ItemEntity(level, pos.getX(), pos.getY(), pos.getZ(), drop));
            }
            var drops = new BlockDropsEvent(level, pos, state, null, loot, player, ItemStack.EMPTY);
            NeoForge.EVENT_BUS.post(drops);
            for (var drop : drops.getDrops()) {
                SelfTest.check(!VanillaCropCleanup.hasTraits(drop.getItem()),
                        "Harvest recreated vanilla traits");
            }
            // Removes the stored trait record and replaces the wheat with air. The farmland below
            // stays.
            ExternalCropStats.remove(level, pos, state);
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 18);
        }
        // disposable shows whether the world-changing section ran.
        System.out.println("JUST_ATM_CROP_CLEANUP_PASS checks=" + (SelfTest.checks - before)
                + " vanilla_only=true crates=true genetics_preserved=true disposable="
                + includeDropEvent);
    }
}
