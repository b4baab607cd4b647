/*
 * A scarecrow prop, drawn with the animated mob renderer.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

public class Scarecrow extends Prop {
   public Scarecrow(World world) {
      super(world);
   }
}
