/*
 * A statue prop.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

/**
 * Same behaviour as Prop: blocks movement until dead, saves variant.
 */
public class Statue extends Prop {
   public Statue(World world) {
      super(world);
   }
}
