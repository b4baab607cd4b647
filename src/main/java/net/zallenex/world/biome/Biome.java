package net.zallenex.world.biome;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.brironor.common.GrassColorizer;
import net.brironor.common.SpawnEntry;
import net.brironor.world.biome.EmptyBiome;
import net.brironor.world.biome.ForestBiome;
import net.brironor.world.biome.IceBiome;
import net.brironor.world.biome.MushroomBiome;
import net.brironor.world.biome.SwampBiome;
import net.brironor.world.biome.TaigaBiome;
import net.lannolor.feature.BigTreeFeature;
import net.lannolor.feature.Feature;
import net.lannolor.feature.LargeTreeFeature;
import net.lannolor.feature.TreeFeature;
import net.lannonia.for_.Colorizer;
import net.lannonia.for_.LevelAccess;

/**
 * One biome: its id in the biomes table, climate, map colour, decoration counts and spawn lists.
 * The generation layers work on ids and look the biome up in biomes.
 */
public class Biome {
    /** Every biome by id; an id with no biome holds null. */
    public static final Biome[] biomes = new Biome[256];

    public static final Biome ocean = new Biome(0).setColor(112).setClimate(0.5F, 0.5F);
    public static final Biome plains = new Biome(1).setColor(9286496).setClimate(0.8F, 0.4F);
    public static final Biome desert = new Biome(2).setColor(16421912).setClimate(2.0F, 0.0F).setNoRain();
    public static final Biome extremeHills = new Biome(3).setColor(6316128).setClimate(0.2F, 0.3F);
    public static final Biome forest = new ForestBiome(4).setColor(353825).setClimate(0.7F, 0.8F);
    public static final Biome taiga = new TaigaBiome(5).setColor(747097).setClimate(0.05F, 0.8F).setSnow();
    public static final Biome swamp = new SwampBiome(6).setColor(522674).setClimate(0.8F, 0.9F);
    public static final Biome river = new Biome(7).setColor(255).setClimate(0.5F, 0.5F);
    public static final Biome sky = new EmptyBiome(9).setColor(8421631).setNoRain();
    public static final Biome frozenRiver = new Biome(11).setColor(10526975).setClimate(0.0F, 0.5F).setSnow();
    public static final Biome icePlains = new IceBiome(12).setColor(16777215).setClimate(0.0F, 0.5F).setSnow();
    public static final Biome iceMountains = new IceBiome(13).setColor(10526880).setClimate(0.0F, 0.5F).setSnow();
    public static final Biome island = new MushroomBiome(14).setColor(16711935).setClimate(0.9F, 1.0F);
    public static final Biome islandShore = new MushroomBiome(15).setColor(10486015).setClimate(0.9F, 1.0F);
    public static final Biome beach = new Biome(16).setColor(16440917).setClimate(0.8F, 0.4F);
    public static final Biome desertHills = new Biome(17).setColor(13786898).setClimate(2.0F, 0.0F).setNoRain();
    public static final Biome forestHills = new ForestBiome(18).setColor(2250012).setClimate(0.7F, 0.8F);
    public static final Biome taigaHills = new TaigaBiome(19).setColor(1456435).setClimate(0.05F, 0.8F).setSnow();
    public static final Biome extremeHillsEdge = new Biome(20).setColor(7501978).setClimate(0.2F, 0.3F);
    public static final Biome hills = new Biome(21).setColor(5470985).setClimate(0.95F, 0.9F);
    public static final Biome hillsEdge = new Biome(22).setColor(2900485).setClimate(0.95F, 0.9F);
    /** Returned for a chunk column whose id has no biome. */
    public static final Biome defaultBiome = plains;

    public final int id;
    public int color;
    public float temperature = 0.5F;
    public float rainfall = 0.5F;
    public int fogColor = 12638463;
    /** Tint of water in the biome, as 0xRRGGBB; white leaves the water texture as it is. */
    public int waterColor = 0xFFFFFF;
    private boolean snow;
    private boolean rain = true;
    public final Decorator decorator = new Decorator();
    public List<SpawnEntry> monsterSpawns = new ArrayList<SpawnEntry>();
    public List<SpawnEntry> creatureSpawns = new ArrayList<SpawnEntry>();
    public List<SpawnEntry> ambientSpawns = new ArrayList<SpawnEntry>();
    protected Feature treeFeature = new TreeFeature(false);
    protected Feature bigTreeFeature = new LargeTreeFeature();
    protected Feature megaTreeFeature = new BigTreeFeature(2);
    protected Feature defaultFeature = this.treeFeature;

    /** The name shown for this biome; its id until a name is set. */
    public String biomeName;

    protected Biome(int id) {
        this.id = id;
        this.biomeName = String.valueOf(id);
        biomes[id] = this;
    }

    protected Biome setName(String name) {
        this.biomeName = name;
        return this;
    }

    protected Biome setColor(int color) {
        this.color = color;
        return this;
    }

    protected Biome setClimate(float temperature, float rainfall) {
        this.temperature = temperature;
        this.rainfall = rainfall;
        return this;
    }

    protected Biome setSnow() {
        this.snow = true;
        return this;
    }

    protected Biome setNoRain() {
        this.rain = false;
        return this;
    }

    /** The tree a chunk of this biome grows: one in ten big, the rest plain. */
    public Feature chooseSpawn(Random rand) {
        return rand.nextInt(10) == 0 ? this.bigTreeFeature : this.treeFeature;
    }

    public int getGrassColor(LevelAccess level, int x, int y, int z) {
        return GrassColorizer.getColor(level.getTileRenderer().getLightAt(x, y, z), level.getTileRenderer().getBrightness(x, z));
    }

    public int getFoliageColor(LevelAccess level, int x, int y, int z) {
        return Colorizer.getColor(level.getTileRenderer().getLightAt(x, y, z), level.getTileRenderer().getBrightness(x, z));
    }

    public boolean canSnow() {
        return this.snow;
    }

    /** Snowy biomes get snow instead of rain. */
    public boolean canRain() {
        return !this.snow && this.rain;
    }

    public float getTemperature() {
        return this.temperature;
    }

    /** The value written into an index map: the biome id. */
    public int getIndex() {
        return this.id;
    }

    /** The colour drawn for this biome on a map. */
    public int getColor() {
        return this.color;
    }

    /** The temperature in 1/65536 steps, the value blending layers move towards. */
    public int getTargetValue() {
        return (int) (this.temperature * 65536.0F);
    }

    /** How many of each decoration a chunk of the biome gets; -999 turns one off. */
    public static class Decorator {
        public int treesPerChunk;
        public int grassPerChunk = 1;
        public int flowersPerChunk = 2;
        public int reedsPerChunk;
        public int deadBushPerChunk;
        public int mushroomsPerChunk;
        public int sugarCanesPerChunk;
        public int sandPerChunk = 1;
    }
}
