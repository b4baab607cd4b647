/*
 * An animal that cannot breed. Each movement update reads its data watcher byte 13 and sets from
 * it both an animation key and whether it attacks players. Some changes of key are held back: the
 * key stays put while it is ACTION, and it only turns to WALK once the monkey has moved.
 */
package net.brironor.mob;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.brironor.render.model.Animation.AttributeKeys;
import net.lannolor.feature.World;
import net.raltenex.AnimalBase;
import net.raltenex.EntityCategory;

public class Monkey extends AnimalBase {

	private static String[] STRINGS;

	/** Model key of the monkey's current state (an ordinal of AttributeKeys). */
	protected int attributeKeyIndex;
	/** Whether the monkey, in its current state, attacks players. */
	protected EntityCategory.EntityFlags entityFlag = EntityCategory.EntityFlags.PASSIVE;

	static {
		initStrings();
	}

	public Monkey(World world) {
		super(world);
		
		name = STRINGS[0];
	}

	@Override
	protected AnimalBase createChild(AnimalBase other) {
		// Not breedable
		return null;
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Byte 13 starts at 0, which maps to STAND and passive.
		dataWatcher.addObject(13, Byte.valueOf((byte) 0));
	}

	@Override
	public int getMaxHealth() {
		return 60;
	}

	@Override
	public void updateMovement() {
		super.updateMovement();
		updateMonkeyType();
	}

	protected void updateMonkeyType() {
		byte type = dataWatcher.getByte(13);
		
		int oldType = attributeKeyIndex;
		int nextType;

		// Values 1 to 4 choose a key; any other value falls back to STAND. entityFlag is set here
		// even when the key change below is held back.
		switch (type) {
		case 1:
			nextType = AttributeKeys.ACTION.ordinal();
			entityFlag = EntityCategory.EntityFlags.PASSIVE;
			break;
		case 2:
			nextType = AttributeKeys.ATTACK.ordinal();
			entityFlag = EntityCategory.EntityFlags.HOSTILE;
			break;
		case 3:
			nextType = AttributeKeys.WALK.ordinal();
			entityFlag = EntityCategory.EntityFlags.HOSTILE;
			break;
		case 4:
			nextType = AttributeKeys.RUN.ordinal();
			entityFlag = EntityCategory.EntityFlags.HOSTILE;
			break;
		default:
			nextType = AttributeKeys.STAND.ordinal();
			entityFlag = EntityCategory.EntityFlags.PASSIVE;
			break;
		}
		
		if (nextType != attributeKeyIndex) {
			// Once the key is ACTION, this method never changes it, whatever byte 13 holds.
			if (attributeKeyIndex == AttributeKeys.ACTION.ordinal()) {
				return;
			}
			if (nextType == AttributeKeys.WALK.ordinal()) {
				// The switch to WALK is held back unless the move on X or Z reaches 1e-4 in size.
				if (Math.abs(prevPosX - posX) < 1.0E-4F && Math.abs(prevPosZ - posZ) < 1.0E-4F) {
					return;
				}
			}
			attributeKeyIndex = nextType;
		}
	}

	@Override
	public void updateFall() {
		// While walking, any move on X or Z above 1e-4 resets the fall distance.
		if (attributeKeyIndex == AttributeKeys.WALK.ordinal()) {
			if (Math.abs(prevPosX - posX) > 1.0E-4F || Math.abs(prevPosZ - posZ) > 1.0E-4F) {
				fallDistance = 0f;
			}
		}
	}

	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(STRINGS[1]);
	}

	private static void initStrings() {
		STRINGS = new String[] {"", "monkey"};
	}

}
