/*
 * Names and descriptions of item variants by id and damage, and the products the machines make.
 */
package net.brironor.item;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.Block;

public final class ItemRegistry {
   /** What the crusher turns its input into. */
   public static Block crushedProduct = new Item(216);
   /** What the crusher makes, three at a time, from a variant input. */
   public static Block variantProduct = new Item(217);

   private static final Map<Long, ItemInfo> infos = new HashMap<>();

   /** The registry, for callers that reach it through an instance. */
   public static final ItemRegistry INSTANCE = new ItemRegistry();

   private ItemRegistry() {
   }

   /** The item registered under id, or null when id names no item. */
   public Item getItem(int id) {
      Block entry = id >= 0 && id < Block.BLOCKS.length ? Block.BLOCKS[id] : null;
      return entry instanceof Item ? (Item)entry : null;
   }

   private static long key(int itemId, int damage) {
      return (long)itemId << 32 | damage & 0xFFFFFFFFL;
   }

   public static void register(ItemInfo info) {
      infos.put(key(info.itemId, info.damage), info);
   }

   /** The info of the variant, or of damage 0 of the item when the variant has none; null if unknown. */
   public static ItemInfo find(int itemId, int damage) {
      ItemInfo info = infos.get(key(itemId, damage));
      return info != null || damage == 0 ? info : infos.get(key(itemId, 0));
   }
}
