/*
 * Base of the items that place the world block of the same id: using one on a block face puts
 * the block on the neighbouring cell, with the metadata that getDamageValue gives for the stack's
 * damage, and uses up one item.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;
import net.zaldetec.Tile;

public class BlockItem extends Item {
   /** Offsets of the neighbouring cell per block face (0 bottom, 1 top, 2 to 5 the sides). */
   static final int[] FACE_X = {0, 0, 0, 0, -1, 1};
   static final int[] FACE_Y = {-1, 1, 0, 0, 0, 0};
   static final int[] FACE_Z = {0, 0, -1, 1, 0, 0};

   public BlockItem(int id) {
      super(id);
   }

   /** The world block this item places. */
   public Tile getTile() {
      return this.blockId < Tile.tileTable.length ? Tile.tileTable[this.blockId] : null;
   }

   @Override
   public boolean useOn(ItemStack stack, AbstractPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
      return placeTile(this.getTile(), this.getDamageValue(stack.getItemDamage()), stack, world, x, y, z, side);
   }

   /** Puts tile with the given metadata on the cell next to face side of x, y, z. */
   static boolean placeTile(Tile tile, int metadata, ItemStack stack, World world, int x, int y, int z, int side) {
      if (tile == null || stack.stackSize <= 0 || side < 0 || side > 5) {
         return false;
      }
      x += FACE_X[side];
      y += FACE_Y[side];
      z += FACE_Z[side];
      if (!world.canPlaceBlockAt(tile.blockId, x, y, z, false, side) || !world.setBlockAndMetadata(x, y, z, tile.blockId, metadata)) {
         return false;
      }
      tile.onBlockPlaced(world, x, y, z, side);
      --stack.stackSize;
      return true;
   }
}
