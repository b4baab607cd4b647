/*
 * Non-solid, randomly ticking block with a narrowed box that may only sit on grass, farmland or
 * another block of its own id. Placement and every neighbour change run canBlockStay against the
 * block below. A change that removes that support drops the block as an item and clears its space.
 */
package net.zaldetec;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

/**
 * blocks that must stand on a supporting block
 */
public class AttachedBlock extends Tile {

	public AttachedBlock(int id, int textureId) {
		super(id, textureId, Modifier.PLANT_PASSIVE_ONE);
		this.setTickRandomly(true);
		float f = 0.2F;
		// Insets x and z by 0.2 on each side, giving a box from 0.2 to 0.8 horizontally at full
		// height.
		setBlockBounds(f, 0.0F, f, 1.0F - f, 1.0F, 1.0F - f);
	}
	
	/** 
	 * maps the metadata to the texture of the matching model
	 */
	@Override
	public int getTexture(int side, int metadata) {
		switch(metadata) {
		case 1: return textureStart + 1;
		case 2: case 3: case 4: case 5:
			// Metadata 2 to 5 map to textureStart + 14 through textureStart + 17; for example,
			// metadata 3 gives textureStart + 15.
			return textureStart + 16 + metadata - 4;
		case 6: case 7: case 8:
			// Metadata 6 to 8 use fixed indices 352 to 354, not offsets from textureStart.
			return 352 + (metadata - 6);

		default: 
			return textureStart;
		}
	}
	
    @Override
	public boolean isFullCube() {
        return false;
    }
    
    @Override
	public boolean isSolid() {
        return false;
    }


    @Override
	public AxisAlignedBB getCollisionBox(World w, int i, int j, int k) {
        return null;
    }

    protected boolean isSupportingBlock(int currentTileId) {
        return currentTileId == Tile.grassBlock.id || currentTileId == Tile.farmlandBlock.id;
    }
    
    @Override
	public int getLightOpacity() {
        return 1;
    }

    @Override
	public boolean canPlaceBlockAt(World aw, int i, int j, int k) {
        if (!super.canPlaceBlockAt(aw, i, j, k)) {
            return false;
        } else {
            return canBlockStay(aw, i, j, k);
        }
    }

    @Override
	public boolean canBlockStay(World w, int x, int y, int z) {
    	int currentTileId = w.getTileId(x, y - 1, z);
        // Accepting its own id lets these blocks stack upward on a supported base.
        return isSupportingBlock(currentTileId) || currentTileId == id;
    }
    
    /** removes the block when it can no longer stay **/
    @Override
	public void onNeighborChange(World level, int x, int y, int z, int tileId) {
        if (!canBlockStay(level, x, y, z)) {
    		dropBlockAsItem(level, x, y, z, level.getMetadata(x, y, z));
            level.setBlock(x, y, z, 0);
        }
    }

}
