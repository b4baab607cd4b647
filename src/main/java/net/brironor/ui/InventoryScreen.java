package net.brironor.ui;

/** The screen of the player's own inventory. */
public class InventoryScreen extends ContainerScreen {

    public InventoryScreen(Object owner, String layoutName) {
        super(owner, layoutName);
    }
}
