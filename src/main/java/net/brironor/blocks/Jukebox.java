/*
 * The jukebox block: a record put in is kept by the block's record tile and the block's metadata
 * turns to 1 while it holds one.
 */
package net.brironor.blocks;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.RecordTile;
import net.obmetra.tile.TileEntity;
import net.zaldetec.Tile;

public class Jukebox extends Tile {
   public Jukebox(int id, int textureIndex) {
      super(id, textureIndex, Modifier.WOOD_PINNED);
   }

   /** Puts the record with id recordId into the jukebox at x, y, z. */
   public void insertRecord(World world, int x, int y, int z, int recordId) {
      if (world.isRemote) {
         return;
      }
      TileEntity tile = world.getTileEntity(x, y, z);
      if (tile instanceof RecordTile) {
         ((RecordTile)tile).count = recordId;
         tile.markDirty();
         world.setBlockMetadata(x, y, z, 1);
      }
   }
}
