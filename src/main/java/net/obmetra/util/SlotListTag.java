package net.obmetra.util;

import net.brironor.block.ItemStack;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;

/**
 * A list tag of the filled slots of an inventory: one compound per stack, holding the stack and
 * its slot index under "Slot".
 */
public class SlotListTag extends ListTag {

   /** The list of the filled slots of slots. */
   public SlotListTag(ItemStack[] slots) {
      for (int i = 0; i < slots.length; ++i) {
         if (slots[i] != null) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.setByte("Slot", (byte) i);
            slots[i].writeToNBT(tag);
            this.add(tag);
         }
      }
   }

   /** The same entries as list, read back from a save. */
   public SlotListTag(ListTag list) {
      for (int i = 0; list != null && i < list.size(); ++i) {
         this.add(list.get(i));
      }
   }

   /** Puts every stack of the list into its slot of slots; entries past the end are skipped. */
   public void readSlots(ItemStack[] slots) {
      for (int i = 0; i < this.size(); ++i) {
         NBTTagCompound tag = (NBTTagCompound) this.get(i);
         int slot = tag.getByte("Slot") & 255;
         if (slot < slots.length) {
            slots[slot] = new ItemStack(tag);
         }
      }
   }
}
