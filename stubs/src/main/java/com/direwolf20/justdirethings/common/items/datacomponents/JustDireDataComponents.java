// Stand-in for Just Dire Things' JustDireDataComponents: the justdirethings:* item data components.
package com.direwolf20.justdirethings.common.items.datacomponents;

import com.direwolf20.justdirethings.common.items.interfaces.Ability;
import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.neoforged.neoforge.registries.*;

public class JustDireDataComponents {
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "justdirethings");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> FORGE_ENERGY = integer("forge_energy"),
            FUELCANISTER_FUELLEVEL = integer("fuelcanister_fuellevel"), FUELCANISTER_BURNSPEED = integer("fuelcanister_burnspeed");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_ENABLED = bool("tool_enabled");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> ENTITIYTYPE = register("entitytype", ByteBufCodecs.STRING_UTF8);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SimpleFluidContent>> FLUID_CONTAINER =
            register("fluid_container", SimpleFluidContent.STREAM_CODEC);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemContainerContents>> TOOL_CONTENTS =
            register("tool_contents", ItemContainerContents.STREAM_CODEC);
    public static final Map<Ability, DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>>> ABILITY_TOGGLES = new EnumMap<>(Ability.class),
            ABILITY_UPGRADE_INSTALLS = new EnumMap<>(Ability.class);
    public static final Map<Ability, DeferredHolder<DataComponentType<?>, DataComponentType<Integer>>> ABILITY_CUSTOM_SETTINGS = new EnumMap<>(Ability.class);

    static {
        for (Ability ability : Ability.values()) {
            ABILITY_TOGGLES.put(ability, bool("ability_toggle_" + ability.getName()));
            ABILITY_UPGRADE_INSTALLS.put(ability, bool("ability_upgrade_" + ability.getName()));
            ABILITY_CUSTOM_SETTINGS.put(ability, integer("ability_setting_" + ability.getName()));
        }
    }

    private static DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> integer(String name) { return register(name, ByteBufCodecs.VAR_INT); }
    private static DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> bool(String name) { return register(name, ByteBufCodecs.BOOL); }

    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(String name, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        // Each component here gets only a network codec and no persistent codec, so its value is
        // synced to clients but not saved with the item stack. Just Dire Things also gives its
        // components a persistent codec, so values such as stored energy survive saving.
        return COMPONENTS.register(name, () -> DataComponentType.<T>builder().networkSynchronized(streamCodec).build());
    }
}
