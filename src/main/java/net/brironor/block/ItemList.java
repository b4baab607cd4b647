/*
 * Named entries that redstone blocks check the held item against; null until the definitions
 * are loaded.
 */
package net.brironor.block;

public final class ItemList {
   public static Block woodenPickaxe, stonePickaxe, ironPickaxe, steelPickaxe, diamondPickaxe, goldenPickaxe;
   public static Block redstoneDust;

   private ItemList() {
   }
}
