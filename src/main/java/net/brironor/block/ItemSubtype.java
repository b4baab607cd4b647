/*
 * Base of the attachment items whose damage value picks a subtype: it holds the texture of each
 * subtype and the attack speed they give, and lists the subtype in the tooltip.
 */
package net.brironor.block;

import net.brironor.entity.EntityPlayer;
import net.brironor.item.Item;

public class ItemSubtype extends Item {
   /** Texture used by a subtype with no texture of its own. */
   public static final byte defaultTexture = 0;
   /** Texture index per subtype. */
   protected final byte[] textures;
   /** Attack speed given when nothing else applies. */
   protected float attackSpeed = 1.0F;

   public ItemSubtype(int id, byte[] textures) {
      super(id);
      this.textures = textures;
   }

   @Override
   public int getTextureIndex(int subtype) {
      return this.textureIndex + (subtype >= 0 && subtype < this.textures.length ? this.textures[subtype] : defaultTexture);
   }

   public float getAttackSpeed(EntityPlayer player, int block, int meta, Use useType) {
      return this.attackSpeed;
   }

   /** Appends the tooltip line of one subtype. */
   protected void addInformation(int subtype, StringBuilder tooltip) {
   }

   @Override
   public void appendDescription(ItemStack stack, StringBuilder sb) {
      super.appendDescription(stack, sb);
      this.addInformation(stack.getItemDamage(), sb);
   }
}
