package net.aldavio.String;

import net.A.effect.EffectType;
import net.aldavio.mob.DamageType;
import net.brironor.block.ItemStack;
import net.raltenex.MobLiving;
import net.zaldetec.Tile;

/**
 * A playable unit kind (race). It decides how a creature of that kind moves, fights and takes
 * damage; the defaults here describe an ordinary walking creature. Each kind registers itself
 * under its id.
 */
public class ArrowKeys
{
	/** Body size of a unit, as used by its textures. */
	public enum Type
	{
		SMALL,
		MEDIUM,
		LARGE,
		AMPHIBIAN
	}

	/** Control keys a unit can hold. */
	public enum Key
	{
		SNEAK,
		CONTROL
	}

	/** Shared state flags of a unit. */
	public enum Flag
	{
		SNEAKING
	}

	private static final ArrowKeys[] byId = new ArrowKeys[UnitType.values().length];

	/** Kinds mobs are given: the plain walker, the flyer, the heavy kind that holds its ground, and the long-striding cyborg. */
	public static final ArrowKeys PRIMARY = fromId(UnitType.HUMAN.ordinal());
	public static final ArrowKeys FLYING = fromId(UnitType.AIR.ordinal());
	public static final ArrowKeys FIXED = fromId(UnitType.TANK.ordinal());
	public static final ArrowKeys STEP_SOUND = fromId(UnitType.CYBORG.ordinal());

	private final int id;
	private final String name;

	public ArrowKeys(int id, String name)
	{
		this.id = id;
		this.name = name;
		if(id >= 0 && id < byId.length)
			byId[id] = this;
	}

	/** The unit kind with this id; an unknown id gives the plain kind. */
	public static ArrowKeys fromId(int id)
	{
		if(byId[UnitType.HUMAN.ordinal()] == null)
			registerDefaults();
		ArrowKeys unit = id >= 0 && id < byId.length ? byId[id] : null;
		return unit != null ? unit : byId[UnitType.HUMAN.ordinal()];
	}

	private static synchronized void registerDefaults()
	{
		if(byId[UnitType.HUMAN.ordinal()] != null)
			return;
		new ArrowKeys(UnitType.HUMAN.ordinal(), UnitType.HUMAN.name());
		new VampireUnit();
		new CyborgUnit();
		new AmphibiousUnit();
		new TankUnit();
		new AirUnit();
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void initialize(MobLiving unit)
	{
		this.setBodyHeight(unit);
		this.updateMovement(unit);
	}

	public void setBodyHeight(MobLiving unit)
	{
		unit.yOffset = 1.62F;
	}

	/** Called when the unit's surroundings change; kinds that steer differently react here. */
	public void updateMovement(MobLiving unit)
	{
	}

	public float getEyeHeight(MobLiving mob)
	{
		return 1.62F;
	}

	public float getWalkSpeed()
	{
		return 0.1F;
	}

	public float getSpeedMultiplier(MobLiving unit)
	{
		return 1.0F;
	}

	public float getTileSpeed(MobLiving unit, Tile tile)
	{
		return 1.0F;
	}

	public float getWeight(MobLiving unit)
	{
		return 1.0F;
	}

	public double getDragFactor(MobLiving unit)
	{
		return 0.91D;
	}

	public double getJumpHeight(MobLiving unit)
	{
		return 0.42D;
	}

	public double getStepSize(MobLiving mob)
	{
		return 0.5D;
	}

	public float getSightRange(MobLiving unit)
	{
		return 16.0F;
	}

	public int getMaxStack(MobLiving mob, int slot)
	{
		return 64;
	}

	public boolean canCollide(MobLiving unit)
	{
		return true;
	}

	public boolean canSwim(MobLiving unit)
	{
		return true;
	}

	public boolean canSprint(MobLiving unit)
	{
		return true;
	}

	public boolean canFly()
	{
		return false;
	}

	public boolean prefersWater(MobLiving unit)
	{
		return false;
	}

	public boolean isWaterSafe()
	{
		return false;
	}

	public boolean isSpaceClear(MobLiving unit, boolean heightmap)
	{
		return true;
	}

	public boolean isPassive()
	{
		return false;
	}

	public boolean isBurnable()
	{
		return true;
	}

	public boolean isFireproof()
	{
		return false;
	}

	public boolean canTakeDamage(MobLiving unit, DamageType type)
	{
		return true;
	}

	public boolean canApplyEffect(MobLiving unit, EffectType effect)
	{
		return true;
	}

	public boolean canAttack(MobLiving mob)
	{
		return true;
	}

	public boolean canAttackEntity(MobLiving unit, MobLiving target)
	{
		return true;
	}

	public boolean canBeTargeted(MobLiving mob)
	{
		return true;
	}

	public boolean canFeed(MobLiving unit)
	{
		return true;
	}

	public boolean canPlaceItem(MobLiving mob, int slot, ItemStack stack)
	{
		return true;
	}

	public int getFoodBonus(MobLiving unit)
	{
		return 0;
	}

	public int getAbilityBonus(MobLiving mob)
	{
		return 0;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
