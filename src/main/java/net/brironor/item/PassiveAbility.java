/*
 * An entry that gives its holder a lasting ability rather than being used; it only carries a name.
 */
package net.brironor.item;

public class PassiveAbility extends Item {
   public PassiveAbility(int id) {
      super(id);
      this.setMaxStackSize(1);
   }
}
