/*
 * Keeps a facing among six directions for a tile entity and caches the neighbouring positions in
 * front of it and behind it. setDirection recomputes both cached positions. rotate steps to the
 * next ordinal, wrapping 5 back to 0.
 */
package net.pelsaza.Object;

import net.zaldetec.Direction;
import net.brironor.block.Position;
import net.brironor.block.ItemStack;
import net.obmetra.tile.TileEntity;

public class DirectedObject extends TileEntity
{
	protected Direction direction;
	protected Position frontSide;
	protected Position oppositeSide;

	public DirectedObject() {
		// frontSide and oppositeSide stay null until setDirection runs.
		this.direction = Direction.DEFAULT;
	}

	public void setDirection(final Direction direction) {
		this.direction = direction;
		final Position position = new Position(this.xCoord, this.yCoord, this.zCoord);
		this.frontSide = position.offset(direction);
		this.oppositeSide = position.offset(this.direction.getOpposite());
	}

	public void applyDirection(final Direction direction) {
		this.setDirection(direction);
	}

	public void rotate() {
		this.setDirection(Direction.values()[(this.direction.ordinal() + 1) % 6]);
	}

	public Direction getDirection() {
		return this.direction;
	}

	public boolean isFree(final Direction direction) {
		// Default that accepts no slots; BaseObject overrides this and addState.
		return false;
	}

	public void addState(final Direction direction, final ItemStack target) {
	}
}
