/*
 * The effect items that combine into effect combos. Each registers itself in byId under its combo
 * type index, and the named ones are reached through the static fields. Kind tells what sort of
 * thing a player's inventory is searched for.
 */
package net.brironor.item;

public class ItemType extends Item {
   /** What an inventory search looks for. */
   public enum Kind {
      ARROW,
      FOOD,
      FUEL,
      EFFECT
   }

   /** Effect items by combo type index. */
   public static ItemType[] byId = new ItemType[64];

   public static ItemType attackDodgeItem, blastItem, blobOilItem, defenceDodgeItem, destroyBleedItem, explosionItem,
         explosionToxinItem, failFireItem, failItem, jumpItem, jumpRadiationItem, metabolismBuilderItem,
         metabolismPoisonItem, multiEffectItem, regenBuilderItem, regenItem, underwaterItem, underwaterRegenItem,
         windDestroyItem, windItem;

   /** The combo type index of the item. */
   public final int type;

   public ItemType(int id, int type) {
      super(id);
      this.type = type;
      byId[type] = this;
   }
}
