/*
 * Effects that crystals put on weapons and tools. Each is stored in the item's tag under its key
 * as a potency (a float), and optionally with an end time under key + "_t".
 */
package net.brironor.block;

public enum EnderCrystal {
   ATTACK_POWER("crystal_attack", "Attack power", false, true, true, false),
   SOUL_LEECH("crystal_leech", "Soul leech", true, false, true, true),
   AREA("crystal_area", "Area", false, false, false, true),
   SPEED("crystal_speed", "Speed", true, true, true, false),
   LIGHTNING("crystal_lightning", "Lightning", true, false, false, true);

   /** Tag key of the effect's potency. */
   public final String key;
   /** Name shown in tooltips. */
   public final String name;
   private final boolean percent;
   private final boolean applicable;
   private final boolean combinable;
   private final boolean active;

   EnderCrystal(String key, String name, boolean percent, boolean applicable, boolean combinable, boolean active) {
      this.key = key;
      this.name = name;
      this.percent = percent;
      this.applicable = applicable;
      this.combinable = combinable;
      this.active = active;
   }

   /** The potency as shown in tooltips: a percentage for percent effects, else a plain number. */
   public String format(float potency) {
      return this.percent ? Math.round(potency * 100.0F) + "%" : String.valueOf(Math.round(potency * 10.0F) / 10.0F);
   }

   /** Whether a patch can put the effect on an item. */
   public boolean isApplicable() {
      return this.applicable;
   }

   /** Whether the effect can be added to one the item already has. */
   public boolean isCombinable() {
      return this.combinable;
   }

   /** Whether the effect acts when the item is used, rather than always. */
   public boolean isActive() {
      return this.active;
   }
}
