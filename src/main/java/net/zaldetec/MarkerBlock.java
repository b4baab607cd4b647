package net.zaldetec;

import java.util.Iterator;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;
import net.obmetra.tile.ShopChestTile;
import net.obmetra.tile.TileEntity;
import net.brironor.ui.SearchResult;
import net.ui.TraderListScreen;
import net.lannolor.feature.World;

public class MarkerBlock extends TileEntityBlock {
   public MarkerBlock(int var1, int var2) {
      super(var1, var2, Modifier.NONE_PASSIVE_ONE);
   }

   @Override
   public boolean onBlockActivated(World var1, int var2, int var3, int var4, AbstractPlayer var5) {
      // Every click counts as handled, with no other effect.
      return true;
   }

   @Override
   public int getColorMultiplier(LevelAccess var1, int var2, int var3, int var4) {
      // Red (0xFF0000) when a search result matches this exact position; otherwise white
      // (0xFFFFFF), including for a null or empty list.
      if(TraderListScreen.searchResults != null && !TraderListScreen.searchResults.isEmpty()) {
         Iterator var5 = TraderListScreen.searchResults.iterator();

         SearchResult var6;
         do {
            if(!var5.hasNext()) {
               return 16777215;
            }

            var6 = (SearchResult)var5.next();
         } while(var6.x != var2 || var6.y != var3 || var6.z != var4);

         return 16711680;
      } else {
         return 16777215;
      }
   }

   @Override
   public int getTextureIndex(int var1) {
      return var1 == 1?this.textureIndex + 1:this.textureIndex;
   }

   @Override
   public TileEntity createTileEntity() {
      return new ShopChestTile();
   }

   @Override
   public void onBlockPlacedBy(World var1, int var2, int var3, int var4, MobLiving var5) {
      // Yaw maps to 0..3: yaw 0 gives floor(2.5) = 2, yaw 90 gives 3. The result is ORed into
      // existing metadata.
      var1.setBlockMetadata(var2, var3, var4, MathHelper.floor((double)(var5.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3 | var1.getBlockMetadata(var2, var3, var4));
   }

   @Override
   public boolean hasTileEntity() {
      return true;
   }
}
