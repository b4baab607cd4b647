package net.lannonia.for_;

import java.util.Random;

import net.ui.ParticleLayer;

public class Particle {

	private static Random random = new Random();

	/**
	 * The current position, the previous position and the velocity
	 */
	public double posX, posY, prevPosX, prevPosY, velX, velY;

	/**
	 * The rate at which the particle will be slowed down each tick
	 */
	public double friction;

	/**
	 * Whether the particle has been killed
	 */
	public boolean dead;

	/**
	 * The current age and the lifetime of the particle
	 */
	public int age, lifetime;

	/**
	 * The current components of the particle and their previous values
	 */
	public double startA, startB, startC, startD, prevA, prevB, prevC, prevD;

	/**
	 * Moves by the old velocity before friction, then adds 0.1 to velY every tick.
	 */
	public void update(ParticleLayer layer) {
		this.posX += this.velX;
		this.posY += this.velY;
		this.velX *= this.friction;
		this.velY *= this.friction;
		this.velY += 0.1D;

		// Killing only sets the flag. The rest of the update still runs.
		if (++this.age > this.lifetime) {
			this.kill();
		}

		// 2 - 2*age/lifetime, capped at 1, squared and halved: 0.5 for the first half of life,
		// then down to 0. Lifetime 10, age 8 gives 0.4, then 0.08.
		this.startD = 2.0 - (this.age * 1.0 / this.lifetime * 2.0);

		if (this.startD > 1.0) {
			this.startD = 1.0;
		}

		this.startD *= this.startD;
		this.startD *= 0.5;
	}

	/**
	 * Saves the current values to the previous ones
	 */
	public void savePosition() {
		// startD is the only component that update changes.
		this.prevA = this.startA;
		this.prevB = this.startB;
		this.prevC = this.startC;
		this.prevD = this.startD;
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
	}

	/**
	 * Kills the particle
	 */
	public void kill() {
		this.dead = true;
	}
}
