/*
 * A persistent hostile mob with 100 health and its own sounds, loading the model halloween/pumkin.
 * After each movement update it sets its animation key from bit 0 of data watcher byte 16.
 */
package net.brironor.mob;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.brironor.render.model.Animation.AttributeKeys;
import net.lannolor.feature.World;
import net.raltenex.HostileMob2;

public class PumpkinMob extends HostileMob2 {

	private static String[] STRINGS;

	static {
		initStrings();
	}

	public PumpkinMob(final World world) {
		super(world);
		this.setSize(1.5F, 1.5F);
		this.name = STRINGS[0];
		this.persistent = true;
		
		this.moveSpeed = 1.0F;
		this.attackCooldown = 30;
	}

	@Override
	protected int getMaxHealth() {
		return 100;
	}

	@Override
	public void updateMovement() {
		super.updateMovement();

		this.updateAttributeKey();
	}

	@Override
	protected String getLivingSound() {
		return STRINGS[1];
	}

	@Override
	protected String getHurtSound() {
		return STRINGS[2];
	}

	@Override
	protected String getDeathSound() {
		return STRINGS[3];
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.addObject(16, new Byte((byte) 0));
	}

	protected void updateAttributeKey() {
		// Only bit 0 counts. Example: 3 gives WALK, while 2 gives IDLE.
		final boolean special = (this.dataWatcher.getByte(16) & 1) > 0;
		if (special) {
			this.attributeKeyIndex = AttributeKeys.WALK.ordinal();
		} else {
			this.attributeKeyIndex = AttributeKeys.IDLE.ordinal();
		}
	}

	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(STRINGS[4]);
	}

	private static void initStrings() {
		STRINGS = new String[]{"", "mob.pumkin.live", "mob.pumkin.hurt", "mob.pumkin.death", "halloween/pumkin"};
	}

}
