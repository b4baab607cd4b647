/*
 * The gold shop's catalogue: the groups the shop screen lists, the offers in each group with
 * their gold cost, and the price list that shop items add their prices to.
 */
package net.brironor.block;

import java.util.ArrayList;
import java.util.List;

import net.A.io.ShopItem;


public final class Stats {
   private Stats() {
   }

   /** One offer: what is sold and its cost in gold. */
   public static class Entry {
      public final ItemStack offer;
      public final int cost;

      public Entry(ItemStack offer, int cost) {
         this.offer = offer;
         this.cost = cost;
      }
   }

   /** Tabs of the shop screen. GROUPS lists the groups themselves and CART the chosen offers. */
   public enum Group {
      GROUPS,
      CART,
      ITEMS,
      BLOCKS,
      SPECIAL;

      /** Offers of the group; empty until the catalogue is loaded. */
      public Entry[] entries = new Entry[0];
   }

   /**
    * Fills the groups' offers from the shop's catalogue, each at its cost (the item's unlock
    * level): blocks and plants (categories 4 and 12) are BLOCKS, bags, potions and decorations
    * (25, 26, 5) SPECIAL, the rest ITEMS.
    */
   public static void load(ShopItem[] items) {
      for (Group group : new Group[] {Group.ITEMS, Group.BLOCKS, Group.SPECIAL}) {
         List<Entry> entries = new ArrayList<>();
         for (ShopItem item : items) {
            int category = item.categoryId;
            Group of = category == 4 || category == 12 ? Group.BLOCKS : category == 25 || category == 26 || category == 5 ? Group.SPECIAL : Group.ITEMS;
            if (of == group) {
               entries.add(new Entry(item.entity, item.unlockLevel));
            }
         }
         group.entries = entries.toArray(new Entry[0]);
      }
   }

   /** Price of one item id. */
   public static class Price {
      public final int id;
      public final int cost;

      public Price(int id, int cost) {
         this.id = id;
         this.cost = cost;
      }
   }

   /** All known prices, in the order they were added. */
   public static class PriceList {
      public static final PriceList instance = new PriceList();
      public final List<Price> prices = new ArrayList<>();

      public void add(Price price) {
         this.prices.add(price);
      }
   }
}
