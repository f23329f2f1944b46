// Stand-in for Minecraft's CreativeModeTab: a creative tab holding the items the launcher put in it.
package net.minecraft.world.item;

import java.util.*;

public class CreativeModeTab {
    private Collection<ItemStack> displayItems = List.of();

    public static Builder builder() { return new Builder(); }
    public Collection<ItemStack> getDisplayItems() { return displayItems; }
    public void setDisplayItems(Collection<ItemStack> items) { displayItems = List.copyOf(items); }

    public static class Builder {
        public CreativeModeTab build() { return new CreativeModeTab(); }
    }
}
