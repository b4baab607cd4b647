package net.raltenex;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.cyvevan.scale.ItemModel;
import net.lannolor.feature.World;
import net.minecraft.client.Minecraft;
import net.obmetra.tile.Sign;

/**
 * The player as the rest of the game sees it, and the base of the mobs and NPCs that act like
 * one (they carry an inventory, hold items and can be talked to). Everything a player has comes
 * from EntityPlayer; this adds what mobs, NPCs and the local player share on top of it.
 */
public abstract class AbstractPlayer extends EntityPlayer {

  /** The client this player is shown in; null for creatures that only live in the world. */
  public Minecraft minecraft;
  /** True while the player holds the action key down. */
  public boolean actionActive;
  /** The player's account id; items stamped with it in their tags belong to this player. */
  public int uid;
  /** True once the extra inventory row has been bought. */
  protected boolean extraRowUpgrade;
  /** The animation state set last; see setState. */
  protected int state;
  /** Name shown over the creature and in its dialogs. */
  public String displayName;
  /** Name shown as the title of a dialog with this creature. */
  public String dialogName;
  /** Which animation of the model plays (an ordinal of the model's attribute keys). */
  public int attributeKey;
  /** The sign whose text is being typed in, if any. */
  private Sign editedSign;
  /** The entity that last hurt this one, which it turns against. */
  private Entity revengeTarget;

  public AbstractPlayer(World world) {
    super(world);
  }

  /** Item id of the cosmetic worn on the head; null while none is worn. */
  private Integer baseFlag;

  public Integer getBaseFlag() {
    return this.baseFlag;
  }

  /** Wears the cosmetic with this item id; 0 takes it off. */
  public void setBaseFlag(int itemId) {
    this.baseFlag = itemId == 0 ? null : itemId;
  }

  /** The stack in the selected hotbar slot, or null. */
  public ItemStack getCurrentItem() {
    return this.inventory.getCurrentItem();
  }

  /** True if any slot holds a stack of the given item. */
  public boolean hasItem(Block item) {
    return this.inventory.hasItem(item.blockId);
  }

  /** True if any slot holds a stack of the given item (same as hasItem). */
  public boolean Ò00000(Block item) {
    return this.hasItem(item);
  }

  /** Takes count items off the held stack, emptying the slot when none are left. */
  public void shrinkHeldItem(int count) {
    ItemStack held = getHeldItem();
    if (held == null) {
      return;
    }
    held.stackSize -= count;
    if (held.stackSize <= 0) {
      this.inventory.mainInventory[this.inventory.currentItem] = null;
    }
  }

  /** True in creative mode, where used items are not taken away. */
  public boolean creative;
  /** True while shots take no ammo from the player. */
  public boolean infiniteAmmo;

  public boolean isCreative() {
    return this.creative;
  }

  public boolean hasInfiniteAmmo() {
    return this.infiniteAmmo;
  }

  /** A spectator watches only: it cannot edit, and the hand is not drawn. */
  public boolean isSpectator() {
    return false;
  }

  /** Whether the extra inventory row is open to this player without the upgrade. */
  public boolean canUseExtraRow() {
    return false;
  }

  public boolean hasExtraRowUpgrade() {
    return this.extraRowUpgrade;
  }

  public Sign getEditedSign() {
    return this.editedSign;
  }

  public void setEditedSign(Sign sign) {
    this.editedSign = sign;
  }

  /** Reacts to a block at x, y, z that this player activated; the local player shows it. */
  public void activateAt(int x, int y, int z) {
    displayWorkbench(x, y, z);
  }

  /** The same as getItemInUseCount. */
  public int getItemUseCountLeft() {
    return getItemInUseCount();
  }

  /** Told each time the held item is used on a block, before the item acts. */
  public void notifyItemUse() {
    this.actionActive = true;
  }

  public void setRevengeTarget(Entity target) {
    this.revengeTarget = target;
  }

  public Entity getRevengeTarget() {
    return this.revengeTarget;
  }

  /** Only the local player has client state to refresh. */
  @Override
  public void updateClientState() {
  }

  /** Moves the creature one tick, before its AI runs. */
  public void updateMovement() {
  }

  /** Turns the body toward where the creature walks or looks; nothing by default. */
  public void updateRotation() {
  }

  /** Lets the creature pick its next goal; by default it only does what a player does each tick. */
  public void updateAI() {
    super.updateAI();
  }

  public void onTick() {
  }

  public void updateDeath() {
  }

  /** Sets the animation state shown to other players. */
  public void setState(int state) {
    this.state = state;
  }

  /** Runs after the animation state changed; nothing by default. */
  protected void onStateChanged() {
  }

  @Override
  public void onDeath(DamageSource source) {
    super.onDeath(source);
    onDeath();
  }

  /** What the creature does as it dies, after the player's own handling. */
  public void onDeath() {
  }

  /** Extra particles around the body; none by default. */
  public void spawnParticles() {
  }

  /** How many items the creature drops when it dies. */
  protected int getLootCount() {
    return 0;
  }

  public int getArmor() {
    return getTotalArmorValue();
  }

  public float getUnderwaterSpeed() {
    return 0.02F;
  }

  protected float getSpeed() {
    return (float) getMoveSpeed();
  }

  public boolean isBlocking() {
    return this.isBlocking;
  }

  /** Whether a player can talk to or trade with this creature. */
  public boolean isInteractable() {
    return false;
  }

  /** A persistent creature is never removed for being far from players. */
  public boolean isPersistent() {
    return false;
  }

  protected boolean canDespawn() {
    return !isPersistent();
  }

  protected boolean isAggressive() {
    return false;
  }

  public boolean canBeAttackedBy(AbstractPlayer attacker) {
    return attacker != this;
  }

  /** Answers a right click by player; returns true if it was handled. */
  public boolean handleRightClick(AbstractPlayer player) {
    return false;
  }

  /** How far away, in blocks, other clients still follow this creature. */
  public int getTrackingRange() {
    return 64;
  }

  /** The model that drives this creature's animation; null uses the default one. */
  public ItemModel getAiType() {
    return null;
  }

  /** Prefix of the names of this creature's sounds and textures. */
  protected String getPrefix() {
    return this.username;
  }

  /** Name shown on a dialog with this creature. */
  public String getDialogName() {
    return this.dialogName != null ? this.dialogName : this.displayName;
  }
}
