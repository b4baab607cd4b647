/*
 * Sapling plant with a fixed collision box that, on server ticks with enough light, advances in
 * two random steps: the first sets metadata bit 8, and a later one calls grow. Textures and
 * subtypes read the low four metadata bits, so the ready bit changes which texture is shown.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;

public class Sapling extends Plant {
	protected Sapling(int id, int meta) {
		super(id, meta);
		float size = 0.4F;
		// With size 0.4 the box spans 0.1 to 0.9 horizontally and is 0.8 tall.
		this.setBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, size * 2.0F, 0.5F + size);
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		// Client-side worlds skip both the inherited tick and growth.
		if(world.isRemote) {
			return;
		}

		super.updateTick(world, x, y, z, random);

		// Needs light of at least 9 above the sapling plus a 1-in-30 roll, and two such successes
		// before grow runs.
		if(world.getLightValue(x, y + 1, z) >= 9 && random.nextInt(30) == 0) {
			int meta = world.getBlockMetadata(x, y, z);
			// Bit 8 marks the sapling as ready; the next successful tick grows it
			if((meta & 8) == 0) {
				world.setBlockMetadata(x, y, z, meta | 8);
			} else {
				this.grow(world, x, y, z, random);
			}
		}
	}

	@Override
	public int getTexture(int side, int meta) {
		// The mask keeps bit 8, so meta 9 (type 1 marked ready) maps to 517 rather than 63.
		int subtype = meta & 15;
		return subtype == 1 ? 63 : (subtype == 2 ? 79 : (subtype == 3 ? 338 : (subtype == 4 ? 404 :
				(subtype == 8 ? 515 : (subtype == 9 ? 517 : (subtype == 10 ? 518 : (subtype == 11 ? 513 :
				(subtype == 12 ? 512 : (subtype == 13 ? 514 : (subtype == 14 ? 516 : super.getTexture(side, subtype)))))))))));
	}

	public void grow(World world, int x, int y, int z, Random random) {
	}

	@Override
	protected int getSubtype(int meta) {
		return meta & 15;
	}
}
