/*
 * A tile that opens the workbench screen for the activating player on the non-remote world, uses a
 * shifted texture on sides 0 and 1, and reports itself opaque.
 */
package net.zaldetec;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;

public class InteractiveBlock extends Tile {

   protected InteractiveBlock(int i) {
      super(i, Modifier.METAL_DISABLED);
      this.textureIndex = 423;
   }

   @Override
   public int getSideTexture(int side) {
      // Sides 0 and 1 use the texture sixteen slots before textureIndex, and every other side uses
      // textureIndex itself.
      if(side == 1) {
         return this.textureIndex - 16;
      } else if(side == 0) {
         return this.textureIndex - 16;
      } else {
         return side != 2 && side != 4?this.textureIndex:this.textureIndex;
      }
   }

   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player) {
      // Both branches return true, so activation counts as handled on the remote world too, even
      // though only the non-remote world opens the workbench.
      if(world.isRemote) {
         return true;
      } else {
         player.displayWorkbench(x, y, z);
         return true;
      }
   }

   @Override
   public boolean isOpaque3() {
      return true;
   }
}
