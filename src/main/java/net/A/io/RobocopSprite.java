/*
 * An NPC entity that differs from NpcEntity only in that each instance is given the texture path
 * held in textures[0].
 */
package net.A.io;

import net.lannolor.feature.World;

public class RobocopSprite extends NpcEntity {
   private static String[] textures;

   public RobocopSprite(World world) {
      super(world);
      this.texture = textures[0];
   }

   private static void initTextures() {
      textures = new String[]{"/mob/npc_robocop.png"};
   }

   static {
      initTextures();
   }
}
