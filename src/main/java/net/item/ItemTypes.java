package net.item;

import net.brironor.block.Block;

/**
 * Items the crafting screens refer to by role: the currency copies are paid in, the tool that
 * upgrades blueprints, and the blueprint item itself. Each is set when its item is registered.
 */
public final class ItemTypes {
   public static Block CURRENCY;
   public static Block UPGRADE_TOOL;
   public static Block BLUEPRINT;

   private ItemTypes() {
   }
}
