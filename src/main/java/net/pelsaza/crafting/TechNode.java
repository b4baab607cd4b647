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
