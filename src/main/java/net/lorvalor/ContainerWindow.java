package net.lorvalor;

import java.util.ArrayList;
import java.util.List;

import net.aldavio.String.ArrowKeys;
import net.brironor.block.Attribute;
import net.brironor.block.AttributeItem;
import net.brironor.block.Block;
import net.brironor.block.FuelItem;
import net.brironor.block.ItemDrink;
import net.brironor.block.ItemStack;
import net.brironor.item.Item;
import net.brironor.item.ItemType;
import net.brironor.entity.EntityPlayer;
import net.brironor.mob.Entity;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.raltenex.AbstractPlayer;
import net.zaldetec.Tile;

/**
 * The player's own inventory: 36 main slots (the first 9 are the hotbar), the worn equipment, the
 * off hand, a crafting column and an extra column. Containers add its slots to their windows by
 * index, and listeners hear of every slot that changes.
 */
public class ContainerWindow implements Inventory {
  /** First index of the hotbar; the hotbar is main slots 0 to 8. */
  public static final int hotbarStart = 0;
  /** First index of the equipment slots (boots, legs, chest, helmet, back). */
  public static final int equipmentStart = 36;
  /** Index of the off hand slot. */
  public static final int offhandSlot = 41;
  /** First index of the nine crafting column slots. */
  public static final int craftSlotStart = 42;
  /** First index of the nine extra column slots. */
  public static final int extraSlotStart = 51;
  /** The back slot: what is worn there decides which columns a container shows. */
  public static final int layoutSlot = equipmentStart + 4;
  /** Window id of the item editor. */
  public static final int ITEM_EDITOR = 1;
  /** Weight of each equipment slot in the armor value, out of 20. */
  private static final int[] ARMOR_WEIGHT = {3, 6, 8, 3, 0};

  public final EntityPlayer player;
  /** The same player seen as an AbstractPlayer, for slots that act on it. */
  public final AbstractPlayer owner;
  public ItemStack[] mainInventory = new ItemStack[36];
  /** Boots, legs, chest, helmet and back. */
  public ItemStack[] armorInventory = new ItemStack[5];
  /** The same array as armorInventory. */
  public ItemStack[] equipment = this.armorInventory;
  public ItemStack[] offhandInventory = new ItemStack[1];
  public ItemStack[] craftInventory = new ItemStack[9];
  public ItemStack[] extraInventory = new ItemStack[9];
  /** The stack picked up by a click, riding on the mouse cursor. */
  public ItemStack cursorStack;
  /** The selected hotbar slot. */
  public int currentItem;
  /** How many crafting slots a stack may fill; 0 hides the crafting column. */
  public int craftSlotLimit;
  public final List<InventoryChangeListener> listeners = new ArrayList<>();
  /** Ticks left of the pick-up bounce of each main slot. */
  private final int[] pickupAnimations = new int[36];

  public ContainerWindow(EntityPlayer player) {
    this.player = player;
    this.owner = player instanceof AbstractPlayer ? (AbstractPlayer) player : null;
  }

  /** The stack riding on the mouse cursor, null for an empty hand. */
  public ItemStack getHeldItem() {
    return this.cursorStack;
  }

  public ItemStack getCurrentItem() {
    return this.currentItem >= 0 && this.currentItem < 9 ? this.mainInventory[this.currentItem] : null;
  }

  public void setHeldItem(ItemStack stack) {
    this.cursorStack = stack;
  }

  public int getCurrentItemDamage() {
    ItemStack stack = getCurrentItem();
    return stack == null ? 0 : stack.getItemDamage();
  }

  public int getCraftSlotLimit() {
    return this.craftSlotLimit;
  }

  /** The array that holds index, and the index inside it; null for an index out of range. */
  private ItemStack[] arrayFor(int index) {
    if (index < 0) return null;
    if (index < equipmentStart) return this.mainInventory;
    if (index < offhandSlot) return this.armorInventory;
    if (index < craftSlotStart) return this.offhandInventory;
    if (index < extraSlotStart) return this.craftInventory;
    if (index < extraSlotStart + 9) return this.extraInventory;
    return null;
  }

  private static int offsetFor(int index) {
    if (index < equipmentStart) return index;
    if (index < offhandSlot) return index - equipmentStart;
    if (index < craftSlotStart) return index - offhandSlot;
    if (index < extraSlotStart) return index - craftSlotStart;
    return index - extraSlotStart;
  }

  @Override
  public int getSizeInventory() {
    return extraSlotStart + 9;
  }

  @Override
  public ItemStack getStackInSlot(int index) {
    ItemStack[] array = arrayFor(index);
    return array == null ? null : array[offsetFor(index)];
  }

  @Override
  public ItemStack decrStackSize(int index, int amount) {
    ItemStack stack = getStackInSlot(index);
    if (stack == null) {
      return null;
    }
    if (stack.stackSize <= amount) {
      setInventorySlotContents(index, null);
      return stack;
    }
    ItemStack taken = stack.splitStack(amount);
    slotChanged(index, stack);
    return taken;
  }

  @Override
  public void setInventorySlotContents(int index, ItemStack stack) {
    ItemStack[] array = arrayFor(index);
    if (array == null) {
      return;
    }
    array[offsetFor(index)] = stack;
    slotChanged(index, stack);
  }

  /** Tells every listener that the slot at index now holds stack. */
  public void slotChanged(int index, ItemStack stack) {
    for (InventoryChangeListener listener : new ArrayList<>(this.listeners)) {
      listener.onSlotChanged(this, index, stack);
    }
  }

  @Override
  public String getName() {
    return "Inventory";
  }

  @Override
  public int getInventoryStackLimit() {
    return 64;
  }

  @Override
  public void markDirty() {
  }

  @Override
  public boolean isUsableByPlayer(EntityPlayer player) {
    return player == this.player && !player.isDead;
  }

  @Override
  public void openInventory() {
  }

  @Override
  public void closeInventory() {
  }

  /** True if a main slot holds a stack of the item with this id. */
  public boolean hasItem(int itemId) {
    return indexOf(itemId) >= 0;
  }

  /** True if an armour slot holds a stack of the item with this id. */
  public boolean hasArmorItem(int itemId) {
    for (ItemStack stack : this.armorInventory) {
      if (stack != null && stack.itemId == itemId) {
        return true;
      }
    }
    return false;
  }

  private int indexOf(int itemId) {
    for (int i = 0; i < this.mainInventory.length; i++) {
      if (this.mainInventory[i] != null && this.mainInventory[i].itemId == itemId) {
        return i;
      }
    }
    return -1;
  }

  /** Whether the player this inventory belongs to holds the control key down now. */
  public boolean hasKey(ArrowKeys.Key key) {
    return this.player.getKeys().isPressed(key);
  }

  /** The first main-slot stack of the given kind, or null when there is none. */
  public ItemStack findItem(ItemType.Kind kind) {
    for (ItemStack stack : this.mainInventory) {
      if (stack != null && isOfKind(stack.getItem(), kind)) {
        return stack;
      }
    }
    return null;
  }

  private static boolean isOfKind(Block item, ItemType.Kind kind) {
    switch (kind) {
      case ARROW:
        return item == Item.ARROW || item == Item.ARROW_STACK || item == Item.AMMO_CONTAINER;
      case FOOD:
        return item instanceof ItemDrink;
      case FUEL:
        return item instanceof FuelItem;
      case EFFECT:
        return item instanceof ItemType;
      default:
        return false;
    }
  }

  /** How much the worn pieces raise player's speed, summed over the pieces (0 for none). */
  public float getSpeedBonus(EntityPlayer player) {
    float bonus = 0.0F;
    for (ItemStack stack : this.armorInventory) {
      if (stack != null && stack.getItem() instanceof AttributeItem) {
        bonus += ((AttributeItem) stack.getItem()).getAttributeValue(player, stack.getItemDamage(), 0, Attribute.SPEED) - 1.0F;
      }
    }
    return bonus;
  }

  /** Takes one item of this id out of the main slots; false if there was none. */
  public boolean removeItem(int itemId) {
    int index = indexOf(itemId);
    if (index < 0) {
      return false;
    }
    decrStackSize(index, 1);
    return true;
  }

  /** Puts stack into the main slots, first onto equal stacks, then into empty slots. What fits is
   * taken off stack; returns true once all of it found room. */
  public boolean addItemStack(ItemStack stack) {
    if (stack == null || stack.stackSize <= 0) {
      return true;
    }
    int limit = Math.min(stack.getMaxStackSize(), getInventoryStackLimit());
    for (int i = 0; i < this.mainInventory.length && stack.stackSize > 0; i++) {
      ItemStack held = this.mainInventory[i];
      if (held != null && held.isItemEqual(stack) && held.isStackable() && held.stackSize < limit) {
        int moved = Math.min(limit - held.stackSize, stack.stackSize);
        held.stackSize += moved;
        stack.stackSize -= moved;
        this.pickupAnimations[i] = 5;
        slotChanged(i, held);
      }
    }
    for (int i = 0; i < this.mainInventory.length && stack.stackSize > 0; i++) {
      if (this.mainInventory[i] == null) {
        this.mainInventory[i] = stack.copy();
        stack.stackSize = 0;
        this.pickupAnimations[i] = 5;
        slotChanged(i, this.mainInventory[i]);
      }
    }
    return stack.stackSize <= 0;
  }

  /** Counts down the pick-up bounce of the main slots; called once a tick. */
  public void decrementAnimations() {
    for (int i = 0; i < this.pickupAnimations.length; i++) {
      if (this.pickupAnimations[i] > 0) {
        this.pickupAnimations[i]--;
      }
    }
  }

  /** Ticks left of the pick-up bounce of main slot index. */
  public int getPickupAnimation(int index) {
    return index >= 0 && index < this.pickupAnimations.length ? this.pickupAnimations[index] : 0;
  }

  /** Throws every stack the player carries into the world, emptying the inventory. */
  public void dropAllItems() {
    for (int i = 0; i < getSizeInventory(); i++) {
      ItemStack stack = getStackInSlot(i);
      if (stack != null) {
        this.player.dropPlayerItemWithRandomChoice(stack, true);
        setInventorySlotContents(i, null);
      }
    }
  }

  /** How fast the held item breaks tile; 1 for the bare hand. */
  public float getStrVsBlock(Tile tile) {
    ItemStack stack = getCurrentItem();
    return stack == null ? 1.0F : stack.getItem().getDestroySpeed(stack, tile);
  }

  /** Whether breaking tile with the held item drops it: soft tiles always, hard ones need a tool
   * that is faster than the hand. */
  public boolean canHarvestBlock(Tile tile) {
    return tile.getHardness(0) < 1.5F || getStrVsBlock(tile) > 1.0F;
  }

  /** Damage a hit with the held item does to target; 1 for the bare hand. */
  public int getDamageVsEntity(Entity target) {
    ItemStack stack = getCurrentItem();
    return stack == null ? 1 : Math.max(1, stack.getItem().getHarvestLevel(stack) + 1);
  }

  public ItemStack armorItemInSlot(int slot) {
    return this.armorInventory[slot];
  }

  /** Protection of the worn pieces, from 0 (none) to 1 (all four pieces, undamaged). */
  public float getArmorFraction() {
    float total = 0.0F;
    for (int i = 0; i < ARMOR_WEIGHT.length; i++) {
      ItemStack stack = this.armorInventory[i];
      if (stack != null && ARMOR_WEIGHT[i] > 0) {
        float wear = stack.isDamageable() ? 1.0F - (float) stack.getItemDamage() / stack.getMaxDamage() : 1.0F;
        total += ARMOR_WEIGHT[i] * wear;
      }
    }
    return total / 20.0F;
  }

  public int getTotalArmorValue() {
    return Math.round(getArmorFraction() * 20.0F);
  }

  /** Writes every stack with its slot index into list and returns the list. */
  public ListTag writeToNBT(ListTag list) {
    for (int i = 0; i < getSizeInventory(); i++) {
      ItemStack stack = getStackInSlot(i);
      if (stack != null) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.setByte("Slot", (byte) i);
        stack.writeToNBT(tag);
        list.add(tag);
      }
    }
    return list;
  }

  /** Empties the inventory and refills it from a list written by writeToNBT. */
  public void readFromNBT(ListTag list) {
    for (int i = 0; i < getSizeInventory(); i++) {
      ItemStack[] array = arrayFor(i);
      array[offsetFor(i)] = null;
    }
    for (int i = 0; i < list.size(); i++) {
      NBTTagCompound tag = (NBTTagCompound) list.get(i);
      int index = tag.getByte("Slot") & 255;
      ItemStack[] array = arrayFor(index);
      if (array != null) {
        array[offsetFor(index)] = new ItemStack(tag);
      }
    }
  }
}
