/*
 * Half-height, non-solid cloth block whose item id is 361 for metadata 0 and 1 and 360 otherwise,
 * and which culls faces against the tile at the given coordinates.
 */
package net.zaldetec;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;

/**
 * a half-height carpet block; metadata 0 and 1 use a different item id
 */
public class CarpetBlock extends Tile {

	public CarpetBlock(int id) {
		super(id, 360, Modifier.CLOTH_PINNED);
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		setLightOpacity(255);		
	}
	
    @Override
	public int getItemIdForMeta(int metadata) {
        if (metadata <= 1) {
        	return 360 + 1;
        }
		return 360;
    }
    
    @Override
	public boolean isSolid() {
        return false;
    }
    
    @Override
	public boolean isFullCube() {
        return false;
    }    
    

    @Override
	public boolean shouldSideBeRendered(LevelAccess level, int x, int y, int z, int side) {
    	if (side == 1) {
    		return true;
    	}
    	if (!super.shouldSideBeRendered(level, x, y, z, side)) {
    		return false;
    	}
    	if (side == 0) {
			return true;
		}
    	// Side faces that pass the inherited check are hidden only when the tile at the given
    	// coordinates has this block's id.
    	return level.getTileId(x, y, z) != id;
    }


}
