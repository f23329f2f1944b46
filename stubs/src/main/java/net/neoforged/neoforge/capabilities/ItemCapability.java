// Stand-in for NeoForge's ItemCapability: an item capability holding the providers registered per item.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public final class ItemCapability<T, C> {
    private final Map<Item, List<ICapabilityProvider<ItemStack, C, T>>> providers = new IdentityHashMap<>();

    /**
     * Ignores its arguments and makes a new capability on each call; NeoForge returns one shared
     * capability per name.
     */
    public static <T, C> ItemCapability<T, C> create(Identifier name, Class<T> typeClass, Class<C> contextClass) { return new ItemCapability<>(); }
    void addProvider(Item item, ICapabilityProvider<ItemStack, C, T> provider) { providers.computeIfAbsent(item, key -> new ArrayList<>()).add(provider); }

    public T getCapability(ItemStack stack, C context) {
        for (var provider : providers.getOrDefault(stack.getItem(), List.of())) {
            T value = provider.getCapability(stack, context);
            if (value != null) return value;
        }
        return null;
    }
}
