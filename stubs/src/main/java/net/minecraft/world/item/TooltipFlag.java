// Stand-in for Minecraft's TooltipFlag: the tooltip mode (only NORMAL, not advanced).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
