/*
 * A non-solid tile that can hide a side when allowEmpty is false and the tile id at the queried
 * coordinates equals its own id.
 */
package net.zaldetec;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;

public class ConditionalBlock extends Tile {
   protected boolean allowEmpty;

   protected ConditionalBlock(int id, int textureIndex, Modifier material, boolean allowEmpty) {
      super(id, textureIndex, material);
      this.allowEmpty = allowEmpty;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean shouldSideBeRendered(LevelAccess level, int x, int y, int z, int side) {
      int neighbourId = level.getTileId(x, y, z);
      // With allowEmpty true this check is skipped and the parent decides every side; with it
      // false a matching id hides the side outright.
      return !this.allowEmpty && neighbourId == this.id?false:super.shouldSideBeRendered(level, x, y, z, side);
   }
}
