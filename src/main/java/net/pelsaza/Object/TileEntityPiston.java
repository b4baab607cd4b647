package net.pelsaza.Object;

/**
 * A piston's object: it keeps the facing and state of the base object.
 */
public class TileEntityPiston extends BaseObject
{
}
