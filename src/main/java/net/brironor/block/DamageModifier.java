/*
 * Base of the items that place one given world block whose metadata comes from the stack's
 * damage. After placing, tickBlock lets the item set up the placed block (its tile entity, for
 * instance).
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;
import net.zaldetec.Tile;

public class DamageModifier extends Item {
   /** The world block this item places. */
   protected final Tile tile;

   public DamageModifier(int id, Tile tile) {
      super(id);
      this.tile = tile;
      this.setHasSubtypes(true);
   }

   @Override
   public boolean useOn(ItemStack stack, AbstractPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
      if (!BlockItem.placeTile(this.tile, this.getDamageValue(stack.getItemDamage()), stack, world, x, y, z, side)) {
         return false;
      }
      this.tickBlock(stack, world, x + BlockItem.FACE_X[side], y + BlockItem.FACE_Y[side], z + BlockItem.FACE_Z[side], player);
      return true;
   }

   @Override
   public int getDamageValue(int damage) {
      return damage;
   }

   /** Called after the block is placed at i, j, k. */
   protected void tickBlock(ItemStack itemStack, World world, int i, int j, int k, AbstractPlayer player) {
   }
}
