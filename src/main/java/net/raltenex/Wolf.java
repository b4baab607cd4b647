package net.raltenex;

import net.brironor.block.FilterMode;
import net.brironor.block.ItemStack;
import net.lannolor.feature.World;
import net.lorvalor.Inventory;
import net.lorvalor.SlotArray;

/**
 * A wolf that a player can tame; a tamed wolf gains levels with experience.
 */
public class Wolf extends AnimalBase implements Inventory {

    /** What the wolf wears: one slot per FilterMode (head, chest, legs, feet, and an item). */
    private final ItemStack[] equipment = new ItemStack[FilterMode.values().length];
    /** Experience the wolf has gained; its level follows from it. */
    public int experience;

    public Wolf(World world) {
        super(world);
        this.setSize(0.8F, 0.8F);
    }

    /**
     * The level (from 0) a wolf reaches with this much experience: each level needs 100 more than
     * the one before, so 100 gives level 1 and 300 gives level 2.
     */
    public static int levelForExperience(int experience) {
        int level = 0;
        int needed = 100;
        while (experience >= needed) {
            experience -= needed;
            needed += 100;
            ++level;
        }
        return level;
    }

    /** The wolf's level, from its experience. */
    public int getLevel() {
        return levelForExperience(this.experience);
    }

    @Override
    public int getSizeInventory() {
        return this.equipment.length;
    }

    @Override
    public ItemStack getStackInSlot(int slotIndex) {
        return this.equipment[slotIndex];
    }

    @Override
    public ItemStack decrStackSize(int slotIndex, int amount) {
        return SlotArray.take(this.equipment, slotIndex, amount);
    }

    @Override
    public void setInventorySlotContents(int slotIndex, ItemStack stack) {
        this.equipment[slotIndex] = stack;
    }

    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getInventoryStackLimit() {
        return 1;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    protected AnimalBase createOffspring(AnimalBase partner) {
        return partner instanceof Wolf ? new Wolf(this.worldObj) : null;
    }
}
