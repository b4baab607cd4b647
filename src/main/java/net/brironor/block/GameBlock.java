/*
 * An effect entry as particles and mobs see it: an Item, so the buff, debuff and extended id
 * ranges of Item apply to it, plus the entry that frozen creatures are compared with.
 */
package net.brironor.block;

import net.brironor.item.Item;

public class GameBlock extends Item {
   /** The entry a frozen creature's kind is compared with. */
   public static Block reference = new Item(212);

   public GameBlock(int id) {
      super(id);
   }
}
