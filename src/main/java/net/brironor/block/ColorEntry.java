/*
 * The coloured name and description of one item variant, as looked up by id and damage.
 */
package net.brironor.block;

public class ColorEntry extends ItemColor {
   /** Internal (untranslated) name; the display name when none was given. */
   public final String name;

   public ColorEntry(String displayName, String description) {
      this(displayName, displayName, description);
   }

   public ColorEntry(String name, String displayName, String description) {
      super(displayName, description);
      this.name = name;
   }
}
