package net.pelsaza.Object;

/**
 * A lever's object: it keeps the facing and on/off state of the base object.
 */
public class TileEntityLever extends BaseObject
{
}
