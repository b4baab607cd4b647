/*
 * Base for tiles bound to one block position, plus a registry that ties each tile class to a
 * string id used in saved data. The static block fills the strings and registers every listed
 * class; writeToNBT stores the id and coordinates, and loadTileEntity reads the id back, builds
 * the class by reflection and lets readFromNBT restore the rest. Block type and metadata are
 * cached lazily, dropped by clearCache and refreshed by markDirty, while a separate dirty flag is
 * set and cleared by hand.
 */
package net.obmetra.tile;

import java.util.HashMap;
import java.util.Map;

import net.zaldetec.Tile;
import net.lannolor.feature.World;
import net.obmetra.tile.device.TransportTubeTile;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.AxisAlignedBox;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.tile.AlchemyTile;
import net.brironor.tile.ChestTile;
import net.brironor.tile.FurnaceTile;
import net.brironor.tile.GeneratorTile;

public class TileEntity {
   // Save ids to tile entity classes and back
   private static final Map<String, Class<? extends TileEntity>> classesByName = new HashMap<>();
   private static final Map<Class<? extends TileEntity>, String> namesByClass = new HashMap<>();
   public World world;
   public int xCoord;
   public int yCoord;
   public int zCoord;
   protected boolean dirty;
   public int cachedMetadata = -1;
   public Tile block;
   private static String[] strings;

   /**
    * Ids must be unique, and the duplicate check runs before either map is written, so a rejected
    * id leaves both maps unchanged.
    */
   private static void register(Class<? extends TileEntity> tileClass, String id) {
      if (classesByName.containsKey(id)) {
         throw new IllegalArgumentException(strings[0] + id);
      } else {
         classesByName.put(id, tileClass);
         namesByClass.put(tileClass, id);
      }
   }

   public void readFromNBT(NBTTagCompound nbt) {
      // Only coordinates are read here; the id is used earlier by loadTileEntity to choose the
      // class.
      this.xCoord = nbt.getInteger(strings[1]);
      this.yCoord = nbt.getInteger(strings[2]);
      this.zCoord = nbt.getInteger(strings[3]);
   }

   public void writeToNBT(NBTTagCompound nbt) {
      String id = namesByClass.get(this.getClass());
      // Saving throws for any subclass that was never registered, since there is no id to write.
      if (id == null) {
         throw new RuntimeException(this.getClass() + strings[4]);
      } else {
         nbt.setString(strings[5], id);
         nbt.setInteger(strings[6], this.xCoord);
         nbt.setInteger(strings[7], this.yCoord);
         nbt.setInteger(strings[8], this.zCoord);
      }
   }

   public void update() {
   }

   /** Ticks the tile's own work; the tile kinds that run each tick fill it in. */
   public void updateEntity() {
   }

   /** True once the tile was taken out of the world. */
   protected boolean invalid;

   /** Marks the tile as taken out of the world. */
   public void invalidate() {
      this.invalid = true;
   }

   /** Marks the tile as placed in the world again. */
   public void validate() {
      this.invalid = false;
   }

   /** The same as markDirty. */
   public void markDirty2() {
      this.markDirty();
   }

   public static TileEntity loadTileEntity(NBTTagCompound nbt) {
      TileEntity tile = null;

      try {
         // The class is built with its no-argument constructor, so every registered tile needs
         // one; any failure is printed and leaves tile null.
         Class tileClass = classesByName.get(nbt.getString(strings[9]));
         if (tileClass != null) {
            tile = (TileEntity)tileClass.newInstance();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (tile != null) {
         tile.readFromNBT(nbt);
      } else {
         // Unknown ids and failed constructions both end here and return null, so callers must
         // handle a missing tile.
         System.out.println(strings[10] + nbt.getString(strings[11]));
      }

      return tile;
   }

   public int getBlockMetadata() {
      // -1 marks the cache as empty; the first call asks the world and later calls reuse the value
      // until clearCache or markDirty.
      if (this.cachedMetadata == -1) {
         this.cachedMetadata = this.world.getBlockMetadata(this.xCoord, this.yCoord, this.zCoord);
      }

      return this.cachedMetadata;
   }

   public void markDirty() {
      if (this.world != null) {
         // Refreshes the metadata cache and sets this tile again at its position; with no world
         // nothing happens.
         this.cachedMetadata = this.world.getBlockMetadata(this.xCoord, this.yCoord, this.zCoord);
         this.world.setBlockTileEntity(this.xCoord, this.yCoord, this.zCoord, this);
      }
   }

   public double distanceSqTo(double x, double y, double z) {
      // Measured from the block centre: a tile at 0,0,0 and a point at 0.5,0.5,2.5 give 4.
      double dx = (double)this.xCoord + 0.5D - x;
      double dy = (double)this.yCoord + 0.5D - y;
      double dz = (double)this.zCoord + 0.5D - z;
      return dx * dx + dy * dy + dz * dz;
   }

   public Tile getBlockType() {
      if (this.block == null) {
         // The block id at this position indexes Tile.tileTable, and the result stays cached until
         // clearCache.
         this.block = Tile.tileTable[this.world.getBlockId(this.xCoord, this.yCoord, this.zCoord)];
      }

      return this.block;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   /**
    * The dirty flag is separate from markDirty and only changes through setDirty and markClean.
    */
   public void setDirty() {
      this.dirty = true;
   }

   public void markClean() {
      this.dirty = false;
   }

   public void receiveClientEvent(int var1, int var2) {
   }

   public void clearCache() {
      this.block = null;
      this.cachedMetadata = -1;
   }

   public AxisAlignedBB getBoundingBox() {
      return null;
   }

   /** True when its box (its own cell when it has none) is inside the view. */
   public boolean isInFrustum(net.lannonia.for_.Frustum frustum) {
      AxisAlignedBB box = this.getBoundingBox();
      if (box == null) {
         box = AxisAlignedBB.getBoundingBox(this.xCoord, this.yCoord, this.zCoord, this.xCoord + 1, this.yCoord + 1, this.zCoord + 1);
      }
      return frustum.isBoundingBoxInFrustum(box);
   }

   /** True when it is not drawn: once it was removed from the world. */
   public boolean isHidden() {
      return this.invalid;
   }

   public void setData(int[] var1) {
   }

   public boolean isAreaClear(AxisAlignedBox var1) {
      // Passes a box from one block out in x and z and from the tile's y to two above it to the
      // given area's containsArea.
      return var1.containsArea(this.xCoord - 1, this.yCoord, this.zCoord - 1, this.xCoord + 1, this.yCoord + 2, this.zCoord + 1);
   }

   private static void initStrings() {
      // Entries 0 to 11 are messages and NBT keys; entries 12 onward are the registry ids in the
      // order the static block uses them.
      strings = new String[]{"Duplicate id: ", "x", "y", "z", " is missing a mapping! This is a bug!", "id", "x", "y", "z", "id", "Skipping TileEntity with id ", "id", "Furnace", "Chest", "RecordPlayer", "Trap", "Sign", "MobSpawner", "Music", "Piston", "Generator", "Detector", "NuclearTerminal", "Safe", "ParticleSpray", "NanoBuilder", "Compressor", "Projection", "Radiator", "Market", "Pump", "Tank", "Chamelion", "Statue", "Collector", "EFCleanerGenerator", "Alchemy", "DaylightDetector", "AutoCraft", "FlowerPot", "NuclearContainer", "BlockCrusher", "ElectricFurnace", "Door", "TransportTube", "Barrel"};
   }

   static {
      // initStrings must run first, as register and every id below read strings.
      initStrings();
      register(FurnaceTile.class, strings[12]);
      register(ChestTile.class, strings[13]);
      register(RecordTile.class, strings[14]);
      register(TrapTile.class, strings[15]);
      register(Sign.class, strings[16]);
      register(MobSpawnerTile.class, strings[17]);
      register(MusicTile.class, strings[18]);
      register(PistonTileEntity.class, strings[19]);
      register(GeneratorTile.class, strings[20]);
      register(DetectorTile.class, strings[21]);
      register(NuclearTerminalTileEntity.class, strings[22]);
      register(SafeTile.class, strings[23]);
      register(ParticleSprayTile.class, strings[24]);
      register(NanoBuilderTile.class, strings[25]);
      register(CompressorTile.class, strings[26]);
      register(ProjectorTile.class, strings[27]);
      register(RadiatorTile.class, strings[28]);
      register(ShopChestTile.class, strings[29]);
      register(PumpTile.class, strings[30]);
      register(Tank.class, strings[31]);
      register(OwnerTile.class, strings[32]);
      register(StatueTile.class, strings[33]);
      register(CollectorTile.class, strings[34]);
      register(EFCleanerGeneratorTile.class, strings[35]);
      register(AlchemyTile.class, strings[36]);
      register(DaylightDetectorTile.class, strings[37]);
      register(AutoCraftTile.class, strings[38]);
      register(FlowerPotTile.class, strings[39]);
      register(NuclearContainer.class, strings[40]);
      register(CrusherTile.class, strings[41]);
      register(ElectricFurnaceTileEntity.class, strings[42]);
      register(TypeTile.class, strings[43]);
      register(TransportTubeTile.class, strings[44]);
      register(BarrelTile.class, strings[45]);
   }
}
