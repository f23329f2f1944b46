// Stand-in for Minecraft's InventoryMenu: the player's always-open inventory view.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Player owner) {
        super(null, 0);
    }
}
