/*
 * Named references to registered entries that game code picks by name (drops, checks on the held
 * item, textures).
 */
package net.brironor.item;

import net.brironor.block.Block;
import net.zaldetec.Tile;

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

    /** Each name is the entry Block, Item or Tile holds under it; the rest are entries of their own. */
    static {
        hasteEffect = Item.hasteEffect;
        regenEffect = Item.regenEffect;
        cobbleBlock = Block.BLOCKS[Tile.cobbleTile.blockId];
        redstone = Item.redstone;
        SNOW = Block.BLOCKS[Tile.snow.blockId];
        SNOWBALL = Item.snowball;
        ENDER_EYE = Item.enderEye;
        GOLD_CHECK = Block.goldCheck;
        clock = new Item(198);
        debugTool = new Item(199);
        pipeItem = new Item(200);
        PAINTING = new Item(201);
        PAINTING_ITEM = new Item(202);
    }
}
