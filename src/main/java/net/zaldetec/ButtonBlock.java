/*
 * Defines a small tile-entity block that uses custom render type 124 and a fixed box 0.4 wide and
 * 0.4 tall, centred in its cell. It borrows its textures from sourceBlock. It can be placed, and
 * stays, only while the tile behaviour of the cell directly below reports itself active.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;
import net.brironor.tile.ButtonTile;
import net.obmetra.tile.TileEntity;
import net.brironor.tile.ButtonTile;
import net.lannolor.feature.World;

public class ButtonBlock extends TileEntityBlock {

   public ButtonBlock(int id) {
      super(id, 4, Modifier.WOOD_PINNED);
      // The box runs from 0.3 to 0.7 on x and z and from 0 to 0.4 on y, so it sits on the floor of
      // the cell.
      this.setBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.4F, 0.7F);
   }

   @Override
   public TileEntity createTileEntity() {
      return new ButtonTile();
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean renderAsNormalBlock() {
      return false;
   }

   @Override
   public boolean hasCustomBehavior() {
      return true;
   }

   @Override
   public int getRenderType() {
      return 124;
   }

   @Override
   public int getRenderTypeFor(int side) {
      return this.getRenderType();
   }

   @Override
   public int getTexture(int side, int metadata) {
      // Each side and metadata value is delegated to sourceBlock, which must be a TexturedBlock or
      // this cast throws ClassCastException.
      return ((TexturedBlock)sourceBlock).getTexture(side, metadata);
   }

   @Override
   public void updateBounds(LevelAccess blockAccess, int x, int y, int z) {
      // The same fixed box is reapplied for every position, so neither the world nor the
      // coordinates affect the bounds.
      this.setBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.4F, 0.7F);
   }

   @Override
   public boolean canPlaceBlockAt(World world, int x, int y, int z) {
      // Placement needs both the parent's check and the support test in canBlockStay.
      return !super.canPlaceBlockAt(world, x, y, z)?false:canBlockStay(world, x, y, z);
   }

   @Override
   public boolean canBlockStay(World world, int x, int y, int z) {
      // Support depends only on the cell at y - 1.
      return world.getTileBehavior(x, y - 1, z).isActive();
   }

}
