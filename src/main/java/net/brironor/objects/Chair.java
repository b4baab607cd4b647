/*
 * A chair prop.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

/**
 * Inherits Prop's collision while alive and its byte-saved variant unchanged.
 */
public class Chair extends Prop {
   public Chair(World world) {
      super(world);
   }
}
