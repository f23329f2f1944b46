// Stand-in for Just Dire Things' ModSetup: its creative tab, which lists the JDT items.
package com.direwolf20.justdirethings.setup;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.*;

public class ModSetup {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "justdirethings");
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB_JUSTDIRETHINGS = TABS.register("justdirethings", () ->
            CreativeModeTab.builder().title(Component.translatable("itemGroup.justdirethings"))
                    .icon(() -> new ItemStack(JDTRegistration.EclipseAlloyAxe.get())).build());

    public static void fillTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().equals(TAB_JUSTDIRETHINGS.getKey())) JDTRegistration.ITEMS.getEntries().forEach(item -> event.accept(item.get()));
    }
}
