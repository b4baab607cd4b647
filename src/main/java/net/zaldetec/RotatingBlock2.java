/*
 * Defines a metal block with a CollectorTile. It stores its placement facing in the low two bits
 * of metadata and uses that facing to pick a front texture. It reports power on every side
 * whenever metadata bit 8 is set. Activation always returns true and does nothing else.
 */
package net.zaldetec;

import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.MathHelper;
import net.obmetra.tile.CollectorTile;
import net.obmetra.tile.TileEntity;

public class RotatingBlock2 extends TileEntityBlock {

   public RotatingBlock2(int id, int texture) {
      super(id, texture, Modifier.METAL_DISABLED);
   }

   @Override
   public boolean onActivated(World world, int i, int j, int k, AbstractPlayer entityplayer) {
      return true;
   }

   @Override
   public int getTexture(int side, int j) {
      // Only the low two bits select the front. The top (side 1) uses textureIndex + 16. The front
      // uses textureIndex + 17 for side 2 with value 2, side 3 with 0, side 4 with 1, and side 5
      // with 3. The bottom and all other sides use the base index.
      j &= 3;
      return side == 1?this.textureIndex + 16:(side == 2 && j == 2?this.textureIndex + 17:(side == 3 && j == 0?this.textureIndex + 17:(side == 4 && j == 1?this.textureIndex + 17:(side == 5 && j == 3?this.textureIndex + 17:this.textureIndex))));
   }

   @Override
   public TileEntity createTileEntity() {
      return new CollectorTile();
   }

   @Override
   public void onBlockPlacedBy(World world, int i, int j, int k, MobLiving entityliving) {
      // The added 2.5, rather than 0.5, turns the facing half a turn toward the placer: yaw 0
      // gives floor(2.5) & 3 = 2, showing the front on side 2. The result is ORed with the
      // existing metadata, so any higher bits are kept.
      world.setMetadata(i, j, k, MathHelper.floor((double)(entityliving.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3 | world.getMetadata(i, j, k));
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public boolean isPowering(LevelAccess blockaccess, int i, int j, int k, int l) {
      int meta = blockaccess.getMetadata(i, j, k);
      // Any side l reports power when bit 8 is set. Nothing in this class sets that bit.
      return (meta & 8) != 0;
   }

   @Override
   public boolean hasCustomBehavior() {
      return true;
   }

}
