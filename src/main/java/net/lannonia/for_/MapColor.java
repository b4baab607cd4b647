/*
 * A fixed set of map colors, each pairing a small index with an int color value; the private
 * constructor stores each instance in VALUES at its index, so a color can be looked up by number.
 */
package net.lannonia.for_;

public class MapColor {
   /**
    * Sized 16 while indices 0 to 13 are used, so slots 14 and 15 stay null. It must be declared
    * above the constants, because their constructors write into it during static initialization
    * and would find it null otherwise.
    */
   public static final MapColor[] VALUES = new MapColor[16];
   public static final MapColor NONE = new MapColor(0, 0);
   public static final MapColor GRASS = new MapColor(1, 8368696);
   public static final MapColor SAND = new MapColor(2, 16247203);
   public static final MapColor CLOTH = new MapColor(3, 10987431);
   public static final MapColor FIRE = new MapColor(4, 16711680);
   public static final MapColor ICE = new MapColor(5, 10526975);
   public static final MapColor METAL = new MapColor(6, 10987431);
   public static final MapColor PLANT = new MapColor(7, 31744);
   public static final MapColor SNOW = new MapColor(8, 16777215);
   public static final MapColor CLAY = new MapColor(9, 10791096);
   public static final MapColor DIRT = new MapColor(10, 12020271);
   public static final MapColor STONE = new MapColor(11, 7368816);
   public static final MapColor WATER = new MapColor(12, 4210943);
   public static final MapColor WOOD = new MapColor(13, 6837042);
   public final int colorValue;
   public final int index;

   private MapColor(int index, int colorValue) {
      this.index = index;
      this.colorValue = colorValue;
      VALUES[index] = this;
   }
}
