/*
 * Builds shared presets once when the class loads: four level presets, several fixed-kind presets,
 * and three effect presets configured from a small string table. initStrings must run before the
 * effect presets are configured, since configure reads stringTable.
 */
package net.raldeza.core;

import net.raldeza.block.Preset;
import net.raldeza.block.PresetKind;

public class SoundPresets {
  public static Preset levelFive;
  public static Preset levelTen;
  public static Preset levelFifteen;
  public static Preset levelTwenty;
  public static Preset floatPreset;
  public static Preset slot181;
  public static Preset sixChannel;
  public static Preset firstEffect;
  public static Preset secondEffect;
  public static Preset thirdEffect;

  private static String[] stringTable;

  static {
    // This must come first, or the configure calls below would read a null table.
    initStrings();
    levelFive = new Preset(PresetKind.LEVEL, 5);
    levelTen = new Preset(PresetKind.LEVEL, 10);
    levelFifteen = new Preset(PresetKind.LEVEL, 15);
    levelTwenty = new Preset(PresetKind.LEVEL, 20);
    floatPreset = new Preset(PresetKind.FLOAT);
    slot181 = new Preset(PresetKind.SLOT);
    sixChannel = new Preset(PresetKind.CHANNEL, 6, 3);
    firstEffect = new Preset(PresetKind.FIRST_EFFECT);
    firstEffect.configure(stringTable[0], 143500);
    secondEffect = new Preset(PresetKind.SECOND_EFFECT);
    secondEffect.configure(stringTable[1], 143500);
    thirdEffect = new Preset(PresetKind.THIRD_EFFECT);
    thirdEffect.configure(stringTable[2], 143500);
  }

  private static void initStrings(){
    // Fills one entry for each effect preset, indexed 0 to 2 as used above.
    stringTable = new String[3];
	stringTable[0]="@exp";
  stringTable[1]="@exp";
  stringTable[2]="@exp";
  }
}
