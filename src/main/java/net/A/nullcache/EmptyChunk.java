/*
 * Stands in for a chunk wherever nothing is loaded. Every read reports air, height 0, no sky and
 * no tile entity, and every block write, entity change or load event is dropped, so a caller gets
 * a Chunk answer instead of null.
 */
package net.A.nullcache;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.obmetra.tile.TileEntity;

/**
 * The chunk given out where nothing is loaded: all air, and nothing put into it is kept.
 */
public class EmptyChunk extends Chunk {

   /**
    * Takes its world and coordinates like a real chunk, so code that asks for them still gets
    * values.
    */
   public EmptyChunk(World world, int chunkX, int chunkZ) {
      super(world, chunkX, chunkZ);
   }

   @Override
   public int getHeightValue(int x, int z) {
      return 0;
   }

   @Override
   public void generateHeightMap() {
   }

   @Override
   public void generateSkylightMap() {
   }

   @Override
   public int getBlockId(int x, int y, int z) {
      return 0;
   }

   /**
    * Returning false tells the caller that the block did not change, since nothing is stored here.
    */
   @Override
   public boolean setBlockStateWithData(int x, int y, int z, int blockId, int metadata) {
      return false;
   }

   @Override
   public boolean setBlockState(int x, int y, int z, int blockId) {
      return false;
   }

   @Override
   public int getBlockMetadata(int x, int y, int z) {
      return 0;
   }

   @Override
   public boolean setBlockMetadata(int x, int y, int z, int metadata) {
      return false;
   }

   /**
    * Entities handed to this chunk are not kept, so it never lists any of them.
    */
   @Override
   public void addEntity(Entity entity) {
   }

   @Override
   public void removeEntity(Entity entity) {
   }

   @Override
   public void removeEntityAtIndex(Entity entity, int index) {
   }

   @Override
   public boolean canSeeSky(int x, int y, int z) {
      return false;
   }

   @Override
   public TileEntity getChunkTileEntity(int x, int y, int z) {
      return null;
   }

   @Override
   public void addTileEntity(TileEntity tileEntity) {
   }

   @Override
   public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
   }

   @Override
   public void removeTileEntity(int x, int y, int z) {
   }

   @Override
   public void onChunkLoad() {
   }

   @Override
   public void onChunkUnload() {
   }

   @Override
   public void markDirty() {
   }

   /**
    * Never asks to be saved, since it holds no changes.
    */
   @Override
   public boolean needsSaveCheck(boolean force) {
      return false;
   }

   /**
    * Reports true so callers can tell it apart from a chunk that holds data.
    */
   @Override
   public boolean isEmpty() {
      return true;
   }
}
