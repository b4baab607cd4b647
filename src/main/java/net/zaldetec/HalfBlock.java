/*
 * A tile filling the upper half of its cell that borrows icons, hardness and block-for-meta from
 * Tile.sourceBlock and keeps its metadata when dropped.
 */
package net.zaldetec;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class HalfBlock extends Tile {
   public HalfBlock(int id) {
      super(id, 6, Modifier.ROCK_DISABLED);
      this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
      // Full light opacity even though it reports itself neither solid nor opaque.
      this.setLightOpacity(255);
   }

   @Override
   public int getIconIndex(int side, int meta) {
      return Tile.sourceBlock.getIconIndex(side, meta);
   }

   @Override
   public int getTextureIndex(int side) {
      return this.getIconIndex(side, 0);
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   protected int getDroppedMeta(int meta) {
      return meta;
   }

   @Override
   public boolean shouldSideBeRendered(LevelAccess level, int x, int y, int z, int side) {
      // Side 1 is always drawn; other sides must first pass the parent check, then side 0 is drawn
      // and sides 2 to 5 are hidden when the queried position holds this same id.
      return side == 1?true:(!super.shouldSideBeRendered(level, x, y, z, side)?false:(side == 0?true:level.getTileId(x, y, z) != this.id));
   }

   @Override
   public boolean isSideSolid(World world, int x, int y, int z, int side) {
      // Only side 0 counts as solid for things attaching to it.
      return side == 0;
   }

   @Override
   public float getHardness(int meta) {
      return Tile.sourceBlock.getHardness(meta);
   }

   @Override
   public Tile getBlockForMeta(int meta) {
      return Tile.sourceBlock.getBlockForMeta(meta);
   }
}
