/*
 * Builds a two-slot view for a DrawingTable. The first slot sits on a fresh one-slot inventory and
 * the second is a fluid slot on index 0 of the table's own inventory. Both slot indices are
 * treated as reserved.
 */
package net.A.E.inventory;

import net.lorvalor.BaseContainer;
import net.lorvalor.ContainerWindow;
import net.lorvalor.FluidSlot;
import net.brironor.container.SimpleInventory;
import net.lorvalor.Slot;
import net.raltenex.AbstractPlayer;
import net.pelsaza.crafting.DrawingTable;
import net.brironor.ui.ContainerScreen;

public class InventorySlotView extends BaseContainer {
    private static String[] names;

    static {
        initNames();
    }

    private final DrawingTable tile;
    private ContainerScreen container;

    public InventorySlotView(DrawingTable paramDrawingTileEntity, AbstractPlayer paramPlayer, BaseContainer.ContainerListener paramContainerListener) {
        super(paramDrawingTileEntity, paramPlayer, paramContainerListener);
        this.tile = paramDrawingTileEntity;
        this.container = (ContainerScreen) paramContainerListener;
    }

    @Override
    protected void addSlots(ContainerWindow paramContainerWindow) {
        // A new inventory is made on each call and is not handed to the table, so this slot's
        // contents live only in it.
        SimpleInventory localInventory = new SimpleInventory(names[0], 1);
        for (int i = 0; i < localInventory.getSizeInventory(); i++)
            addSlot(new Slot(localInventory, i, 0, 0));
        addSlot(new FluidSlot(paramContainerWindow.owner, this.inventory, 0, 0, 0));
    }

    @Override
    protected boolean isReservedSlot(int paramInt) {
        // This covers indices 0 and 1, which are exactly the two slots added above.
        return paramInt <= 1;
    }

    private static void initNames() {
        names = new String[]{""};
    }
}
