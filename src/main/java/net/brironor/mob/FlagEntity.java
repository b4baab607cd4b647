package net.brironor.mob;

import net.lannolor.feature.World;

/**
 * A clan flag planted on the ground or hung on a wall. It shows its owner's image and, while
 * another clan takes it, the capture progress out of 100.
 */
public class FlagEntity extends Entity {

	/** Where the flag stands: on the ground, or on the wall facing one way. */
	public enum Placement {
		GROUND, NEGATIVE_Z, POSITIVE_X, POSITIVE_Z, NEGATIVE_X
	}

	public Placement placement = Placement.GROUND;
	/** Turn of a ground flag in sixteenths of a circle. */
	public int rotation;
	/** Clan owning the flag, -1 for none. */
	protected int ownerId = -1;
	protected String imagePath;
	/** Capture progress out of 100; 0 when nobody is taking it. */
	protected int captureProgress;

	public FlagEntity(World world) {
		super(world);
		this.setSize(0.5F, 2.5F);
	}

	public int getOwnerId() {
		return this.ownerId;
	}

	public String getImagePath() {
		return this.imagePath;
	}

	public boolean isCapturing() {
		return this.captureProgress > 0;
	}

	public int getCaptureProgress() {
		return this.captureProgress;
	}
}
