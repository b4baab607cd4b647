/*
 * A pile of one registered entry (block or item): which entry it is (itemId, an index of
 * Block.BLOCKS), how many (stackSize), its damage or subtype value, and an optional tag compound
 * holding extra named values. What the entry does with the stack is asked of getItem().
 */
package net.brironor.block;

import java.io.DataInputStream;
import java.io.IOException;

import net.brironor.entity.EntityPlayer;
import net.brironor.item.ItemCategory;
import net.lorvalor.Inventory;
import net.lannonia.for_.ItemUseAnimation;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;
import net.obmetra.util.SlotListTag;
import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;

public class ItemStack implements Inventory {
   public final int itemId;
   /** Same value as itemId, kept for the callers that read it under this name. */
   public final int itemID;
   public int stackSize;
   private int itemDamage;
   /** Extra named values; null until one is set. */
   public NBTTagCompound tag;

   public ItemStack(int itemId, int stackSize, int itemDamage) {
      this.itemId = itemId;
      this.itemID = itemId;
      this.stackSize = stackSize;
      this.itemDamage = itemDamage;
      Block item = this.getItem();
      if (item != null) {
         item.onStackCreated(this);
      }
   }

   public ItemStack(int itemId, int stackSize) {
      this(itemId, stackSize, 0);
   }

   public ItemStack(int itemId) {
      this(itemId, 1, 0);
   }

   public ItemStack(Block item, int stackSize, int itemDamage) {
      this(item.blockId, stackSize, itemDamage);
   }

   public ItemStack(Block item, int stackSize) {
      this(item.blockId, stackSize, 0);
   }

   public ItemStack(Block item) {
      this(item.blockId, 1, 0);
   }

   /** Reads what follows the id on the wire: a count byte and a damage short. */
   public ItemStack(int itemId, DataInputStream stream) throws IOException {
      this(itemId, stream.readByte(), stream.readShort());
   }

   /** Reads a stack written by writeToNBT. */
   public ItemStack(NBTTagCompound nbt) {
      this(nbt.getShort("id"), nbt.getByte("Count"), nbt.getShort("Damage"));
      if (nbt.hasKey("tag")) {
         this.tag = nbt.getCompoundTag("tag");
      }
   }

   public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
      nbt.setShort("id", (short)this.itemId);
      nbt.setByte("Count", (byte)this.stackSize);
      nbt.setShort("Damage", (short)this.itemDamage);
      if (this.tag != null) {
         nbt.setTag("tag", this.tag);
      }
      return nbt;
   }

   /** The registered entry this stack holds, or null when the id is not registered. */
   public Block getItem() {
      return this.itemId >= 0 && Block.BLOCKS != null && this.itemId < Block.BLOCKS.length ? Block.BLOCKS[this.itemId] : null;
   }

   public int getItemDamage() {
      return this.itemDamage;
   }

   public int getDamage() {
      return this.itemDamage;
   }

   public void setDamage(int damage) {
      this.itemDamage = damage;
   }

   public int getMaxDamage() {
      Block item = this.getItem();
      return item == null ? 0 : item.getMaxDamage();
   }

   public boolean isDamageable() {
      return this.getMaxDamage() > 0;
   }

   /** False once a stack that wears out is used up; a used-up stack gives no effect. */
   public boolean isEnabled() {
      return !this.isDamageable() || this.itemDamage < this.getMaxDamage();
   }

   /** What the item adds to its holder's effects in world; 0 for items without one. */
   public int getEffectValue(World world) {
      Block item = this.getItem();
      return item == null ? 0 : item.getEffectValue(this, world);
   }

   /** Uses left before the stack wears out: the maximum damage less the damage taken. */
   public int getDurability() {
      return this.getMaxDamage() - this.itemDamage;
   }

   public boolean isDamaged() {
      return this.isDamageable() && this.itemDamage > 0;
   }

   public boolean hasSubtypes() {
      Block item = this.getItem();
      return item != null && item.getHasSubtypes();
   }

   public int getMaxStackSize() {
      Block item = this.getItem();
      return item == null ? 64 : item.getMaxStackSize();
   }

   public boolean isStackable() {
      return this.getMaxStackSize() > 1 && !this.isDamageable();
   }

   /**
    * Wears a damageable stack by amount. Once the damage passes the maximum, one item of the stack
    * is used up and the damage starts again from zero. The entity may be null.
    */
   public void damageItem(int amount, MobLiving entity) {
      if (!this.isDamageable()) {
         return;
      }
      this.itemDamage += amount;
      if (this.itemDamage > this.getMaxDamage()) {
         --this.stackSize;
         if (this.stackSize < 0) {
            this.stackSize = 0;
         }
         this.itemDamage = 0;
      }
   }

   /**
    * Whether the stack still has a use left: stacks that do not wear always have. When consume is
    * true, the use is taken.
    */
   public boolean canUse(boolean consume) {
      if (!this.isDamageable()) {
         return true;
      }
      if (this.itemDamage >= this.getMaxDamage()) {
         return false;
      }
      if (consume) {
         ++this.itemDamage;
      }
      return true;
   }

   /** The holder broke block blockId at x, y, z with this stack; the item decides what that costs. */
   public void onBlockDestroyed(int blockId, int x, int y, int z, MobLiving user) {
      Block item = this.getItem();
      if (item != null) {
         item.onBlockDestroyed(this, blockId, x, y, z, user);
      }
   }

   /** Takes count items off this stack into a new stack of the same kind. */
   public ItemStack splitStack(int count) {
      ItemStack part = new ItemStack(this.itemId, count, this.itemDamage);
      if (this.tag != null) {
         part.tag = (NBTTagCompound)this.tag.copy();
      }
      this.stackSize -= count;
      return part;
   }

   public ItemStack copy() {
      ItemStack stack = new ItemStack(this.itemId, this.stackSize, this.itemDamage);
      if (this.tag != null) {
         stack.tag = (NBTTagCompound)this.tag.copy();
      }
      return stack;
   }

   /** Same id and damage; the count and tag are not compared. */
   public boolean isItemEqual(ItemStack other) {
      return other != null && this.itemId == other.itemId && this.itemDamage == other.itemDamage;
   }

   /** True when this stack holds any of the given entries. */
   public boolean isItem(Block... items) {
      for (Block item : items) {
         if (item != null && item.blockId == this.itemId) {
            return true;
         }
      }
      return false;
   }

   // A stack whose item carries other stacks (a bag, a storage item) is itself an inventory: its
   // slots are the item's inner slots, kept in this stack's tag.
   @Override
   public int getSizeInventory() {
      Block item = this.getItem();
      return item == null ? 0 : item.getSlotCount(this);
   }

   @Override
   public ItemStack getStackInSlot(int slotIndex) {
      Block item = this.getItem();
      return item == null ? null : item.getSlot(this, slotIndex);
   }

   @Override
   public ItemStack decrStackSize(int slotIndex, int amount) {
      Block item = this.getItem();
      return item == null ? null : item.decrStackSize(this, slotIndex, amount);
   }

   @Override
   public void setInventorySlotContents(int slotIndex, ItemStack stack) {
      Block item = this.getItem();
      if (item != null) {
         item.setSlot(this, slotIndex, stack);
      }
   }

   @Override
   public String getName() {
      return this.getDisplayName();
   }

   @Override
   public int getInventoryStackLimit() {
      Block item = this.getItem();
      return item == null ? 64 : item.getStackLimit(this);
   }

   /** The inner slots live in the tag, so there is nothing more to save. */
   @Override
   public void markDirty() {
   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }

   /** Whether the stack holds a registered entry (and not an id this client does not know). */
   public boolean isSupported() {
      return this.getItem() != null;
   }

   /** Same as isItem, under the name the player code uses. */
   public boolean isOf(Block... items) {
      return this.isItem(items);
   }

   /** True when this stack's id is any of the given ids. */
   public boolean matchesIds(int... ids) {
      for (int id : ids) {
         if (id == this.itemId) {
            return true;
         }
      }
      return false;
   }

   /** One int holding both id and damage, used as a map key per kind of stack. */
   public int getChunkKey() {
      return this.itemId << 16 | this.itemDamage & 0xffff;
   }

   /** Whether the stack was dyed: its colour is kept in the tag under "Color". */
   public boolean hasColor() {
      return this.hasTag("Color");
   }

   /** The dye colour as 0xRRGGBB; white when the stack was not dyed. */
   public int getColor() {
      return this.getInt("Color", 0xFFFFFF);
   }

   /** Extra knockback this stack deals on a hit, kept in its tag; 0 when it has none. */
   public int getKnockback() {
      return this.getInt("Knockback", 0);
   }

   /** Whether the stack is drawn with the moving glint: its entry glows or it carries crystal effects. */
   public boolean hasAnimation() {
      Block item = this.getItem();
      return item != null && (item.hasGlint() || item.countModifiers(this) > 0);
   }

   /** Colour of the glint, stored as 0xBBGGRR under "GlintColor"; purple when none is set. */
   public int getGlintColor() {
      return this.getInt("GlintColor", 0xFF4080);
   }

   /** Whether this very stack is what the player holds. */
   public boolean isHeldBy(AbstractPlayer player) {
      return player.getCurrentEquippedItem() == this;
   }

   /** Tells the item that the player let go of it with timeLeft ticks of use left. */
   public void onPlayerStoppedUsing(World world, EntityPlayer player, int timeLeft) {
      Block item = this.getItem();
      if (item != null && player instanceof AbstractPlayer) {
         item.onPlayerStoppedUsing(this, world, (AbstractPlayer)player, timeLeft);
      }
   }

   public boolean hasCategory(ItemCategory category) {
      Block item = this.getItem();
      return item != null && item.getCategory() == category;
   }

   public int getIconIndex() {
      Block item = this.getItem();
      return item == null ? 0 : item.getTextureIndexFor(this);
   }

   public ItemUseAnimation getItemUseAction() {
      Block item = this.getItem();
      return item == null ? null : item.getItemUseAnimation(this);
   }

   public int getMaxItemUseDuration() {
      Block item = this.getItem();
      return item == null ? 0 : item.getMaxItemUseDuration(this);
   }

   /** Uses the stack in the air (an item with a screen opens it first); returns the stack that replaces it in the hand. */
   public ItemStack useItem(World world, AbstractPlayer player) {
      Block item = this.getItem();
      if (item != null) {
         item.isSideSolid(this, player);
      }
      return item == null ? this : item.onItemRightClick(this, world, player);
   }

   /** Uses the stack on face side of the block at x, y, z; true when something happened. */
   public boolean useItem(AbstractPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
      Block item = this.getItem();
      return item != null && item.useOn(this, player, world, x, y, z, side, hitX, hitY, hitZ, meta);
   }

   /** Lets the item act on the living entity it was used on (right click). */
   public void useItemOnEntity(MobLiving target) {
      Block item = this.getItem();
      if (item != null && item.canTarget(target, this)) {
         item.useItemOnEntity(this, target);
      }
   }

   /** Tells the item that the player hit target with this stack. */
   public void hitEntity(MobLiving target, EntityPlayer player) {
      Block item = this.getItem();
      if (item != null) {
         item.onHitEntity(this, target, player);
      }
   }

   /** The stack was used up in the player's hand: what the item leaves behind goes to the player. */
   public void onItemDestroyedByUse(EntityPlayer player) {
      Block item = this.getItem();
      ItemStack left = item == null ? null : item.getContainerItem(this);
      if (left != null && player.inventory != null) {
         player.inventory.addItemStack(left);
      }
   }

   /** Tells the item that the player has just made this stack (taken it from a result slot). */
   public void onCrafting(World world, EntityPlayer player) {
      Block item = this.getItem();
      if (item != null && player instanceof AbstractPlayer) {
         item.onBlockAdded(this, world, (AbstractPlayer)player);
      }
   }

   /** Bit 1 set when the damage value is wear rather than a variant, so any damage counts as the same kind. */
   public int getFlags() {
      return this.isDamageable() ? 1 : 0;
   }

   public boolean isUsableBy(AbstractPlayer player) {
      Block item = this.getItem();
      return item == null || item.canUseItem(player, this);
   }

   /** The stack to show in place of this one, as the item decides. */
   public ItemStack getResolved() {
      Block item = this.getItem();
      return item == null ? this : item.getRecipeResult(this);
   }

   public String getDisplayName() {
      Block item = this.getItem();
      return item == null ? "" : item.getDisplayName(this);
   }

   // --- named values kept in the tag ---

   public boolean hasTag() {
      return this.tag != null;
   }

   public NBTTagCompound getTag() {
      return this.tag;
   }

   public void setTag(NBTTagCompound tag) {
      this.tag = tag;
   }

   private NBTTagCompound getOrCreateTag() {
      if (this.tag == null) {
         this.tag = new NBTTagCompound();
      }
      return this.tag;
   }

   public boolean hasTag(String key) {
      return this.tag != null && this.tag.hasKey(key);
   }

   /** Marks the stack with key, which hasTag(key) then finds. */
   public void setTag(String key) {
      this.getOrCreateTag().setBoolean(key, true);
   }

   public void removeKey(String key) {
      if (this.tag != null) {
         this.tag.removeTag(key);
      }
   }

   public int getInt(String key, int fallback) {
      return this.hasTag(key) ? this.tag.getInteger(key) : fallback;
   }

   public void setInt(String key, int value) {
      this.getOrCreateTag().setInteger(key, value);
   }

   public long getLong(String key, long fallback) {
      return this.hasTag(key) ? this.tag.getLong(key) : fallback;
   }

   public void setLong(String key, long value) {
      this.getOrCreateTag().setLong(key, value);
   }

   public float getFloat(String key, float fallback) {
      return this.hasTag(key) ? this.tag.getFloat(key) : fallback;
   }

   public void setFloat(String key, float value) {
      this.getOrCreateTag().setFloat(key, value);
   }

   /** The text stored under key, or null when there is none. */
   public String getString(String key) {
      return this.hasTag(key) ? this.tag.getString(key) : null;
   }

   public void setString(String key, String value) {
      this.getOrCreateTag().setString(key, value);
   }

   /** The stack stored under key, or null. */
   public ItemStack getItemStack(String key) {
      return this.hasTag(key) ? new ItemStack(this.tag.getCompoundTag(key)) : null;
   }

   /** Stores a stack under key; null removes the key. */
   public void setItemStack(String key, ItemStack stack) {
      if (stack == null) {
         this.removeKey(key);
      } else {
         this.getOrCreateTag().setTag(key, stack.writeToNBT(new NBTTagCompound()));
      }
   }

   /** Fills stacks from the list stored under key; slots not in the list are set to null. */
   public void readStacks(String key, ItemStack[] stacks) {
      java.util.Arrays.fill(stacks, null);
      if (!this.hasTag(key)) {
         return;
      }
      new SlotListTag(this.tag.getTagList(key)).readSlots(stacks);
   }

   /** Stores the non-null stacks under key with their slot numbers. */
   public void writeStacks(String key, ItemStack[] stacks) {
      this.getOrCreateTag().setTag(key, new SlotListTag(stacks));
   }

   @Override
   public String toString() {
      return this.stackSize + "x" + this.itemId + "@" + this.itemDamage;
   }
}
