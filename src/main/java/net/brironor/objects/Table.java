/*
 * A table prop.
 */
package net.brironor.objects;

import net.lannolor.feature.World;

/**
 * Prop's collision and variant saving apply here without any change.
 */
public class Table extends Prop {
   public Table(World world) {
      super(world);
   }
}
