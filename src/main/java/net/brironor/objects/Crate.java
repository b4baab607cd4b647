/*
 * A crate prop.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

/**
 * No state of its own; Prop supplies collision and variant saving.
 */
public class Crate extends Prop {
   public Crate(World world) {
      super(world);
   }
}
