/*
 * Record item that inserts itself into an empty jukebox and shows a translated track title in its
 * tooltip.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.brironor.blocks.Jukebox;
import net.zaldetec.Tile;
import net.brironor.entity.EntityPlayer;
import net.lannonia.for_.Language;
import net.lannolor.feature.World;

public class ItemTrack extends Item {
	public final String trackName;
	private static String[] tooltipStrings;

	static {
		initStrings();
	}
	
	protected ItemTrack(int id, String trackName) {
		super(id);
		this.trackName = trackName;
		this.maxStackSize = 1;
	}

	@Override
	public boolean useOn(ItemStack item, AbstractPlayer player, World world, int x, int y, int z, int side) {
		// Only a jukebox with metadata 0 accepts the record; any other block returns false.
		if (world.getBlockId(x, y, z) == Tile.JUKEBOX.id && world.getBlockMetadata(x, y, z) == 0) {
			// On a remote world the click counts as handled, but nothing is inserted or consumed.
			if (world.isRemote) {
				return true;
			} else {
				((Jukebox)Tile.JUKEBOX).insertRecord(world, x, y, z, this.blockId);
				// Sound event 1005 carries this record's blockId as its data.
				world.playAuxSFX(null, 1005, x, y, z, this.blockId);
				--item.stackSize;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public void appendDescription(ItemStack item, StringBuilder tooltip) {
		// The title is translated from "gui.track." plus trackName, after the translated
		// "gui.track" label.
		tooltip.append(Language.getInstance().translate(tooltipStrings[0])).append(tooltipStrings[1]).append(tooltipStrings[2]).append(Language.getInstance().translate(tooltipStrings[3] + this.trackName));
		tooltip.append(tooltipStrings[4]);
	}
	
	private static void initStrings() {
		tooltipStrings = new String[] {"gui.track", ": ", "§2", "gui.track.", "\n"};
	}
}
