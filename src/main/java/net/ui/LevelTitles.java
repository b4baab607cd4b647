package net.ui;

/**
 * Titles of the crafting levels, by level number, as shown in item hints.
 */
public class LevelTitles {

   public static final String[] titles;

   static {
      titles = new String[8];
      for (int i = 0; i < titles.length; i++) {
         titles[i] = String.valueOf(i);
      }
   }
}
