/*
 * A mixer: two input slots and an output slot, shown by the mixer screen.
 */
package net.brironor.tile;

public class MixerTile extends SlotTile {
   public MixerTile() {
      super(3, "Mixer");
   }
}
