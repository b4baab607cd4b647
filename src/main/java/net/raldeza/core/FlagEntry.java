package net.raldeza.core;

/**
 * One named flag of a flag set, and the bit it sits at.
 */
public class FlagEntry {
  public final String name;
  public final int bit;

  public FlagEntry(String name, int bit) {
    this.name = name;
    this.bit = bit;
  }
}
