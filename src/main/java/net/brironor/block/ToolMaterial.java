/*
 * Tiers that tools and weapons are made in: each gives a harvest level, a number of uses before
 * wearing out, a digging speed, a damage bonus and how well it takes enchantments.
 */
package net.brironor.block;

public enum ToolMaterial {
   WOOD(0, 59, 2.0F, 0, 15),
   STONE(1, 131, 4.0F, 1, 5),
   IRON(2, 250, 6.0F, 2, 14),
   DIAMOND(3, 1561, 8.0F, 3, 10),
   BASIC(0, 100, 3.0F, 0, 10),
   STANDARD(1, 250, 5.0F, 1, 12),
   ADVANCED(2, 800, 7.0F, 2, 14),
   ELITE(3, 2000, 9.0F, 3, 18),
   DOUBLED(3, 3000, 12.0F, 4, 20);

   private final int harvestLevel;
   private final int maxUses;
   private final float efficiency;
   private final int damageBonus;
   private final int enchantability;

   ToolMaterial(int harvestLevel, int maxUses, float efficiency, int damageBonus, int enchantability) {
      this.harvestLevel = harvestLevel;
      this.maxUses = maxUses;
      this.efficiency = efficiency;
      this.damageBonus = damageBonus;
      this.enchantability = enchantability;
   }

   public int getHarvestLevel() {
      return this.harvestLevel;
   }

   public int getMaxUses() {
      return this.maxUses;
   }

   public float getEfficiency() {
      return this.efficiency;
   }

   public int getDamageBonus() {
      return this.damageBonus;
   }

   public int getEnchantability() {
      return this.enchantability;
   }
}
