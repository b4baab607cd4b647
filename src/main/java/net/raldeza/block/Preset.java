package net.raldeza.block;

/**
 * A fixed setting of one kind with up to two numbers (a level; a channel count and its group),
 * and, once configured, a key and the value stored under it.
 */
public class Preset {
  public final PresetKind kind;
  public final int first;
  public final int second;
  /** Key the preset's value is stored under, or null until configured. */
  public String key;
  public int value;

  public Preset(PresetKind kind) {
    this(kind, 0, 0);
  }

  public Preset(PresetKind kind, int first) {
    this(kind, first, 0);
  }

  public Preset(PresetKind kind, int first, int second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /** Stores value under key. */
  public Preset configure(String key, int value) {
    this.key = key;
    this.value = value;
    return this;
  }
}
