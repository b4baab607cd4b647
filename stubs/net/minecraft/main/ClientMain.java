/*
 * Stand-in for the engine's start class net.minecraft.main.ClientMain: main() creates the game,
 * which opens the LWJGL window on the title screen and runs until the window is closed;
 * gameInstance is the running game.
 */
package net.minecraft.main;

import net.minecraft.client.Minecraft;

public class ClientMain {
   /** The running game. */
   public static Minecraft gameInstance;
   /** Time of the last mouse press in a screen, in milliseconds. */
   public static long lastInputTime;

   /** Arguments: [--width N] [--height N] [--fullscreen]. */
   public static void main(String[] args) {
      int width = 854;
      int height = 480;
      boolean fullscreen = false;
      for (int i = 0; i < args.length; i++) {
         if ("--width".equals(args[i]) && i + 1 < args.length) {
            width = Integer.parseInt(args[++i]);
         } else if ("--height".equals(args[i]) && i + 1 < args.length) {
            height = Integer.parseInt(args[++i]);
         } else if ("--fullscreen".equals(args[i])) {
            fullscreen = true;
         }
      }
      new Minecraft(null, null, null, width, height, fullscreen).run();
      // The game's own threads (sound, network) end with the program.
      System.exit(0);
   }

   /** A screen got a mouse press: the player is active. */
   public static void onMousePressed() {
      lastInputTime = System.currentTimeMillis();
   }
}
