/*
 * A flat tile with no collision box that sets onPressurePlate on each entity touching it. It is
 * not solid and not a full cube, asks to be triggered by entities, ticks at rate 1, and drops the
 * stone pressure plate item.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.brironor.item.Item;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.Modifier;
import net.brironor.mob.Entity;

public class PressurePlateBlock extends Tile {

   public PressurePlateBlock(int id, int textureId) {
      super(id, textureId, Modifier.ROCK_DISABLED);
   }

   @Override
   public void onEntityCollision(World world, int x, int y, int z, Entity entity) {
      // Only sets the flag, and nothing in this class clears it.
      entity.onPressurePlate = true;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public AxisAlignedBB getTileEntity(World world, int x, int y, int z) {
      // A null box means this tile adds no collision volume.
      return null;
   }

   @Override
   public int getTickRate() {
      return 1;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public int getItemIdDropped(int meta, Random random) {
      return Item.stonePressurePlate.blockId;
   }

   @Override
   public boolean triggersOnEntities() {
      return true;
   }
}
