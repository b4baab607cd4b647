package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;
import net.lannolor.feature.World;

public abstract class TileEntityBlock extends Tile {
   protected TileEntityBlock(int var1, Modifier var2) {
      super(var1, var2);
      this.needsRandomTick = true;
   }

   protected TileEntityBlock(int var1, int var2, Modifier var3) {
      super(var1, var2, var3);
      this.needsRandomTick = true;
   }

   @Override
   public void breakBlock(World var1, int var2, int var3, int var4) {
      super.breakBlock(var1, var2, var3, var4);
      // The tile entity is removed only after the parent's break handling.
      var1.removeBlockTileEntity(var2, var3, var4);
   }

   /**
    * The argument is ignored; every call builds a new tile entity.
    */
   public TileEntity getTileEntity(int var1) {
      return this.createTileEntity();
   }

   public abstract TileEntity createTileEntity();
}
