/*
 * Holds a list of entries and a 64-bit mask split across two ints.
 */
package net.raldeza.core;

import java.util.ArrayList;
import java.util.List;

public class FlagSet {
  public List<FlagEntry> entries;
  public int kind;
  public int lowBits;
  public int highBits;
  public int extraBits;
  
  public FlagSet() {
    this.entries = new ArrayList<>();
  }
  
  // bits 0-31 are kept in lowBits, higher ones in highBits
  public boolean hasBit(int bit) {
    if (bit < 32) {
      return (this.lowBits >> bit & 1) > 0;
    } else {
      // For example, bit 40 reads bit 8 of highBits.
      return (this.highBits >> bit - 32 & 1) > 0;
    }
  }
}
