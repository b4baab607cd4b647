/*
 * Stand-in for the engine class net.minecraft.B.xab: the static state of the running game
 * (StringObject is the running game; the other statics are server-set modes and values), and, as
 * an instance, the player's controller (Minecraft.ÔÕ0000): level, build checks, window clicks; the
 * project's controllers (Tool: BlockBreaker, MapTickHandler) extend it.
 * Only the members the project uses.
 */
package net.minecraft.B;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lannolor.feature.World;
import net.minecraft.client.Minecraft;

public class xab {
   /** The running game. */
   public static Minecraft StringObject;

   /** High-resolution (64 px) textures are in use. */
   public static boolean return__2;
   /** Side of one texture tile in pixels. */
   public static int ÓÒ0000 = 16;
   /** Name of the setting being edited, or null. */
   public static String Stringsuper;
   /** Game mode id sent by the server. */
   public static int ÓÕ0000;
   /** Flight power left. */
   public static int ÔÒ0000;
   /** Half the side of the world border, in blocks. */
   public static int ÔÔ0000 = 30000000;
   /** Developer mode: debug keys and panels. */
   public static boolean Õ00000;
   /** The quest shown in the tracker, or null. */
   public static Object ÕÓ0000;
   /** Tweakable render offsets edited in the params panel. */
   public static float[] ÕÔ0000 = new float[6];
   /** Gravity is off for mobs. */
   public static boolean ØÒ0000;
   /** Sky index (when the sky is fixed) or border radius of the sky dome. */
   public static int ôÕ0000;
   /** Jetpacks are allowed. */
   public static boolean øÒ0000 = true;

   /** Mode bits the server sets; each test below reads one. */
   public static int modeBits;

   public int level;
   public int maxLevel;
   /** Blocks placed in a row. */
   public int OÓ0000;
   /** Text of the quest tracker. */
   public String tracker;

   private static boolean mode(int bit) {
      return (modeBits & (1 << bit)) != 0;
   }

   // Server mode bits, each read where the game's rules differ by world or server.
   /** Explosions leave blocks whole. */
   public static boolean ObjectObject() { return mode(0); }
   /** Sky events may change the sky. */
   public static boolean OÒ0000() { return mode(1); }
   /** The sky dome has a fixed radius (ôÕ0000). */
   public static boolean classnew() { return mode(2); }
   /** Shrouded mobs give off particles. */
   public static boolean interface__2() { return mode(3); }
   /** Flight without a jump (read with the fly input). */
   public static boolean super__3() { return mode(4); }
   /** Void world: grey fog, blindness and swing effects. */
   public static boolean voidsuper() { return mode(5); }
   /** Hovering keeps height. */
   public static boolean ÒO0000() { return mode(6); }
   /** The sky is fixed to index ôÕ0000. */
   public static boolean ÓÒ0000() { return mode(7); }
   /** Flight input always on. */
   public static boolean ÓÓ0000() { return mode(8); }
   /** Mobs always look at the player. */
   public static boolean ÔÒ0000() { return mode(9); }
   /** Space: no clouds, free flight. */
   public static boolean Öo0000() { return mode(10); }
   /** Mobs always show their variant. */
   public static boolean ôÓ0000() { return mode(11); }
   /** The zoom map is hidden. */
   public static boolean öÒ0000() { return mode(12); }
   /** A steered target keeps the jetpack going. */
   public static boolean øO0000() { return mode(13); }

   /** Scaled world (mode bit 14): speeds and distances are five times larger. */
   public static float super__13(float normal, float scaled) {
      return mode(14) ? scaled : normal;
   }

   public static double super__14(double normal, double scaled) {
      return mode(14) ? scaled : normal;
   }

   /** Shows a message on the game overlay. */
   public static void Ó00000(String message) {
      if (StringObject != null) {
         StringObject.Ó00000.setRecordPlayingMessage(message);
      }
   }

   /** Clicks a slot of the player's open window; null when that window is not open. */
   public ItemStack windowClick(int windowId, int slot, int button, boolean shift, EntityPlayer player) {
      if (player.openContainer == null || player.openContainer.windowId != windowId) {
         return null;
      }
      return player.openContainer.slotClick(slot, button, shift, player);
   }

   /** Sets the quest tracker text. */
   public void Ô00000(String text) {
      this.tracker = text;
   }

   /**
    * True when the player may build at the spot: inside the world height and, within a zone, as
    * one of its builders (or with the server's build permission).
    */
   public boolean Ò00000(World world, int x, int y, int z, int side) {
      Minecraft game = StringObject;
      return world != null && y >= 0 && y < 256
            && (game == null || game.zone == null || game.zone.isBuilder || game.permissions.canBuild);
   }
}
