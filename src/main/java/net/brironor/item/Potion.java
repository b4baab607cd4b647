/*
 * A potion entry; itemsList reaches every registered entry by id, as Block.BLOCKS does.
 */
package net.brironor.item;

import java.util.Arrays;
import java.util.List;

import net.A.io.EffectRegistry;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;

public class Potion extends Item {
   /** Every registered entry by id (the same array as Block.BLOCKS). */
   public static final Block[] itemsList = Block.BLOCKS;

   public Potion(int id) {
      super(id);
      this.setMaxStackSize(1);
   }

   /** The effects a potion with this damage value gives, or null when it gives none. */
   public List<EffectRegistry.EffectType> getEffects(int damage) {
      EffectRegistry.EffectType[] effects = EffectRegistry.findEffects(new ItemStack(this, 1, damage));
      return effects == null ? null : Arrays.asList(effects);
   }
}
