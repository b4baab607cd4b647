/*
 * The game mode the world is played in. While a special mode is active, some effects count as
 * buffs or debuffs differently (see Item.isBuff and Item.isDebuff).
 */
package net.brironor.core;

public class GameMode {
   /** The mode in force; the plain mode until the server switches it. */
   public static GameMode current = new GameMode();

   private boolean active;

   public boolean isActive() {
      return this.active;
   }

   public void setActive(boolean active) {
      this.active = active;
   }
}
