package net.brironor.entity.race;

import net.brironor.entity.EntityPlayer;

/**
 * A race drawn with a model of its own and walking with a looping step sound instead of skins.
 */
public class CustomRace extends Race {

	private final String modelName;
	private final String stepSound;
	private final int maxHealth;

	public CustomRace(int id, String name, String modelName, String stepSound, int maxHealth, Trait... traits) {
		super(id, name, modelName, traits);
		this.modelName = modelName;
		this.stepSound = stepSound;
		this.maxHealth = maxHealth;
	}

	@Override
	public boolean isCustom() {
		return true;
	}

	public String getModelName(EntityPlayer player) {
		return this.modelName;
	}

	public String getStepSound(EntityPlayer player) {
		return this.stepSound;
	}

	@Override
	public int getMaxHealth(EntityPlayer player) {
		return this.maxHealth;
	}
}
