/*
 * A barrel prop.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

/**
 * Adds nothing to Prop: collides while alive and saves its variant.
 */
public class Barrel extends Prop {
   public Barrel(World world) {
      super(world);
   }
}
