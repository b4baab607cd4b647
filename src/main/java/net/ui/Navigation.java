package net.ui;

/**
 * The place the player chose to go to, such as a market stall found by a search. A null name
 * means no target is set.
 */
public class Navigation {

   public static String targetName;
   public static int targetX;
   public static int targetY;
   public static int targetZ;

   public static void clear() {
      targetName = null;
   }
}
