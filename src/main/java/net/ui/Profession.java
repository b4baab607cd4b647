package net.ui;

/**
 * Names of the professions, by profession number. Number 0 means no profession; the names are
 * translation keys.
 */
public class Profession {

   public static final String[] names;

   static {
      names = new String[8];
      names[0] = "profession.none";
      for (int i = 1; i < names.length; i++) {
         names[i] = "profession." + i;
      }
   }
}
