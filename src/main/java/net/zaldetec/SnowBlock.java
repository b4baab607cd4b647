/*
 * Thin sheet block whose metadata picks one of three shapes. setBlockBoundsBasedOnState resizes
 * the bounds from metadata, and getCollisionBox calls it first. Placement picks metadata from the
 * clicked side and click height through getPlacedMeta, getPlacementMeta and placeBlock. Placing
 * against side 0 over a block in a configured id range instead steps that block's id down by one.
 * Face culling compares the metadata of the block across each side, and item rendering applies
 * GL11 transforms.
 */
package net.zaldetec;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

import org.lwjgl.opengl.GL11;

/**
 * a snow sheet with 3 states, chosen by the metadata:
 * 
 * 0: quarter-height layer on the bottom
 * 1: thin layer on the bottom
 * 2: thin layer at the top of the block space
 */
public class SnowBlock extends Tile {

	public SnowBlock(int id) {
		super(id, 360, Modifier.CLOTH_PINNED);
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F * 0.5F, 1.0F);
		setLightOpacity(255);		
	}
	
	/**
	 * set depending on state
	 */
	@Override
	public int getTexture(int side, int metadata) {
		if (metadata == 0) {
			if (side <= 1) {
				// Metadata 0 uses index 361 for its bottom and top faces and the inherited texture
				// on the four sides.
				return 360 + 1;
			}
		} else if (metadata == 1 || metadata == 2) {
			// Metadata 1 and 2 take every face from sourceBlock's texture for side 0 and metadata
			// 7.
			return Tile.sourceBlock.getTexture(0, 7);
		}
		return super.getTexture(side, metadata);
	}
	
    @Override
	public void setBlockBoundsBasedOnState(LevelAccess lworld, int i, int j, int k) {
    	int metadata = lworld.getMetadata(i, j ,k);
    	if (metadata == 0) {
    		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F * 0.5F, 1.0F);
    	} else if (metadata == 1) {
    		// Metadata 1 is 0.125 high, half of the metadata 0 layer.
    		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F * 0.25F, 1.0F);
    	} else if (metadata == 2) {
    		setBlockBounds(0.0F, 0.875F, 0.0F, 1.0F, 1.0F, 1.0F);	
    	}
    }
    
    @Override
	public AxisAlignedBB getCollisionBox(World w, int i, int j, int k) {
        // Bounds are set for this position's metadata first, so the inherited box matches its
        // state.
        setBlockBoundsBasedOnState((LevelAccess)w, i, j, k);
        return super.getCollisionBox(w, i, j, k);
    }
    
    @Override
	public void setBlockBoundsForItemRender() {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F * 0.5F, 1.0F);
    }  
    
    @Override
	public boolean isSolid() {
        return false;
    }
    
    @Override
	public int getPlacedMeta(World level, int x, int y, int z, int item_meta, float xClick, float yClick, float zClick, int side) {
        if (side == 1) {
            // This reads as (item_meta > 1 and click above half) or item_meta 0. On the top face,
            // item metadata 0 always yields 2, metadata 2 and up yield 2 only when clicked above
            // half height, and metadata 1 falls through to the inherited rule.
            if (item_meta > 1 && yClick > 0.5D || item_meta == 0) {
            	return 2;
            }
        }
    	return super.getPlacedMeta(level, x, y, z, item_meta, xClick, yClick, zClick, side);
    }
    
    @Override
	public boolean isFullCube() {
        return false;
    }
    
    /**
     * decides by the metadata of the block across the given side.
     */
    @Override
	public boolean shouldSideBeRendered(LevelAccess level, int x, int y, int z, int side) {
        Direction direction = Direction.values()[side].getOpposite();
        int offsetMeta = level.getMetadata(x + direction.dx, y + direction.dy, z + direction.dz);

        if (offsetMeta == 0) {
            if (side == 1) {
                return true;
            }
            if (!super.shouldSideBeRendered(level, x, y, z, side)) {
                return false;
            }
            if (side == 0) {
                return true;
            }
            // A side is hidden only when the tile has this id and its metadata equals the
            // neighbour's.
            return level.getTileId(x, y, z) != id || level.getMetadata(x, y, z) != offsetMeta;
        } else if (offsetMeta == 1) {
        	return true;
        } else {
            return super.shouldSideBeRendered(level, x, y, z, side);
        }
    }

    @Override
	public int getLightOpacity() {
    	return 131;
    }

    @Override
	public int renderItem(int pass) {
    	// The translate runs on every pass. Pass 0 returns 0, and later passes also scale by 1.1
    	// and return 131.
    	GL11.glTranslatef(0, 0.3F, 0f);
    	if (pass == 0) {
    		return 0;
    	}
    	GL11.glScalef(1.1F, 1.1F, 1.1F);
        return getLightOpacity();
    }
    

	@Override
	public boolean renderInventory() {
		return true;
	}
	
	@Override
	public int getPlacementMeta(World level, int x, int y, int z, int side, int item_meta, int meta, float xClick, float yClick, float zClick) {
		int finalMeta = side;
		// Only side 1 changes the result: a saved tick metadata wins, and otherwise the
		// getPlacedMeta rule gives 2. Any other side is returned as the metadata.
		if (side != 0 && side == 1) {
            if (isTickMetaSaved()) {
                finalMeta = getTickMeta();
            } else {
                if (meta > 1 && yClick > 0.5D || meta == 0) {
                	finalMeta = 2;
                }
            }			
		}
		
		return finalMeta;
	}
	
	@Override
	public boolean placeBlock(World level, int x, int y, int z, int side, int meta, int item_meta, float xClick,
			float yClick, float zClick) {
		int blockToPlaceId = id;
		int metadataToPlace = side;
		// for 0, a block below within the range is turned into the previous block id and this space stays empty
		if (side == 0) {
			int blockBelowId = level.getTileId(x, y -1 , z); 
			// Placing against side 0 over a block in the inclusive range clears this space and
			// steps that block down one id, placing nothing here. For example, rangeStart + 2
			// becomes rangeStart + 1.
			if (blockBelowId >= Tile.rangeStartBlock.id && blockBelowId <= Tile.rangeEndBlock.id) {
				level.setBlock(x, y, z, 0);
				level.setBlock(x, y -1 , z, blockBelowId - 1);
				return true;
			}
		} else if (side == 1 && meta == 2) {
			// Side 1 with meta 2 places metadata 2, since metadataToPlace starts as the side.
			metadataToPlace++;
		}
		return level.setBlockAndMetadata(x, y, z, blockToPlaceId, metadataToPlace);
	}

    @Override
	public int getPlacedBlockId(World level, int x, int y, int z, int side, int item_meta, int meta, float xClick, float yClick, float zClick) {
    	return this.id;
    }


}
