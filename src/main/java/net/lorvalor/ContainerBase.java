package net.lorvalor;

import java.util.ArrayList;
import java.util.List;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.minecraft.client.Minecraft;
import net.raltenex.AbstractPlayer;

/**
 * The slots of one open window, numbered in the order they were added, and the clicks on them.
 * The stack a click picks up rides on the player's cursor (ContainerWindow.cursorStack) until a
 * later click puts it down. Several hooks carry older names; each default passes on to the next,
 * so a subclass may override whichever one it knows.
 */
public abstract class ContainerBase {
  /** Every slot, indexed by slot number. */
  public List<Slot> slots = new ArrayList<>();
  /** The same list as slots. */
  public List<Slot> inventorySlots = this.slots;
  /** The same list as slots. */
  public List<Slot> slotList = this.slots;
  /** Places the player's own slots and the extra and crafting columns. */
  public InventoryLayout layout;
  /** Id the server uses for this window. */
  public int windowId;
  /** The inventory the player's own slots come from. */
  protected Inventory playerInventory;

  /** Sets the inventory the player's own slots come from. */
  public void inventory(Inventory inventory) {
    this.playerInventory = inventory;
  }

  /** Adds slot, numbering it after the slots already there. */
  public Slot addSlot(Slot slot) {
    slot.slotNumber = this.slots.size();
    this.slots.add(slot);
    return slot;
  }

  public Slot getSlot(int index) {
    return this.slots.get(index);
  }

  public InventoryLayout getLayout() {
    return this.layout;
  }

  /** Builds the slots once the window opens. */
  public void init(ContainerWindow window) {
    initSlots(window);
  }

  /** Adds the window's own slots; none by default. */
  public void initSlots(ContainerWindow window) {
  }

  /** Called after the layout added or removed columns. */
  public void resetState() {
  }

  /** Pushes slot contents that changed to whoever watches; nothing by default. */
  public void detectChanges() {
  }

  /** A progress value with this id arrived from the server. */
  public void updateProgressBar(int id, int value) {
    setProgress(id, value);
  }

  public void setProgress(int id, int value) {
    updateProgress(id, value);
  }

  public void updateProgress(int id, int value) {
    sendProgress(id, value);
  }

  public void sendProgress(int id, int value) {
  }

  /** Runs each client tick while the window is open. */
  public void tick(Minecraft minecraft) {
    checkWorldChanged(minecraft);
  }

  public void checkWorldChanged(Minecraft minecraft) {
    updateSlots(minecraft);
  }

  public void updateSlots(Minecraft minecraft) {
  }

  public boolean canInteractWith(EntityPlayer player) {
    return !(player instanceof AbstractPlayer) || canInteractWith((AbstractPlayer) player);
  }

  public boolean canInteractWith(AbstractPlayer player) {
    return canInteract(player);
  }

  public boolean canInteract(AbstractPlayer player) {
    return canUse(player);
  }

  public boolean canUse(AbstractPlayer player) {
    return true;
  }

  /** Slots that shift-clicks never move stacks into. */
  protected boolean isReservedSlot(int index) {
    return false;
  }

  protected boolean isValidSlot(int index) {
    return index >= 0 && index < this.slots.size() && !isReservedSlot(index);
  }

  protected boolean isInventorySlot(int index) {
    return false;
  }

  /** Shift-click on the slot at index; returns what moved, or null. Nothing moves by default. */
  public ItemStack transferStackInSlot(int index) {
    return null;
  }

  /** A click on slot slotId (-999 is outside the window) with button 0 (left) or 1 (right). */
  public ItemStack slotClick(int slotId, int button, boolean shift, EntityPlayer player) {
    return player instanceof AbstractPlayer ? trySpawn(slotId, button, shift, (AbstractPlayer) player) : null;
  }

  /**
   * Handles a click: outside the window it throws the cursor stack (or one of it); with shift it
   * moves the slot's stack across; otherwise it picks up, puts down, merges or swaps with the
   * cursor. Returns a copy of the slot's stack before the click, or null.
   */
  public ItemStack trySpawn(int slotId, int button, boolean shift, AbstractPlayer player) {
    ContainerWindow inventory = player.inventory;
    if (slotId == -999) {
      if (inventory.cursorStack != null) {
        if (button == 0) {
          player.dropPlayerItemWithRandomChoice(inventory.cursorStack, false);
          inventory.cursorStack = null;
        } else {
          player.dropPlayerItemWithRandomChoice(inventory.cursorStack.splitStack(1), false);
          if (inventory.cursorStack.stackSize == 0) {
            inventory.cursorStack = null;
          }
        }
      }
      return null;
    }
    if (slotId < 0 || slotId >= this.slots.size()) {
      return null;
    }
    if (shift) {
      return transferStackInSlot(slotId);
    }
    Slot slot = this.slots.get(slotId);
    if (slot.disabled) {
      return null;
    }
    ItemStack inSlot = slot.getStack();
    ItemStack result = inSlot == null ? null : inSlot.copy();
    ItemStack cursor = inventory.cursorStack;
    if (inSlot == null) {
      if (cursor != null && slot.canPlace(cursor)) {
        int amount = button == 0 ? cursor.stackSize : 1;
        amount = Math.min(amount, slot.getItemStackLimit());
        slot.putStack(cursor.splitStack(amount));
        if (cursor.stackSize == 0) {
          inventory.cursorStack = null;
        }
      }
    } else if (cursor == null) {
      int amount = button == 0 ? inSlot.stackSize : (inSlot.stackSize + 1) / 2;
      inventory.cursorStack = slot.decrStackSize(amount);
      if (inventory.cursorStack != null) {
        slot.onPutStack(inventory.cursorStack);
      }
    } else if (slot.canPlace(cursor)) {
      if (inSlot.isItemEqual(cursor) && inSlot.isStackable()) {
        int room = Math.min(slot.getItemStackLimit(), inSlot.getMaxStackSize()) - inSlot.stackSize;
        int amount = Math.min(button == 0 ? cursor.stackSize : 1, room);
        if (amount > 0) {
          inSlot.stackSize += amount;
          cursor.stackSize -= amount;
          if (cursor.stackSize == 0) {
            inventory.cursorStack = null;
          }
          slot.onSlotChanged();
        }
      } else if (cursor.stackSize <= slot.getItemStackLimit()) {
        slot.putStack(cursor);
        inventory.cursorStack = inSlot;
      }
    }
    return result;
  }

  /**
   * Moves stack into slots start (inclusive) to end (exclusive), first onto equal stacks, then
   * into empty slots; reverse walks from the end. What moves is taken off stack. Returns true if
   * anything moved.
   */
  public boolean mergeItemStack(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    if (stack.isStackable()) {
      for (int i = reverse ? end - 1 : start; stack.stackSize > 0 && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
        Slot slot = this.slots.get(i);
        ItemStack held = slot.getStack();
        if (held != null && held.isItemEqual(stack) && !slot.disabled) {
          int room = Math.min(stack.getMaxStackSize(), slot.getItemStackLimit()) - held.stackSize;
          int amount = Math.min(room, stack.stackSize);
          if (amount > 0) {
            held.stackSize += amount;
            stack.stackSize -= amount;
            slot.onSlotChanged();
            moved = true;
          }
        }
      }
    }
    for (int i = reverse ? end - 1 : start; stack.stackSize > 0 && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
      Slot slot = this.slots.get(i);
      if (slot.getStack() == null && !slot.disabled && slot.canPlace(stack)) {
        slot.putStack(stack.splitStack(Math.min(stack.stackSize, slot.getItemStackLimit())));
        moved = true;
      }
    }
    return moved;
  }

  /** The player left the window: the cursor stack goes back to the world. */
  public void onContainerClosed(EntityPlayer player) {
    ContainerWindow inventory = player.inventory;
    if (inventory.cursorStack != null) {
      player.dropPlayerItemWithRandomChoice(inventory.cursorStack, false);
      inventory.cursorStack = null;
    }
    onGuiClosed();
  }

  public void onClosed(AbstractPlayer player) {
    onContainerClosed(player);
  }

  /** The screen of this window closed. */
  public void onGuiClosed() {
    onClose();
  }

  public void onClose() {
  }
}
