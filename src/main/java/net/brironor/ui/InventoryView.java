package net.brironor.ui;

import net.lorvalor.Inventory;

/** An inventory as a panel shows it; refresh asks the panel to show the inventory again. */
public class InventoryView {

    public final Inventory inventory;
    private Runnable refreshAction;

    public InventoryView(Inventory inventory) {
        this.inventory = inventory;
    }

    public void setRefreshAction(Runnable refreshAction) {
        this.refreshAction = refreshAction;
    }

    public void refresh() {
        if (this.refreshAction != null) {
            this.refreshAction.run();
        }
    }
}
