/*
 * An item that stacks to 16. Right-click removes one from the stack, plays a throw sound with
 * random pitch, and spawns a ThrownEntity from the player on the non-remote world.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.ThrownEntity;
import net.lannolor.feature.World;

public class ThrowItem extends Item {
	private static String[] sounds;
	static {
		initSounds();
	}
	
	public ThrowItem(int id) {
		super(id);
		super.maxStackSize = 16;
	}

	@Override
	public ItemStack onItemRightClick(ItemStack is, World w, AbstractPlayer ap) {
		is.stackSize--;
		// Pitch is 0.4/(r*0.4+0.8) with r in [0,1), which keeps it between about 0.33 and 0.5.
		w.playSoundAtEntity(ap, sounds[0], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
		if(!w.isRemote) {
			w.spawnEntityInWorld(new ThrownEntity(w, ap));
		}
		return is;
	}
	
	private static void initSounds() {
		sounds = new String[] {
			"random.bow",
		};
	}
}
