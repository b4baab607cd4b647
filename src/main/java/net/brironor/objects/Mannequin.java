/*
 * A mannequin prop: a figure of a person that armour can be shown on.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

public class Mannequin extends Prop {
   public Mannequin(World world) {
      super(world);
   }
}
