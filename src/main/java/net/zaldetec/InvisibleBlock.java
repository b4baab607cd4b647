/*
 * Block with an invisible render type and no collision box. It drops nothing and does not react to
 * neighbour changes or explosion pre-destroy. It reports one fixed colour for both its item and
 * map colour.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Explosion;
import net.brironor.render.RenderTypes;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class InvisibleBlock extends BlockConditional {

	/**
	 * Shared by getColor and getMapColor, so both report the same value for every metadata.
	 */
	private static int color = 0x8888FF;
	
	public InvisibleBlock(int id, int textureId) {
		super(id, textureId, Modifier.NONE_FLAT, false);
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
	public void onNeighborChange(World w, int i, int j, int k, int tileId) {
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}
	
    @Override
	public int getRenderType() {
        return RenderTypes.INVISIBLE;
    }
    
	@Override
	public void onBlockPreDestroy(World worldObj, int i, int j, int k,
            Explosion explosion) {
		
    }	
	
	@Override
	public AxisAlignedBB getCollisionBox(World worldObj, int x, int y, int z) {
		return null;
    }

	
	@Override
	public int getColor(int i) {
		return color;
	}

	@Override
	public int getMapColor(LevelAccess lw, int i, int j, int k) {
		return color;
	}    
	
    @Override
	public boolean isSideVisible(int side, boolean isHidden) {
    	// A side counts as visible exactly when the caller marks it hidden.
    	return isHidden;
    }   
    


}
