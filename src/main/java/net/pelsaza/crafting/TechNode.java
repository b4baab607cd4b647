package net.pelsaza.crafting;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tech tree: a blueprint the player unlocks, upgrades level by level with
 * production, and copies. The server sends its state; view is the widget that shows it.
 */
public class TechNode extends CraftingEntry {
   public List<TechNode> children = new ArrayList<>();
   public List<TechNode> parents = new ArrayList<>();
   /** The widget showing this node, set when the tree is drawn. */
   public Object view;
   /** Copies made and waiting, production put in, and progress of the running upgrade. */
   public int copies;
   public int production;
   public int progress;
   public int amount;
   protected int level;
   protected int progressMax;
   protected int queuedCopies;
   protected int upgradeTime;
   protected int upgradeTimeLeft;

   /** The server finished an upgrade of the node: it is one level higher and its progress starts over. */
   public void upgrade() {
      ++this.level;
      this.progress = 0;
      this.upgradeTimeLeft = 0;
   }

   /** Reads the node's state as the tech tree message sends it. */
   public void readState(java.io.DataInputStream in) throws java.io.IOException {
      this.level = in.readInt();
      this.progressMax = in.readInt();
      this.queuedCopies = in.readInt();
      this.upgradeTime = in.readInt();
      this.upgradeTimeLeft = in.readInt();
      this.copies = in.readInt();
      this.production = in.readInt();
      this.progress = in.readInt();
      this.amount = in.readInt();
   }

   /** Writes the node's state in the order readState reads it. */
   public void writeState(java.io.DataOutputStream out) throws java.io.IOException {
      out.writeInt(this.level);
      out.writeInt(this.progressMax);
      out.writeInt(this.queuedCopies);
      out.writeInt(this.upgradeTime);
      out.writeInt(this.upgradeTimeLeft);
      out.writeInt(this.copies);
      out.writeInt(this.production);
      out.writeInt(this.progress);
      out.writeInt(this.amount);
   }

   public int getLevel() {
      return this.level;
   }

   public int getProgressMax() {
      return this.progressMax;
   }

   public int getQueuedCopies() {
      return this.queuedCopies;
   }

   public int getUpgradeTime() {
      return this.upgradeTime;
   }

   public int getUpgradeTimeLeft() {
      return this.upgradeTimeLeft;
   }

   /** A node is unlocked once it has a level. */
   public boolean isUnlocked() {
      return this.level > 0;
   }

   /** Copies can be made of an unlocked node while no upgrade runs. */
   public boolean canCopy() {
      return isUnlocked() && this.upgradeTimeLeft <= 0;
   }

   /** A node can be upgraded once all its parents are unlocked and no upgrade runs. */
   public boolean canUpgrade() {
      for (TechNode parent : this.parents) {
         if (!parent.isUnlocked()) {
            return false;
         }
      }
      return this.upgradeTimeLeft <= 0;
   }
}
