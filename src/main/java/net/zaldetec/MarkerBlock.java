/*
 * A tile-entity block backed by a ShopChestTile whose colour tint follows the static search
 * results held by TraderListScreen: a position listed there gets a second colour. Placing it
 * stores a four-way facing from the placer's yaw in the low two metadata bits, and activation is
 * reported as handled with no other effect.
 */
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
   public MarkerBlock(int id, int textureIndex) {
      super(id, textureIndex, Modifier.NONE_PASSIVE_ONE);
   }

   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player) {
      // Returning true consumes the activation although nothing else happens.
      return true;
   }

   @Override
   public int getColorMultiplier(LevelAccess level, int x, int y, int z) {
      // Null or empty results give the default tint without scanning.
      if(TraderListScreen.searchResults != null && !TraderListScreen.searchResults.isEmpty()) {
         Iterator results = TraderListScreen.searchResults.iterator();

         SearchResult result;
         do {
            if(!results.hasNext()) {
               return 16777215;
            }

            result = (SearchResult)results.next();
         } while(result.x != x || result.y != y || result.z != z);

         return 16711680;
      } else {
         return 16777215;
      }
   }

   @Override
   public int getTextureIndex(int side) {
      // Side 1 uses the next texture slot, every other side the base one.
      return side == 1?this.textureIndex + 1:this.textureIndex;
   }

   @Override
   public TileEntity createTileEntity() {
      return new ShopChestTile();
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, MobLiving entity) {
      // Yaw 90 gives floor(1 + 2.5) = 3; yaw -270 gives floor(-0.5) = -1, masked by & 3 to 3. The
      // result is ORed into existing metadata, so bits already set are never cleared.
      world.setBlockMetadata(x, y, z, MathHelper.floor((double)(entity.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3 | world.getBlockMetadata(x, y, z));
   }

   @Override
   public boolean hasTileEntity() {
      return true;
   }
}
