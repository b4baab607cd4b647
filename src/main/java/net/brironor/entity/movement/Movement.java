package net.brironor.entity.movement;

import net.A.effect.EffectType;
import net.brironor.block.ItemStack;
import net.raltenex.MobLiving;

/**
 * How a mob gets around: on foot or by swimming. It decides the mob's breath, its drag and push in
 * water, and what it is allowed to carry or suffer.
 */
public class Movement {

	/** Sizes of mount a mob may sit on, which move its feet and hover height. */
	public enum Style {
		SMALL, LARGE, HOVER, HIGH_HOVER
	}

	public static final Movement WALKING = new Movement(false);
	public static final Movement SWIMMING = new Movement(true);

	/** Air in ticks a mob has when it surfaces. */
	private static final int FULL_AIR = 300;

	private final boolean aquatic;
	/** Whether the mob is flying at the moment. */
	public boolean flying;

	protected Movement(boolean aquatic) {
		this.aquatic = aquatic;
	}

	/** Swimmers breathe under water. */
	public boolean canBreathe(MobLiving mob) {
		return this.aquatic;
	}

	public int getAir(MobLiving mob) {
		return FULL_AIR;
	}

	/** Health added to the base 20. */
	public int getHealthBonus(MobLiving mob) {
		return 0;
	}

	/** Factor on the damage that gets through the armour. */
	public float getArmorFactor(MobLiving mob) {
		return 1.0F;
	}

	/** Share of the speed kept per tick in water. */
	public double getWaterDrag(MobLiving mob) {
		return this.aquatic ? 0.9D : 0.8D;
	}

	/** Upward push per tick while jumping in water. */
	public double getSwimSpeed(MobLiving mob) {
		return this.aquatic ? 0.08D : 0.04D;
	}

	/** Factor on the eye height. */
	public float getHeightFactor() {
		return 1.0F;
	}

	/** Whether the mob rides a mount of that style. */
	public boolean isMounted(Style style) {
		return false;
	}

	/** Whether an effect of that type can take hold of the mob. */
	public boolean canApply(MobLiving mob, EffectType type) {
		return true;
	}

	/** Puts the stack in the slot if this movement keeps it; false leaves it to the mob. */
	public boolean setSlot(MobLiving mob, int slot, ItemStack stack) {
		return false;
	}

	/** Swimmers hold their place against a current. */
	public boolean isPushedByFluids() {
		return !this.aquatic;
	}
}
