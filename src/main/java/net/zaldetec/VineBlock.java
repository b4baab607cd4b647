package net.zaldetec;

import java.util.Random;

import net.raltenex.MobLiving;
import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.Directions;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

/**
 * plant that grows on the side of a target block
 * 
 * Stages of growth are only different in size of the object.
 */
public class VineBlock extends DirectionalBlock {

	public VineBlock(int id) {
		super(id, 168, Modifier.PLANT_PASSIVE_ONE);
		this.setTickRandomly(true);
	}
	
    @Override
	public void updateTick(World level, int x, int y, int z, Random random) {
        if (!canBlockStay(level, x, y, z)) {
        	// remove if no vine supported position
    		dropBlockAsItem(level, x, y, z, level.getMetadata(x, y, z));
            level.setBlock(x, y, z, 0);
        } else {
            // grow vine 
        	if(level.rand.nextInt(5)==0){
	        	int metadata = level.getMetadata(x, y, z);
	            int segment = getSegment(metadata);
	            // The segment caps at 2. Bits 2 and 3 hold the segment and bits 0 and 1 the
	            // facing. Segment 1 facing 3 becomes (2 << 2) | 3 = 11.
	            if (segment < 2) {
	            	segment++;
	            	level.setMetadata(x, y, z, (segment << 2) | getFacing(metadata));
	            }
        	}
        }
        
    }    
    
    @Override
    public boolean canBlockStay(World level, int x, int y, int z) {
        int metadata = level.getMetadata(x, y, z);
        int dir = getFacing(metadata);
    	int x2 = x + Directions.dx[dir];
    	int z2 = z + Directions.dz[dir];
        // Support needs the neighbour in the facing direction to be targetBlock, with getMaterial
        // of its metadata equal to 3.
        return level.getTileId(x2, y, z2) == targetBlock.id && ItemBase.getMaterial(level.getMetadata(x2, y, z2)) == 3;
    }


    @Override
    public int getLightOpacity() {
    	return 25;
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
	public AxisAlignedBB getCollisionBox(World worldObj, int x, int y, int z) {
        // The bounds are recomputed from this position's metadata, so the box does not keep bounds
        // left by an earlier call.
        setBlockBoundsBasedOnState((LevelAccess)worldObj, x, y, z);
        return super.getCollisionBox(worldObj, x, y, z);
    }

    @Override
	public AxisAlignedBB getSelectedBox(World w, int i, int j, int k) {
        setBlockBoundsBasedOnState((LevelAccess)w, i, j, k);
        return super.getSelectedBox(w, i, j, k);
    }


    /**
     * metadata stores both the direction and the growth state: two bits for
     * the direction and two for the segment number.
     */
    @Override
	public void setBlockBoundsBasedOnState(LevelAccess lw, int x, int y, int z) {
        int metadata = lw.getMetadata(x, y, z);
        int direction = getFacing(metadata);
        int segment = getSegment(metadata);
        // Segment 0 gives length 4 and width 5, and segment 2 gives 8 and 9. For facing 0 at
        // segment 0: x runs 6/16 to 10/16, y runs 7/16 to 0.75, and z runs 11/16 to 15/16.
        int length = 4 + (segment * 2);
        int width = 5 + (segment * 2);
        float f3 = (float)length / 2.0F;
        switch (direction) {
		case 0:
			setBlockBounds(((8.0F - f3) / 16F), ((12F - width) / 16F),
					(15F - length) / 16F, ((8.0F + f3) / 16F), 0.75F, .9375F);
			break;
		case 1:
			setBlockBounds(1.0F / 16F, ((12F - width) / 16F),
					(8.0F - f3) / 16F, ((1.0F + length) / 16F), 0.75F,
					(8.0F + f3) / 16F);
			break;
		case 2:
			setBlockBounds(((8.0F - f3) / 16F), ((12F - width) / 16F),
					1.0F / 16F, ((8.0F + f3) / 16F), 0.75F, ((1.0F + length) / 16F));
			break;
		case 3:
			setBlockBounds((15F - length) / 16F, ((12F - width) / 16F),
					(8.0F - f3) / 16F, .9375F, 0.75F, ((8.0F + f3) / 16F));
			break;
		}
		
    }

    /**
     * sets a simple metadata based on the player placing the block. NSEW
     * (only horizontal directions) 
     */
    @Override
	public void onBlockPlacedBy(World w, int x, int y, int z, MobLiving entityliving) {
    	int facingOffset = 0;
        // facingOffset is 0, so the facing is the yaw quadrant and the segment starts at 0.
        int facing = (MathHelper.floor((double)(entityliving.rotationYaw * 4F / 360F) + 0.5D) & 3) + facingOffset;
        w.setMetadata(x, y, z, facing % 4);
    }
    
    /**
     * sides 0 and 1 are treated as side 2; the block faces the opposite
     * of the mapped side.
     */
    @Override
	public void onBlockRotate(World w, int x, int y, int z, int side) {
    	if (side == 1 || side == 0) {
    		side = 2;
    	}
        // Only the facing is written, so the segment resets to 0.
        w.setMetadata(x, y, z, Directions.oppositeFace[Directions.sideMap[side]]);
    }


    /**
     * removes the block when it can no longer stay
     */
    @Override
	public void onNeighborChange(World level, int x, int y, int z, int tileId) {
        if (!canBlockStay(level, x, y, z)) {
    		dropBlockAsItem(level, x, y, z, level.getMetadata(x, y, z));
            level.setBlock(x, y, z, 0);
        }
    }

    /** drops one item, or three from segment 2 on **/
    @Override
	public void onBlockDestroyed(World level, int x, int y, int z, int metadata, float chance) {
    	int segment = getSegment(metadata);
    	int count = 1;
    	// Segments 2 and 3 drop three stacks. Lower segments drop one.
    	if (segment>=2)
    		count = 3;
    	for (int i=0; i< count; i++) {
			dropBlockAsItem(level, x, y, z, new ItemStack(Item.redstoneDust, 1, 3));
    	}
    	
    }
    
	public int getDropItem(World level, int x, int y, int z) {
    	return Item.redstoneDust.blockId;
    }
    
	public int getTickDelay(World level, int x, int y, int z) {
    	return 3;
    }
    
    /** gets 0/1/2/3 depending on the growth segment **/
    public static int getSegment(int metadata) {
    	return (metadata & 0xc) >> 2;
    }

}
