package net.obmetra.tile;

/**
 * A machine front that shows a progress bar. The server sends, in order: progress, maximum
 * progress, style, facing and bar colour.
 */
public class ProgressDisplayTile extends WorldTile {

   /** How the bar sits on the front: raised off it or set into it. */
   public enum Style {
      FLAT,
      RAISED
   }

   /** The side the front faces, with the turn in degrees from south. */
   public enum Facing {
      SOUTH(0),
      WEST(90),
      NORTH(180),
      EAST(270);

      private final int angle;

      Facing(int angle) {
         this.angle = angle;
      }

      public int getAngle() {
         return this.angle;
      }
   }

   private int progress;
   private int maxProgress = 1;
   private Style style = Style.FLAT;
   private Facing facing = Facing.SOUTH;
   private int barColor = 0x40FF40;

   @Override
   public void setData(int[] values) {
      if (values.length > 0) this.progress = values[0];
      if (values.length > 1) this.maxProgress = Math.max(1, values[1]);
      if (values.length > 2) this.style = Style.values()[Math.floorMod(values[2], Style.values().length)];
      if (values.length > 3) this.facing = Facing.values()[Math.floorMod(values[3], Facing.values().length)];
      if (values.length > 4) this.barColor = values[4];
   }

   public int getProgress() {
      return this.progress;
   }

   public int getMaxProgress() {
      return this.maxProgress;
   }

   public Style getStyle() {
      return this.style;
   }

   public Facing getFacing() {
      return this.facing;
   }

   public int getBarColor() {
      return this.barColor;
   }
}
