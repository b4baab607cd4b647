/*
 * Stand-in for the engine class net.minecraft.planet.PlanetInfo: the planet the player is on.
 */
package net.minecraft.planet;

public class PlanetInfo {
   /** Name of the current planet, shown on the minimap. */
   public static String currentPlanet = "";
}
