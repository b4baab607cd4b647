/*
 * An alchemy table: ingredient slots whose effects the alchemy screen lists, plus the power and
 * lock state sent by the server through setData.
 */
package net.brironor.tile;

import java.util.ArrayList;
import java.util.List;

import net.brironor.block.ItemStack;

public class AlchemyTile extends SlotTile {
   private int power;
   private boolean locked;

   public AlchemyTile() {
      super(4, "Alchemy");
   }

   public boolean hasPower() {
      return this.power > 0;
   }

   public boolean isLocked() {
      return this.locked;
   }

   /** The names of the ingredients in the slots, in slot order; null when every slot is empty. */
   public String[] getEffectNames() {
      List<String> names = new ArrayList<>();
      for (ItemStack stack : this.slots) {
         if (stack != null) {
            names.add(stack.getDisplayName());
         }
      }
      return names.isEmpty() ? null : names.toArray(new String[0]);
   }

   /** Values sent by the server: power, then 1 when the table is locked. */
   @Override
   public void setData(int[] values) {
      this.power = values[0];
      this.locked = values.length > 1 && values[1] != 0;
   }
}
