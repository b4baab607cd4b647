package net.obmetra.render;

import net.lannolor.feature.ChunkLightCache;
import net.lannolor.feature.World;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;
import net.zaldetec.Tile;

/**
 * A building plan: the id and metadata of each block of a box, by layer (from the bottom), row and
 * column. A block id of 0 leaves the cell as it is. Read as a level (for drawing the plan), x is
 * the column, y the layer and z the row; cells outside the box are air and every cell is fully lit.
 */
public class Plan implements LevelAccess {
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

   public int getLayers() {
      return this.ids.length;
   }

   public int getRows() {
      return this.ids.length == 0 ? 0 : this.ids[0].length;
   }

   public int getCols() {
      return this.getRows() == 0 ? 0 : this.ids[0][0].length;
   }

   private boolean contains(int x, int y, int z) {
      return y >= 0 && y < this.getLayers() && z >= 0 && z < this.getRows() && x >= 0 && x < this.getCols();
   }

   private Tile getTile(int x, int y, int z) {
      int id = this.getTileId(x, y, z);
      return id > 0 ? Tile.tileTable[id] : null;
   }

   @Override
   public int getTileId(int x, int y, int z) {
      return this.contains(x, y, z) ? this.ids[y][z][x] : 0;
   }

   @Override
   public TileEntity getTileType(int x, int y, int z) {
      return null;
   }

   /** Full sky and block light, packed as the world packs them. */
   @Override
   public int getData(int x, int y, int z, int minLight) {
      return 15 << 20 | 15 << 4;
   }

   @Override
   public int getLight(int x, int y, int z) {
      return 16777215;
   }

   @Override
   public float getBrightness(int x, int y, int z, int side) {
      return 1.0F;
   }

   @Override
   public float getLightValue(int x, int y, int z) {
      return 1.0F;
   }

   @Override
   public int getMetadata(int x, int y, int z) {
      return this.contains(x, y, z) ? this.metas[y][z][x] : 0;
   }

   @Override
   public Modifier getTileBehavior(int x, int y, int z) {
      Tile tile = this.getTile(x, y, z);
      return tile == null ? Modifier.NONE_FLAT : tile.material;
   }

   @Override
   public boolean isSolid(int x, int y, int z) {
      Tile tile = this.getTile(x, y, z);
      return tile != null && tile.isSolid();
   }

   @Override
   public boolean isSideSolid(int x, int y, int z, int side) {
      return this.isSolid(x, y, z);
   }

   @Override
   public boolean isOpaque(int x, int y, int z) {
      Tile tile = this.getTile(x, y, z);
      return tile != null && tile.material.isDefault() && tile.isFullCube();
   }

   @Override
   public boolean isBlocked(int x, int y, int z) {
      return this.getTile(x, y, z) == null;
   }

   @Override
   public ChunkLightCache getTileRenderer() {
      return this.world.getTileRenderer();
   }

   @Override
   public int getSkyLight() {
      return this.getLayers();
   }

   @Override
   public boolean isEmpty(int x, int y, int z) {
      return this.getTileId(x, y, z) == 0;
   }
}
