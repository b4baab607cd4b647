/*
 * Modifier whose isActive, isAllowed and isDefault all return false; the MapColor context goes
 * straight to the superclass.
 */
package net.lannonia.for_;

public class PassiveController extends Modifier {
   public PassiveController(MapColor context) {
      super(context);
   }

   @Override
   public boolean isActive() {
      return false;
   }

   @Override
   public boolean isAllowed() {
      return false;
   }

   @Override
   public boolean isDefault() {
      return false;
   }
}
