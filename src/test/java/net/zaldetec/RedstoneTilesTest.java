/*
 * Checks two tile behaviours on flat worlds. Redstone wire that loses the block beneath it breaks
 * and drops one dust item entity. TNT reports a different texture index for its sides, top and
 * bottom.
 */
package net.zaldetec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.brironor.entity.DroppedItem;
import net.brironor.item.Item;
import net.lannolor.feature.FlatWorld;
import net.lannolor.feature.World;

public class RedstoneTilesTest {
    @Test
    public void wireThatLosesItsSupportDropsRedstoneDust() {
        World world = FlatWorld.create(1L);
        world.setBlock(0, 63, 0, Tile.stone.blockId);
        world.setBlock(0, 64, 0, Tile.wire.blockId);
        // Unlike setBlock, setBlockWithNotify tells the neighbours of the change, which makes the
        // wire above check its support.
        world.setBlockWithNotify(0, 63, 0, 0);
        assertEquals(0, world.getBlockId(0, 64, 0));
        // Exactly one entity, the dropped dust, is in the world.
        assertEquals(1, world.loadedEntityList.size());
        assertEquals(Item.redstoneDust.blockId, ((DroppedItem)world.loadedEntityList.get(0)).item.itemId);
    }

    @Test
    public void tntShowsItsTopAndBottomFaces() {
        World world = FlatWorld.create(2L);
        world.setBlock(0, 64, 0, Tile.tnt.blockId);
        // Side faces take the base index 8, the top 9 and the bottom 10.
        assertEquals(8, Tile.tnt.getTextureAt(world, 0, 64, 0, 2));
        // Face 1 is the top and face 0 the bottom; face 2 stands for a side.
        assertEquals(9, Tile.tnt.getTextureAt(world, 0, 64, 0, 1));
        assertEquals(10, Tile.tnt.getTextureAt(world, 0, 64, 0, 0));
    }
}
