/*
 * A thin hinged panel whose metadata holds the attached side in bits 0–1, an open flag in bit 2
 * and a top-half flag in bit 3. Collision, selection and ray-trace queries first reshape the
 * shared block bounds from the current metadata, so each depends on that call coming right before
 * its super call. Activation and harvest flip bit 2 unless the material is METAL_DISABLED or the
 * new shape would overlap a colliding box. Neighbor changes drop the panel when its support is not
 * solid, and a power-capable neighbor sets the open state to match the power.
 */
package net.zaldetec;

import java.util.List;

import net.raltenex.AbstractPlayer;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.brironor.core.HitResult;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

public class Trapdoor extends Tile {

	protected Trapdoor(int k, Modifier m) {
		super(k, m);
		textureIndex = 84;

		// METAL_DISABLED panels use texture 391 instead of 84.
		if (m == Modifier.METAL_DISABLED) {
			textureIndex = 391;
		}

		float f = 0.5F;
		// With f = 0.5 the initial bounds are the full cube from 0 to 1.
		setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
	}

	public boolean isSolid() {
		return false;
	}

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    public int getRenderType2() {
		return 0;
	}

	public AxisAlignedBB getCollisionBox(World w, int i, int x, int y) {
		setBoundsFromState((LevelAccess) w, i, x, y);
		return super.getCollisionBox(w, i, x, y);
	}

	public AxisAlignedBB getSelectedBox(World w, int i, int x, int y) {
		setBoundsFromState((LevelAccess) w, i, x, y);
		return super.getSelectedBox(w, i, x, y);
	}

	public void setBoundsFromState(LevelAccess ic, int k, int i, int j) {
		setBoundsForMeta(ic.getMetadata(k, i, j));
	}

	public void setDefaultBounds() {
		float f = 0.1875F;
		// This makes a 0.1875-thick slab centered vertically, from 0.40625 to 0.59375.
		setBlockBounds(0.0F, 0.5F - f / 2.0F, 0.0F, 1.0F, 0.5F + f / 2.0F, 1.0F);
	}

	public void setBoundsForMeta(int i) {
		float f = 0.1875F;
		// A closed panel is a bottom slab from 0 to 0.1875. With the top-half bit it becomes
		// 0.8125 to 1. The open bit overrides both with a vertical slab on the side given by bits
		// 0–1: 0 is max z, 1 is min z, 2 is max x and 3 is min x.
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, f, 1.0F);
		if (isTopHalf(i)) {
			setBlockBounds(0.0F, 1.0F - f, 0.0F, 1.0F, 1.0F, 1.0F);
		}
		if (isOpen(i)) {
			if ((i & 3) == 0)
				setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
			if ((i & 3) == 1)
				setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
			if ((i & 3) == 2)
				setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
			if ((i & 3) == 3)
				setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
		}
	}

	@Override
	public void harvestBlock(World w, int i, int x, int y, AbstractPlayer h) {
		// Harvesting never reaches the parent. It runs the activation toggle instead.
		onBlockActivated(w, i, x, y, h);
	}

	public boolean onBlockActivated(World w, int i, int x, int y, AbstractPlayer h) {
		if (blockMaterial == Modifier.METAL_DISABLED) {
			return true;
		} else {
			// The bounds are shaped for the flipped open bit. super.getSelectedBox is used because
			// the override would rebuild them from the current metadata. If anything overlaps, the
			// toggle is refused but the click still counts as handled.
			setBoundsForMeta(w.getBlockMetadata(i, x, y) ^ 4);
			List list = w.getCollidingBoundingBoxes(null,
					(super.getSelectedBox(w, i, x, y)));
			if (!list.isEmpty())
				return true;
			w.setBlockMetadata(i, x, y, w.getBlockMetadata(i, x, y) ^ 4);
			w.playAuxSFX(h, 1003, i, x, y, 0);
			return true;
		}
	}

	public void setOpen(World w, int i, int x, int y, boolean flag) {
		int i1 = w.getBlockMetadata(i, x, y);
		// The panel changes only when the current open state differs from flag, so repeated power
		// updates do not replay the sound.
		if ((i1 & 4) > 0 != flag) {
			w.setBlockMetadata(i, x, y, i1 ^ 4);
			w.playAuxSFX(null, 1003, i, x, y, 0);
		}
	}

	public void onNeighborChanged(World w, int i, int x, int y, int k) {
		if (w.isRemote)
			return;
		int i1 = w.getBlockMetadata(i, x, y);
		int j1 = i;
		int k1 = y;
		// The support is the neighbor behind the attached side: direction 0 checks (i, x, y + 1),
		// 1 checks y - 1, 2 checks i + 1 and 3 checks i - 1.
		if ((i1 & 3) == 0)
			k1++;
		if ((i1 & 3) == 1)
			k1--;
		if ((i1 & 3) == 2)
			j1++;
		if ((i1 & 3) == 3)
			j1--;
		if (!w.isSolidBlock(j1, x, k1)) {
			// The block is cleared first, then dropped using the metadata read before clearing.
			w.setBlockId(i, x, y, 0);
			dropBlockAsItem(w, i, x, y, i1);
		}
		// The k > 0 check keeps id 0 out of the tile table lookup.
		if (k > 0 && Tile.tileTable[k].canProvidePower()) {
			setOpen(w, i, x, y, w.isBlockPowered(i, x, y));
		}
	}

	public HitResult rayTrace(World w, int i, int x, int y,
                                     Vec3 vec3d, Vec3 vec3d1) {
		setBoundsFromState((LevelAccess) w, i, x, y);
		return super.rayTrace(w, i, x, y, vec3d, vec3d1);
	}

	public int getPlacementMetadata(World i, int j, int k, int l, int a1, float a3,
							 float a4, float a5, int a6) {
		// A hit below half height keeps a6. A hit at or above it sets bit 8, the top-half flag, so
		// a6 = 2 with a4 = 0.7 gives 10.
		return a4 < 0.5F ? a6 : a6 | 8;
	}

	public void onBlockPlaced(World w, int i, int x, int y, int k, int face) {
		// Sides 2–5 map to directions 0–3 and any other side leaves 0. The result is ORed with
		// face, so k = 4 with face 8 gives 10.
		byte byte0 = 0;
		if (k == 2)
			byte0 = 0;
		if (k == 3)
			byte0 = 1;
		if (k == 4)
			byte0 = 2;
		if (k == 5)
			byte0 = 3;
		w.setBlockMetadata(i, x, y, byte0 | face);
	}

	public boolean canPlaceBlockOnSide(World w, int i, int x, int y, int k) {
		// Top and bottom sides are refused. Sides 2–5 check the same support offsets as
		// onNeighborChanged uses for directions 0–3.
		if (k == 0)
			return false;
		if (k == 1)
			return false;
		if (k == 2)
			y++;
		if (k == 3)
			y--;
		if (k == 4)
			i++;
		if (k == 5)
			i--;
		return w.isSolidBlock(i, x, y);
	}

	public static boolean isOpen(int i) {
		return (i & 4) != 0;
	}

	public static boolean isTopHalf(int i) {
		return (i & 8) != 0;
	}
	
	public boolean isSolid2() {
		return true;
	}

	public boolean isFullCube() {
		return true;
	}
}
