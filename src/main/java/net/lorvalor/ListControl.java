package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

/**
 * The window of the player's own inventory: six equipment slots (each taking its own kind of
 * item), then the player's main slots and hotbar placed by the layout. It is open whenever no
 * other window is.
 */
public class ListControl extends ContainerBase {
  /** Number of equipment slots, shown before the player's own slots. */
  public static final int EQUIPMENT_SLOTS = 6;
  public final EntityPlayer player;
  /** The screen showing this window, or null while none is. */
  private final Object screen;

  public ListControl(EntityPlayer player, Object screen) {
    this.player = player;
    this.screen = screen;
    this.layout = new InventoryLayout(player, this);
    init(player.inventory);
  }

  public Object getScreen() {
    return this.screen;
  }

  @Override
  public void initSlots(ContainerWindow window) {
    for (int type = 0; type < EQUIPMENT_SLOTS - 1; type++) {
      addSlot(new ValidatedSlot(this, window, ContainerWindow.equipmentStart + type, 8 + type / 4 * 18, 8 + type % 4 * 18, type));
    }
    addSlot(new ValidatedSlot(this, window, ContainerWindow.offhandSlot, 80, 62, EQUIPMENT_SLOTS - 1));
    this.layout.addPlayerSlots(8, 84);
  }

  /** An equipment slot changed: what the player wears may change what the slots accept. */
  public void updateSlots() {
    detectChanges();
  }

  /** The crafting output changed. */
  public void onOutputChanged() {
    detectChanges();
  }

  @Override
  public boolean canInteractWith(EntityPlayer player) {
    return player == this.player;
  }

  /** Shift-click moves equipment into the player's slots and player items onto free equipment. */
  @Override
  public ItemStack transferStackInSlot(int index) {
    Slot slot = getSlot(index);
    if (slot == null || !slot.hasStack()) {
      return null;
    }
    ItemStack stack = slot.getStack();
    ItemStack original = stack.copy();
    boolean moved = index < EQUIPMENT_SLOTS
        ? this.layout.mergeStack(stack)
        : mergeItemStack(stack, 0, EQUIPMENT_SLOTS, false);
    if (!moved) {
      return null;
    }
    if (stack.stackSize == 0) {
      slot.putStack(null);
    } else {
      slot.onSlotChanged();
    }
    return original;
  }
}
