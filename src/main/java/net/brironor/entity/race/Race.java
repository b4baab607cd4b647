package net.brironor.entity.race;

import java.util.EnumSet;

import net.brironor.entity.EntityPlayer;

/**
 * A player race: its name, the texture its skins are drawn from and the traits that change how
 * the player breathes, moves and is drawn. Races are numbered in the order the server uses
 * ("/player race 2" picks the elf).
 */
public class Race {

	/** Properties a race may have. TINY and CYBORG also shape the body; NORMAL is the plain body. */
	public enum Trait {
		AMPHIBIAN, BEAST, CYBORG, ROBOT, SMOKING, TINY, NORMAL
	}

	public static final Race HUMAN = new Race(0, "Human", "humanoid");
	public static final Race T800 = new Race(1, "T800", "T800", Trait.ROBOT, Trait.CYBORG);
	public static final Race ELF = new Race(2, "Elf", "elf");
	public static final Race OGR = new Race(3, "Ogr", "ogr", Trait.BEAST);
	public static final Race VAMPIRE = new Race(4, "Vampire", "vampire", Trait.SMOKING);
	public static final Race WATERMAN = new Race(5, "Waterman", "amphibian", Trait.AMPHIBIAN);
	/** The big race, whose shadow is drawn twice as large. */
	public static final Race LARGE = OGR;

	private static final Race[] BY_ID = { HUMAN, T800, ELF, OGR, VAMPIRE, WATERMAN };

	public final int id;
	private final String name;
	private final String textureName;
	private final EnumSet<Trait> traits = EnumSet.noneOf(Trait.class);

	protected Race(int id, String name, String textureName, Trait... traits) {
		this.id = id;
		this.name = name;
		this.textureName = textureName;
		for (Trait trait : traits) {
			this.traits.add(trait);
		}
	}

	/** The race with the number; an unknown number gives the human. */
	public static Race byId(int id) {
		return id >= 0 && id < BY_ID.length ? BY_ID[id] : HUMAN;
	}

	public String getName() {
		return this.name;
	}

	public String getTextureName() {
		return this.textureName;
	}

	public boolean hasTrait(Trait trait) {
		return this.traits.contains(trait);
	}

	/** TINY or CYBORG when the race has one of them, else NORMAL. */
	public Trait getBodyTrait() {
		if (this.hasTrait(Trait.TINY)) {
			return Trait.TINY;
		}
		if (this.hasTrait(Trait.CYBORG)) {
			return Trait.CYBORG;
		}
		return Trait.NORMAL;
	}

	/** Whether the race is defined by a model of its own instead of a skin. */
	public boolean isCustom() {
		return false;
	}

	public boolean usesSkins() {
		return !this.isCustom();
	}

	public boolean canJump(EntityPlayer player) {
		return true;
	}

	public int getMaxHealth(EntityPlayer player) {
		return 20;
	}

	/** Gives the player this race's texture. */
	public void applyTo(EntityPlayer player) {
		player.texture = "/mob/races/" + this.textureName + ".png";
	}
}
