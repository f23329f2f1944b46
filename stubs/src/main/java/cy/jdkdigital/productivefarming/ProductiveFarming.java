// Stand-in for Productive Farming's mod class: registers its data components and its crop drop hook.
package cy.jdkdigital.productivefarming;

import cy.jdkdigital.productivefarming.registry.*;
import cy.jdkdigital.productivefarming.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.*;

public class ProductiveFarming {
    public static final String MODID = "productivefarming";

    public ProductiveFarming(IEventBus modBus) {
        FarmingDataComponents.DATA_COMPONENTS.register(modBus);
        NeoForge.EVENT_BUS.addListener(ExternalCropStats::onDrops);
    }
}
