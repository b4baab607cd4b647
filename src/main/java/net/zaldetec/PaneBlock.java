/*
 * Defines a thin panel block whose metadata, copied straight from the clicked side on placement,
 * picks which of six cell faces the panel lies against, and whose shape is built from axis-aligned
 * boxes chosen by its same-block neighbours. collectBoxes is the single entry point for shape:
 * addConnectedBoxes emits a main bar and returns whether addCornerBoxes or addEndBoxes follows.
 * The box methods share the block's mutable bounds: each calls setBounds and then hands
 * getBoundsAt to the collector, so a step that sets nothing re-emits the bounds left by the
 * previous step. rayTrace runs the same collection through HitCollector to keep the nearest hit.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.util.AxisAlignedBB;
import net.brironor.core.HitResult;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

/**
 * Thin panel block. The metadata (0-5) selects the face of the block the panel
 * lies against, and neighbouring panels of the same block join up.
 */
public class PaneBlock extends Tile {
	protected PaneBlock(int id, Modifier modifier) {
		super(id, modifier);
		super.textureIndex = 264;
		this.lightOpacity = 16711680;
		this.setLightValue(0);
	}

	/**
	 * The panel fills at most thin slabs of its cell, so it is reported neither opaque nor a full
	 * solid cube.
	 */
	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	public boolean isSolidCube() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 104;
	}

	/**
	 * Returning null gives the panel no collision box, while collectBoxes still supplies boxes for
	 * ray tracing.
	 */
	@Override
	public AxisAlignedBB getCollisionBox(World world, int x, int y, int z) {
		return null;
	}

	@Override
	public void setItemBounds() {
		// vThickness 0.12 split evenly around 0.5 gives midMin 0.44 and midMax 0.56, so the item
		// shape is a bar centred in x and y that runs the full depth in z.
		float vThickness = 0.12F;
		float midMin = 0.5F - vThickness / 2.0F;
		float midMax = 0.5F + vThickness / 2.0F;
		this.setBounds(midMin, midMin, 0.0F, midMax, midMax, 1.0F);
	}

	/**
	 * Emits exactly two boxes. Example: a meta 0 panel linked only to +z and +x gets a half bar
	 * from the centre toward +x, addConnectedBoxes returns false, and addEndBoxes adds the half
	 * toward +z, forming an L.
	 */
	@Override
	public void collectBoxes(LevelAccess level, int x, int y, int z, BoxCollector collector) {
		if (this.addConnectedBoxes(level, x, y, z, collector)) {
			this.addCornerBoxes(level, x, y, z, collector);
		} else {
			this.addEndBoxes(level, x, y, z, collector);
		}

	}

	/**
	 * Placement is allowed at any position, whatever surrounds it.
	 */
	@Override
	public boolean canPlaceAt(World world, int x, int y, int z) {
		return true;
	}

	/**
	 * True only for the same block. A floor or ceiling panel (meta 0 or 1) joins only a panel with
	 * the identical meta, while a wall panel (meta 2 to 5) joins any other wall panel, whether
	 * parallel or at right angles, except the one on the opposite face.
	 */
	private boolean canConnectToNeighbor(LevelAccess level, int x, int y, int z, int meta) {
		if (level.getTileId(x, y, z) != this.blockId) {
			return false;
		} else {
			int otherMeta = level.getMetadata(x, y, z);
			if (meta > 1 || meta == otherMeta) {
				if (meta > 1 || otherMeta <= 1) {
					if (meta <= 1 || otherMeta > 1) {
						// panels on opposite faces never join
						if ((meta != 2 || otherMeta != 3) && (meta != 3 || otherMeta != 2) && (meta != 4 || otherMeta != 5) && (meta != 5 || otherMeta != 4)) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * True if any horizontal neighbour joins, but x-axis neighbours are ignored for metas 4 and 5
	 * and z-axis neighbours for metas 2 and 3, since those walls cannot run along that axis; for
	 * meta 0 or 1 all four sides count.
	 */
	private boolean canConnectAnyDirection(LevelAccess level, int x, int y, int z, int meta) {
		return this.canConnectToNeighbor(level, x - 1, y, z, meta) && meta != 4 && meta != 5 || this.canConnectToNeighbor(level, x + 1, y, z, meta) && meta != 4 && meta != 5 || this.canConnectToNeighbor(level, x, y, z - 1, meta) && meta != 2 && meta != 3 || this.canConnectToNeighbor(level, x, y, z + 1, meta) && meta != 2 && meta != 3;
	}

	/**
	 * Decides whether the panel above or below links. verticalOffset is the current panel's
	 * position relative to the neighbour: callers pass -1 for the panel above and 1 for the panel
	 * below.
	 */
	private boolean canLinkTo(LevelAccess level, int x, int y, int z, int verticalOffset, int meta) {
		if (level.getTileId(x, y, z) != this.blockId) {
			return false;
		} else {
			int otherMeta = level.getMetadata(x, y, z);
			// A wall never links to a floor or ceiling panel that already joins horizontally, so a
			// horizontal run is not pulled into the wall.
			if (meta > 1 && otherMeta <= 1 && this.canConnectAnyDirection(level, x, y, z, otherMeta)) {
				return false;
			} else if (meta == 0 && verticalOffset > 0 && otherMeta <= 1) {
				return false;
			} else if (meta == 1 && verticalOffset < 0 && otherMeta <= 1) {
				return false;
			} else if (meta > 1 && otherMeta > 1 && meta != otherMeta) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Picks the main bar from the six link flags and returns whether corner filling should follow;
	 * false means a half bar forming one arm of an L was set.
	 */
	public boolean addConnectedBoxes(LevelAccess level, int x, int y, int z, BoxCollector collector) {
		int meta = level.getMetadata(x, y, z);
		int attachedMeta = 0;
		boolean needsCorners = true;
		// Boxes stop 0.001 short of each cell face; edgeMax minus vThickness gives 0.879, the
		// inner limit of a slab against a far face.
		float edgeMin = 0.001F;
		float edgeMax = 0.999F;
		float vThickness = 0.12F;
		float midMin = 0.5F - vThickness / 2.0F;
		float midMax = 0.5F + vThickness / 2.0F;
		// Both vertical links go through canLinkTo while the four horizontal ones use
		// canConnectToNeighbor.
		boolean linkUp = this.canLinkTo(level, x, y + 1, z, -1, meta);
		boolean linkDown = this.canLinkTo(level, x, y - 1, z, 1, meta);
		boolean linkNegX = this.canConnectToNeighbor(level, x - 1, y, z, meta);
		boolean linkPosX = this.canConnectToNeighbor(level, x + 1, y, z, meta);
		boolean linkPosZ = this.canConnectToNeighbor(level, x, y, z + 1, meta);
		boolean linkNegZ = this.canConnectToNeighbor(level, x, y, z - 1, meta);
		// Meta 0 lies in y 0.879 to 0.999 at the top of the cell.
		if (meta == 0) {
			// attachedMeta is read only when hanging onto a panel below with no x link; otherwise
			// it stays 0, which never equals 2 or 3.
			if (linkDown && !linkNegX && !linkPosX) {
				attachedMeta = level.getMetadata(x, y - 1, z);
			}

			if (linkPosZ && linkNegZ) {
				this.setBounds(midMin, edgeMax - vThickness, edgeMin, midMax, edgeMax, edgeMax);
			} else if (linkNegX && linkPosX) {
				this.setBounds(edgeMin, edgeMax - vThickness, midMin, edgeMax, edgeMax, midMax);
			} else if (!linkPosZ && !linkNegZ) {
				if (attachedMeta != 2 && attachedMeta != 3) {
					this.setBounds(edgeMin, edgeMax - vThickness, midMin, edgeMax, edgeMax, midMax);
				} else {
					this.setBounds(midMin, edgeMax - vThickness, edgeMin, midMax, edgeMax, edgeMax);
				}
			} else if (linkPosX) {
				needsCorners = false;
				this.setBounds(midMin, edgeMax - vThickness, midMin, edgeMax, edgeMax, midMax);
			} else if (linkNegX) {
				needsCorners = false;
				this.setBounds(edgeMin, edgeMax - vThickness, midMin, midMax, edgeMax, midMax);
			} else {
				this.setBounds(midMin, edgeMax - vThickness, edgeMin, midMax, edgeMax, edgeMax);
			}
		} else if (meta == 1) {
			if (linkUp && !linkNegX && !linkPosX) {
				attachedMeta = level.getMetadata(x, y + 1, z);
			}

			if (linkPosZ && linkNegZ) {
				this.setBounds(midMin, edgeMin, edgeMin, midMax, vThickness, edgeMax);
			} else if (linkNegX && linkPosX) {
				this.setBounds(edgeMin, edgeMin, midMin, edgeMax, vThickness, midMax);
			} else if (!linkPosZ && !linkNegZ) {
				if (attachedMeta != 2 && attachedMeta != 3) {
					this.setBounds(edgeMin, edgeMin, midMin, edgeMax, vThickness, midMax);
				} else {
					this.setBounds(midMin, edgeMin, edgeMin, midMax, vThickness, edgeMax);
				}
			} else if (linkPosX) {
				needsCorners = false;
				this.setBounds(midMin, edgeMin, midMin, edgeMax, vThickness, midMax);
			} else if (linkNegX) {
				needsCorners = false;
				this.setBounds(edgeMin, edgeMin, midMin, midMax, vThickness, midMax);
			} else {
				this.setBounds(midMin, edgeMin, edgeMin, midMax, vThickness, edgeMax);
			}
		} else if (meta == 2) {
			if (linkNegX && linkPosX) {
				this.setBounds(edgeMin, midMin, edgeMax - vThickness, edgeMax, midMax, edgeMax);
			} else if (linkDown && linkUp) {
				this.setBounds(midMin, edgeMin, edgeMax - vThickness, midMax, edgeMax, edgeMax);
			} else if (linkNegX && (linkDown || linkUp)) {
				needsCorners = false;
				this.setBounds(edgeMin, midMin, edgeMax - vThickness, midMax, midMax, edgeMax);
			} else if (linkPosX && (linkDown || linkUp)) {
				needsCorners = false;
				this.setBounds(midMin, midMin, edgeMax - vThickness, edgeMax, midMax, edgeMax);
			} else if (!linkNegX && !linkPosX) {
				this.setBounds(midMin, edgeMin, edgeMax - vThickness, midMax, edgeMax, edgeMax);
			} else {
				this.setBounds(edgeMin, midMin, edgeMax - vThickness, edgeMax, midMax, edgeMax);
			}
		} else if (meta == 3) {
			if (linkNegX && linkPosX) {
				this.setBounds(edgeMin, midMin, edgeMin, edgeMax, midMax, vThickness);
			} else if (linkDown && linkUp) {
				this.setBounds(midMin, edgeMin, edgeMin, midMax, edgeMax, vThickness);
			} else if (linkNegX && (linkDown || linkUp)) {
				needsCorners = false;
				this.setBounds(edgeMin, midMin, edgeMin, midMax, midMax, vThickness);
			} else if (linkPosX && (linkDown || linkUp)) {
				needsCorners = false;
				this.setBounds(midMin, midMin, edgeMin, edgeMax, midMax, vThickness);
			} else if (!linkNegX && !linkPosX) {
				this.setBounds(midMin, edgeMin, edgeMin, midMax, edgeMax, vThickness);
			} else {
				this.setBounds(edgeMin, midMin, edgeMin, edgeMax, midMax, vThickness);
			}
		} else if (meta == 4) {
			if (linkPosZ && linkNegZ) {
				this.setBounds(edgeMax - vThickness, midMin, edgeMin, edgeMax, midMax, edgeMax);
			} else if (linkDown && linkUp) {
				this.setBounds(edgeMax - vThickness, edgeMin, midMin, edgeMax, edgeMax, midMax);
			} else if (linkNegZ && (linkDown || linkUp)) {
				needsCorners = false;
				this.setBounds(edgeMax - vThickness, midMin, edgeMin, edgeMax, midMax, midMax);
			} else if (linkPosZ && (linkDown || linkUp)) {
				needsCorners = false;
				this.setBounds(edgeMax - vThickness, midMin, midMin, edgeMax, midMax, edgeMax);
			} else if (!linkPosZ && !linkNegZ) {
				this.setBounds(edgeMax - vThickness, edgeMin, midMin, edgeMax, edgeMax, midMax);
			} else {
				this.setBounds(edgeMax - vThickness, midMin, edgeMin, edgeMax, midMax, edgeMax);
			}
		} else if (meta == 5) {
			if (linkPosZ && linkNegZ) {
				this.setBounds(edgeMin, midMin, edgeMin, vThickness, midMax, edgeMax);
			} else if (linkDown && linkUp) {
				this.setBounds(edgeMin, edgeMin, midMin, vThickness, edgeMax, midMax);
			} else if (linkNegZ && (linkDown || linkUp)) {
				needsCorners = false;
				this.setBounds(edgeMin, midMin, edgeMin, vThickness, midMax, midMax);
			} else if (linkPosZ && (linkDown || linkUp)) {
				needsCorners = false;
				this.setBounds(edgeMin, midMin, midMin, vThickness, midMax, edgeMax);
			} else if (!linkPosZ && !linkNegZ) {
				this.setBounds(edgeMin, edgeMin, midMin, vThickness, edgeMax, midMax);
			} else {
				this.setBounds(edgeMin, midMin, edgeMin, vThickness, midMax, edgeMax);
			}
		}

		// The emitted box is whatever bounds the branch above set; if meta is outside 0 to 5 no
		// branch runs and the earlier bounds are used.
		collector.accept(this.getBoundsAt(x, y, z));
		return needsCorners;
	}

	/**
	 * Recomputes the same link flags and emits one filler strip where the panel meets a panel on
	 * another face; when no inner branch matches, the bounds from addConnectedBoxes remain and
	 * that bar is emitted a second time.
	 */
	public void addCornerBoxes(LevelAccess level, int x, int y, int z, BoxCollector collector) {
		int meta = level.getMetadata(x, y, z);
		int attachedMeta = 0;
		float edgeMin = 0.001F;
		float edgeMax = 0.999F;
		float vThickness = 0.12F;
		float midMin = 0.5F - vThickness / 2.0F;
		float midMax = 0.5F + vThickness / 2.0F;
		boolean linkUp = this.canLinkTo(level, x, y + 1, z, -1, meta);
		boolean linkDown = this.canLinkTo(level, x, y - 1, z, 1, meta);
		boolean linkNegX = this.canConnectToNeighbor(level, x - 1, y, z, meta);
		boolean linkPosX = this.canConnectToNeighbor(level, x + 1, y, z, meta);
		boolean linkPosZ = this.canConnectToNeighbor(level, x, y, z + 1, meta);
		boolean linkNegZ = this.canConnectToNeighbor(level, x, y, z - 1, meta);
		if (meta == 0) {
			if (linkDown && !linkNegX && !linkPosX) {
				attachedMeta = level.getMetadata(x, y - 1, z);
			}

			// Covers the straight-bar layouts; the else branch covers exactly one z link without a
			// full x run.
			if (!linkNegZ && !linkPosZ || linkPosZ && linkNegZ || linkNegX && linkPosX) {
				// A strip against the +z face from y 0.001 up to 0.879 joins the ceiling bar down
				// to the meta 2 wall below; meta 3 gets the same strip against the -z face.
				if (attachedMeta == 2 && !linkPosZ) {
					this.setBounds(midMin, edgeMin, edgeMax - vThickness, midMax, edgeMax - vThickness, edgeMax);
				} else if (attachedMeta == 3 && !linkNegZ) {
					this.setBounds(midMin, edgeMin, edgeMin, midMax, edgeMax - vThickness, vThickness);
				} else if (linkDown) {
					// With no z-facing wall below, a meta 4 or 5 wall below gets a strip against
					// its x face, skipped when a link already reaches that side.
					int neighbourMeta = level.getMetadata(x, y - 1, z);
					if (neighbourMeta == 4 && !linkPosX) {
						this.setBounds(edgeMax - vThickness, edgeMin, midMin, edgeMax, edgeMax - vThickness, midMax);
					} else if (neighbourMeta == 5 && !linkNegX) {
						this.setBounds(edgeMin, edgeMin, midMin, vThickness, edgeMax - vThickness, midMax);
					}
				}
			} else if (linkDown) {
				int neighbourMeta = level.getMetadata(x, y - 1, z);
				if (neighbourMeta == 2 && !linkPosZ) {
					this.setBounds(midMin, edgeMin, edgeMax - vThickness, midMax, edgeMax - vThickness, edgeMax);
				} else if (neighbourMeta == 3 && !linkNegZ) {
					this.setBounds(midMin, edgeMin, edgeMin, midMax, edgeMax - vThickness, vThickness);
				}
			}
		} else if (meta == 1) {
			// Meta 1 mirrors this with strips from y 0.12 up to 0.999, reaching toward the wall
			// above.
			if (linkUp && !linkNegX && !linkPosX) {
				attachedMeta = level.getMetadata(x, y + 1, z);
			}

			if (!linkNegZ && !linkPosZ || linkPosZ && linkNegZ || linkNegX && linkPosX) {
				if (attachedMeta == 2 && !linkPosZ) {
					this.setBounds(midMin, vThickness, edgeMax - vThickness, midMax, edgeMax, edgeMax);
				} else if (attachedMeta == 3 && !linkNegZ) {
					this.setBounds(midMin, vThickness, edgeMin, midMax, edgeMax, vThickness);
				} else if (linkUp) {
					int neighbourMeta = level.getMetadata(x, y + 1, z);
					if (neighbourMeta == 4 && !linkPosX) {
						this.setBounds(edgeMax - vThickness, vThickness, midMin, edgeMax, edgeMax, midMax);
					} else if (neighbourMeta == 5 && !linkNegX) {
						this.setBounds(edgeMin, vThickness, midMin, vThickness, edgeMax, midMax);
					}
				}
			} else if (linkUp) {
				int neighbourMeta = level.getMetadata(x, y + 1, z);
				if (neighbourMeta == 2 && !linkPosZ) {
					this.setBounds(midMin, vThickness, edgeMax - vThickness, midMax, edgeMax, edgeMax);
				} else if (neighbourMeta == 3 && !linkNegZ) {
					this.setBounds(midMin, vThickness, edgeMin, midMax, edgeMax, vThickness);
				}
			}
		} else if (meta == 2) {
			// A horizontal run that also joins a perpendicular wall at z-1 adds a full-depth strip
			// against that wall's x face, filling the inside corner.
			if ((linkNegX || linkPosX) && linkNegZ) {
				int neighbourMeta = level.getMetadata(x, y, z - 1);
				if (neighbourMeta == 5) {
					this.setBounds(edgeMin, midMin, edgeMin, vThickness, midMax, edgeMax);
				} else if (neighbourMeta == 4) {
					this.setBounds(edgeMax - vThickness, midMin, edgeMin, edgeMax, midMax, edgeMax);
				}
			}
		} else if (meta == 3) {
			// Meta 3 checks the perpendicular wall at z+1 instead.
			if ((linkNegX || linkPosX) && linkPosZ) {
				int neighbourMeta = level.getMetadata(x, y, z + 1);
				if (neighbourMeta == 5) {
					this.setBounds(edgeMin, midMin, edgeMin, vThickness, midMax, edgeMax);
				} else if (neighbourMeta == 4) {
					this.setBounds(edgeMax - vThickness, midMin, edgeMin, edgeMax, midMax, edgeMax);
				}
			}
		} else if (meta == 4) {
			// Metas 4 and 5 do the same with the roles of x and z swapped, checking x-1 and x+1.
			if ((linkNegZ || linkPosZ) && linkNegX) {
				int neighbourMeta = level.getMetadata(x - 1, y, z);
				if (neighbourMeta == 2) {
					this.setBounds(edgeMin, midMin, edgeMax - vThickness, edgeMax, midMax, edgeMax);
				} else if (neighbourMeta == 3) {
					this.setBounds(edgeMin, midMin, edgeMin, edgeMax, midMax, vThickness);
				}
			}
		} else if (meta == 5) {
			if ((linkNegZ || linkPosZ) && linkPosX) {
				int neighbourMeta = level.getMetadata(x + 1, y, z);
				if (neighbourMeta == 2) {
					this.setBounds(edgeMin, midMin, edgeMax - vThickness, edgeMax, midMax, edgeMax);
				} else if (neighbourMeta == 3) {
					this.setBounds(edgeMin, midMin, edgeMin, edgeMax, midMax, vThickness);
				}
			}
		}

		collector.accept(this.getBoundsAt(x, y, z));
	}

	/**
	 * Adds the second arm of the L started by a half bar; neighbours are checked by tile id only,
	 * not metadata, the first matching side wins, and when neither matches the half bar is emitted
	 * again.
	 */
	public void addEndBoxes(LevelAccess level, int x, int y, int z, BoxCollector collector) {
		int meta = level.getMetadata(x, y, z);
		float edgeMin = 0.001F;
		float edgeMax = 0.999F;
		float vThickness = 0.12F;
		float midMin = 0.5F - vThickness / 2.0F;
		float midMax = 0.5F + vThickness / 2.0F;
		if (meta == 0) {
			// For meta 0 the +z side is tried first, giving z 0.56 to 0.999; the -z arm spans
			// 0.001 to 0.56.
			if (level.getTileId(x, y, z + 1) == this.blockId) {
				this.setBounds(midMin, edgeMax - vThickness, midMax, midMax, edgeMax, edgeMax);
			} else if (level.getTileId(x, y, z - 1) == this.blockId) {
				this.setBounds(midMin, edgeMax - vThickness, edgeMin, midMax, edgeMax, midMax);
			}
		} else if (meta == 1) {
			if (level.getTileId(x, y, z + 1) == this.blockId) {
				this.setBounds(midMin, edgeMin, midMax, midMax, vThickness, edgeMax);
			} else if (level.getTileId(x, y, z - 1) == this.blockId) {
				// Unlike meta 0, this -z arm stops at midMin 0.44.
				this.setBounds(midMin, edgeMin, edgeMin, midMax, vThickness, midMin);
			}
		} else if (meta == 2) {
			// Wall panels look up first, giving y 0.56 to 0.999, then down, giving 0.001 to 0.44.
			if (level.getTileId(x, y + 1, z) == this.blockId) {
				this.setBounds(midMin, midMax, edgeMax - vThickness, midMax, edgeMax, edgeMax);
			} else if (level.getTileId(x, y - 1, z) == this.blockId) {
				this.setBounds(midMin, edgeMin, edgeMax - vThickness, midMax, midMin, edgeMax);
			}
		} else if (meta == 3) {
			if (level.getTileId(x, y + 1, z) == this.blockId) {
				this.setBounds(midMin, midMax, edgeMin, midMax, edgeMax, vThickness);
			} else if (level.getTileId(x, y - 1, z) == this.blockId) {
				this.setBounds(midMin, edgeMin, edgeMin, midMax, midMin, vThickness);
			}
		} else if (meta == 4) {
			if (level.getTileId(x, y + 1, z) == this.blockId) {
				this.setBounds(edgeMax - vThickness, midMax, midMin, edgeMax, edgeMax, midMax);
			} else if (level.getTileId(x, y - 1, z) == this.blockId) {
				this.setBounds(edgeMax - vThickness, edgeMin, midMin, edgeMax, midMin, midMax);
			}
		} else if (meta == 5) {
			if (level.getTileId(x, y + 1, z) == this.blockId) {
				this.setBounds(edgeMin, midMax, midMin, vThickness, edgeMax, midMax);
			} else if (level.getTileId(x, y - 1, z) == this.blockId) {
				this.setBounds(edgeMin, edgeMin, midMin, vThickness, midMin, midMax);
			}
		}

		collector.accept(this.getBoundsAt(x, y, z));
	}

	@Override
	public void onPlacedOnSide(World world, int x, int y, int z, int side) {
		// The side value becomes the metadata unchanged; a value outside 0 to 5 matches none of
		// the shape branches.
		world.setMetadata(x, y, z, side);
	}

	@Override
	public int getDropId(int meta, Random random) {
		// Drops its own block id whatever the metadata.
		return this.blockId;
	}

	@Override
	public HitResult rayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
		// Ray tracing uses the same boxes as collectBoxes, so the hit shape always matches the
		// emitted boxes.
		PaneBlock.HitCollector collector = new PaneBlock.HitCollector(start, end);
		this.collectBoxes(world, x, y, z, collector);
		// bestHit stays null when the ray meets no box; otherwise it is stamped with this block's
		// coordinates before returning.
		if (collector.bestHit != null) {
			collector.bestHit.posX = x;
			collector.bestHit.posY = y;
			collector.bestHit.posZ = z;
		}

		return collector.bestHit;
	}

	/**
	 * Keeps the hit nearest to the start of the ray.
	 */
	private class HitCollector implements BoxCollector {
		/**
		 * Null until a box is hit; only a strictly nearer hit replaces it, so on equal distance
		 * the box emitted first is kept.
		 */
		public HitResult bestHit;
		private final Vec3 start;
		private final Vec3 end;

		public HitCollector(Vec3 start, Vec3 end) {
			this.start = start;
			this.end = end;
		}

		@Override
		public void accept(AxisAlignedBB box) {
			// Each box is tested against the whole segment from start to end, and candidates are
			// compared by distance from start.
			HitResult hit = box.calculateIntercept(this.start, this.end);
			if (hit != null && (this.bestHit == null || this.start.distanceTo(hit.target) < this.start.distanceTo(this.bestHit.target))) {
				this.bestHit = hit;
			}

		}
	}
}
