/*
 * How many of an item variant a recipe asks for, as looked up by id and damage.
 */
package net.brironor.block;

public class ColorData {
   public final int count;

   public ColorData(int count) {
      this.count = count;
   }
}
