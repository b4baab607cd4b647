/*
 * Lays out a safe's slots in rows of nine above the player's inventory and moves stacks between
 * the two on a shift-click. Use is allowed whenever the safe tile says the player may use it, and
 * the code screen is only held here for callers to fetch.
 */
package net.garrobex.container;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lorvalor.ContainerBase;
import net.lorvalor.ContainerWindow;
import net.lorvalor.InventoryLayout;
import net.lorvalor.Slot;
import net.obmetra.tile.SafeTile;
import net.ui.SafeCodeScreen;

/**
 * The safe's slots, in rows of nine, above the player's own. The code screen it belongs to asks
 * for the code before the slots can be used.
 */
public class SafeContainer extends ContainerBase {
    private final SafeTile safe;
    private final SafeCodeScreen screen;
    private final int rowCount;

    public SafeContainer(EntityPlayer owner, SafeTile safe, SafeCodeScreen screen) {
        this.safe = safe;
        this.screen = screen;
        // An inventory smaller than nine still gets one row, for example five slots give one
        // partial row; the remainder after whole rows is dropped, so 30 slots give 3 rows.
        this.rowCount = Math.max(1, safe.getSizeInventory() / 9);
        this.layout = new InventoryLayout(owner, this);
        this.layout.refresh();
    }

    public SafeCodeScreen getScreen() {
        return this.screen;
    }

    @Override
    public void initSlots(ContainerWindow window) {
        super.initSlots(window);
        for (int row = 0; row < this.rowCount; ++row) {
            for (int column = 0; column < 9 && column + row * 9 < this.safe.getSizeInventory(); ++column) {
                this.addSlot(new Slot(this.safe, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        // The player's slots move up or down 18 pixels per row from 103, the place for four rows;
        // three rows put them at 85.
        this.layout.addPlayerSlots(8, 103 + (this.rowCount - 4) * 18);
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.safe.isUsableByPlayer(player);
    }

    /** Moves a stack between the safe and the player's slots. */
    @Override
    public ItemStack transferStackInSlot(int slotIndex) {
        Slot slot = this.slotList.get(slotIndex);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        // The merge shrinks the stack in place, so a copy keeps what was there before; null means
        // nothing moved.
        ItemStack original = stack.copy();
        // Indices below the safe's size go to the player's slots through the layout, and all
        // others go into the safe's slots from 0 to its size.
        if (slotIndex < this.safe.getSizeInventory()) {
            if (!this.layout.mergeStack(stack)) {
                return null;
            }
        } else if (!this.mergeItemStack(stack, 0, this.safe.getSizeInventory(), false)) {
            return null;
        }
        // An emptied stack is removed from the slot; otherwise the slot is flagged as changed.
        if (stack.stackSize == 0) {
            slot.putStack(null);
        } else {
            slot.onSlotChanged();
        }
        return original;
    }
}
