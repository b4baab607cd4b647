package net.lannonia.for_;

/**
 * Holds a fixed set of shared Modifier instances, each with a MapColor kind and pinned, marked,
 * locked, enabled and priority settings. Every constant is built once when the class loads, using
 * chained setters that change and return the same object. Several constants end up with identical
 * settings but are still separate objects. Callers read the settings through the getters, and
 * canApply combines the locked flag with isDefault.
 */
public class Modifier {

	public static final Modifier WATER_FLAT_ONE = (new FlatTile2(MapColor.WATER)).setPriorityOne();
	public static final Modifier WATER_FLAT_ONE_2 = (new FlatTile2(MapColor.WATER)).setPriorityOne();
	public static final Modifier WATER_FLAT_ONE_3 = (new FlatTile2(MapColor.WATER)).setPriorityOne();
	public static final Modifier WOOD_PINNED_DISABLED = (new Modifier(MapColor.WOOD)).setPinned().setDisabled();
	public static final Modifier NONE_FLAT_DISABLED = (new FlatTile(MapColor.NONE)).setPriorityOne().setDisabled();
	/**
	 * The cast is required because markLocked is private to Modifier, and a private method cannot
	 * be called through the subclass's static type. Chains that reach markLocked after a setter
	 * that returns Modifier need no cast.
	 */
	public static final Modifier WOOD_PLAIN_LOCKED = ((Modifier) new PlainTile(MapColor.WOOD)).markLocked();
	public static final Modifier WATER_FLAT_ONE_4 = (new FlatTile2(MapColor.WATER)).setPriorityOne();
	public static final Modifier WATER_FLAT_ONE_5 = (new FlatTile2(MapColor.WATER)).setPriorityOne();
	public static final Modifier NONE_FLAT = new FlatTile(MapColor.NONE);
	public static final Modifier GRASS_PLAIN = new Modifier(MapColor.GRASS);
	public static final Modifier DIRT_PLAIN = new Modifier(MapColor.DIRT);
	public static final Modifier WOOD_PINNED = (new Modifier(MapColor.WOOD)).setPinned();
	public static final Modifier ROCK_DISABLED = (new Modifier(MapColor.STONE)).setDisabled();
	public static final Modifier METAL_DISABLED = (new Modifier(MapColor.METAL)).setDisabled();
	public static final Modifier WATER_FLAT_ONE_6 = (new FlatTile2(MapColor.WATER)).setPriorityOne();
	public static final Modifier FIRE_FLAT_ONE = (new FlatTile2(MapColor.FIRE)).setPriorityOne();
	public static final Modifier PLANT_PINNED_LOCKED_ONE = (new Modifier(MapColor.PLANT)).setPinned().markLocked().setPriorityOne();
	public static final Modifier PLANT_PASSIVE_ONE = (new PassiveController(MapColor.PLANT)).setPriorityOne();
	public static final Modifier PLANT_PASSIVE_PINNED_MARKED = (new PassiveController(MapColor.PLANT)).setPinned().setPriorityOne().setMarked();
	public static final Modifier CLOTH = new Modifier(MapColor.CLOTH);
	public static final Modifier CLOTH_PINNED = (new Modifier(MapColor.CLOTH)).setPinned();
	public static final Modifier NONE_FLAT_ONE = (new FlatTile(MapColor.NONE)).setPriorityOne();
	public static final Modifier SAND = new Modifier(MapColor.SAND);
	public static final Modifier NONE_PASSIVE_ONE = (new PassiveController(MapColor.NONE)).setPriorityOne();
	public static final Modifier NONE_LOCKED = (new Modifier(MapColor.NONE)).markLocked();
	public static final Modifier NONE_PLAIN = new Modifier(MapColor.NONE);
	public static final Modifier FIRE_PINNED = (new Modifier(MapColor.FIRE)).setPinned();
	public static final Modifier PLANT_ONE = (new Modifier(MapColor.PLANT)).setPriorityOne();
	public static final Modifier ICE_LOCKED = (new Modifier(MapColor.ICE)).markLocked();
	public static final Modifier SNOW_PASSIVE_MARKED_LOCKED_DISABLED_ONE = (new PassiveController(MapColor.SNOW)).setMarked().markLocked().setDisabled().setPriorityOne();
	public static final Modifier SNOW_DISABLED = (new Modifier(MapColor.SNOW)).setDisabled();
	public static final Modifier PLANT_LOCKED_ONE = (new Modifier(MapColor.PLANT)).markLocked().setPriorityOne();
	public static final Modifier CLAY = new Modifier(MapColor.CLAY);
	public static final Modifier PLANT_ONE_2 = (new Modifier(MapColor.PLANT)).setPriorityOne();
	public static final Modifier PLANT_ONE_3 = (new Modifier(MapColor.PLANT)).setPriorityOne();
	public static final Modifier NONE_SPECIAL_TWO = (new SpecialTile(MapColor.NONE)).setPriorityTwo();
	public static final Modifier NONE_ONE = (new Modifier(MapColor.NONE)).setPriorityOne();
	public static final Modifier CLOTH_SOFT_DISABLED_ONE = (new SoftTile(MapColor.CLOTH)).setDisabled().setPriorityOne();
	public static final Modifier ROCK_TWO = (new Modifier(MapColor.STONE)).setPriorityTwo();
	/**
	 * The three flags start false, so a constant has each one only if its setter was chained.
	 */
	private boolean pinned;
	private boolean marked;
	private boolean locked;
    /**
     * The MapColor passed to the constructor; it is public and fixed for the life of the instance.
     */
    public final MapColor kind;
	private boolean enabled = true;
	/**
	 * The value stays 0 unless setPriorityOne or setPriorityTwo is chained.
	 */
	private int priority;

	public Modifier(MapColor color) {
		this.kind = color;
	}

	/**
	 * This class returns a fixed answer from each of these four queries, whatever the flags say.
	 */
	public boolean isOptional() {
		return false;
	}

	public boolean isActive() {
		return true;
	}

	public boolean isAllowed() {
		return true;
	}

	public boolean isDefault() {
		return true;
	}

	/**
	 * The method is private, so only expressions typed as Modifier inside this class can lock an
	 * instance.
	 */
	private Modifier markLocked() {
		this.locked = true;
		return this;
	}

	/**
	 * This clears enabled, which starts out true, so isEnabled reports false afterwards.
	 */
	protected Modifier setDisabled() {
		this.enabled = false;
		return this;
	}

	protected Modifier setPinned() {
		this.pinned = true;
		return this;
	}

	public boolean isPinned() {
		return this.pinned;
	}

	public Modifier setMarked() {
		this.marked = true;
		return this;
	}

	public boolean isMarked() {
		return this.marked;
	}

	/**
	 * A locked modifier can never apply; otherwise the answer comes from isDefault, which returns
	 * true in this class.
	 */
	public boolean canApply() {
		if (this.locked) {
			return false;
		}
		return isDefault();
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public int getPriority() {
		return this.priority;
	}

	/**
	 * Each priority setter overwrites the field, so if both are chained the last call wins.
	 */
	protected Modifier setPriorityOne() {
		this.priority = 1;
		return this;
	}

	protected Modifier setPriorityTwo() {
		this.priority = 2;
		return this;
	}
}
