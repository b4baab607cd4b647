/*
 * The coloured name and description of one item variant, as looked up by id and damage.
 */
package net.brironor.block;

public class ColorEntry extends ItemColor {
   public ColorEntry(String displayName, String description) {
      super(displayName, description);
   }
}
