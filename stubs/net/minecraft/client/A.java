/*
 * Stand-in for the engine class net.minecraft.client.A, which holds the game's logger.
 */
package net.minecraft.client;

public class A {
   public static final ClientLog Ó00000 = ClientLog.logger;
}
