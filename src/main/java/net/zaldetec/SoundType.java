package net.zaldetec;

/**
 * The sounds a tile makes when stepped on, placed and broken, with their volume and pitch. The
 * sound names are built from one base name; a subtype may name the step sound differently.
 */
public class SoundType {
  public final String name;
  public final float volume;
  public final float pitch;

  public SoundType(String name, float volume, float pitch) {
    this.name = name;
    this.volume = volume;
    this.pitch = pitch;
  }

  public float getVolume() {
    return this.volume;
  }

  public float getPitch() {
    return this.pitch;
  }

  /** The sound of a foot on the tile. */
  public String getStepSoundName() {
    return "step." + this.name;
  }

  /** The sound of the tile breaking. */
  public String getBreakSound() {
    return "dig." + this.name;
  }

  /** The sound of the tile being placed; the same as the break sound. */
  public String getPlaceSound() {
    return getBreakSound();
  }
}
