/*
 * Named entries that redstone blocks check the held item against.
 */
package net.brironor.block;

public final class ItemList {
   public static Block woodenPickaxe, stonePickaxe, ironPickaxe, steelPickaxe, diamondPickaxe, goldenPickaxe;
   public static Block redstoneDust;

   static {
      // Iron pickaxe and redstone dust reuse the entries Item already holds, so checks against
      // them match those same stacks.
      ironPickaxe = net.brironor.item.Item.ironPickaxe;
      redstoneDust = net.brironor.item.Item.redstoneDust;
      // Each remaining pickaxe is a new entry under ids 205 to 209; isItem matches a held stack
      // only when its itemId equals that blockId.
      woodenPickaxe = new net.brironor.item.Item(205);
      stonePickaxe = new net.brironor.item.Item(206);
      steelPickaxe = new net.brironor.item.Item(207);
      diamondPickaxe = new net.brironor.item.Item(208);
      goldenPickaxe = new net.brironor.item.Item(209);
   }

   private ItemList() {
   }
}
