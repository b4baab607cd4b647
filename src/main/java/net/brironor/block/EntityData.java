/*
 * An item worn by creatures and players that changes how they look: whether the armour overlay
 * shows or the legs hide, whether its switchable part is on, which recipe output it belongs to,
 * and the colour group it is drawn in.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.brironor.mob.Entity;

public class EntityData extends Item {
   public enum RecipeType {
      PRIMARY,
      SECONDARY
   }

   public enum Kind {
      NONE,
      SHOWS_OVERLAY,
      HIDES_LEGS;

      /** What the data bytes of the item hold. */
      public enum Type {
         NONE,
         STRING,
         NUMBER
      }
   }

   public enum State {
      INACTIVE,
      ACTIVE
   }

   /** Same value as blockId, for callers that read it under this name. */
   public final int itemId;
   /** The recipe output slot the item belongs in. */
   public RecipeType recipeType = RecipeType.PRIMARY;
   /** What the item's data bytes hold. */
   public Kind.Type kind = Kind.Type.NONE;
   /** How the item changes the wearer's model. */
   public Kind type = Kind.NONE;
   /** Whether the switchable part is on. */
   public State state = State.INACTIVE;
   /** Colour group the item is drawn in when the stack picks none. */
   protected int colorIndex;
   /** Set by subclasses that are not drawn on the wearer. */
   protected boolean disabled;

   public EntityData(int id) {
      super(id);
      this.itemId = this.blockId;
      this.maxStackSize = 1;
   }

   public boolean isDisabled() {
      return this.disabled;
   }

   /**
    * Colour group of the worn stack: pieces in the same group are drawn together. Dyed stacks
    * (damage above 0) use their damage as the group.
    */
   public int getColorIndex(Entity entity, ItemStack stack) {
      return stack.getItemDamage() > 0 ? stack.getItemDamage() : this.colorIndex;
   }
}
