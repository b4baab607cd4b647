/*
 * Plain BaseObject subclass that adds no fields or overrides.
 */
package net.pelsaza.Object;

public class PassiveObject extends BaseObject
{
}
