/*
 * Base of the item forms of world blocks whose damage value picks a variant: the item has the
 * same id as its block, takes its texture from the block and places the block with the damage as
 * metadata.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.lannonia.CachedBlockAccess;
import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;
import net.zaldetec.Tile;

public class BaseBlock extends Item {
   /** Tile id and sky light the render cache reports at the previewed cell. */
   private static int selectedId;
   private static int selectedLight;

   public BaseBlock(int id) {
      super(id);
      this.setHasSubtypes(true);
   }

   public static int selectedId() {
      return selectedId;
   }

   public static int selectedLight() {
      return selectedLight;
   }

   /**
    * Sets up the preview of this entry's block at x, y, z: while that cell is drawn, the cache
    * reports this block there, in full light so the preview stays visible.
    */
   public void drawSelection(CachedBlockAccess cache, BlockAccess level, AbstractPlayer player, World world, int x, int y, int z,
         int pass, float offsetX, float offsetY, float offsetZ, int renderFlags) {
      selectedId = this.getTileIndex();
      selectedLight = 15;
      cache.setSelection(x, y, z);
   }

   /** Index of the world block in Tile.tileTable. */
   public int getTileIndex() {
      return this.blockId;
   }

   /** Texture of the given damage; blockId is the block the texture is looked up for. */
   public int getIconFromDamage(int damage, int blockId) {
      Tile tile = Tile.tileTable[blockId];
      return tile == null ? this.getTextureIndex(damage) : tile.getTexture(0, damage);
   }

   @Override
   public int getDamageValue(int damage) {
      return damage;
   }

   public String getUnlocalizedName(ItemStack item) {
      return this.getUnlocalizedName();
   }

   @Override
   public boolean useOn(ItemStack stack, AbstractPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
      return BlockItem.placeTile(Tile.tileTable[this.getTileIndex()], this.getDamageValue(stack.getItemDamage()), stack, world, x, y, z, side);
   }
}
