/*
 * Holds one 16×16 column of world blocks as flat arrays indexed x<<11|z<<7|y, with nibble arrays
 * for metadata and three light channels, a per-column height map, caches for precipitation height
 * and biome ids, and entity lists split into 16-block vertical slices. Block edits write the id,
 * notify the old and new tile, call relightBlock when the edit crosses the height map, and flag
 * the column so performLightUpdates can later relight neighbours through updateLight, spreadLight
 * and relightRange. fillFromBytes loads a packed region in a fixed order: block ids, metadata,
 * block light, then sky light. Most writes set isModified, which needsSaveCheck reads. Tile
 * entities sit in chunkTileEntityMap under local ChunkPos keys and join or leave the world in
 * onChunkLoad and onChunkUnload.
 */
package net.A.nullcache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.zaldetec.Tile;
import net.zaldetec.TileEntityBlock;
import net.brironor.mob.Entity;
import net.zallenex.world.biome.Biome;
import net.obmetra.tile.TileEntity;
import net.brironor.util.AxisAlignedBB;
import net.A.nullcache.ChunkProvider;
import net.brironor.core.LightType;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.NibbleArray;
import net.brironor.world.BiomeSource;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

public class Chunk {
   /**
    * Set to true by getLightValueWithDecay whenever it reads a sky light above zero. It is static,
    * so every chunk shares it, and nothing in this class resets it.
    */
   public static boolean hasLightSource;
   /**
    * Filled once from the static initializer. Entries 0 and 1 are log messages; entries 2 and 3
    * are the separators printBlockLights uses.
    */
   private static String[] COMPILATION_STRINGS;
   /**
    * One byte per block, read unsigned as 0–255, so each x,z column is 128 consecutive bytes. For
    * example, block (1,5,2) sits at 2048+256+5 = 2309.
    */
   public byte[] blockIds;
   public NibbleArray metaData;
   public NibbleArray skylightData;
   public NibbleArray blocklightData;
   public NibbleArray auxLightData;
   /**
    * One int per block with the same index as blockIds. getLightColor and setLightAndUpdate use it
    * as a block light colour. Only the first constructor allocates it, and only when
    * World.trackMetadata is set; otherwise it stays null.
    */
   public int[] dataArray;
   /**
    * Per column, indexed z<<4|x: the first y above the topmost block whose Tile.lightValueArray
    * entry is nonzero. It is read unsigned.
    */
   public byte[] heightMap;
   /**
    * Minimum over all 256 heightMap entries, kept up to date by generateHeightMap,
    * generateSkylightMap and relightBlock.
    */
   public int lowestHeight;
   public final int xPosition;
   public final int zPosition;
   /**
    * Cached precipitation height per column, indexed z<<4|x. The value -999 means not yet
    * computed, and getPrecipitationHeight fills it in lazily.
    */
   public int[] topFilledCache = new int[256];
   /**
    * Indexed x+z*16, which is the same slot as z<<4|x. markColumnForUpdate sets an entry and
    * updateLight clears it after relighting that column's neighbourhood.
    */
   public boolean[] updateSkylightColumns;
   /**
    * True between onChunkLoad and onChunkUnload. Only while it is true does addTileEntity register
    * with the world and removeTileEntity take entries out of the map.
    */
   public boolean tickingTiles;
   public World worldObj;
   /**
    * One list per 16-block vertical slice. addEntity and removeEntityAtIndex clamp the slice index
    * into this array.
    */
   public List[] entityLists;
   public Map chunkTileEntityMap;
   public boolean terrainPopulated;
   public boolean populating;
   public boolean neverSave;
   /**
    * One biome id per column, indexed z<<4|x. The byte -1, read unsigned as 255, means the id has
    * not been looked up yet.
    */
   protected byte[] biomeArray;
   public boolean isModified;
   /**
    * True while any updateSkylightColumns entry may be set. performLightUpdates only does work
    * when it is set.
    */
   private boolean needsColumnUpdate;
   /**
    * Set by addEntity and never cleared here. Once set, needsSaveCheck also answers by world time.
    */
   private boolean hasEntities;
   public long lastUpdateTime;

   static {
      initMessages();
   }

   /**
    * Builds an empty chunk: arrays are allocated at their default zero values, caches are filled
    * with their markers, and each slice gets an empty list. metaData and the three light arrays
    * stay null here, so any block or light access needs them assigned first, as the four-argument
    * constructor does.
    */
   public Chunk(World world, int chunkX, int chunkZ) {
      this.updateSkylightColumns = new boolean[256];
      this.needsColumnUpdate = false;
      this.chunkTileEntityMap = new HashMap();
      this.terrainPopulated = false;
      this.isModified = false;
      this.hasEntities = false;
      this.lastUpdateTime = 0L;
      this.biomeArray = new byte[256];
      // One slice per 16 blocks of world height; a height of 128 gives 8 lists.
      this.entityLists = new List[world.height / 16];
      this.worldObj = world;
      this.xPosition = chunkX;
      this.zPosition = chunkZ;
      this.heightMap = new byte[256];
      this.populating = false;

      for(int i = 0; i < this.entityLists.length; ++i) {
         this.entityLists[i] = new ArrayList();
      }

      // -999 is the not-computed marker that getPrecipitationHeight tests for.
      Arrays.fill(this.topFilledCache, -999);
      // -1 reads back as 255 after & 255, the marker getBiome tests for.
      Arrays.fill(this.biomeArray, (byte)-1);
      this.blockIds = null;
      if(this.blockIds == null) {
         this.blockIds = new byte[32768];
      }

      if(World.trackMetadata) {
         this.dataArray = new int[32768];
      }

   }

   /**
    * Adopts the given array as the block store by reference, without copying it. It then creates
    * metadata and all three light nibble arrays sized to the same block count.
    */
   public Chunk(World world, byte[] blocks, int chunkX, int chunkZ) {
      this(world, chunkX, chunkZ);
      this.blockIds = blocks;
      this.metaData = new NibbleArray(blocks.length, 7);
      this.skylightData = new NibbleArray(blocks.length, 7);
      this.blocklightData = new NibbleArray(blocks.length, 7);
      this.auxLightData = new NibbleArray(blocks.length, 7);
   }

   public boolean isAt(int x, int z) {
      return x == this.xPosition && z == this.zPosition;
   }

   public int getHeightValue(int x, int z) {
      // The & 255 turns the signed byte into 0–255, so stored heights above 127 read back
      // correctly.
      return this.heightMap[z << 4 | x] & 255;
   }

   public void prepareHeightMap() {
   }

   /**
    * Scans each column down from y=127 past blocks whose lightValueArray entry is 0, then steps
    * one up. This makes the height the first y above the topmost counted block. y=0 is never
    * tested, so a column that is empty, or filled only at y=0, stores 1. The scan also tracks
    * lowestHeight.
    */
   public void generateHeightMap() {
      int lowest = 127;

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            int y = 127;

            // The y > 127 clause steps past heights above the 128-byte column without reading
            // blockIds. The loop stops at y=0 or at the first block with a nonzero entry.
            for(int column = x << 11 | z << 7; y > 127 || y > 0 && Tile.lightValueArray[this.blockIds[column + y] & 255] == 0; --y) {
               ;
            }

            // Moves from the topmost counted block to the first y above it.
            ++y;
            this.heightMap[z << 4 | x] = (byte)y;
            if(y < lowest) {
               lowest = y;
            }
         }
      }

      this.lowestHeight = lowest;
      this.isModified = true;
   }

   /**
    * Recomputes the height map as generateHeightMap does, but starts at world height-1. When the
    * provider has sky, it then walks each column from the top, subtracting each block's
    * lightValueArray entry from 15 and writing each positive result. It stops once light reaches 0
    * or after y=1, so y=0 is never written. For example, light stays 15 through blocks with entry
    * 0, and a block with entry 3 leaves 12 there and below. Finally it flags every column for
    * neighbour relighting.
    */
   public void generateSkylightMap() {
      int lowest = this.worldObj.height - 1;

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            int y = this.worldObj.height - 1;
            int column = x << 11 | z << 7;

            for(; y > 127 || y > 0 && Tile.lightValueArray[this.blockIds[column + y] & 255] == 0; --y) {
               ;
            }

            ++y;
            this.heightMap[z << 4 | x] = (byte)y;
            if(y < lowest) {
               lowest = y;
            }

            if(!this.worldObj.provider.hasNoSky) {
               int light = 15;
               int lightY = this.worldObj.height - 1;

               do {
                  light -= Tile.lightValueArray[this.blockIds[column + lightY] & 255];
                  if(light > 0) {
                     this.skylightData.setNibble(x, lightY, z, light);
                  }
               } while(--lightY > 0 && light > 0);
            }
         }
      }

      this.lowestHeight = lowest;

      // Flags all 256 columns so the next performLightUpdates relights their borders with
      // neighbouring chunks.
      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            this.markColumnForUpdate(x, z);
         }
      }

      this.isModified = true;
   }

   public void resetSkyLight() {
      // Replaces the sky light store with a new array sized like blockIds, so earlier sky values
      // are dropped. fillFromBytes calls this before recomputing a full chunk.
      this.skylightData = new NibbleArray(this.blockIds.length, 7);
   }

   public void prepareSkyLight() {
   }

   private void markColumnForUpdate(int x, int z) {
      // x + z*16 equals z<<4|x for x below 16, so this flag lines up with heightMap entries.
      this.updateSkylightColumns[x + z * 16] = true;
      this.needsColumnUpdate = true;
   }

   /**
    * Relights flagged columns only when the world reports the area around the chunk centre,
    * (x*16+8, z*16+8), as loaded. Otherwise the flags and needsColumnUpdate stay set and the next
    * performLightUpdates tries again. For each flagged column, it relights the column itself
    * between its height and the lowest of its four neighbour heights, then relights each neighbour
    * between its own height and this column's height.
    */
   private void updateLight() {
      if(this.worldObj.isAreaLoaded(this.xPosition * 16 + 8, 0, this.zPosition * 16 + 8, 16)) {
         for(int x = 0; x < 16; ++x) {
            for(int z = 0; z < 16; ++z) {
               if(this.updateSkylightColumns[x + z * 16]) {
                  this.updateSkylightColumns[x + z * 16] = false;
                  int height = this.getHeightValue(x, z);
                  int worldX = this.xPosition * 16 + x;
                  int worldZ = this.zPosition * 16 + z;
                  int minNeighbor = this.worldObj.getHeightValue(worldX - 1, worldZ);
                  int east = this.worldObj.getHeightValue(worldX + 1, worldZ);
                  int north = this.worldObj.getHeightValue(worldX, worldZ - 1);
                  int south = this.worldObj.getHeightValue(worldX, worldZ + 1);
                  // Takes the minimum of the four neighbour heights, starting from the west one.
                  if(east < minNeighbor) {
                     minNeighbor = east;
                  }

                  if(north < minNeighbor) {
                     minNeighbor = north;
                  }

                  if(south < minNeighbor) {
                     minNeighbor = south;
                  }

                  this.spreadLight(worldX, worldZ, minNeighbor);
                  this.spreadLight(worldX - 1, worldZ, height);
                  this.spreadLight(worldX + 1, worldZ, height);
                  this.spreadLight(worldX, worldZ - 1, height);
                  this.spreadLight(worldX, worldZ + 1, height);
               }
            }
         }

         // Cleared only after a full pass; an unloaded area returns early and leaves it set.
         this.needsColumnUpdate = false;
      }

   }

   /**
    * Relights the span between the column's current height and the given height, including the
    * higher end. For example, column height 70 and given height 64 call relightRange(64, 71),
    * which updates y=64 to 70. Equal heights do nothing.
    */
   private void spreadLight(int worldX, int worldZ, int height) {
      int columnHeight = this.worldObj.getHeightValue(worldX, worldZ);
      if(columnHeight > height) {
         this.relightRange(worldX, worldZ, height, columnHeight + 1);
      } else if(columnHeight < height) {
         this.relightRange(worldX, worldZ, columnHeight, height + 1);
      }

   }

   /**
    * Asks the world to update sky light for each y in the half-open range [fromY, toY) of one
    * world column. It only does so when that spot is loaded and the range is non-empty, and only
    * then marks the chunk modified.
    */
   private void relightRange(int worldX, int worldZ, int fromY, int toY) {
      if(toY > fromY && this.worldObj.isAreaLoaded(worldX, 0, worldZ, 16)) {
         for(int y = fromY; y < toY; ++y) {
            this.worldObj.updateLightByType(LightType.SKY, worldX, y, worldZ);
         }

         this.isModified = true;
      }

   }

   /**
    * Recomputes one column after the block at (x,y,z) changed, scanning down from the larger of
    * the old height and y. When the height moves, it informs the world and updates lowestHeight.
    * It then resets sky light across the moved span and decays light downward below the new
    * height. Finally it relights the span between old and new height in this column and its four
    * neighbours.
    */
   private void relightBlock(int x, int y, int z) {
      int oldHeight = this.heightMap[z << 4 | x] & 255;
      int newHeight = oldHeight;
      if(y > oldHeight) {
         newHeight = y;
      }

      int column = x << 11 | z << 7;
      for(; newHeight > 127 || newHeight > 0 && Tile.lightValueArray[this.blockIds[column + newHeight] & 255] == 0; --newHeight) {
         ;
      }

      ++newHeight;
      if(newHeight != oldHeight) {
         int worldX = this.xPosition * 16 + x;
         int worldZ = this.zPosition * 16 + z;
         this.worldObj.markBlocksForUpdate(worldX, worldZ, newHeight, oldHeight);
         this.heightMap[z << 4 | x] = (byte)newHeight;
         // A lower height can become the new minimum directly. Otherwise the old minimum may have
         // risen, so all 256 heights are rescanned.
         if(newHeight < this.lowestHeight) {
            this.lowestHeight = newHeight;
         } else {
            int lowest = 127;

            for(int columnX = 0; columnX < 16; ++columnX) {
               for(int columnZ = 0; columnZ < 16; ++columnZ) {
                  if((this.heightMap[columnZ << 4 | columnX] & 255) < lowest) {
                     lowest = this.heightMap[columnZ << 4 | columnX] & 255;
                  }
               }
            }

            this.lowestHeight = lowest;
         }

         // A falling height exposes old blocks and sets them to 15; a rising height covers blocks
         // and sets them to 0.
         if(newHeight < oldHeight) {
            for(int lightY = newHeight; lightY < oldHeight; ++lightY) {
               this.skylightData.setNibble(x, lightY, z, 15);
            }
         } else {
            for(int lightY = oldHeight; lightY < newHeight; ++lightY) {
               this.skylightData.setNibble(x, lightY, z, 0);
            }
         }

         int light = 15;
         int topHeight = newHeight;

         // Every block costs at least 1 light, even one with entry 0. Below new height 64, for
         // example, y=63 gets 14, y=62 gets 13, and y=49 gets 0, where the walk stops.
         while(newHeight > 0 && light > 0) {
            --newHeight;
            int opacity = Tile.lightValueArray[this.getBlockId(x, newHeight, z)];
            if(opacity == 0) {
               opacity = 1;
            }

            light -= opacity;
            if(light < 0) {
               light = 0;
            }

            this.skylightData.setNibble(x, newHeight, z, light);
         }

         byte storedHeight = this.heightMap[z << 4 | x];
         int lower = oldHeight;
         int upper = storedHeight & 255;
         // Orders the old and stored heights so relightRange receives a non-empty half-open range.
         if(upper < lower) {
            int swap = lower;
            lower = upper;
            upper = swap;
         }

         this.relightRange(worldX - 1, worldZ, lower, upper);
         this.relightRange(worldX + 1, worldZ, lower, upper);
         this.relightRange(worldX, worldZ - 1, lower, upper);
         this.relightRange(worldX, worldZ + 1, lower, upper);
         this.relightRange(worldX, worldZ, lower, upper);
         this.isModified = true;
      }

   }

   /**
    * Returns the block's Tile.lightValueArray entry, the same table the height and sky light code
    * treats as per-block light loss.
    */
   public int getBlockLightOpacity(int x, int y, int z) {
      return Tile.lightValueArray[this.getBlockId(x, y, z)];
   }

   public int getBlockId(int x, int y, int z) {
      return this.blockIds[x << 11 | z << 7 | y] & 255;
   }

   /**
    * Returns false when both id and metadata already match. The topFilledCache reset above that
    * check has still run. Otherwise it follows this order: write the id, retire the old tile,
    * store metadata, relight when needed, notify the world, flag the column, then set up the new
    * tile and its tile entity.
    */
   public boolean setBlockStateWithData(int x, int y, int z, int blockId, int metadata) {
      byte blockByte = (byte)blockId;
      int cacheIndex = z << 4 | x;
      // An edit at or above one block below the cached height clears the cache; with a cached 65,
      // edits at y≥64 reset it. A -999 entry always passes this test and simply stays -999.
      if(y >= this.topFilledCache[cacheIndex] - 1) {
         this.topFilledCache[cacheIndex] = -999;
      }

      int height = this.heightMap[cacheIndex] & 255;
      int oldId = this.blockIds[x << 11 | z << 7 | y] & 255;
      if(oldId == blockId && this.metaData.getNibble(x, y, z) == metadata) {
         return false;
      } else {
         int worldX = this.xPosition * 16 + x;
         int worldZ = this.zPosition * 16 + z;
         this.blockIds[x << 11 | z << 7 | y] = (byte)(blockByte & 255);
         if(oldId != 0) {
            // Only the non-remote side calls breakBlock. The remote side only removes the tile
            // entity of a tile-entity block.
            if(!this.worldObj.isRemote) {
               Tile.tileTable[oldId].breakBlock(this.worldObj, worldX, y, worldZ);
            } else if(Tile.tileTable[oldId] instanceof TileEntityBlock) {
               this.worldObj.removeBlockTileEntity(worldX, y, worldZ);
            }
         }

         this.metaData.setNibble(x, y, z, metadata);
         // Placing a block with a nonzero entry at or above the height can raise the column.
         // Placing one with entry 0 at height-1, the topmost counted block, can lower it. With
         // height 64, placing such a block at 70 or clearing y=63 both relight.
         if(!this.worldObj.provider.hasNoSky) {
            if(Tile.lightValueArray[blockByte & 255] != 0) {
               if(y >= height) {
                  this.relightBlock(x, y, z);
               }
            } else if(y == height - 1) {
               this.relightBlock(x, y, z);
            }

            this.worldObj.notifyBlockRange(LightType.SKY, worldX, y, worldZ, worldX, y, worldZ);
         }

         this.worldObj.notifyBlockRange(LightType.BLOCK, worldX, y, worldZ, worldX, y, worldZ);
         this.markColumnForUpdate(x, z);
         this.metaData.setNibble(x, y, z, metadata);
         if(blockId != 0) {
            if(!this.worldObj.isRemote) {
               Tile.tileTable[blockId].onBlockAdded(this.worldObj, worldX, y, worldZ);
            }

            if(Tile.tileTable[blockId] instanceof TileEntityBlock) {
               // An existing tile entity is kept. Otherwise one is created from the new metadata
               // and registered through the world; either way its cache is cleared.
               TileEntity tileEntity = this.getChunkTileEntity(x, y, z);
               if(tileEntity == null) {
                  tileEntity = ((TileEntityBlock)Tile.tileTable[blockId]).getTileEntity(metadata);
                  this.worldObj.setBlockTileEntity(worldX, y, worldZ, tileEntity);
               }

               if(tileEntity != null) {
                  tileEntity.clearCache();
               }
            }
         } else if(oldId > 0 && Tile.tileTable[oldId] instanceof TileEntityBlock) {
            // When the block becomes id 0, the old tile entity, if still present, only has its
            // cache cleared here.
            TileEntity oldTileEntity = this.getChunkTileEntity(x, y, z);
            if(oldTileEntity != null) {
               oldTileEntity.clearCache();
            }
         }

         this.isModified = true;
         return true;
      }
   }

   /**
    * Works like setBlockStateWithData but compares only the id and resets metadata to 0. It calls
    * breakBlock on the old tile whether or not the world is remote. It relights and notifies sky
    * light without checking the provider's sky flag, and builds a new tile entity with
    * createTileEntity.
    */
   public boolean setBlockState(int x, int y, int z, int blockId) {
      byte blockByte = (byte)blockId;
      int cacheIndex = z << 4 | x;
      if(y >= this.topFilledCache[cacheIndex] - 1) {
         this.topFilledCache[cacheIndex] = -999;
      }

      int height = this.heightMap[cacheIndex] & 255;
      int oldId = this.blockIds[x << 11 | z << 7 | y] & 255;
      if(oldId == blockId) {
         return false;
      } else {
         int worldX = this.xPosition * 16 + x;
         int worldZ = this.zPosition * 16 + z;
         this.blockIds[x << 11 | z << 7 | y] = (byte)(blockByte & 255);
         if(oldId != 0) {
            Tile.tileTable[oldId].breakBlock(this.worldObj, worldX, y, worldZ);
         }

         this.metaData.setNibble(x, y, z, 0);
         if(Tile.lightValueArray[blockByte & 255] != 0) {
            if(y >= height) {
               this.relightBlock(x, y, z);
            }
         } else if(y == height - 1) {
            this.relightBlock(x, y, z);
         }

         this.worldObj.notifyBlockRange(LightType.SKY, worldX, y, worldZ, worldX, y, worldZ);
         this.worldObj.notifyBlockRange(LightType.BLOCK, worldX, y, worldZ, worldX, y, worldZ);
         this.markColumnForUpdate(x, z);
         if(blockId != 0) {
            if(!this.worldObj.isRemote) {
               Tile.tileTable[blockId].onBlockAdded(this.worldObj, worldX, y, worldZ);
            }

            if(blockId > 0 && Tile.tileTable[blockId] instanceof TileEntityBlock) {
               TileEntity tileEntity = this.getChunkTileEntity(x, y, z);
               if(tileEntity == null) {
                  tileEntity = ((TileEntityBlock)Tile.tileTable[blockId]).createTileEntity();
                  this.worldObj.setBlockTileEntity(worldX, y, worldZ, tileEntity);
               }

               if(tileEntity != null) {
                  tileEntity.clearCache();
               }
            }
         } else if(oldId > 0 && Tile.tileTable[oldId] instanceof TileEntityBlock) {
            TileEntity oldTileEntity = this.getChunkTileEntity(x, y, z);
            if(oldTileEntity != null) {
               oldTileEntity.clearCache();
            }
         }

         this.isModified = true;
         return true;
      }
   }

   public int getBlockMetadata(int x, int y, int z) {
      return this.metaData.getNibble(x, y, z);
   }

   /**
    * Always returns true and marks the chunk modified, even if the value is unchanged. For
    * tile-entity blocks it also pushes the value into the tile entity's cachedMetadata.
    */
   public boolean setBlockMetadata(int x, int y, int z, int metadata) {
      this.isModified = true;
      this.metaData.setNibble(x, y, z, metadata);
      int blockId = this.getBlockId(x, y, z);
      if(blockId > 0 && Tile.tileTable[blockId] instanceof TileEntityBlock) {
         TileEntity tileEntity = this.getChunkTileEntity(x, y, z);
         if(tileEntity != null) {
            tileEntity.clearCache();
            tileEntity.cachedMetadata = metadata;
         }
      }

      return true;
   }

   public int getLightFor(LightType type, int x, int y, int z) {
      // Light types other than SKY, AUX and BLOCK read as 0.
      return type == LightType.SKY?this.skylightData.getNibble(x, y, z):(type == LightType.AUX?this.auxLightData.getNibble(x, y, z):(type == LightType.BLOCK?this.blocklightData.getNibble(x, y, z):0));
   }

   public int getLightColor(LightType type, int x, int y, int z) {
      // SKY and every type other than BLOCK return 16777215, which is 0xFFFFFF. BLOCK reads
      // dataArray, which exists only when World.trackMetadata was set at construction.
      return type == LightType.SKY?16777215:(type == LightType.BLOCK?this.dataArray[x << 11 | z << 7 | y]:16777215);
   }

   public void setLightFor(LightType type, int x, int y, int z, int value) {
      this.isModified = true;
      if(type == LightType.SKY) {
         this.skylightData.setNibble(x, y, z, value);
      } else if(type == LightType.BLOCK) {
         this.blocklightData.setNibble(x, y, z, value);
      } else if(type == LightType.AUX) {
         this.auxLightData.setNibble(x, y, z, value);
      }

   }

   /**
    * Stores the colour in dataArray for any type before writing the level. Like getLightColor, it
    * depends on dataArray having been allocated.
    */
   public void setLightAndUpdate(LightType type, int x, int y, int z, int value, int color) {
      this.dataArray[x << 11 | z << 7 | y] = color;
      this.isModified = true;
      if(type == LightType.SKY) {
         this.skylightData.setNibble(x, y, z, value);
      } else if(type == LightType.BLOCK) {
         this.blocklightData.setNibble(x, y, z, value);
      } else if(type == LightType.AUX) {
         this.auxLightData.setNibble(x, y, z, value);
      }

   }

   public int getRawData(int x, int y, int z) {
      return this.dataArray[x << 11 | z << 7 | y];
   }

   /**
    * Subtracts decay from sky light, then takes the larger of that, block light and aux light. For
    * example, sky 12, decay 5, block 9 and aux 3 give 7, then 9. With sky 2, decay 5 and the
    * others 0, it returns -3. hasLightSource is set before decay is applied.
    */
   public int getLightValueWithDecay(int x, int y, int z, int decay) {
      int light = this.skylightData.getNibble(x, y, z);
      if(light > 0) {
         hasLightSource = true;
      }

      light -= decay;
      int blockLight = this.blocklightData.getNibble(x, y, z);
      if(blockLight > light) {
         light = blockLight;
      }

      int auxLight = this.auxLightData.getNibble(x, y, z);
      if(auxLight > light) {
         light = auxLight;
      }

      return light;
   }

   /**
    * Finds the entity's chunk with floor(pos/16). A mismatch only prints a message and a stack
    * trace; the entity is still added here. The slice is floor(posY/16), clamped: posY -3 gives 0,
    * and posY 300 with 8 slices gives 7. The slice is stored in chunkCoordY for removeEntity.
    */
   public void addEntity(Entity entity) {
      this.hasEntities = true;
      int entityChunkX = MathHelper.floor(entity.posX / 16.0D);
      int entityChunkZ = MathHelper.floor(entity.posZ / 16.0D);
      if(entityChunkX != this.xPosition || entityChunkZ != this.zPosition) {
         System.out.println(COMPILATION_STRINGS[0] + entity);
         Thread.dumpStack();
      }

      int sliceIndex = MathHelper.floor(entity.posY / 16.0D);
      if(sliceIndex < 0) {
         sliceIndex = 0;
      }

      if(sliceIndex >= this.entityLists.length) {
         sliceIndex = this.entityLists.length - 1;
      }

      entity.addedToChunk = true;
      entity.chunkCoordX = this.xPosition;
      entity.chunkCoordY = sliceIndex;
      entity.chunkCoordZ = this.zPosition;
      this.entityLists[sliceIndex].add(entity);
   }

   public void removeEntity(Entity entity) {
      // Uses the slice recorded at add time, so it searches the list the entity was placed in even
      // if the entity has since moved vertically.
      this.removeEntityAtIndex(entity, entity.chunkCoordY);
   }

   public void removeEntityAtIndex(Entity entity, int index) {
      if(index < 0) {
         index = 0;
      }

      if(index >= this.entityLists.length) {
         index = this.entityLists.length - 1;
      }

      this.entityLists[index].remove(entity);
   }

   public boolean canSeeSky(int x, int y, int z) {
      // True at or above the column's height map value, that is, above the topmost counted block.
      return y >= (this.heightMap[z << 4 | x] & 255);
   }

   /**
    * Looks up the tile entity under a local ChunkPos. If none is stored and the block is a
    * tile-entity block, it creates one from the block's metadata, registers it with the world, and
    * reads the map again, returning whatever that call stored. An entry that reports isDirty is
    * removed and null is returned.
    */
   public TileEntity getChunkTileEntity(int x, int y, int z) {
      ChunkPos pos = new ChunkPos(x, y, z);
      TileEntity tileEntity = (TileEntity)this.chunkTileEntityMap.get(pos);
      if(tileEntity == null) {
         int blockId = this.getBlockId(x, y, z);
         if(blockId == 0 || !(Tile.tileTable[blockId] instanceof TileEntityBlock)) {
            return null;
         }

         if(tileEntity == null) {
            TileEntity created = ((TileEntityBlock)Tile.tileTable[blockId]).getTileEntity(this.getBlockMetadata(x, y, z));
            this.worldObj.setBlockTileEntity(this.xPosition * 16 + x, y, this.zPosition * 16 + z, created);
         }

         tileEntity = (TileEntity)this.chunkTileEntityMap.get(pos);
      }

      if(tileEntity != null && tileEntity.isDirty()) {
         this.chunkTileEntityMap.remove(pos);
         return null;
      } else {
         return tileEntity;
      }
   }

   public void addTileEntity(TileEntity tileEntity) {
      // Converts the tile entity's world coordinates to chunk-local x and z; y is shared.
      int localX = tileEntity.xCoord - this.xPosition * 16;
      int y = tileEntity.yCoord;
      int localZ = tileEntity.zCoord - this.zPosition * 16;
      this.setTileEntity(localX, y, localZ, tileEntity);
      if(this.tickingTiles) {
         this.worldObj.addLoadedTileEntity(tileEntity);
      }

   }

   /**
    * Always writes the world and world coordinates into the tile entity. It stores and validates
    * the entity only when the block there is a tile-entity block; otherwise it prints a message
    * and the map is left unchanged.
    */
   public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
      ChunkPos pos = new ChunkPos(x, y, z);
      tileEntity.world = this.worldObj;
      tileEntity.xCoord = this.xPosition * 16 + x;
      tileEntity.yCoord = y;
      tileEntity.zCoord = this.zPosition * 16 + z;
      if(this.getBlockId(x, y, z) != 0 && Tile.tileTable[this.getBlockId(x, y, z)] instanceof TileEntityBlock) {
         tileEntity.validate();
         this.chunkTileEntityMap.put(pos, tileEntity);
      } else {
         System.out.println(COMPILATION_STRINGS[1]);
      }

   }

   /**
    * Acts only while tickingTiles is true. The removed entity is marked dirty.
    */
   public void removeTileEntity(int x, int y, int z) {
      ChunkPos pos = new ChunkPos(x, y, z);
      if(this.tickingTiles) {
         TileEntity tileEntity = (TileEntity)this.chunkTileEntityMap.remove(pos);
         if(tileEntity != null) {
            tileEntity.markDirty();
         }
      }

   }

   /**
    * Hands every stored tile entity and every slice's entities to the world, and enables tile
    * registration in addTileEntity.
    */
   public void onChunkLoad() {
      this.tickingTiles = true;
      this.worldObj.addTileEntities(this.chunkTileEntityMap.values());

      for(int i = 0; i < this.entityLists.length; ++i) {
         this.worldObj.addEntities(this.entityLists[i]);
      }

   }

   /**
    * Takes this chunk's tile entities and entities back out of the world, but keeps them in this
    * chunk's map and lists.
    */
   public void onChunkUnload() {
      this.tickingTiles = false;

      for(TileEntity tileEntity : (Collection<TileEntity>)this.chunkTileEntityMap.values()) {
         this.worldObj.removeTileEntity(tileEntity);
      }

      for(int i = 0; i < this.entityLists.length; ++i) {
         this.worldObj.removeEntities(this.entityLists[i]);
      }

   }

   public void markDirty() {
      this.isModified = true;
   }

   /**
    * Widens the box by 2 blocks up and down before choosing slices, so entities stored in an
    * adjacent slice are still tested. For example, minY 30 and maxY 33 scan slices floor(28/16)=1
    * to floor(35/16)=2. Each entity's parts are tested even when the entity itself is excluded or
    * misses the box.
    */
   public void getEntitiesWithinAABBExcluding(Entity excluded, AxisAlignedBB box, List result) {
      int minSlice = MathHelper.floor((box.minY - 2.0D) / 16.0D);
      int maxSlice = MathHelper.floor((box.maxY + 2.0D) / 16.0D);
      if(minSlice < 0) {
         minSlice = 0;
      }

      if(maxSlice >= this.entityLists.length) {
         maxSlice = this.entityLists.length - 1;
      }

      for(int slice = minSlice; slice <= maxSlice; ++slice) {
         List entities = this.entityLists[slice];

         for(int i = 0; i < entities.size(); ++i) {
            Entity entity = (Entity)entities.get(i);
            if(entity != excluded && entity.boundingBox.intersectsWith(box)) {
               result.add(entity);
            }

            Entity[] parts = entity.getParts();
            if(parts != null) {
               for(int j = 0; j < parts.length; ++j) {
                  entity = parts[j];
                  if(entity != excluded && entity.boundingBox.intersectsWith(box)) {
                     result.add(entity);
                  }
               }
            }
         }
      }

   }

   /**
    * isAssignableFrom makes subclasses of type match as well. Unlike the method above, it does not
    * test entity parts.
    */
   public void getEntitiesOfTypeWithinAABB(Class type, AxisAlignedBB box, List result) {
      int minSlice = MathHelper.floor((box.minY - 2.0D) / 16.0D);
      int maxSlice = MathHelper.floor((box.maxY + 2.0D) / 16.0D);
      if(minSlice < 0) {
         minSlice = 0;
      }

      if(maxSlice >= this.entityLists.length) {
         maxSlice = this.entityLists.length - 1;
      }

      for(int slice = minSlice; slice <= maxSlice; ++slice) {
         List entities = this.entityLists[slice];

         for(int i = 0; i < entities.size(); ++i) {
            Entity entity = (Entity)entities.get(i);
            if(type.isAssignableFrom(entity.getClass()) && entity.boundingBox.intersectsWith(box)) {
               result.add(entity);
            }
         }
      }

   }

   /**
    * neverSave always means false. With force, a chunk holding entities saves whenever world time
    * differs from lastUpdateTime. Without force, it saves once 600 ticks have passed: with
    * lastUpdateTime 1000, that is from time 1600. Otherwise isModified decides. lastUpdateTime is
    * not updated here.
    */
   public boolean needsSaveCheck(boolean force) {
      if(this.neverSave) {
         return false;
      } else if(force) {
         if(this.hasEntities && this.worldObj.getWorldTime() != this.lastUpdateTime) {
            return true;
         }
      } else if(this.hasEntities && this.worldObj.getWorldTime() >= this.lastUpdateTime + 600L) {
         return true;
      }

      return this.isModified;
   }

   /**
    * Reads a packed region from offset and returns the offset just after the consumed bytes. For
    * each x then z, the data holds maxY-minY block bytes, then the same layout for metadata, block
    * light and, when copied, sky light, each in half-length nibble bytes. A full chunk takes 32768
    * + 3×16384 = 81920 bytes when sky light is copied.
    */
   public int fillFromBytes(byte[] data, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int offset) {
      this.populating = true;

      for(int x = minX; x < maxX; ++x) {
         for(int z = minZ; z < maxZ; ++z) {
            int index = x << 11 | z << 7 | minY;
            int length = maxY - minY;
            System.arraycopy(data, offset, this.blockIds, index, length);
            offset += length;
         }
      }

      // Runs after the block bytes are in and before any light is read, rebuilding heights for all
      // 256 columns, not only the region.
      this.generateHeightMap();

      for(int x = minX; x < maxX; ++x) {
         for(int z = minZ; z < maxZ; ++z) {
            // >> 1 turns a block index into a byte index because each byte holds two nibbles.
            // (maxY-minY)/2 rounds down, so whole bytes line up only when minY and maxY are even.
            int index = (x << 11 | z << 7 | minY) >> 1;
            int length = (maxY - minY) / 2;
            System.arraycopy(data, offset, this.metaData.data, index, length);
            offset += length;
         }
      }

      for(int x = minX; x < maxX; ++x) {
         for(int z = minZ; z < maxZ; ++z) {
            int index = (x << 11 | z << 7 | minY) >> 1;
            int length = (maxY - minY) / 2;
            System.arraycopy(data, offset, this.blocklightData.data, index, length);
            offset += length;
         }
      }

      // Sky light is either computed locally or copied from the incoming data
      if(xab.StringObject.privateObject.Stringclass) {
         // A full-chunk load clears sky light and recomputes every column from the top with light
         // 15, then reports the chunk to the world. A partial region zeroes its sky light, seeds
         // each column from the block above it, and spreads decreasing light through the world.
         if(maxX == 16 && maxZ == 16 && maxY == 128) {
            this.resetSkyLight();

            for(int x = 0; x < 16; ++x) {
               for(int z = 0; z < 16; ++z) {
                  this.getDarkDepth(x, this.worldObj.height - 1, z, 15);
               }
            }

            this.worldObj.onChunkFilled(this);
         } else {
            long startTime = System.currentTimeMillis();

            for(int x = minX; x < maxX; ++x) {
               for(int z = minZ; z < maxZ; ++z) {
                  for(int y = minY; y < maxY; ++y) {
                     this.setLightFor(LightType.SKY, x, y, z, 0);
                  }
               }
            }

            for(int x = minX; x < maxX; ++x) {
               for(int z = minZ; z < maxZ; ++z) {
                  // The block above the region supplies the starting light, or 15 when the region
                  // reaches the world's top.
                  int topLight = maxY == this.worldObj.height?15:this.getLightFor(LightType.SKY, x, maxY, z);
                  if(topLight > 0) {
                     int depth = this.getDarkDepth(x, maxY - 1, z, topLight);
                     if(depth == 10) {
                        for(int y = depth + 1; y <= maxY; ++y) {
                           int light = this.getLightFor(LightType.SKY, x, y, z);
                           if(light > 1) {
                              this.worldObj.setLightValue(x + this.xPosition * 16, y, z + this.zPosition * 16, light - 1);
                           }
                        }
                     }
                  }
               }
            }

            // The range is widened by one block on every side, so the region's neighbours are
            // included. Each sky value above 1 there is written back through the world as one
            // less.
            for(int x = minX - 1; x <= maxX; ++x) {
               for(int z = minZ - 1; z <= maxZ; ++z) {
                  for(int y = minY - 1; y <= maxY; ++y) {
                     int light = this.worldObj.getLightFor(LightType.SKY, x + this.xPosition * 16, y, z + this.zPosition * 16);
                     if(light > 1) {
                        this.worldObj.setLightValue(x + this.xPosition * 16, y, z + this.zPosition * 16, light - 1);
                     }
                  }
               }
            }

            System.out.println(System.currentTimeMillis() - startTime);
         }
      } else {
         for(int x = minX; x < maxX; ++x) {
            for(int z = minZ; z < maxZ; ++z) {
               int index = (x << 11 | z << 7 | minY) >> 1;
               int length = (maxY - minY) / 2;
               System.arraycopy(data, offset, this.skylightData.data, index, length);
               offset += length;
            }
         }
      }

      // Blocks and metadata under the tile entities may have changed, so every cached value is
      // dropped.
      for(TileEntity tileEntity : (Collection<TileEntity>)this.chunkTileEntityMap.values()) {
         tileEntity.clearCache();
      }

      Arrays.fill(this.topFilledCache, -999);
      return offset;
   }

   // Walks down the column lowering sky light; returns the height where it is used up
   private int getDarkDepth(int x, int startY, int z, int light) {
      // Writes each remaining positive level as it goes. It returns the y where light reaches 0 or
      // below, which is not written, or 0 when it reaches the bottom still lit. For example,
      // starting at 15 through blocks whose entry is 0 writes 15 all the way down and returns 0.
      for(int y = startY; y >= 0; --y) {
         int blockId = this.getBlockId(x, y, z);
         light -= Tile.lightValueArray[blockId];
         if(light <= 0) {
            return y;
         }

         this.setLightFor(LightType.SKY, x, y, z, light);
      }

      return 0;
   }

   /**
    * Adds the world seed to quadratic and linear terms of the chunk position, then XORs the whole
    * sum with seed, because + binds tighter than ^. The x terms are multiplied as int and wrap on
    * overflow before widening, while the z² term is widened first and multiplied as long.
    */
   public Random createRandom(long seed) {
      return new Random(this.worldObj.getSeed() + (long)(this.xPosition * this.xPosition * 4987142) + (long)(this.xPosition * 5947611) + (long)(this.zPosition * this.zPosition) * 4392871L + (long)(this.zPosition * 389711) ^ seed);
   }

   public boolean isEmpty() {
      return false;
   }

   public void compressBlockData() {
      BlockDataCompressor.compress(this.blockIds);
   }

   /**
    * Each populate call targets a chunk whose +x, +z and +x+z neighbours are all present: this
    * chunk, then its west, north and north-west neighbours. Each runs only while that target is
    * not yet marked populated.
    */
   public void populateChunk(ChunkProvider provider, ChunkProvider generator, int chunkX, int chunkZ) {
      if(!this.terrainPopulated && provider.chunkExists(chunkX + 1, chunkZ + 1) && provider.chunkExists(chunkX, chunkZ + 1) && provider.chunkExists(chunkX + 1, chunkZ)) {
         provider.populate(generator, chunkX, chunkZ);
      }

      if(provider.chunkExists(chunkX - 1, chunkZ) && !provider.provideChunk(chunkX - 1, chunkZ).terrainPopulated && provider.chunkExists(chunkX - 1, chunkZ + 1) && provider.chunkExists(chunkX, chunkZ + 1) && provider.chunkExists(chunkX - 1, chunkZ + 1)) {
         provider.populate(generator, chunkX - 1, chunkZ);
      }

      if(provider.chunkExists(chunkX, chunkZ - 1) && !provider.provideChunk(chunkX, chunkZ - 1).terrainPopulated && provider.chunkExists(chunkX + 1, chunkZ - 1) && provider.chunkExists(chunkX + 1, chunkZ - 1) && provider.chunkExists(chunkX + 1, chunkZ)) {
         provider.populate(generator, chunkX, chunkZ - 1);
      }

      if(provider.chunkExists(chunkX - 1, chunkZ - 1) && !provider.provideChunk(chunkX - 1, chunkZ - 1).terrainPopulated && provider.chunkExists(chunkX, chunkZ - 1) && provider.chunkExists(chunkX - 1, chunkZ)) {
         provider.populate(generator, chunkX - 1, chunkZ - 1);
      }

   }

   public int getPrecipitationHeight(int x, int z) {
      // x | z<<4 is the same slot as z<<4|x used by the other column arrays.
      int index = x | z << 4;
      int height = this.topFilledCache[index];
      // -999 marks a column whose height is not cached yet
      if(height == -999) {
         int y = 127;

         // Scans down from 127 for the first block whose modifier is default or optional, with id
         // 0 treated as NONE_FLAT, and stores one above it. y=0 is never examined, so a column
         // with no match stores -1, which is cached like any other value.
         for(height = -1; y > 0 && height == -1; --y) {
            int blockId = this.getBlockId(x, y, z);
            Modifier modifier = blockId != 0?Tile.tileTable[blockId].modifier:Modifier.NONE_FLAT;
            if(modifier.isDefault() || modifier.isOptional()) {
               height = y + 1;
            }
         }

         this.topFilledCache[index] = height;
      }

      return height;
   }

   public void performLightUpdates() {
      // Does nothing in worlds without sky, leaving any column flags set.
      if(this.needsColumnUpdate && !this.worldObj.provider.hasNoSky) {
         this.updateLight();
      }

   }

   /**
    * Caches the source's biome id for the column on first use. An id with no entry in Biome.biomes
    * falls back to the default biome. A source id of 255 stores the marker itself again, so that
    * column is looked up on every call.
    */
   public Biome getBiome(int x, int z, BiomeSource source) {
      int biomeId = this.biomeArray[z << 4 | x] & 255;
      // 255 marks a biome that has not been looked up yet
      if(biomeId == 255) {
         biomeId = source.getBiomeAt((this.xPosition << 4) + x, (this.zPosition << 4) + z).id;
         this.biomeArray[z << 4 | x] = (byte)(biomeId & 255);
      }

      if(Biome.biomes[biomeId] == null) {
         return Biome.defaultBiome;
      }

      return Biome.biomes[biomeId];
   }

   public void finishLoading() {
   }

   /**
    * Returns the live array rather than a copy, so callers' writes change the cached ids.
    */
   public byte[] getBiomeArray() {
      return this.biomeArray;
   }

   /**
    * Stores the reference as given. Indexing z<<4|x expects at least 256 entries, with 255 meaning
    * not yet looked up.
    */
   public void setBiomeArray(byte[] biomes) {
      this.biomeArray = biomes;
   }

   /**
    * Prints heightMap values to standard error, one line per x holding 16 space-separated heights
    * in z order.
    */
   public void printBlockLights() {
      StringBuilder builder = new StringBuilder();

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            builder.append(this.getHeightValue(x, z)).append(COMPILATION_STRINGS[2]);
         }

         builder.append(COMPILATION_STRINGS[3]);
      }

      System.err.println(builder.toString());
   }

   private static void initMessages() {
      COMPILATION_STRINGS = new String[]{"Wrong location! ", "Attempted to place a tile entity where there was no entity tile!", " ", "\n"};
   }
}
