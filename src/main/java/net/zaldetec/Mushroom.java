/*
 * On random ticks, with a 20% chance each tick, turns itself into dirt when the cell directly
 * above is air, notifying neighbours of the change.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class Mushroom extends Tile
{

    public Mushroom(int i, int j)
    {
        super(i, j, Modifier.PLANT_PASSIVE_ONE);
        setTickRandomly(true);
    }

    @Override
	public void updateTick(World world, int i, int j, int k, Random random)
    {
        if(random.nextFloat() < 0.2D && world.isAirBlock(i, j + 1, k))
        {
            world.setBlockWithNotify(i, j, k, Tile.dirt.blockId);
        }
    }
}
