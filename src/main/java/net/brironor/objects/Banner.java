/*
 * A banner prop: a cloth on a pole, drawn by the banner renderer.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

public class Banner extends Prop {
   public Banner(World world) {
      super(world);
   }
}
