/*
 * Door item that places a two-block door on the top face of the clicked block. useOn checks the
 * face, edit permission for both cells and placeability. It then derives a facing from the
 * player's yaw and hands off to placeDoor, which picks the hinge side from neighbouring solids and
 * doors. placeDoor writes both halves with notifications held back, then notifies around each
 * half. A positive meta is then copied into both halves' TypeTile entities.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.zaldetec.Tile;
import net.brironor.entity.EntityPlayer;
import net.obmetra.tile.TypeTile;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class ItemDoor extends Item {
	private Modifier material;
	private byte meta;

	public ItemDoor(int id, Modifier material, byte meta) {
		super(id);
		this.material = material;
		this.maxStackSize = 8;
		this.meta = meta;
	}

	@Override
	public boolean useOn(ItemStack item, AbstractPlayer player, World world, int x, int y, int z, int side) {
		// Only the top face (side 1) is accepted; any other face places nothing.
		if (side != 1) {
			return false;
		} else {
			// The door's lower half goes in the cell above the clicked block.
			++y;
			Tile door;
			if (this.material == Modifier.WOOD_PINNED) {
				door = Tile.WOOD_DOOR;
			} else {
				door = Tile.IRON_DOOR;
			}
			
			// Both the lower cell and the upper cell at y + 1 must be editable by the player.
			if (player.canPlayerEdit(x, y, z) && player.canPlayerEdit(x, y + 1, z)) {
				if (!door.canPlaceBlockAt(world, x, y, z)) {
					return false;
				} else {
					// Maps yaw to 0..3. For example, yaw 0 gives (180 * 4 / 360) - 0.5 = 1.5,
					// floored to 1; the & 3 keeps negative yaw in range.
					int facing = MathHelper.floor((double)((player.rotationYaw + 180.0F) * 4.0F / 360.0F) - 0.5D) & 3;
					placeDoor(world, x, y, z, facing, door);
					// Runs after placeDoor, so the tile entities at y and y + 1 are read after
					// both halves exist.
					if(meta > 0) {
						((TypeTile)world.getTileEntity(x, y, z)).setType(meta);
						((TypeTile)world.getTileEntity(x, y + 1, z)).setType(meta);
					}
					// One door is consumed only on a successful placement.
					--item.stackSize;
					return true;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * side picks the neighbour axis: 0 gives dz=1, 1 gives dx=-1, 2 gives dz=-1, 3 gives dx=1;
	 * other values leave both offsets at 0.
	 */
	public static void placeDoor(World w, int x, int y, int z, int side, Tile door) {
		int dx = 0;
		int dz = 0;
		if (side == 0) {
			dz = 1;
		}

		if (side == 1) {
			dx = -1;
		}

		if (side == 2) {
			dz = -1;
		}

		if (side == 3) {
			dx = 1;
		}

		// Counts solid blocks, from 0 to 2, at both heights on each side along that axis.
		int leftFront = (w.isSolidBlock(x - dx, y, z - dz) ? 1 : 0) + (w.isSolidBlock(x - dx, y + 1, z - dz) ? 1 : 0);
		int rightFront = (w.isSolidBlock(x + dx, y, z + dz) ? 1 : 0) + (w.isSolidBlock(x + dx, y + 1, z + dz) ? 1 : 0);
		boolean leftHasDoor = w.getBlockId(x - dx, y, z - dz) == door.id || w.getBlockId(x - dx, y + 1, z - dz) == door.id;
		boolean rightHasDoor = w.getBlockId(x + dx, y, z + dz) == door.id || w.getBlockId(x + dx, y + 1, z + dz) == door.id;
		boolean flipped = false;
		// A same-type door on the left only flips the hinge; otherwise the side with more solid
		// blocks on the right flips it.
		if (leftHasDoor && !rightHasDoor) {
			flipped = true;
		} else if (rightFront > leftFront) {
			flipped = true;
		}

		// A flipped door keeps its hinge on the other side, marked by bit 4
		if (flipped) {
			// Subtraction binds tighter than &, so side 0 becomes (0 - 1) & 3 = 3, then 7; the
			// upper half then gets 7 + 8 = 15.
			side = side - 1 & 3;
			side += 4;
		}

		// Both halves are written with suppressNotify set, and the flag is cleared before the
		// explicit neighbour notifications.
		w.suppressNotify = true;
		w.setBlockAndMetadata(x, y, z, door.id, side);
		w.setBlockAndMetadata(x, y + 1, z, door.id, side + 8);
		w.suppressNotify = false;
		w.notifyNeighbors(x, y, z, door.id);
		w.notifyNeighbors(x, y + 1, z, door.id);
	}
}
