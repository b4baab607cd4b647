package net.brironor.ui;

import net.brironor.entity.EntityPlayer;

/** The screen of the player's own inventory; the owner is the player, whose own window it shows. */
public class InventoryScreen extends ContainerScreen {

    public InventoryScreen(Object owner, String layoutName) {
        super(owner, layoutName);
        if (owner instanceof EntityPlayer) {
            this.container = ((EntityPlayer) owner).inventoryContainer;
        }
    }
}
