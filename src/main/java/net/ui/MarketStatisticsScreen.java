/*
 * Shows a shop chest's market statistics as four labels in a panel named marketstatistic. A stats
 * packet carries the four values as one pipe-separated string. parseStats splits that string into
 * fields, and updateLabels pushes them into the panel built by resetSelection.
 */
package net.ui;

import net.raltenex.ChatSender;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.obmetra.tile.ShopChestTile;
import net.brarezo.widget.Panel;

public class MarketStatisticsScreen extends Screen {

	private Panel  statsArea = null;
	private String totalText = labels[0];
	private String todayText = labels[1];
	private String rentText  = labels[2];
	private String timeText  = labels[3];

	public MarketStatisticsScreen(ChatSender contents, ShopChestTile parent) {

	}

	@Override
	public void resetSelection() {
		// Clears existing widgets before the parent rebuilds, so a repeated reset starts from an
		// empty list.
		widgets.clear();
		super.resetSelection();

		statsArea = createPanel( labels[4] );

		updateLabels();
	}

	private void updateLabels() {
		if( statsArea != null ) {
			statsArea.findWidgetByName( labels[5] ).setLabel( totalText );
			statsArea.findWidgetByName( labels[6] ).setLabel( todayText );
			statsArea.findWidgetByName( labels[7] ).setLabel( rentText );
			statsArea.findWidgetByName( labels[8] ).setLabel( timeText );
		}
	}

	private void parseStats(String stats) {
		// The pattern is an escaped regex for a literal pipe. "120|15|30|2h" yields four parts;
		// fewer than four throws ArrayIndexOutOfBoundsException, and extra parts are ignored.
		String[] parts = stats.split( labels[9] );
		totalText = parts[0];
		todayText = parts[1];
		rentText = parts[2];
		timeText = parts[3];
		updateLabels();
	}

	@Override
	protected void keyTyped(char keyTyped, int key) {
		// Since && binds tighter than ||, key 1 (Escape) always closes the screen, while the
		// inventory key closes it only when no widget has focus.
		if( key == 1 || key == minecraft.privateObject.inventoryKey.keyCode && !hasSelectedFocus() ) {
			minecraft.displayGuiScreen(null);
		}
	}

	@Override
	public void onPacket(Packet packet) {
		// Only id 5 is cast, and of its types only STATS_STATE changes anything.
		if( packet.getId() == 5 ) {
			NamedStatePacket z = (NamedStatePacket) packet;
			switch( z.type ) {
				case STATS_STATE:
					parseStats( z.name );
					break;
				default:
					break;
			}
		}
	}

	private static String[] labels;

	private static void initLabels() {

		labels = new String[] { "", "", "", "", "marketstatistic", "total", "today", "rent", "time", "\\|"
		};
	}

	static {
		initLabels();
	}
}
