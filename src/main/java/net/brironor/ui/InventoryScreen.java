package net.brironor.ui;

import net.brironor.entity.EntityPlayer;

import org.lwjgl.input.Keyboard;

/** The screen of the player's own inventory; the owner is the player, whose own window it shows. */
public class InventoryScreen extends ContainerScreen {

    public InventoryScreen(Object owner, String layoutName) {
        super(owner, layoutName);
        if (owner instanceof EntityPlayer) {
            this.container = ((EntityPlayer) owner).inventoryContainer;
        }
    }

    /** The inventory key closes the inventory again, as Escape does. */
    @Override
    protected void keyTyped(char character, int key) {
        super.keyTyped(character, key == this.minecraft.privateObject.inventoryKey.keyCode ? Keyboard.KEY_ESCAPE : key);
    }
}
