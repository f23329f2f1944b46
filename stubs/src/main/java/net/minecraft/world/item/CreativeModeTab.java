// Stand-in for Minecraft's CreativeModeTab: a titled creative tab with an icon and the items the launcher put in it.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> icon;
    private Collection<ItemStack> displayItems = List.of();

    private CreativeModeTab(Component displayName, Supplier<ItemStack> icon) {
        this.displayName = displayName;
        this.icon = icon;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return displayName; }

    public ItemStack getIconItem() { return icon.get(); }

    public Collection<ItemStack> getDisplayItems() { return displayItems; }

    public void setDisplayItems(Collection<ItemStack> items) { displayItems = List.copyOf(items); }

    public static class Builder {
        private Component displayName = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;

        public Builder title(Component displayName) { this.displayName = displayName; return this; }

        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        public CreativeModeTab build() { return new CreativeModeTab(displayName, icon); }
    }
}
