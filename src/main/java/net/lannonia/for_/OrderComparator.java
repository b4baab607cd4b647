/*
 * Orders RenderTarget objects for sorting: a LeadingTarget comes before a TrailingTarget whatever
 * their list ids, and otherwise a higher list id comes first.
 */
package net.lannonia.for_;

import java.util.Comparator;

class OrderComparator implements Comparator {
   final RecipeSink owner;

   OrderComparator(RecipeSink parentObject) {
      this.owner = parentObject;
   }

   public int compareByValue(RenderTarget first, RenderTarget second) {
      if (first instanceof TrailingTarget && second instanceof LeadingTarget) {
         return 1;
      } else if (second instanceof TrailingTarget && first instanceof LeadingTarget) {
         return -1;
      } else if (second.getListId() < first.getListId()) {
         return -1;
      } else {
         return second.getListId() <= first.getListId() ? 0 : 1;
      }
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareByValue((RenderTarget)first, (RenderTarget)second);
   }
}
