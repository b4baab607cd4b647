package net.brironor.entity.particle;

/**
 * Names of particles that are drawn as a shape around the spawn point rather than as one spot.
 */
public final class ParticleShape {

	/** A ring that winds upward; the spawn arguments give start angle, radius and colour. */
	public static final String SPIRAL = "spiral";

	private ParticleShape() {
	}
}
