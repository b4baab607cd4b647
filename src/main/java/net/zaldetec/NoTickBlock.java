/*
 * A BasicBlock that registers for random ticks but does nothing on each tick, leaving onBlockAdded
 * to the parent.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;

public class NoTickBlock extends BasicBlock {
   public NoTickBlock(int var1, int var2) {
      super(var1, var2);
      this.setTickRandomly(true);
   }

   @Override
   public void updateTick(World var1, int var2, int var3, int var4, Random var5) {
   }

   @Override
   public void onBlockAdded(World var1, int var2, int var3, int var4) {
      super.onBlockAdded(var1, var2, var3, var4);
   }
}
