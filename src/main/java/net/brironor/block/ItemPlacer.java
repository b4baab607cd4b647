/*
 * Bed-placing item that puts a two-cell bed on top of the clicked block. The second cell lies one
 * step in the direction the player faces.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.zaldetec.BlockBed;
import net.zaldetec.Tile;
import net.brironor.entity.EntityPlayer;
import net.lannonia.for_.MathHelper;
import net.lannolor.feature.World;

public class ItemPlacer extends Item {
	public ItemPlacer(int id) {
		super(id);
	}

	@Override
	public boolean useOn(ItemStack item, AbstractPlayer player, World world, int x, int y, int z, int side) {
		if (side != 1) {
			return false;
		} else {
			// The foot cell goes in the cell above the clicked block.
			++y;
			BlockBed bed = (BlockBed)Tile.BED;
			// Rounds yaw to the nearest quarter turn: yaw 90 gives 1 + 0.5, floored to 1; yaw -90
			// gives -0.5, floored to -1, and & 3 turns that into 3.
			int facing = MathHelper.floor((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
			int dx = 0;
			int dz = 0;
			
			if (facing == 0) {
				dz = 1;
			}

			if (facing == 1) {
				dx = -1;
			}

			if (facing == 2) {
				dz = -1;
			}

			if (facing == 3) {
				dx = 1;
			}

			// Both cells must be air and both must rest on solid blocks; otherwise nothing is
			// placed or consumed.
			if (world.isAirBlock(x, y, z) && world.isAirBlock(x + dx, y, z + dz) && world.isSolidBlock(x, y - 1, z) && world.isSolidBlock(x + dx, y - 1, z + dz)) {
				world.setBlockAndMetadata(x, y, z, bed.id, facing);
				// The second cell gets facing + 8, the same facing plus bit 8.
				world.setBlockAndMetadata(x + dx, y, z + dz, bed.id, facing + 8);
				--item.stackSize;
				return true;
			} else {
				return false;
			}
		}
	}
}
