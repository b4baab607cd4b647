/*
 * Grows a large branching tree at (x,y,z). generate reseeds a private Random and picks a height if
 * none is set, then checkValid tests the ground and a clear trunk path. generateBranchPoints next
 * fills branchEnds with leaf-cluster positions, which placeLeafClusters, placeTrunk and
 * placeBranches read in that order. The helpers share the origin, height and world fields, so they
 * depend on generate having set them first. traceLine and placeLine walk the same kind of voxel
 * line, one to test for blockers and one to place blocks.
 */
package net.lannolor.feature;

import java.util.Random;

import net.lannonia.for_.MathHelper;

public class BranchingTreeFeature extends Feature {
	// For a primary axis a, DIRECTIONS[a] and DIRECTIONS[a + 3] are the two other axes.
	static final byte[] DIRECTIONS = { 2, 0, 0, 1, 2, 1 };
	Random rand;
	World world;
	int[] origin;
	int height;
	int trunkHeight;
	/**
	 * Fraction of height used for trunkHeight.
	 */
	double heightRatio;
	double scaleX;
	/**
	 * Multiplied by a branch end's horizontal distance from the trunk to get how far below the end
	 * the branch leaves the trunk.
	 */
	double branchShrink;
	double scaleY;
	double scaleZ;
	int trunkThickness;
	int heightRange;
	/**
	 * Number of disc layers per leaf cluster, and also how far below the top the highest cluster
	 * sits.
	 */
	int leafLayers;
	/**
	 * Rows of {x, y, z, trunkY}: a cluster position and the trunk height its branch starts from,
	 * written by generateBranchPoints.
	 */
	int[][] branchEnds;

	public BranchingTreeFeature(boolean shouldPlaceBlock) {
		super(shouldPlaceBlock);
		this.origin = new int[] { 0, 0, 0 };
		this.rand = new Random();
		this.height = 0;
		this.heightRatio = 0.618;
		this.scaleX = 1.0;
		this.branchShrink = 0.381;
		this.scaleY = 1.0;
		this.scaleZ = 1.0;
		this.trunkThickness = 1;
		this.heightRange = 12;
		this.leafLayers = 4;
	}

	void generateBranchPoints() {
		// With the default ratio, height 10 gives trunkHeight 6; the clamp keeps it below height
		// for ratios of 1 or more.
		this.trunkHeight = (int) (this.height * this.heightRatio);
		if (this.trunkHeight >= this.height) {
			this.trunkHeight = this.height - 1;
		}

		// Height 13 with scaleZ 1 gives 1.382 + 1 = 2.382, so there are two branch tries per
		// layer.
		int nBranches = (int) (1.382 + Math.pow(this.scaleZ * this.height / 13.0,
				2.0));
		if (nBranches < 1) {
			nBranches = 1;
		}

		// Row 0 plus at most nBranches rows for each of the height - leafLayers + 1 layers fit in
		// nBranches * height rows while leafLayers is 2 or more.
		int[][] treePoints = new int[nBranches * this.height][4];
		int relHeight = this.origin[1] + this.height - this.leafLayers;
		// Row 0 is the top cluster over the trunk axis, joined to the trunk at its top, tmp.
		int nPoints = 1;
		int tmp = this.origin[1] + this.trunkHeight;
		int relTrunkHeightStartFrom = relHeight - this.origin[1];
		treePoints[0][0] = this.origin[0];
		treePoints[0][1] = relHeight;
		treePoints[0][2] = this.origin[2];
		treePoints[0][3] = tmp;
		--relHeight;

		// The outer loop runs once; it returns after the layer scan below ends.
		while (true) {
			while (relTrunkHeightStartFrom >= 0) {
				int branchesOnThisLevel = 0;
				float branchDensity = this.getBranchDensity(relTrunkHeightStartFrom);
				// Layers under 30% of height get a negative density and place no branches.
				if (!(branchDensity < 0.0F)) {
					double radOffset = 0.5;

					for (; branchesOnThisLevel < nBranches; ++branchesOnThisLevel) {
						// The length scales the density by scaleY and a random factor in [0.328,
						// 1.328).
						double branchLength = this.scaleY
								* (branchDensity * (this.rand.nextFloat() + 0.328));
						double branchAngle = this.rand.nextFloat() * 2.0
								* 3.14159;
						// Adding 0.5 before flooring rounds the end to the nearest cell.
						int xRel = (int) MathHelper.floor(branchLength
								* Math.sin(branchAngle) + this.origin[0]
								+ radOffset);
						int zRel = (int) MathHelper.floor(branchLength
								* Math.cos(branchAngle) + this.origin[2]
								+ radOffset);
						int[] baseCoords = new int[] { xRel, relHeight, zRel };
						int[] coordsTop = new int[] { xRel,
								relHeight + this.leafLayers, zRel };
						// The cluster column from the end upward must be clear; -1 from traceLine
						// means no blocking cell was met.
						int result = this.traceLine(baseCoords, coordsTop);
						if (result == -1) {
							int[] base = new int[] { this.origin[0],
									this.origin[1], this.origin[2] };
							// Example: an end 5 cells out horizontally drops 5 * 0.381 = 1.905, so
							// at end y 70 the branch base is (int) 68.095 = 68, unless that is
							// above the trunk top tmp, which then caps it.
							double height1D = Math.sqrt(Math.pow(Math
									.abs(this.origin[0] - baseCoords[0]), 2.0)
									+ Math.pow(
											Math.abs(this.origin[2]
													- baseCoords[2]), 2.0))
									* this.branchShrink;
							if (baseCoords[1] - height1D > tmp) {
								base[1] = tmp;
							} else {
								base[1] = (int) (baseCoords[1] - height1D);
							}

							// The branch line from that trunk point to the end must also be clear
							// before the point is kept.
							result = this.traceLine(base, baseCoords);
							if (result == -1) {
								treePoints[nPoints][0] = xRel;
								treePoints[nPoints][1] = relHeight;
								treePoints[nPoints][2] = zRel;
								treePoints[nPoints][3] = base[1];
								++nPoints;
							}
						}
					}

					--relHeight;
					--relTrunkHeightStartFrom;
				} else {
					--relHeight;
					--relTrunkHeightStartFrom;
				}
			}

			// Trims treePoints to the nPoints rows actually filled.
			this.branchEnds = new int[nPoints][4];
			System.arraycopy(treePoints, 0, this.branchEnds, 0, nPoints);
			return;
		}
	}

	/**
	 * Fills a disc centred at (x,y,z) in the plane crossing the given axis, writing only over id 0
	 * or 18. A cell counts when its outer corner (|du| + 0.5, |dv| + 0.5) lies within radius2D;
	 * for radius2D 3 the span is 3, offset (2,1) gives 2.92 and is filled, and (2,2) gives 3.54
	 * and is not. A negative radius2D places nothing.
	 */
	void placeCircle(int x, int y, int z, float radius2D,
			byte rotationFlagOnAxis, int blockId) {
		int radius = (int) (radius2D + 0.618);
		byte axis1 = DIRECTIONS[rotationFlagOnAxis];
		byte axis2 = DIRECTIONS[rotationFlagOnAxis + 3];
		int[] center = new int[] { x, y, z };
		int[] pos = new int[] { 0, 0, 0 };
		int du = -radius;
		int dv = -radius;
		pos[rotationFlagOnAxis] = center[rotationFlagOnAxis];

		for (; du <= radius; ++du) {
			pos[axis1] = center[axis1] + du;

			for (dv = -radius; dv <= radius; ++dv) {
				double distance = Math.sqrt(Math.pow(Math.abs(du) + 0.5, 2.0)
						+ Math.pow(Math.abs(dv) + 0.5, 2.0));
				if (distance > radius2D) {
					continue;
				}

				pos[axis2] = center[axis2] + dv;

				int id = this.world.getBlockId(pos[0], pos[1],
						pos[2]);
				if (id != 0 && id != 18) {
					continue;
				}

				this.placeBlock(this.world, pos[0], pos[1], pos[2],
						blockId, 0);
			}
		}

	}

	/**
	 * Returns half the chord of a circle of radius height/2 at distance height/2 - layer from its
	 * middle, or -1.618 below 30% of height. Example: height 10 and layer 7 give offset -2 and 0.5
	 * * sqrt(25 - 4) = 2.29; layer 10 gives offset 5 and density 0.
	 */
	float getBranchDensity(int layer) {
		if (layer < (float) this.height * 0.3) {
			return -1.618F;
		} else {
			float diffFromMiddle = (float) this.height / 2.0F;
			float offset = (float) this.height / 2.0F - (float) layer;
			float density;
			if (offset == 0.0F) {
				density = diffFromMiddle;
			} else if (Math.abs(offset) >= diffFromMiddle) {
				density = 0.0F;
			} else {
				density = (float) Math.sqrt(
						Math.pow(Math.abs(diffFromMiddle), 2.0) - Math.pow(
								Math.abs(offset), 2.0));
			}

			return density * 0.5F;
		}
	}

	/**
	 * Radius 2 on the first and last cluster layers, 3 between them, and -1 outside, which
	 * placeCircle turns into no blocks.
	 */
	float getLeafRadius(int relOffset) {
		return relOffset >= 0 && relOffset < this.leafLayers ? (relOffset != 0 && relOffset != this.leafLayers - 1 ? 3.0F
				: 2.0F)
				: -1.0F;
	}

	void placeLeafLayer(int x, int relOffset, int z) {
		// relOffset is the cluster's bottom y; leafLayers discs are stacked upward on axis 1.
		int top = relOffset + this.leafLayers;

		for (int layerY = relOffset; layerY < top; ++layerY) {
			float radius2D = this.getLeafRadius(layerY - relOffset);
			this.placeCircle(x, layerY, z, radius2D, (byte) 1, 18);
		}

	}

	/**
	 * Draws a voxel line from base to target, both ends included, stepping one cell along the axis
	 * of largest change and rounding the other two to the nearest cell. Example: (0,0,0) to
	 * (1,4,2) steps y from 0 to 4 while x moves 0.25 and z 0.5 per step. Equal points place
	 * nothing, and each cell goes to placeBlock without checking its current id.
	 */
	void placeLine(int[] base, int[] target, int blockId) {
		int[] axisIncrement = new int[] { 0, 0, 0 };
		byte primAxisIndex = 0;

		int endPoint;
		for (endPoint = 0; endPoint < 3; ++endPoint) {
			axisIncrement[endPoint] = target[endPoint] - base[endPoint];
			if (Math.abs(axisIncrement[endPoint]) > Math
					.abs(axisIncrement[primAxisIndex])) {
				primAxisIndex = (byte) endPoint;
			}
		}

		if (axisIncrement[primAxisIndex] != 0) {
			byte axis1 = DIRECTIONS[primAxisIndex];
			byte axis2 = DIRECTIONS[primAxisIndex + 3];
			int increment;
			if (axisIncrement[primAxisIndex] > 0) {
				increment = 1;
			} else {
				increment = -1;
			}

			double step1 = (double) axisIncrement[axis1]
					/ (double) axisIncrement[primAxisIndex];
			double step2 = (double) axisIncrement[axis2]
					/ (double) axisIncrement[primAxisIndex];
			int[] pos = new int[] { 0, 0, 0 };
			// Going one step past the difference makes the loop include the target cell.
			endPoint = axisIncrement[primAxisIndex] + increment;
			int t = 0;

			for (; t != endPoint; t += increment) {
				pos[primAxisIndex] = (int) MathHelper.floor(base[primAxisIndex]
						+ t + 0.5);
				pos[axis1] = (int) MathHelper.floor(base[axis1] + t * step1
						+ 0.5);
				pos[axis2] = (int) MathHelper.floor(base[axis2] + t * step2
						+ 0.5);
				this.placeBlock(this.world, pos[0], pos[1], pos[2],
						blockId, 0);
			}

		}
	}

	void placeLeafClusters() {
		int rem = this.branchEnds.length;
		for (int i = 0; i < rem; ++i) {
			this.placeLeafLayer(this.branchEnds[i][0], this.branchEnds[i][1],
					this.branchEnds[i][2]);
		}

	}

	/**
	 * Branches whose trunk start is below 20% of height above the origin are not drawn.
	 */
	boolean isHighEnough(int offset) {
		return (double) offset >= (double) this.height * 0.2;
	}

	void placeTrunk() {
		int x = this.origin[0];
		int y = this.origin[1];
		int endPoint = this.origin[1] + this.trunkHeight;
		int z = this.origin[2];
		int[] xbase = new int[] { x, y, z };
		int[] end = new int[] { x, endPoint, z };
		this.placeLine(xbase, end, 17);
		// Thickness 2 adds columns at x+1, at x+1 and z+1, and at z+1, making a 2×2 trunk.
		if (this.trunkThickness == 2) {
			++xbase[0];
			++end[0];
			this.placeLine(xbase, end, 17);
			++xbase[2];
			++end[2];
			this.placeLine(xbase, end, 17);
			--xbase[0];
			--end[0];
			this.placeLine(xbase, end, 17);
		}

	}

	void placeBranches() {
		int rem = this.branchEnds.length;
		int[] trunkStart = new int[] { this.origin[0], this.origin[1],
				this.origin[2] };

		for (int i = 0; i < rem; ++i) {
			int[] treePoint = this.branchEnds[i];
			int[] branchbase = new int[] { treePoint[0], treePoint[1],
					treePoint[2] };
			// trunkStart is reused for every branch, with only its y changed to the row's trunkY.
			trunkStart[1] = treePoint[3];
			if (this.isHighEnough(trunkStart[1] - this.origin[1])) {
				this.placeLine(trunkStart, branchbase, 17);
			}
		}

	}

	/**
	 * Walks the same axis-dominant line as placeLine but floors without the +0.5, and stops at the
	 * first cell whose id is neither 0 nor 18. It returns -1 when the whole line, target included,
	 * is clear or when base equals target. Otherwise it returns the steps taken before the
	 * blocker: from y 64 toward 73 with a block at y 70, it returns 6.
	 */
	int traceLine(int[] base, int[] target) {
		int[] delta = new int[] { 0, 0, 0 };
		byte primAxis = 0;

		int loopEnd;
		for (loopEnd = 0; loopEnd < 3; ++loopEnd) {
			delta[loopEnd] = target[loopEnd] - base[loopEnd];
			if (Math.abs(delta[loopEnd]) > Math.abs(delta[primAxis])) {
				primAxis = (byte) loopEnd;
			}
		}

		if (delta[primAxis] == 0) {
			return -1;
		} else {
			byte axis1 = DIRECTIONS[primAxis];
			byte axis2 = DIRECTIONS[primAxis + 3];
			int increment;
			if (delta[primAxis] > 0) {
				increment = 1;
			} else {
				increment = -1;
			}

			double step1 = (double) delta[axis1]
					/ (double) delta[primAxis];
			double step2 = (double) delta[axis2]
					/ (double) delta[primAxis];
			int[] pos = new int[] { 0, 0, 0 };
			int t = 0;

			for (loopEnd = delta[primAxis] + increment; t != loopEnd; t += increment) {
				pos[primAxis] = base[primAxis] + t;
				pos[axis1] = (int) MathHelper.floor(base[axis1] + t
						* step1);
				pos[axis2] = (int) MathHelper.floor(base[axis2] + t
						* step2);
				int id = this.world.getBlockId(pos[0], pos[1],
						pos[2]);
				if (id != 0 && id != 18) {
					break;
				}
			}

			return t == loopEnd ? -1 : Math.abs(t);
		}
	}

	/**
	 * The block under the origin must be id 2 or 3, and the trunk line up to height - 1 is traced.
	 * A blocker fewer than 6 steps up rejects the site; a farther one shrinks height to its
	 * distance.
	 */
	boolean checkValid() {
		int[] base = new int[] { this.origin[0], this.origin[1],
				this.origin[2] };
		int[] end = new int[] { this.origin[0], this.origin[1] + this.height - 1,
				this.origin[2] };
		int zeroBlock = this.world.getBlockId(this.origin[0],
				this.origin[1] - 1, this.origin[2]);
		if (zeroBlock != 2 && zeroBlock != 3) {
			return false;
		} else {
			int result = this.traceLine(base, end);
			if (result == -1) {
				return true;
			} else if (result < 6) {
				return false;
			} else {
				this.height = result;
				return true;
			}
		}
	}

	@Override
	public void prepare(double heightRatio, double scaleY, double scaleZ) {
		// heightRatio 1 gives heights 5 to 16 in generate. A ratio under 1/12 makes heightRange 0,
		// and nextInt(0) throws when generate draws a height.
		this.heightRange = (int) (12.0 * heightRatio);
		// Ratios above 0.5 add a fifth leaf layer to each cluster.
		if (heightRatio > 0.5) {
			this.leafLayers = 5;
		}

		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
	}

	@Override
	public boolean generate(World world, Random rand, int x, int y, int z) {
		this.world = world;
		// Reseeding the private Random from the caller's makes the tree depend only on the
		// caller's sequence.
		long seed = rand.nextLong();
		this.rand.setSeed(seed);
		this.origin[0] = x;
		this.origin[1] = y;
		this.origin[2] = z;
		if (this.height == 0) {
			this.height = 5 + this.rand.nextInt(this.heightRange);
		}

		// Order matters: the points need the final height from checkValid, and clusters, trunk and
		// branches all read branchEnds.
		if (!this.checkValid()) {
			return false;
		} else {
			this.generateBranchPoints();
			this.placeLeafClusters();
			this.placeTrunk();
			this.placeBranches();
			return true;
		}
	}
}
