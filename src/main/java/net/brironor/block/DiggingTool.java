/*
 * Base of the digging tools: a weapon base that digs its effective blocks faster, given by the
 * material, and that may dig more than one block per use.
 */
package net.brironor.block;

import net.zaldetec.Tile;

public class DiggingTool extends WeaponBase {
   /** The tool whose effective blocks widen a digging tool's own. */
   public static Block speedTool = new SpeedItem(210, ToolMaterial.STANDARD);

   public DiggingTool(int id, ToolMaterial material, Tile[] blocks) {
      super(id, 1, material, blocks);
   }

   public DiggingTool(int id, ToolMaterial material) {
      this(id, material, new Tile[0]);
   }
}
