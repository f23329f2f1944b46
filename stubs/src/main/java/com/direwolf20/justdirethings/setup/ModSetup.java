// Stand-in for Just Dire Things' ModSetup: its creative tab, which sysaria fills.
package com.direwolf20.justdirethings.setup;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.*;

public class ModSetup {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "justdirethings");
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB_JUSTDIRETHINGS = TABS.register("justdirethings", () -> CreativeModeTab.builder().build());
}
