/*
 * A lamp prop.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

/**
 * Relies wholly on Prop for collision and keeping its variant.
 */
public class Lamp extends Prop {
   public Lamp(World world) {
      super(world);
   }
}
