/*
 * Abstract base for tiles paired with a tile entity: both constructors set needsRandomTick, and
 * breaking removes the tile entity after the parent's break handling.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;
import net.lannolor.feature.World;

public abstract class TileEntityBlock extends Tile {
   protected TileEntityBlock(int id, Modifier material) {
      super(id, material);
      this.needsRandomTick = true;
   }

   protected TileEntityBlock(int id, int textureIndex, Modifier material) {
      super(id, textureIndex, material);
      this.needsRandomTick = true;
   }

   @Override
   public void breakBlock(World world, int x, int y, int z) {
      super.breakBlock(world, x, y, z);
      world.removeBlockTileEntity(x, y, z);
   }

   public TileEntity getTileEntity(int meta) {
      // Metadata is ignored; each call builds a new tile entity through createTileEntity.
      return this.createTileEntity();
   }

   public abstract TileEntity createTileEntity();
}
