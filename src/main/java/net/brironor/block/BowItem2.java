/*
 * A bow weapon that starts a draw of up to 72000 ticks on right-click and fires an arrow when use
 * stops. A draw can start from loose arrows or from an ammo container that holds ammo. Releasing
 * checks only for a loose arrow by ARROW.blockId. On release, onPlayerStoppedUsing turns the
 * elapsed ticks into a charge, then spends one durability point and one arrow. It spawns the arrow
 * only on the non-remote world. The container item is a stack of five arrows.
 */
package net.brironor.block;

import net.brironor.item.MiningSpeed;
import net.brironor.item.Item;
import net.brironor.item.ItemType;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.Arrow;
import net.lannonia.for_.ItemUseAnimation;
import net.zaldetec.Tile;
import net.lannolor.feature.World;

public class BowItem2 extends WeaponBase {
	private static String[] sounds;
	static {
		initSounds();
	}
	
	public BowItem2(int id, ToolMaterial material) {
		super(id, 1, material, new Tile[0]);
		super.setHarvestLevel(512);
		super.setLevelChance(0.05F, 1, 10);
	}
	
	@Override
	public ItemStack getContainerItem(ItemStack is) {
		return new ItemStack(Item.ARROW_STACK, 5);
	}
	
	@Override
	public ItemStack onItemRightClick(ItemStack is, World w, AbstractPlayer ap) {
		// Either a loose arrow or an ammo container holding ammo is enough to start the draw and
		// play its sound.
		boolean flag = hasArrowAmmo(ap);
		if(ap.inventory.hasItem(Item.ARROW.blockId) || flag) {
			w.playSoundAtEntity(ap, sounds[0], 1.0F, w.rand.nextFloat() * 0.3F + 0.7F);
			ap.setItemInUse(is, getMaxItemUseDuration(is));
		}
	
		return is;
	}

	/**
	 * Takes the stack findItem returns for the ARROW kind; it counts only when that stack is the
	 * ammo container and findAmmo returns non-null for it.
	 */
	private boolean hasArrowAmmo(AbstractPlayer ap) {
		ItemStack is = ap.inventory.findItem(ItemType.Kind.ARROW);
		return is != null && is.isItem(Item.AMMO_CONTAINER) && Item.AMMO_CONTAINER.findAmmo(ap, is) != null;
	}
	
	@Override
	public void onPlayerStoppedUsing(ItemStack is, World w, AbstractPlayer ap, int timeLeft) {
		if(ap.inventory.hasItem(Item.ARROW.blockId)) {
			// draw time in seconds, mapped onto a 0..1 charge curve
			float charge = ((getMaxItemUseDuration(is) - timeLeft) / 20.0F);
			// Example: a 20-tick draw gives 1.0 s, and (1+2)/3 = 1.0; a 10-tick draw gives 0.5 s,
			// so (0.25+1)/3 ≈ 0.42; a 2-tick draw gives (0.01+0.2)/3 = 0.07, which is below 0.1,
			// so nothing is fired.
			charge = (charge * charge + charge * 2.0F) / 3.0F;
			
			if(charge < 0.1) {
				return;
			}
			
			// The clamp caps arrow speed at charge*2 = 2.0, and any draw of 20 ticks or more lands
			// exactly on 1.0, which is what marks the arrow critical.
			if(charge > 1.0F) {
				charge = 1.0F;
			}

			Arrow a = new Arrow(w, ap, charge * 2.0F, Item.ARROW.blockId);
			if(charge == 1.0F) {
				a.critical = true;
			}

			is.damageItem(1, ap);
			w.playSoundAtEntity(ap, sounds[1], 1.0F, 1.0F / (random.nextFloat() * 0.4F + 1.2F) + charge * 0.5F);
			ap.inventory.removeItem(Item.ARROW.blockId);

			// Durability, sound and arrow removal happen on both sides, but only the non-remote
			// world spawns the entity.
			if(!w.isRemote) {
				w.spawnEntityInWorld(a);
			}
		}
	}
	
	@Override
	public ItemStack onItemUseFinish(ItemStack is, World w, AbstractPlayer ap) {
		return is;
	}
	
	@Override
	public int getMaxItemUseDuration(ItemStack is) {
		return 72000;
	}
	
	@Override
	public ItemUseAnimation getItemUseAnimation(ItemStack is) {
		return ItemUseAnimation.BOW;
	}

	@Override
	public boolean isOpaque() {
		return true;
	}
	
	@Override
	public MiningSpeed getMiningSpeedType(ItemStack is) {
		return MiningSpeed.BLOCK;
	}
	
	@Override
	public boolean canCombine(ItemStack is0, ItemStack is1) {
		return true;
	}
	
	private static void initSounds() {
		sounds = new String[] {
			"random.bow",
			"random.bow",
		};
	}
}
