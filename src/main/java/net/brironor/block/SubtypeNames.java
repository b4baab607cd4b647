/*
 * Name suffixes of the foliage subtypes, indexed by the low nibble of the damage value. Only the
 * low two bits pick the wood kind, so the four names repeat.
 */
package net.brironor.block;

public final class SubtypeNames {
   public static final String[] names = {
      "oak", "spruce", "birch", "jungle",
      "oak", "spruce", "birch", "jungle",
      "oak", "spruce", "birch", "jungle",
      "oak", "spruce", "birch", "jungle"
   };

   private SubtypeNames() {
   }
}
