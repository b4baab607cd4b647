package net.zaldetec;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;

public class ConditionalBlock extends Tile {
   protected boolean allowEmpty;

   protected ConditionalBlock(int var1, int var2, Modifier var3, boolean var4) {
      super(var1, var2, var3);
      this.allowEmpty = var4;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean shouldSideBeRendered(LevelAccess var1, int var2, int var3, int var4, int var5) {
      int var6 = var1.getTileId(var2, var3, var4);
      // With allowEmpty false, faces toward a block of the same id are hidden.
      return !this.allowEmpty && var6 == this.id?false:super.shouldSideBeRendered(var1, var2, var3, var4, var5);
   }
}
