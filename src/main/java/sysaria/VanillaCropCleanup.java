/*
 * Removes productivefarming trait data components from a fixed set of vanilla seeds, crops,
 * mushrooms and fungi. install registers three server-side listeners: one cleans a player's
 * inventory, ender chest and equipment slots at login, one repeats that every 20 ticks, and one
 * cleans item entities as they join a level. clean edits stacks in place and reports whether
 * anything was removed, which decides whether containers are marked changed and menus resynced.
 */
package sysaria;

import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class VanillaCropCleanup {
    public static final Set<Item> ITEMS = Set.of(
            Items.WHEAT_SEEDS,
            Items.BEETROOT_SEEDS,
            Items.CARROT,
            Items.POTATO,
            Items.WHEAT,
            Items.BEETROOT,
            Items.RED_MUSHROOM,
            Items.BROWN_MUSHROOM,
            Items.CRIMSON_FUNGUS,
            Items.WARPED_FUNGUS);
    public static final String[] TRAITS = {"growth", "yield", "resistance", "mutability"};

    /**
     * True only if the stack is one of ITEMS and carries at least one trait component; a trait
     * whose type lookup gives null is skipped.
     */
    public static boolean hasTraits(ItemStack stack) {
        if (!ITEMS.contains(stack.getItem())) return false;
        for (String trait : TRAITS) {
            DataComponentType<?> type = type(trait);
            if (type != null && stack.has(type)) return true;
        }
        return false;
    }

    /**
     * Looks the type up by id in the productivefarming namespace on each call; callers treat a
     * null result as an absent trait.
     */
    private static DataComponentType<?> type(String trait) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(
                Identifier.fromNamespaceAndPath("productivefarming", trait));
    }

    /**
     * Mutates the given stack and returns true only if at least one component was removed, so a
     * second call on the same stack returns false.
     */
    public static boolean clean(ItemStack stack) {
        if (!ITEMS.contains(stack.getItem())) return false;
        boolean changed = false;
        for (String trait : TRAITS) {
            DataComponentType<?> type = type(trait);
            if (type != null && stack.has(type)) {
                stack.remove(type);
                changed = true;
            }
        }
        return changed;
    }

    private static boolean cleanContainer(Container container) {
        boolean changed = false;
        for (int i = 0; i < container.getContainerSize(); i++) {
            changed |= clean(container.getItem(i));
        }
        if (changed) container.setChanged();
        return changed;
    }

    static void cleanPlayer(Player player) {
        // The non-short-circuit | makes sure the ender chest is cleaned even when the main
        // inventory already changed.
        boolean changed = cleanContainer(player.getInventory())
                | cleanContainer(player.getEnderChestInventory());
        for (var slot : EquipmentSlot.values()) {
            changed |= clean(player.getItemBySlot(slot));
        }
        // Both the inventory menu and the open container menu broadcast, so the client sees the
        // removed components.
        if (changed) {
            player.inventoryMenu.broadcastChanges();
            player.containerMenu.broadcastChanges();
        }
    }

    public static void install() {
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            if (!event.getEntity().level().isClientSide()) {
                cleanPlayer(event.getEntity());
            }
        });
        NeoForge.EVENT_BUS.addListener((PlayerTickEvent.Post event) -> {
            Player player = event.getEntity();
            // tickCount % 20 limits the sweep to once every 20 ticks, one second at the normal
            // tick rate.
            if (!player.level().isClientSide() && player.tickCount % 20 == 0) {
                cleanPlayer(player);
            }
        });
        // LOWEST priority runs this after other listeners of the event. setItem is called after
        // the in-place edit so the entity's stack is set again.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST,
                (EntityJoinLevelEvent event) -> {
            if (!event.getLevel().isClientSide()
                    && event.getEntity() instanceof ItemEntity item) {
                ItemStack stack = item.getItem();
                if (clean(stack)) {
                    item.setItem(stack);
                }
            }
        });
    }
}
