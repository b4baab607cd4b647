/*
 * A drone mob with a 36-slot inventory and a fixed lifetime. Each update advances the inherited
 * timer, from which the remaining time and health percentage are derived against the 0x11940
 * limit. The owner name travels through data-watcher slot 17 and is copied into the owner field
 * while that field is null. getStrength compares that owner with the username of
 * xab.StringObject.ôÔ0000. Text values come from the strings table, which is filled when the class
 * loads.
 */
package net.raltenex;

import net.brironor.mob.EntityBase;
import net.brironor.block.ItemStack;
import net.lorvalor.Inventory;
import net.brironor.mob.type.EnumType;
import net.brironor.util.Lootable;
import net.brironor.util.Workable;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

public class Drone extends EntityBase implements Inventory, Lootable, Workable {
	private ItemStack[] inventory;
	
	public String texture;
	/** Владелец дрона. */
	public String owner;
	
    private static String[] strings;
	
    static { initStrings(); }
    
	public Drone(World world) {
		super(world);
		name = strings[0];
		texture = strings[0];
		
		setSize(0.9f, 0.9f);

		// Every slot method indexes this array directly, so an index outside 0..35 throws.
		inventory = new ItemStack[36];
		
	    eyeHeight = 1.5f;

		type = EnumType.DRONE;
	}
	
    @Override
	protected void initDataWatcher() {
    	super.initDataWatcher();
    	
        dataWatcher.addObject(17, strings[1]);//owner
    }
    
    public void setTimer(int t) {timer=t;}
    public int getRemainingTime() { return getMaxTimer() - timer; }
    
    public int getMaxTimer() { return 0x11940;}

    @Override
    protected String getLivingSound() {
        return strings[2];
    }

    @Override
    protected String getHurtSound() {
        return strings[3];
    }

    @Override
    protected String getDeathSound() {
        return strings[4];
    }

	@Override
	public void onUpdate() {
		super.onUpdate();
		
        timer++;
        
        // Read only while owner is null, so a value assigned to the field before the first update
        // is kept.
        if (owner==null)
        	owner = dataWatcher.getString(17);
		
	}
	
	@Override
	public int getTrackingRange() { return 50; }

	@Override
	public int getSizeInventory() { return inventory.length; }

	@Override
	public ItemStack getStackInSlot(int index) {return inventory[index];}

	@Override
	public ItemStack decrStackSize(int index, int count) {
		 if (inventory[index] != null)
		    {
		        // A request at least as large as the stack takes the whole stack; otherwise the
		        // stack is split, e.g. 10 items with count 4 returns 4 and leaves 6.
		        if (inventory[index].stackSize <= count)
		        {
		            ItemStack removed = inventory[index];
		            inventory[index] = null;
		            return removed;
		        }
		        else
		        {
		            ItemStack split = inventory[index].splitStack(count);

		            if (inventory[index].stackSize == 0)
		            {
		                inventory[index] = null;
		            }

		            return split;
		        }
		    }
		    else
		    {
		        return null;
		    }
	}

	@Override
	public void setInventorySlotContents(int index, ItemStack stack) {
	    inventory[index] = stack;

	    // Caps the passed stack itself after storing it, so a stack of 200 is left holding 128.
	    if (stack != null && stack.stackSize > this.getInventoryStackLimit())
	    {
	        stack.stackSize = this.getInventoryStackLimit();
	    }
	}

	@Override
	public String getName() {return strings[5];}
	@Override
	public int getInventoryStackLimit() {return 128;}
	@Override
	public void markDirty() {}

	@Override
	public boolean isUsableByPlayer(AbstractPlayer player) {
		if (isDead) {
            return false;
        } else {
            // A squared distance of 64 means the player must be within 8 units.
            return (player.getDistanceSqToEntity(this) <= 64D);
        }
	}

	@Override
	public void openInventory() {}

	@Override
	public void closeInventory() {}

	@Override
	public String getTexture() { return texture; }
	@Override
	public boolean canBeTargeted() { return true; }
	@Override
	public boolean isPersistent() { return true; }
	
	/**
	 * Example: with timer at 36000, remaining is 36000 and the result is round(100/72000 × 36000)
	 * = 50.
	 */
	@Override
	public int getHealthPercent() { return Math.round( 100f / getMaxTimer() * getRemainingTime());	}
	
	@Override
	public int getStrength() {
		// Only a drone whose owner equals that username reports 25; an unset owner or any other
		// name gives -1.
		if (owner != null && owner.equals(xab.StringObject.ôÔ0000.username)) return 25;
		return -1;
	}
	
	@Override
	public boolean isWorkable() { return true; }

    private static void initStrings() {
    	strings = new String[] {
    			"/mob/bigdog.png",
    			"",
    			"mob.dron.live",
    			"mob.dron.hurt",
    			"mob.dron.death",
    			"Инвентарь дрона"
    	};
    }
}
