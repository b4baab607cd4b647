package net.brironor.entity;

import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;

/**
 * The player the client controls, and so the camera entity the view code casts to.
 */
public abstract class Player extends AbstractPlayer {

	public Player(World world) {
		super(world);
	}
}
