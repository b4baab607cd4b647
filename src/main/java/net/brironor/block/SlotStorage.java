/*
 * Single item that keeps three stored stacks in its stack data under one key. Each slot accessor
 * reads the whole array, and setSlot changes one entry and writes the array back. getSlotCount and
 * getSlotTypeKey give, for each slot, a capacity and the id of the entry it holds. The three
 * static entries must be set before getSlotTypeKey is called.
 */
package net.brironor.block;

import net.brironor.item.Item;
public class SlotStorage extends Item {
    /** The entries each of the three slots holds. */
    public static Block primarySlotItem, secondarySlotItem, extraSlotItem;

    public static final int SLOT_COUNT = 3;
    public static final int MAX_SLOT_CAPACITY = 15;
    private static String[] storageKeys;

    public SlotStorage(int id) {
        super(id);
        setMaxStackSize(1);
    }

    /**
     * Slot 1 holds up to 15, while slot 0 and any other index hold 1.
     */
    public static int getSlotCount(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 15;
            default:
                return 1;
        }
    }

    /**
     * Index 2 and any value other than 0 or 1 map to extraSlotItem.
     */
    public static int getSlotTypeKey(int index) {
        switch (index) {
            case 0:
                return primarySlotItem.blockId;
            case 1:
                return secondarySlotItem.blockId;
            default:
                return extraSlotItem.blockId;
        }
    }

    @Override
    public int getExpDrop(ItemStack stack) {
        // The value doubles as the slot array length below, so every stored array read or written
        // here is three entries long.
        return SLOT_COUNT;
    }

    @Override
    public ItemStack decrStackSize(ItemStack stack, int slot, int count) {
        ItemStack slotStack = null;
        ItemStack[] items = new ItemStack[getExpDrop(stack)];
        stack.readStacks(storageKeys[0], items);

        if (items != null && slot < items.length) {
            slotStack = items[slot];
        }

        if (slotStack != null) {
            // If the slot holds no more than count, the whole stack is taken and the slot cleared.
            // Otherwise count is split off, so 10 with count 4 returns 4 and stores 6.
            if (slotStack.stackSize <= count) {
                setSlot(stack, slot, null);
                return slotStack;
            } else {
                ItemStack split = slotStack.splitStack(count);

                // Clears the slot instead of storing a stack that the split has emptied.
                if (slotStack.stackSize == 0) {
                    setSlot(stack, slot, null);
                } else {
                    setSlot(stack, slot, slotStack);
                }

                return split;
            }
        } else {
            return null;
        }
    }

    @Override
    public void setSlot(ItemStack itemStack, int slot, ItemStack newStack) {
        // The array is read fresh on each call, so writing it back keeps the other two slots. slot
        // must be 0 to 2, or the assignment throws.
        ItemStack[] items = new ItemStack[getExpDrop(itemStack)];
        itemStack.readStacks(storageKeys[1], items);

        if (items == null) {
            items = new ItemStack[getExpDrop(itemStack)];
        }

        items[slot] = newStack;
        itemStack.writeStacks(storageKeys[2], items);
    }

    @Override
    public ItemStack getSlot(ItemStack stack, int slot) {
        ItemStack[] items = new ItemStack[getExpDrop(stack)];
        stack.readStacks(storageKeys[3], items);
        // Slot indexes past the end give null instead of throwing.
        return items != null && slot < items.length ? items[slot] : null;
    }

    @Override
    public void onBlockClicked(ItemStack stack) {
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        storageKeys = new String[]{"firToy", "firToy", "firToy", "firToy"};
    }
}
