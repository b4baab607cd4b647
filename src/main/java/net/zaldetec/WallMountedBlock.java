/*
 * A PipeBlock variant that setSide can shrink to a thin plate against one face, switching
 * getPlacedMeta to textures chosen from the metadata and the DirectedObject at the position;
 * clearSide only lowers that flag. onBlockPlaced derives a Direction from the placer's height and
 * yaw and gives it to the position's DirectedObject before PipeBlock's own placement runs.
 * Activation rotates with a wrench, sets a filter mode with the filter item, and otherwise defers
 * to PipeBlock only for two held items. Neighbour changes are ignored, and isProvidingPower always
 * returns true.
 */
package net.zaldetec;

import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;
import net.lannolor.feature.World;
import net.brironor.item.Item;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.MathHelper;
import net.pelsaza.Object.BaseObject;
import net.brironor.tile.object.BlockObject;
import net.pelsaza.Object.DirectedObject;
import net.pelsaza.Object.DirectionSwitchObject;
import net.pelsaza.Object.FilteredObject;
import net.pelsaza.Object.IdleObject;
import net.pelsaza.Object.LightSmokeObject;
import net.pelsaza.Object.PassiveObject;
import net.pelsaza.Object.SmokeObject;
import net.pelsaza.Object.StateObject;
import net.pelsaza.Object.TileEntityLever;
import net.pelsaza.Object.TileEntityPiston;
import net.pelsaza.Object.TileEntityRepeater;
import net.obmetra.tile.TileEntity;

public class WallMountedBlock extends PipeBlock {

   public boolean sideSet = false;


   public WallMountedBlock(int id) {
      super(id);
   }

   @Override
   public int getTextureId(int side, int meta) {
      return super.getTextureId(side, meta);
   }

   @Override
   public int getSpecialId(int meta) {
      return 122;
   }

   @Override
   public int getPlacedMeta(LevelAccess blockAccess, int x, int y, int z, int side) {
      // Until setSide has run, PipeBlock's result is used unchanged.
      if(!this.sideSet) {
         return super.getPlacedMeta(blockAccess, x, y, z, side);
      } else {
         int baseTexture = 864;
         int meta = blockAccess.getMetadata(x, y, z);
         // The object at the position is cast to DirectedObject, and a null result falls back to
         // PipeBlock.
         DirectedObject directed = (DirectedObject)blockAccess.getTileType(x, y, z);
         if(directed != null) {
            // Levels 1 and 3 choose textureIndex-1 or textureIndex-2, depending on whether side
            // matches the opposite or the same direction. Level 2 and any other level use
            // baseTexture+1 on the two faces along the direction and baseTexture+3 on the rest.
            if(meta == 1) {
               if(directed.getDirection().getOpposite().ordinal() == side) {
                  return this.textureIndex - 2;
               } else {
                  return this.textureIndex - 1;
               }
            } else if(meta == 2) {
               if(directed.getDirection().ordinal() == side) {
                  return baseTexture + 1;
               } else {
                  return directed.getDirection().getOpposite().ordinal() == side?baseTexture + 1:baseTexture + 3;
               }
            } else if(meta == 3) {
               if(directed.getDirection().ordinal() == side) {
                  return this.textureIndex - 1;
               } else {
                  return this.textureIndex - 2;
               }
            } else if(directed.getDirection().ordinal() == side) {
               return baseTexture + 1;
            } else {
               return directed.getDirection().getOpposite().ordinal() == side?baseTexture + 1:baseTexture + 3;
            }
         } else {
            return super.getPlacedMeta(blockAccess, x, y, z, side);
         }
      }
   }

   public int getBaseIdFor(boolean on) {
      return 864 + (on?2:4);
   }

   public int getSwitchedId(boolean on) {
      return 864 + (on?5:2);
   }

   public int getSideIdA() {
      return 870;
   }

   public int getSideIdB() {
      return 869;
   }

   @Override
   public TileEntity getTileEntity(int id) {
      // Ids 1 to 10 each create their own object type, and any other id goes to PipeBlock.
      switch(id) {
      case 1:
         return new StateObject();
      case 2:
         return new DirectionSwitchObject();
      case 3:
         return new TileEntityLever();
      case 4:
         return new FilteredObject();
      case 5:
         return new BlockObject();
      case 6:
         return new PassiveObject();
      case 7:
         return new TileEntityPiston();
      case 8:
         return new IdleObject();
      case 9:
         return new TileEntityRepeater();
      case 10:
         return new LightSmokeObject();
      default:
         return super.getTileEntity(id);
      }
   }

   @Override
   public TileEntity createTileEntity() {
      return new SmokeObject();
   }

   // Shrinks the bounds to a 3/16 thick plate against the given side.
   public void setSide(Direction side) {
      // One pixel is 1/16, so thin is 3/16 (0.1875), far is 13/16 (0.8125), and inset and outset
      // trim 1/16 from each edge. For UP, the plate spans y 0.8125 to 1 and is 14/16 wide.
      float pixel = 0.0625F;
      float depth = 3.0F;
      float zero = 0.0F;
      float thin = depth * pixel;
      float far = (16.0F - depth) * pixel;
      float full = 1.0F;
      float inset = 1.0F * pixel;
      float outset = 15.0F * pixel;
      switch(side) {
      case UP:
         this.setBlockBounds(inset, far, inset, outset, full, outset);
         break;
      case DOWN:
         this.setBlockBounds(inset, zero, inset, outset, thin, outset);
         break;
      case WEST:
         this.setBlockBounds(zero, inset, inset, thin, outset, outset);
         break;
      case EAST:
         this.setBlockBounds(far, inset, inset, full, outset, outset);
         break;
      case NORTH:
         this.setBlockBounds(inset, inset, zero, outset, outset, thin);
         break;
      case SOUTH:
         this.setBlockBounds(inset, inset, far, outset, outset, full);
      }

      // Setting sideSet switches getPlacedMeta to direction-based faces, and the texture index is
      // taken from connectedBlock.
      this.sideSet = true;
      this.textureIndex = Tile.connectedBlock.textureIndex;
   }

   public void clearSide() {
      this.sideSet = false;
   }

   @Override
   public void onBlockPlaced(World world, int x, int y, int z, MobLiving entity) {
      Direction direction;
      // A placer more than one block below gives DOWN, more than one above gives UP, and otherwise
      // yaw picks a horizontal side. Yaw 90 gives floor(1.5)&3 = 1, which is EAST, and yaw -90
      // gives floor(-0.5)&3 = 3, which is WEST.
      if(entity.posY < (double)y - 1.0D) {
         direction = Direction.DOWN;
      } else if(entity.posY > (double)y + 1.0D) {
         direction = Direction.UP;
      } else {
         int facing = MathHelper.floor((double)(entity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
         if(facing == 0) {
            direction = Direction.NORTH;
         } else if(facing == 1) {
            direction = Direction.EAST;
         } else if(facing == 2) {
            direction = Direction.SOUTH;
         } else {
            direction = Direction.WEST;
         }
      }

      // The direction is applied to the position's object before PipeBlock's placement runs, and
      // that object is cast to DirectedObject.
      DirectedObject directed = (DirectedObject)world.getTileEntity(x, y, z);
      directed.applyDirection(direction);
      super.onBlockPlaced(world, x, y, z, entity);
   }

   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player) {
      BaseObject object = (BaseObject)world.getTileEntity(x, y, z);
      // The wrench is checked first, then the filter item, whose held damage value becomes the
      // filter mode before a block update is marked.
      if(player.hasItem(Item.wrench)) {
         object.rotate();
         return true;
      }

      if(player.hasItem(Item.filterItem) && object instanceof FilteredObject) {
         ((FilteredObject)object).setFilterMode(player.getHeldItem().getDamage());
         world.markBlockForUpdate(x, y, z);
         return true;
      }

      // Holding neither slot233 nor the item for leverBlock's id ends here with true, so PipeBlock
      // handles activation only for those two items.
      if(!player.hasItem(Item.slot233) && !player.hasItem(Item.itemsList[Tile.leverBlock.id])) {
         return true;
      }

      return super.onBlockActivated(world, x, y, z, player);
   }

   /**
    * The empty body keeps neighbour changes from reaching PipeBlock's handler.
    */
   @Override
   public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {}

   @Override
   public boolean isProvidingPower() {
      return true;
   }
}
