package net.obmetra.render;

import net.lannolor.feature.World;

/**
 * A building plan: the id and metadata of each block of a box, by layer (from the bottom), row and
 * column. A block id of 0 leaves the cell as it is.
 */
public class Plan {
   public final World world;
   private int[][][] ids = new int[0][0][0];
   private int[][][] metas = new int[0][0][0];

   public Plan(World world) {
      this.world = world;
   }

   /** Makes the plan layers high, rows deep and cols wide, all cells empty. */
   public void setSize(int layers, int rows, int cols) {
      this.ids = new int[layers][rows][cols];
      this.metas = new int[layers][rows][cols];
   }

   public void setBlock(int layer, int row, int col, int id, int meta) {
      this.ids[layer][row][col] = id;
      this.metas[layer][row][col] = meta;
   }

   public int getBlockId(int layer, int row, int col) {
      return this.ids[layer][row][col];
   }

   public int getMetadata(int layer, int row, int col) {
      return this.metas[layer][row][col];
   }

   public int getLayers() {
      return this.ids.length;
   }

   public int getRows() {
      return this.ids.length == 0 ? 0 : this.ids[0].length;
   }

   public int getCols() {
      return this.getRows() == 0 ? 0 : this.ids[0][0].length;
   }
}
