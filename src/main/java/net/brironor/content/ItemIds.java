/*
 * Ids of entries that blocks drop, by name.
 */
package net.brironor.content;

public final class ItemIds {
   /** The pipe item a broken pipe block drops. */
   public static int pipe;

   private ItemIds() {
   }
}
