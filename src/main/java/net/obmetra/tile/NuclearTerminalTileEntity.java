/*
 * Holds a single-slot inventory for a terminal block and saves it with the tile's data. The slot
 * list is written and read through SlotListTag under the key in names[1], while names[0] gives the
 * display name. readFromNBT starts from a fresh empty slot array before filling it.
 */
package net.obmetra.tile;

import net.lannonia.for_.NBTTagCompound;
import net.lorvalor.Inventory;
import net.obmetra.util.SlotListTag;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

public class NuclearTerminalTileEntity extends TileEntity implements Inventory
{
    private ItemStack slots[];
    private static String names[];
    
    @Override
    public String getName()
    {
        return names[0];
    }

    public NuclearTerminalTileEntity()
    {
        // One slot, index 0, which is null when empty.
        slots = new ItemStack[1];
    }

    @Override
    public int getSizeInventory()
    {
        return slots.length;
    }

    @Override
    public ItemStack getStackInSlot(int i)
    {
        return slots[i];
    }

    @Override
    public ItemStack decrStackSize(int i, int j)
    {
        // The slot must hold a stack. The slot is emptied when the split remainder reaches zero.
        ItemStack itemstack = slots[i].splitStack(j);
        if (slots[i].stackSize == 0)
        {
            slots[i] = null;
        }
        return itemstack;
    }

    @Override
    public void setInventorySlotContents(int i, ItemStack itemstack)
    {
        slots[i] = itemstack;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt)
    {
        super.readFromNBT(nbt);
        // A fresh array drops whatever the slot held before loading, so a slot with no saved item
        // stays null.
        slots = new ItemStack[1];
        new SlotListTag(nbt.getTagList(names[1])).readSlots(slots);
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt)
    {
        super.writeToNBT(nbt);
        nbt.setTag(names[1], new SlotListTag(slots));
    }

    @Override
    public int getInventoryStackLimit()
    {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer entityplayer)
    {
        // Any player may use it, at any distance.
        return true;
    }

    @Override
    public void openInventory()
    {
    }

    @Override
    public void closeInventory()
    {
    }

    private static void initNames()
    {
        names = (new String[] {
            "NuclearTerminal", "Items"
        });
    }

    static 
    {
        initNames();
    }
}
