/*
 * Leaves tile whose texture, dropped item, drop count and subtype are chosen by comparing its own
 * blockId against the Tile constants OAK, SPRUCE, BIRCH and JUNGLE.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.block.Block;
import net.lannonia.for_.Modifier;

public class Leaves extends Tile {
	public Leaves(int id, int meta) {
		super(id, meta, Modifier.PLANT_PINNED_LOCKED_ONE);
	}

	@Override
	public int getTexture(int side, int meta) {
		if(this.blockId == Tile.OAK.blockId) {
			// For oak, meta 1 gives textureIndex + 8 and meta 2 gives textureIndex + 9; meta 3
			// uses a fixed index, and any other meta defers to the superclass.
			return meta == 1 || meta == 2 ? this.textureIndex + meta + 7 : (meta == 3 ? 675 : super.getTexture(side, meta));
		} else {
			return super.getTexture(side, meta);
		}
	}

	@Override
	public int getItemDropped(int meta, Random random) {
		// Spruce, birch and jungle drop their matching Block id; any other leaves drop their own
		// blockId.
		return this.blockId == Tile.SPRUCE.blockId ? Block.SPRUCE_BLOCK.id : (this.blockId == Tile.BIRCH.blockId ? Block.BIRCH_BLOCK.id : (this.blockId == Tile.JUNGLE.blockId ? Block.JUNGLE_BLOCK.id : this.blockId));
	}

	@Override
	public int getQuantityDropped(Random random) {
		// nextInt(5) yields 0 to 4, so jungle drops 4 to 8.
		return this.blockId == Tile.JUNGLE.blockId ? 4 + random.nextInt(5) : 1;
	}

	@Override
	protected int getSubtype(int meta) {
		// Only oak passes meta through; jungle is fixed at 4 and all others at 0.
		return this.blockId == Tile.OAK.blockId ? meta : (this.blockId == Tile.JUNGLE.blockId ? 4 : 0);
	}
}
