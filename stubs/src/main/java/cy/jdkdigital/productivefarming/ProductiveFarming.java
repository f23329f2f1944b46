// Stand-in for Productive Farming's mod class: registers its data components and its crop drop hook.
package cy.jdkdigital.productivefarming;

import cy.jdkdigital.productivefarming.registry.FarmingDataComponents;
import cy.jdkdigital.productivefarming.util.ExternalCropStats;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;

public class ProductiveFarming {
    public static final String MODID = "productivefarming";

    public ProductiveFarming(IEventBus modBus) {
        FarmingDataComponents.DATA_COMPONENTS.register(modBus);
        NeoForge.EVENT_BUS.addListener(ExternalCropStats::onDrops);
    }
}
