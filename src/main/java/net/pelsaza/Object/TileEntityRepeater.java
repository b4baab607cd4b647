package net.pelsaza.Object;

/**
 * A repeater's object: it keeps the facing and state of the base object.
 */
public class TileEntityRepeater extends BaseObject
{
}
