// Stand-in for Productive Farming's FarmingDataComponents: the crop trait components and the charges counter.
package cy.jdkdigital.productivefarming.registry;

import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.codec.*;
import net.neoforged.neoforge.registries.*;

public final class FarmingDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "productivefarming");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> GROWTH = integer("growth");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> YIELD = integer("yield");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> RESISTANCE = integer("resistance");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> MUTABILITY = integer("mutability");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CHARGES = integer("charges");

    /**
     * Each component has a network codec but no persistent one, so Minecraft treats it as
     * transient and never saves it.
     */
    private static DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> integer(String name) {
        return DATA_COMPONENTS.register(name, () -> DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).build());
    }
}
