package net.A.io;

import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;

/**
 * A non-player character drawn like a player: it has a skin, a kind that tells the server what
 * it offers, and goods set up in initInventory.
 */
public class NpcEntity extends AbstractPlayer {

   /** Skin texture path. */
   public String texture;
   /** Skin texture path, as the older NPCs set it. */
   public String name;
   /** What the NPC does for the player (2: trades goods). */
   public int npcType;

   public NpcEntity(World world) {
      super(world);
      this.initInventory();
   }

   /** Puts the NPC's goods into its inventory; the plain NPC has none. */
   public void initInventory() {
   }

   /** NPCs are driven by the server, so there is nothing to send. */
   @Override
   public void updateClientState() {
   }
}
