package net.zaldetec;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class HalfBlock extends Tile {
   public HalfBlock(int var1) {
      super(var1, 6, Modifier.ROCK_DISABLED);
      // Occupies the upper half (y 0.5 to 1) yet blocks all light.
      this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
      this.setLightOpacity(255);
   }

   @Override
   public int getIconIndex(int var1, int var2) {
      // Icons, hardness and block-for-meta all come from Tile.sourceBlock.
      return Tile.sourceBlock.getIconIndex(var1, var2);
   }

   @Override
   public int getTextureIndex(int var1) {
      return this.getIconIndex(var1, 0);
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
   protected int getDroppedMeta(int var1) {
      return var1;
   }

   @Override
   public boolean shouldSideBeRendered(LevelAccess var1, int var2, int var3, int var4, int var5) {
      // Side 1 is always drawn. Other sides need the parent's approval, and all but side 0 also
      // need a neighbour that is not this block.
      return var5 == 1?true:(!super.shouldSideBeRendered(var1, var2, var3, var4, var5)?false:(var5 == 0?true:var1.getTileId(var2, var3, var4) != this.id));
   }

   @Override
   public boolean isSideSolid(World var1, int var2, int var3, int var4, int var5) {
      return var5 == 0;
   }

   @Override
   public float getHardness(int var1) {
      return Tile.sourceBlock.getHardness(var1);
   }

   @Override
   public Tile getBlockForMeta(int var1) {
      return Tile.sourceBlock.getBlockForMeta(var1);
   }
}
