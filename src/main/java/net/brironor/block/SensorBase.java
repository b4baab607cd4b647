/*
 * Base of the sensor items: each senses one or more kinds of thing around the player holding it
 * and reports a value for each, and lists its senses in the tooltip.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;

public abstract class SensorBase extends Item {
   /** Code of the creature sense, the one kind the sensors here report. */
   public static final byte SENSE_CODE = 0;
   /** Value reported when nothing is sensed. */
   public static final float DEFAULT_VALUE = 0.0F;
   /** The sense codes this sensor reports, in tooltip order. */
   protected final byte[] senses;
   /** Whether the sensor works while held. */
   protected boolean active;

   protected SensorBase(int id, byte[] senses) {
      super(id);
      this.senses = senses;
   }

   public abstract float getSensorValue(AbstractPlayer ap, int offset, int radius, Sense s);

   /** Appends the tooltip line of one sense code. */
   protected abstract void appendDescription(int offset, StringBuilder sb);

   @Override
   public void appendDescription(ItemStack stack, StringBuilder sb) {
      super.appendDescription(stack, sb);
      for (byte sense : this.senses) {
         this.appendDescription(sense, sb);
      }
   }

   /** True when the spot offset blocks east of the player is free above solid ground. */
   protected boolean isSpawnable(AbstractPlayer ap, int offset) {
      int x = (int)Math.floor(ap.posX) + offset;
      int y = (int)Math.floor(ap.posY);
      int z = (int)Math.floor(ap.posZ);
      return ap.world.getBlockId(x, y, z) == 0 && ap.world.getBlockId(x, y + 1, z) == 0 && ap.world.getBlockId(x, y - 1, z) != 0;
   }
}
