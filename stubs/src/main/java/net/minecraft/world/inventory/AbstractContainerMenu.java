// Stand-in for Minecraft's AbstractContainerMenu: an open container view; there is no client to sync to.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {}

    public void broadcastChanges() {}
}
