package net.obmetra.tile;

import net.brironor.render.models.scale.PlacementState;
import net.brironor.tile.ContainerTile;

/**
 * A machine: it works while it burns fuel, and the server sends its working values.
 */
public class MachineTile extends ContainerTile {

   /** How the machine at x, y, z is drawn. */
   public PlacementState createPlacementInfo(double x, double y, double z) {
      return this.getRenderInfo(x, y, z);
   }

   /** Whether the world ticks this machine. */
   public boolean canUpdate() {
      return true;
   }

   /** True while the machine burns fuel. */
   protected boolean isBurning() {
      return false;
   }

   /** Name of the machine's inventory when it has none of its own. */
   protected String getDefaultName() {
      return "Machine";
   }

   /** Puts the machine back to idle; nothing to do by default. */
   protected void reset() {
   }

   /** Name of the machine's inventory. */
   public String getName() {
      return this.getDefaultName();
   }

   /** Slots of the machine's inventory; none by default. */
   public int getSizeInventory() {
      return 0;
   }

   /** Takes every working value sent by the server. */
   public void setAllFields(int[] values) {
      this.loadState(values);
   }
}
