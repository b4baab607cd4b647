/*
 * A vase prop.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

/**
 * Only forwards the world to Prop; collision and variant come from Prop.
 */
public class Vase extends Prop {
   public Vase(World world) {
      super(world);
   }
}
