// Stand-in for Minecraft's ItemContainerContents component: the stacks stored inside an item, by slot.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.ItemStack;

/**
 * No 256-slot limit is checked on the list or the stream, unlike Minecraft.
 */
public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemContainerContents> STREAM_CODEC =
            ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list()).map(ItemContainerContents::fromItems, contents -> contents.items);
    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) { this.items = items; }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        int size = items.size();
        while (size > 0 && items.get(size - 1).isEmpty()) size--;
        return new ItemContainerContents(items.subList(0, size).stream().map(ItemStack::copy).toList());
    }

    public Stream<ItemStack> stream() { return items.stream().map(ItemStack::copy); }

    @Override public boolean equals(Object o) {
        return o instanceof ItemContainerContents other && other.items.size() == items.size()
                && IntStream.range(0, items.size()).allMatch(i -> ItemStack.matches(items.get(i), other.items.get(i)));
    }

    @Override public int hashCode() { return items.size(); }
}
