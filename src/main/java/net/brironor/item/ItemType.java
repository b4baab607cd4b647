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

   /** The effect items, each under its combo type index (EffectRegistry's combos), after the registry's effect items. */
   static {
      attackDodgeItem = new ItemType(930, 0); blobOilItem = new ItemType(931, 1); defenceDodgeItem = new ItemType(932, 4); destroyBleedItem = new ItemType(933, 6);
      windDestroyItem = new ItemType(934, 14); multiEffectItem = new ItemType(935, 17); metabolismPoisonItem = new ItemType(936, 19); underwaterRegenItem = new ItemType(937, 21);
      metabolismBuilderItem = new ItemType(938, 22); explosionToxinItem = new ItemType(939, 23); regenBuilderItem = new ItemType(940, 28); jumpRadiationItem = new ItemType(941, 29);
      regenItem = new ItemType(942, 32); failFireItem = new ItemType(943, 35); explosionItem = new ItemType(944, 36); jumpItem = new ItemType(945, 37);
      blastItem = new ItemType(946, 43); windItem = new ItemType(947, 47); failItem = new ItemType(948, 51); underwaterItem = new ItemType(949, 53);
   }

   /** The combo type index of the item. */
   public final int type;

   public ItemType(int id, int type) {
      super(id);
      this.type = type;
      byId[type] = this;
   }
}
