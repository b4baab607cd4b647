/*
 * Entry in a bucket chain of a long-keyed map: next links the chain, key and hash are fixed at
 * construction, and value can be replaced. Two entries are equal when both keys and values match.
 * hashCode is recomputed from the key through LongHashMap.hashCodeOf rather than read from hash,
 * and toString prints key=value.
 */
package net.lannonia.for_;

class HashEntry {
   final long key;
   java.lang.Object value;
   HashEntry next;
   final int hash;
   private static String[] labels;

   HashEntry(int hash, long key, java.lang.Object value, HashEntry next) {
      this.value = value;
      this.next = next;
      this.key = key;
      this.hash = hash;
   }

   public final long getKey() {
      return this.key;
   }

   public final java.lang.Object getValue() {
      return this.value;
   }

   @Override
   public final boolean equals(java.lang.Object other) {
      if(!(other instanceof HashEntry)) {
         return false;
      } else {
         HashEntry entry = (HashEntry)other;
         Long key = this.getKey();
         Long otherKey = entry.getKey();
         // Keys are compared as boxed Long values; values use the same test, which allows null.
         if(key == otherKey || key != null && key.equals(otherKey)) {
            java.lang.Object value = this.getValue();
            java.lang.Object otherValue = entry.getValue();
            if(value == otherValue || value != null && value.equals(otherValue)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return LongHashMap.hashCodeOf(this.key);
   }

   @Override
   public final String toString() {
      return this.getKey() + labels[0] + this.getValue();
   }

   private static void initLabels() {
      labels = new String[]{"="};
   }

   static {
      initLabels();
   }
}
