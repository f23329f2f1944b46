// Stand-in for Minecraft's MenuType: identifies a kind of container menu.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {}
