/*
 * A randomly ticking tile-entity block whose metadata acts as a counter that each update tick
 * advances. Once the counter passes 10, the block is replaced by tile id 1. Side textures are
 * fixed offsets from the base texture, and each placed block gets a BuilderTile as its tile
 * entity.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.obmetra.tile.BuilderTile;
import net.obmetra.tile.TileEntity;
import net.lannolor.feature.World;

public class CropBlock extends TileEntityBlock {

    public CropBlock( int i, int j ) {
        super( i, j, Modifier.PLANT_PASSIVE_ONE );
        setTickRandomly(true);
    }

    public int getTexture( int side, int meta )
    {
    	// Side 0 adds 5, side 1 adds 4, and sides 2 to 5 add 0, 2, 1 and 3. Any other side value
    	// keeps offset 0.
    	int offset = 0;
    	switch(side)
    	{
    	case 0: offset = 5; break;
    	case 1: offset = 4; break;
    	case 2: offset = 0; break;
    	case 3: offset = 2; break;
    	case 4: offset = 1; break;
    	case 5: offset = 3; break;
    	}
    	
    	return super.getTexture(side,meta)+offset;
    }

    public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player) {
       // Activation always reports the click as handled without changing anything.
       return true;
    }
    
    public TileEntity createTileEntity() {
        return new BuilderTile();
    }

    public int getDamageValue( int i ) {
        return 0;
    }

    public static int getAge( int meta ) {
        // The low four bits give a value from 0 to 15; getGrowthStage reads exactly the same bits.
        return meta & 15;
    }

    public static int getGrowthStage( int meta ) {
        return meta & 15;
    }

    public int getRenderBlockPass() {
        return 1;
    }

    // Counts the metadata up each tick; past 10 the block turns into tile 1.
    public void updateTick(World world, int i, int j, int k, Random random) {
        int meta = world.getBlockMetadata(i, j, k);
        // Example: meta 10 becomes 11, which is past the limit, so the block is replaced. Meta 9
        // becomes 10 and is simply stored.
        meta++;
        if(meta > 10) {
            world.setBlock(i, j, k, 1);
        } else {
            world.setBlockMetadata(i, j, k, meta);
        }
    }

    public boolean ticksRandomly() {
        return true;
    }
}
