/*
 * Checks on the server that the justdirethings tool-settings menu, and an optional growth tooltip
 * class, behave as this mod expects. It opens a ToolSettingContainer for a fake player and
 * compares getItemSlots on empty, plain and tool stacks. Only when ae2growthtiers is loaded does
 * it find that mod's provider class by reflection and build one instance.
 */
package sysaria;

import static sysaria.SelfTest.check;
import static sysaria.SelfTest.stack;

import com.direwolf20.justdirethings.common.containers.ToolSettingContainer;

import java.lang.reflect.Modifier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.transfer.access.ItemAccess;

final class UpstreamCompatibilitySelfTest {
    static void run(MinecraftServer server) throws ReflectiveOperationException {
        FakePlayer player = FakePlayerFactory.getMinecraft(server.overworld());
        ToolSettingContainer menu = new ToolSettingContainer(91,
                player.getInventory(), player);
        check(menu.getItemSlots(ItemStack.EMPTY) == null, "Empty tool-settings slot must have no storage");
        check(menu.getItemSlots(new ItemStack(Items.STONE)) == null,
                "Ordinary item unexpectedly has storage");
        ItemStack paxel = stack("justdirethings:eclipsealloy_paxel");
        var itemHandler = ItemAccess.forStack(paxel).getCapability(Capabilities.Item.ITEM);
        // The menu must offer storage exactly when the paxel exposes an item capability, so both
        // are present or both absent.
        check((menu.getItemSlots(paxel) != null) == (itemHandler != null),
                "Nonempty tool capability changed");
        if (ModList.get().isLoaded("ae2growthtiers")) {
            // Class.forName and getConstructor throw if the class or a public no-argument
            // constructor is missing, and run passes those exceptions on.
            Class<?> provider = Class.forName("com.ae2growthtiers.GrowthTooltipProvider");
            var constructor = provider.getConstructor();
            check(Modifier.isPublic(constructor.getModifiers()),
                    "Growth tooltip constructor remains private");
            check(constructor.newInstance() != null, "Cannot instantiate growth tooltip provider");
        }
        System.out.println("JUST_ATM_UNMODIFIED_UPSTREAM_PASS");
    }
}
