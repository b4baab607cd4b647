/*
 * A pipe tile whose shape comes from a BaseObject tile entity. updateConnections reads six bits of
 * that entity's active mask, one per face, and stretches a 3/16-inset core out to each connected
 * face. Collision, selection and state-bound queries all recompute through it. Placing a pipe
 * makes its own BaseObject and each neighbouring BaseObject recompute their flags. Activating with
 * a pipe item fills an empty pipe, changes a filled pipe's metadata, or empties it, carrying the
 * stored power across the block change and notifying neighbours. Public helpers also set bounds
 * and texture index for single pieces: a segment along a direction, a corner strip, an inset cube
 * and a full cube.
 */
package net.zaldetec;

import net.brironor.content.ItemIds;
import net.brironor.item.Items;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;
import net.obmetra.tile.TileEntity;
import net.pelsaza.Object.BaseObject;
import net.lannolor.feature.World;

public class PipeBlock extends TileEntityBlock {
	/**
	 * Sound names indexed by activation outcome: entry 0 when filling an empty pipe, entry 1 when
	 * changing a filled pipe's metadata. Both name the same sound and are set once in the static
	 * initializer.
	 */
	private static String[] sounds;
	
	static {
		initSounds();
	}
	
    public PipeBlock(int id)
    {
        super(id, Modifier.METAL_DISABLED);
        this.textureIndex = 497;
    }

    public int getRenderType()
    {
        return 130;
    }
	
	public int getIconIndex(int side, int meta){
		// The icon is 880 plus the metadata, so meta 3 gives 883.
		return 880 + meta;
	}
	
	public int damageDropped(int meta)
    {
        return 0;
    }
	
	@Override
	public boolean isSolid() {
		return false;
	}
	
	public boolean isOpaque2()
    {
        return false;
    }
    
	@Override
	public int getItemDropped() {
		return ItemIds.pipe;
	}

	@Override
	public TileEntity createTileEntity() {
		return new BaseObject();
	}
    
	//Sets the block bounds for a connection along the given direction.
	public void setBoundsForFacing(Direction dir, boolean conn1, boolean conn2){
		// With padding 4 the cross-section spans 4/16 to 12/16 (0.25 to 0.75). Along the
		// direction, conn2 pulls the start in from 0 to 0.25 and conn1 pulls the end in from 1 to
		// 0.75. With both false, the segment spans the whole block.
		float thickness = 1 / 16f;
		float padding = 4;

		float smallMin = padding * thickness;
		float smallMax = (16 - padding) * thickness;
		float bigMin = conn2 ? padding * thickness : 0;
		float bigMax = conn1 ? (16 - padding) * thickness : 1;

		switch (dir) {
		case DOWN:
		case UP:
			this.setBlockBounds(smallMin, bigMin, smallMin, smallMax, bigMax, smallMax);
			break;
		case WEST:
		case EAST:
			this.setBlockBounds(bigMin, smallMin, smallMin, bigMax, smallMax, smallMax);
			break;
		case NORTH:
		case SOUTH:
			this.setBlockBounds(smallMin, smallMin, bigMin, smallMax, smallMax, bigMax);
			break;
		}

		// The texture index is a field, so it stays at this value until another helper changes it.
		textureIndex = 869;
	}

	public void setBlockBoundsForItemRender(){
		this.setBlockBounds(0, 0, 0, 1, 1, 1);
	}

	private void updateConnections(LevelAccess blockAccess, int x, int y, int z){
		BaseObject object;
		TileEntity tile = blockAccess.getTileType(x, y, z);
		// Without a BaseObject at this position, the bounds are left as they were.
		if(!(tile instanceof BaseObject)){
			return;
		}
		
		object = (BaseObject)tile;

		//Calculate which sides should have a connection
		boolean posX = (object.getActiveMask() & 32) > 0;
		// Bits 32, 16, 8, 4, 2 and 1 stand for +X, -X, +Z, -Z, +Y and -Y. For example, mask 36 (32
		// + 4) connects +X and -Z.
		boolean negX = (object.getActiveMask() & 16) > 0;
		boolean posZ = (object.getActiveMask() & 8) > 0;
		boolean negZ = (object.getActiveMask() & 4) > 0;
		boolean posY = (object.getActiveMask() & 2) > 0;
		boolean negY = (object.getActiveMask() & 1) > 0;

		//Change the underlying bounds to fit the updated connection
		//data.
		float minX = 3 /16f;
		float minY = 3 /16f;
		float minZ = 3 /16f;
		float maxX = 1 - 3 /16f;
		float maxY = 1 - 3 /16f;
		float maxZ = 1 - 3 /16f;
		
		// Each connected face pushes its bound out to the block edge. With mask 36 the box is x
		// 3/16 to 1, z 0 to 13/16 and y 3/16 to 13/16.
		if(posX){maxX = 1.0f;}
		if(negX){minX = 0.0f;}
		if(posZ){maxZ = 1.0f;}
		if(negZ){minZ = 0.0f;}
		if(posY){maxY = 1.0f;}
		if(negY){minY = 0.0f;}

		this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
	}
	
	@Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
    {
        // Bounds are recomputed for this position before the base class builds the box. They live
        // on the tile object, so they may still hold the shape of another pipe.
        this.updateConnections((LevelAccess)world, x, y, z);
        return super.getCollisionBoundingBox(world, x, y, z);
    }

    public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z)
    {
        this.updateConnections((LevelAccess)world, x, y, z);
        return super.getSelectedBoundingBox(world, x, y, z);
    }
	
	public void setBoundsForSide(int quadrant, Direction dir, float max, float min){
		//Quadrant 0 is the lower corner of the pipe's face,
		//3 is the upper corner of the pipe's face
		
		float thickness = 1 / 16f;
		float padding = 3;
		
		// With padding 3, each quadrant is a 1/16-square bar at one corner of the 3/16-inset core:
		// 3/16 to 4/16 near the low edge, 12/16 to 13/16 near the high edge. The bar runs along
		// the axis from min/16 to max/16. Axis 0 runs along x, axis 1 along y, and any other axis
		// along z. A quadrant outside 0 to 3 leaves the bounds unchanged.
		float small1 = (1  + padding) * thickness;
		float small2 = (16 - (padding + 1)) * thickness;
		
		float big1 = padding * thickness;
		float big2 = (16 - padding) * thickness;
		
		float zero = min * thickness;
		float one  = max * thickness;
				
		int axis = dir.getAxis();
		if(axis == 0){
			if(quadrant == 0){
			this.setBlockBounds(zero, big1, big1, one, small1, small1);
			}else if(quadrant == 1){
			this.setBlockBounds(zero, big1, small2, one, small1, big2);
			}else if(quadrant == 2){
				this.setBlockBounds(zero, small2, big1, one, big2, small1);
			}else if(quadrant == 3){
				this.setBlockBounds(zero, small2, small2, one, big2, big2);
			}
		}else if(axis == 1){
			if(quadrant == 0){
				this.setBlockBounds(big1, zero, big1, small1, one, small1);
				}else if(quadrant == 1){
				this.setBlockBounds(big1, zero, small2, small1, one, big2);
				}else if(quadrant == 2){
					this.setBlockBounds(small2, zero, big1, big2, one, small1);
				}else if(quadrant == 3){
					this.setBlockBounds(small2, zero, small2, big2, one, big2);
				}
		}else{
			if(quadrant == 0){
				this.setBlockBounds(big1, big1, zero, small1, small1, one);
				}else if(quadrant == 1){
				this.setBlockBounds(big1, small2, zero, small1, big2, one);
				}else if(quadrant == 2){
					this.setBlockBounds(small2, big1, zero, big2, small1, one);
				}else if(quadrant == 3){
					this.setBlockBounds(small2, small2, zero, big2, big2, one);
				}
		}
		
		// The texture index switches to the stone tile's, and it stays that way until changed.
		this.textureIndex = Tile.stoneTile.textureIndex;
	}

	@Override
	public void setBlockBoundsBasedOnState(LevelAccess blockAccess, int x, int y, int z){
		this.updateConnections(blockAccess, x, y, z);
	}

	//Bounds inset by 1/16 on every side.
	public void setInsetBounds(){
		// An inset of 1/16 gives 0.0625 to 0.9375 on each axis, and the texture index is switched
		// to 865.
		float min = 1 / 16f;
		float max = 15 / 16f;
		this.setBlockBounds(min, min, min, max, max, max);
		textureIndex = 865;
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, MobLiving entity) {
		// When a BaseObject is present, it recomputes its flags. Without one, the bounds fall back
		// to a cube inset by 3/16 on every side.
		BaseObject base = (BaseObject) world.getTileEntity(x, y, z);
		if(base != null){
			base.recomputeFlags();

			// Each BaseObject at a Direction offset from this block also recomputes its flags.
			for(Direction dir: Direction.values()){
				TileEntity neighbor = world.getTileEntity(x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ);
				if(neighbor instanceof BaseObject){
					((BaseObject)neighbor).recomputeFlags();
				}
			}

		}else{
			float padding = 3 / 16f;
			this.setBlockBounds(padding, padding, padding, 1 - padding, 1 - padding, 1 - padding);
		}
	}
	
	public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player)
    {
        int meta = world.getBlockMetadata(x, y, z);
        // Holding the debug tool skips the pipe-item requirement and always leads to the emptying
        // branch, which consumes no item.
        boolean debug = player.hasItem(Items.debugTool);

        if(!player.hasItem(Items.pipeItem) && !debug)
        {
            return super.onBlockActivated(world, x, y, z, player);
        }
        
        
        if(this.id == emptyPipe.id && !debug)
        {
        	
        	// Filling turns the block into filledPipe, with metadata from the held item's damage
        	// and power from the old metadata, and consumes one item. The tile entity is fetched
        	// after the block changes, so it belongs to the new block.
        	world.setBlockAndMetadata(x, y, z, filledPipe.id, player.inventory.getCurrentItemDamage());
            ((BaseObject)world.getTileEntity(x, y, z)).setPower(meta);
            player.shrinkHeldItem(1);
            filledPipe.onBlockPlacedBy(world, x, y, z, (MobLiving)player);
            world.playSound(x, y, z, sounds[0], 0.5F, 1.0F);
        } else
        {
            // Power and the held item's damage are read before the block is replaced, so the power
            // carries over.
            byte power = ((BaseObject)world.getTileEntity(x, y, z)).getPower();
            int playerOPipe = player.inventory.getCurrentItemDamage();

            // For a different pipe type, the block is re-placed with the same id and the new
            // metadata, keeps its power, and consumes one item. For the same type, the block
            // becomes emptyPipe with the power as its metadata.
            if(meta != playerOPipe && !debug)
            {
                world.setBlockAndMetadata(x, y, z, id, playerOPipe);
                ((BaseObject)world.getTileEntity(x, y, z)).setPower(power);
                player.shrinkHeldItem(1);
                onBlockPlacedBy(world, x, y, z, (MobLiving)player);
                world.playSound(x, y, z, sounds[1], 0.5F, 1.0F);
            } else
            {
                world.setBlockAndMetadata(x, y, z, Tile.emptyPipe.id, power);
                onBlockPlacedBy(world, x, y, z, (MobLiving)player);
            }
        }
        // Every branch that reaches here has replaced the block, so neighbours are notified with
        // this tile's id.
        world.notifyNeighbors(x, y, z, id);
        return true;
    }

    public void breakBlock(World world, int x, int y, int z, int meta)
    {
        // On break, the pipe's own tile entity recomputes its flags; the base class's break
        // handling is not called.
        BaseObject pipe = (BaseObject)world.getTileEntity(x, y, z);
        pipe.recomputeFlags();
    }
    
    private static void initSounds()
    {
        sounds = (new String[] {
            "random.push", "random.push"
        });
    }
}
