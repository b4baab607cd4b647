/*
 * An item variant as the item search finds it: its internal name as well as the name and
 * description shown.
 */
package net.brironor.block;

public class LookupEntry extends ItemColor {
   /** Internal (untranslated) name. */
   public final String name;

   public LookupEntry(String name, String displayName, String description) {
      super(displayName, description);
      this.name = name;
   }
}
