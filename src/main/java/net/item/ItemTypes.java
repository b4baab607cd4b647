package net.item;

import net.brironor.block.Block;

/**
 * Items the crafting screens refer to by role: the currency copies are paid in, the tool that
 * upgrades blueprints, and the blueprint item itself.
 */
public final class ItemTypes {
   public static Block CURRENCY = new net.brironor.item.Item(218);
   public static Block UPGRADE_TOOL = new net.brironor.item.Item(219);
   public static Block BLUEPRINT = new net.brironor.item.Item(220);

   private ItemTypes() {
   }
}
