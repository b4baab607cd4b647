/*
 * Named references to registered entries that game code picks by name (drops, checks on the held
 * item, textures). Each field is null until registry setup assigns the matching entry.
 */
package net.brironor.item;

import net.brironor.block.Block;

public class Items {
    public static Block hasteEffect;
    public static Block regenEffect;
    public static Block cobbleBlock;
    public static Block clock;
    public static Block redstone;
    public static Block debugTool;
    public static Block pipeItem;
    public static Block SNOW;
    public static Block SNOWBALL;
    public static Block PAINTING;
    public static Block PAINTING_ITEM;
    public static Block ENDER_EYE;
    public static Block GOLD_CHECK;
}
