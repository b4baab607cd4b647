/*
 * Door block whose metadata holds a facing in the low two bits and an open flag in the value-4
 * bit. Placement stores the facing from the placer's yaw, and activation toggles the open flag.
 * Open doors have no collision box.
 */
package net.zaldetec;

import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

/**
 * a door block; bit 4 of the metadata marks it open, the low two bits store the facing
 */
public class DoorBlock2 extends Tile {

	public DoorBlock2(int id, int textureId) {
		super(id, textureId, Modifier.WOOD_PINNED);
	}
	
    @Override
	public boolean canPlaceBlockAt(World level, int x, int y, int z) {
    	// can only be placed on solid objects
        if (!level.getTileBehavior(x, y - 1, z).isActive()) {
            return false;
        }
		return super.canPlaceBlockAt(level, x, y, z);

    }

    @Override
	public AxisAlignedBB getCollisionBox(World level, int x, int y, int z) {
        int metadata = level.getMetadata(x, y, z);
    	if (isOpenBit(metadata)) {
    		// open, no collision box
    		return null;
    	}
    	// A closed door collides over the full cell and 0.5 above it, so the box is 1.5 units
    	// high.
    	return AxisAlignedBB.getBoundingBox(x, y, z, x + 1.0F, y + 1.5F, z + 1.0F);
    	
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
	public int getLightOpacity() {
    	return 21;
    }
    
    @Override
	public void onBlockPlacedBy(World level, int x, int y, int z, MobLiving entityliving) {
        // Yaw is scaled to quarter turns and rounded: yaw 90 gives 1.5, floored to 1, and yaw 200
        // gives 2.72, floored to 2.
        int metadata = (MathHelper.floor((double)(entityliving.rotationYaw * 4F / 360F) + 0.5D) & 3) % 4;
        level.setMetadata(x, y, z, metadata);
    }
    
    @Override
	public boolean onBlockActivated(World level, int x, int y, int z, AbstractPlayer entityplayer) {
        int metadata = level.getMetadata(x, y, z);
        if (isOpenBit(metadata)) {
        	// open
        	level.setMetadata(x, y, z, metadata & 0xfffffffb);
        } else {
        	// closed
        	int facing = (MathHelper.floor((double)(entityplayer.rotationYaw * 4F / 360F) + 0.5D) & 3) % 4;
            int metadata1 = getFacingBits(metadata);
            // When the door is opened from the side opposite its stored facing, the facing is
            // replaced by the player's. Stored 3 with player facing 1 becomes 1, then 5 once the
            // open bit is added.
            if (metadata1 == (facing + 2) % 4) {
                metadata = facing;
            }
        	level.setMetadata(x, y, z, metadata | 4);
        }
        
        // Plays effect 1003 for the player on both opening and closing, and always reports the
        // activation as handled.
        level.playAuxSFX(entityplayer, 1003, x, y, z, 0);
        return true;
    }
    
    public static boolean isOpenBit(int i) {
        return (i & 4) != 0;
    }
    
    public static int getFacingBits(int i) {
        return i & 3;
    }    


	@Override
	public boolean hasCustomRender() {
		return true;
	}

}
