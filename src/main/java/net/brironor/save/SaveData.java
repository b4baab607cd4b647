package net.brironor.save;

import net.brironor.block.ItemStack;

/** The saved state of a mob that is restored without going through NBT. */
public class SaveData {

    public float fallDistance;
    public String name;
    public ItemStack[] slots;
    public byte[] dataBytes;
}
