package net.brironor.tile.object;

import net.pelsaza.Object.BaseObject;

/**
 * The object kind 5 of a wall-mounted block. Adds nothing to BaseObject, so all slot handling is
 * inherited.
 */
public class BlockObject extends BaseObject
{
}
