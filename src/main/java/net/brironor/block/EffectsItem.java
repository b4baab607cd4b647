/*
 * A single-stack container with nine slots, stored inside the stack's own data under keys made of
 * a prefix plus the slot index. canHarvestFrom accepts only EFFECT_ITEM stacks into it. The
 * tooltip passes each filled slot to EFFECT_ITEM and adds a placeholder when every slot is empty.
 * Finishing use costs one durability point.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class EffectsItem extends ContainerItem {
	private static String[] labels;
	static {
		initLabels();
	}
	
	public EffectsItem(int id) {
		super(id);
		super.setMaxStackSize(1);
		super.setHarvestLevel(270);
	}
	
	@Override
	public ItemStack onItemUseFinish(ItemStack is, World w, AbstractPlayer ap) {
		is.damageItem(1, ap);
		return is;
	}
	
	@Override
	public int getTextureIndex(int renderPass) {
		// Returns the slotCount field and ignores renderPass.
		return this.slotCount;
	}

	@Override
	public void appendDescription(ItemStack is, StringBuilder sb) {
		super.appendAmplifierPercent(is, sb);
	}
	
	@Override
	public void appendTooltip(ItemStack is, StringBuilder baseTooltip, StringBuilder auxTooltip) {
		boolean flag = false;
		// Each filled slot writes straight into auxTooltip; iaux is passed as the base buffer and
		// is not read afterwards.
		for(int i = 0; i < getSlotCount(is); ++i) {
			ItemStack item = getSlot(is, i);
			if(item != null) {
				StringBuilder iaux = new StringBuilder();
				Item.EFFECT_ITEM.appendTooltip(item, iaux, auxTooltip);
				flag = true;
			}
		}
		
		baseTooltip.append(labels[0]);
		// The placeholder text is written only when the loop found no filled slot.
		if(!flag) {
			auxTooltip.append(labels[1]).append(labels[2]).append(labels[3]);
		}
	}
	
	@Override
	public boolean isSideSolid(ItemStack is, AbstractPlayer ap) {
		return true;
	}

	public String getSlotPrefix() {
		return labels[4];
	}

	@Override
	public int getSlotCount(ItemStack is) {
		return 9;
	}

	@Override
	public int getMaxStackSize(ItemStack is) {
		return 1;
	}

	@Override
	public boolean canHarvestFrom(ItemStack is, int level) {
		return is.isItem(Item.EFFECT_ITEM);
	}
	
	@Override
	public ItemStack decrStackSize(ItemStack is, int slot, int amount) {
		ItemStack itemStack = getSlot(is, slot);
		if(itemStack == null) {
			return null;
		}
		
        // Asking for the whole stored stack or more clears the slot and returns the stored stack
        // itself.
        if (itemStack.stackSize <= amount) {
        	this.setSlot(is, slot, null);
        	return itemStack;
        }
        
        // Otherwise splitStack takes amount off, and the remainder is written back through
        // setSlot, or the slot is cleared if it hit zero; e.g. 5 stored and 2 requested returns 2
        // and leaves 3.
        ItemStack remItem = itemStack.splitStack(amount);
        if(itemStack.stackSize == 0) {
        	this.setSlot(is, slot, null);
        }
        else {
        	this.setSlot(is, slot, itemStack);
        }
        
        return remItem;
	}
	
	@Override
	public void setSlot(ItemStack is, int slotIndex, ItemStack slot) {
		// Slot 3 is stored under the prefix followed by "3", i.e. the key "@slot3".
		is.setItemStack(getSlotPrefix() + slotIndex, slot);
	}
	
	@Override
	public ItemStack getSlot(ItemStack is, int slotIndex) {
		return is.getItemStack(getSlotPrefix() + slotIndex);
	}
	
	private static void initLabels() {
		labels = new String[] {
			"Действие эффектов",
			"\u00A78",
			"(нет эффектов)",
			"\n",
			"@slot",
		};
	}
}
