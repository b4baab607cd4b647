/*
 * A beacon: the payment slot that the beacon screen shows.
 */
package net.brironor.tile;

public class BeaconTile extends SlotTile {
   public BeaconTile() {
      super(1, "Beacon");
   }
}
