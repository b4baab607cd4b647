package net.brironor.entity;

import java.util.Set;

import net.brironor.quest.QuestData;
import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;

/**
 * The player the client controls, and so the camera entity the view code casts to.
 */
public abstract class Player extends AbstractPlayer {

	/** Quests the player has taken and not finished, or null before the first one. */
	public Set<QuestData> activeQuests;

	public Player(World world) {
		super(world);
	}

	/** Whether the player wears item in one of its armour slots. */
	public boolean hasEquipped(net.brironor.block.Block item) {
		return this.inventory != null && item != null && this.inventory.hasArmorItem(item.id);
	}
}
