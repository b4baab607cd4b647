/*
 * A thin tile, inset one sixteenth on each horizontal side, that is neither solid nor opaque. On
 * each update tick it places a snow layer in the empty space directly above it, and it picks its
 * texture by face.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class Carpet extends Tile {
	protected Carpet(int i) {
		super(i, 267, Modifier.CLOTH_PINNED);
		float inset = 0.0625F;
		// With an inset of 0.0625 the box spans 0.0625 to 0.9375 on x and z, and the full height
		// on y.
		setBlockBounds(inset, 0.0F, inset,
				1.0F - inset, 1.0F, 1.0F - inset);
	}
	
	public void updateTick(World world, int x, int y, int z, Random random) {
		if(world.isAirBlock(x, y + 1, z)) {
			world.setBlock(x, y + 1, z, Tile.snowLayer.id);
		}

	}
	
	public int getTextureIndex( int side ) {
        
		// Side 1 uses the next texture index, side 0 uses the index 17 further on, and every other
		// side uses the base index.
		return side == 1 ? this.textureIndex+1 :
                   (side == 0 ? this.textureIndex + 17 : this.textureIndex);
    }

    public boolean isOpaque2() {
        return false;
    }
    
    public boolean isSolid() {
        return false;
    }
    
    public int getRenderType() {
        return 13;
    }
}
