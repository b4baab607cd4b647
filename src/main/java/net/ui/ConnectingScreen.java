/*
 * Shows a row of character entries received from the server, lets the player pick one by clicking
 * its column, and fills a named info panel with the picked entry's details. Entries arrive through
 * handleEntry, are built by addEntry into the static entries list, and are drawn by drawOverlay as
 * spinning 3D models. Every access to that list in this class locks on it. refreshSelection keeps
 * the info panel and the id-1 button in step with selectedIndex. Pressing that button runs
 * leaveServer, which stores the chosen entry's serverId on the client and moves on to
 * SectorMapGui.
 */
package net.ui;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.A.io.ServerList;
import net.raltenex.ChatSender;
import net.raltenex.MobLiving;
import net.aldavio.String.ArrowKeys;
import net.brironor.entity.race.Race;
import net.brironor.network.ServerConnection;
import net.renvatec.return_.KeyDataPacket;
import net.lannonia.LightingHelper;
import net.lannonia.RenderManager;
import net.brironor.text.TextHelper;
import net.brarezo.widget.Button;
import net.brarezo.widget.LinearLayout;
import net.brarezo.widget.Panel;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ConnectingScreen extends PanoramaMenu {

	/**
	 * Column width in pixels: drawOverlay places entry n at x = 100 * n, and mouseClicked divides
	 * by the same value to turn a click back into an index.
	 */
	private final int maxSlots               = 100;
	private       int selectedIndex          = 0;
	private       ServerConnection connection     = null;
	/**
	 * Static and shared, so the constructor clears it to start each screen empty, and every read
	 * or write here is wrapped in synchronized on the list itself.
	 */
	public static List<ChatSender> entries = new ArrayList<>();
	/**
	 * Counts ticks from 0 to 180 and is doubled into the selected model's spin, giving 0 to 360
	 * degrees per cycle.
	 */
	private       int                animTick    = 0;
	private Button infoArea;
	private LinearLayout layout;

	private       boolean   needsConnect = true;
	private final Random    random     = new Random( System.currentTimeMillis() );
	public        boolean   dirty      = false;

	public ConnectingScreen(TabbedScreen screen) {
		super( screen );
		synchronized( entries ) {
			entries.clear();
		}
	}

	@Override
	public void resetSelection() {
		super.resetSelection();
		// infoArea is the widget with id 1, the same id onSelectionChanged reacts to, so its
		// enabled flag decides whether the player can leave with the selection.
		Panel p = loadPanel( strings[1] );
		infoArea = p.findWidgetById( 1 );
		layout = (LinearLayout) p.findWidgetByName( strings[2] );

		refreshSelection();

		fontRenderer = minecraft.fontRenderer;

		// Runs before any drawEntry call, so the render manager already holds this screen's font
		// renderer and partial tick when doRenderEntity is used.
		RenderManager.instance.cacheActiveRenderInfo( null, minecraft.øÕ0000, fontRenderer, new MobLiving( null ) {}, null, minecraft.timer.partialTicks );

		// needsConnect starts true, so the first reset hands control straight to SectorMapGui.
		if( needsConnect ) {
			sendPacket( new SectorMapGui( null, true ) );
			return;
		}

		if( !needsConnect ) { return; }

		ServerList.ServerInfoData data    = null;
		String         address = strings[3];
		int            port    = 25566;
		if( data != null ) {
			address = data.host;
			port = data.port;
		}
		needsConnect = false;

		try {
			connection = new ServerConnection( minecraft, address, port );
			connection.send( new KeyDataPacket( minecraft.client.playerId, 14 ) );
		} catch( UnknownHostException unknownhostexception ) {
			sendPacket( new TextScreen( strings[4], strings[5], new Object[] {
			strings[6] + address
			        + strings[7] } ) );
		} catch( ConnectException connectexception ) {
			sendPacket( new TextScreen( strings[8], strings[9], new Object[] {
					connectexception.getMessage() } ) );
		} catch( Exception exception ) {
			exception.printStackTrace();
			sendPacket( new TextScreen( strings[10], strings[11], new Object[] {
					exception.toString() } ) );
		}

	}

	@Override
	public void tick() {
		super.tick();
		animTick++;

		// Wraps after 180, so the spin returns to its start angle instead of growing without
		// bound.
		if( animTick > 180 ) { animTick = 0; }

		if( connection != null ) { connection.update(); }
	}

	private void refreshSelection() {

		synchronized( entries ) {

			// Any index past the list, for example a click in an empty column, falls to the else
			// branch and disables the panel and button.
			if( selectedIndex >= 0 && selectedIndex < entries.size() ) {
				ChatSender entry = entries.get( selectedIndex );
				updateInfo( entry );
				// Only an entry that is not online, not banned and not frozen can be chosen
				if( infoArea != null ) { infoArea.enabled = !entry.online && !entry.banned && !entry.freeze; }
			} else {
				updateInfo( null );
				if( infoArea != null ) { infoArea.enabled = false; }
			}
		}
	}

	@Override
	protected void onSelectionChanged(Button widget) {
		super.onSelectionChanged( widget );
		if( widget.id == 1 ) {
			leaveServer();
		}
	}

	private void sendPacket(TabbedScreen screen) {
		this.minecraft.displayGuiScreen( screen );
	}

	/**
	 * Closes and drops any connection first, then takes serverId from the selected entry, or -1
	 * when no valid entry is selected, before switching screens.
	 */
	private void leaveServer() {
		if( this.connection != null ) { this.connection.close(); }

		this.connection = null;

		synchronized( entries ) {
			if( selectedIndex >= 0 && selectedIndex < entries.size() ) {
				this.minecraft.client.serverId = entries.get( selectedIndex ).serverId;
			} else {
				this.minecraft.client.serverId = -1;
			}
		}

		sendPacket( new SectorMapGui( null, true ) );
	}

	private void addEntry(String host, int port, int money, byte profession, int race, boolean isOnline, boolean isBanned, String statusText, boolean freeze) {

		ChatSender entry = new ChatSender( this.minecraft, this.minecraft.session, this.minecraft.client, 0 );
		// Both slots start at -1 for every entry built here.
		int        slot  = -1;
		entry.slotA = slot;
		entry.slotB = slot;
		entry.gold = money;
		entry.profession = profession;
		entry.race = Race.byId( race );
		// Called after race is assigned, so it works from the race just resolved by Race.byId.
		entry.applyRaceAppearance();
		entry.helper = new TextHelper();
		entry.online = isOnline;
		entry.banned = isBanned;
		entry.freeze = freeze;
		entry.setAddress( host, port );
		// Each entry keeps its own ban text, shown while it is selected.
		entry.banInfo = statusText;

		synchronized( entries ) {
			entries.add( entry );
		}
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int id) {
		super.mouseClicked( mouseX, mouseY, id );
		// Restarting the animation makes a newly picked model begin its spin from the front.
		animTick = 0;

		// Clicks with mouseY past panelHeight leave the selection unchanged.
		if( mouseY > panelHeight ) { return; }

		// Example: mouseX 250 gives index 2, the third column.
		selectedIndex = mouseX / maxSlots;
		refreshSelection();
	}

	@Override
	protected void drawOverlay(int mouseX, int mouseY, int left, int top) {

		synchronized( entries ) {
			int i = 0;
			int j = top;
			for( int i2 = 0; i2 < entries.size(); i2++ ) {
				ChatSender s = entries.get( i2 );
				int        x = i + maxSlots * i2;
				// Every entry shares one row, centred between the layout top and the screen
				// bottom; posY 40 and height 240 give y 140.
				int        y = ( layout.posY + this.height ) / 2;
				drawEntry( s, selectedIndex == i2, x, y, 60f );
			}
		}
	}

	private void drawEntry(ChatSender entry, boolean isSelected, int x, int y, float z) {
		// Save GL state
		GL11.glPushAttrib( -1 );

		GL11.glEnable( GL11.GL_COLOR_MATERIAL );
		GL11.glEnable( GL12.GL_RESCALE_NORMAL );
		GL11.glEnable( GL11.GL_DEPTH_TEST );
		{

			GL11.glPushMatrix();
			{
				GL11.glTranslatef( x + 51, y + 75, 50.0f );
				// Negative X mirrors the model, and z works as a uniform scale factor, 60 from
				// drawOverlay.
				GL11.glScalef( -z, z, z );
				GL11.glRotatef( 180f, 0.0F, 0.0F, 1.0F );
				GL11.glRotatef( 135f, 0.0F, 1F, 0.0F );
				// Lighting is enabled while rotated 135 degrees, then the rotation is undone, so
				// the light direction stays tilted while the model faces forward.
				LightingHelper.enableLighting();
				GL11.glRotatef( -135F, 0.0F, 1F, 0.0F );

				entry.spinX = isSelected ? (float) ( animTick * 2f ) : 0;
				entry.spinY = isSelected ? (float) ( animTick * 2f ) : 0;
				// Unselected entries get an offset of 20 and no spin; only the selected one spins.
				entry.bobOffset = isSelected ? 0f : 20f;
				GL11.glTranslatef( 0.0F, entry.heightOffset, 0.0F );

				RenderManager.instance.rotationYaw = 180f;

				RenderManager.instance.doRenderEntity( entry, 0, 0, 0, 0.0f, 1.0f );
			}
			GL11.glPopMatrix();

			LightingHelper.disableLighting();

			GL11.glDisable( GL12.GL_RESCALE_NORMAL );
			GL11.glDisable( GL11.GL_DEPTH_TEST );
		}
		GL11.glPopAttrib();
	}

	private void updateInfo(ChatSender entry) {
		// These lookups go by name and run on every call; the local infoArea hides the id-1 field
		// of the same name.
		Button infoPanel = screenComponent.findWidgetByName( strings[12] );
		Button infoArea  = screenComponent.findWidgetByName( strings[13] );

		// If either widget is missing, nothing is updated at all.
		if( infoPanel != null && infoArea != null ) {

			if( entry == null ) {
				infoPanel.setEnabled( false );
				infoArea.setEnabled( false );
				return;
			} else {
				if( selectedIndex == -1 ) {
					infoPanel.setEnabled( false );
					infoArea.setEnabled( false );
					return;
				} else {
					infoPanel.setEnabled( true );
					infoArea.setEnabled( true );
				}
			}

			Button prof = screenComponent.findWidgetByName( strings[14] );
			// entry.profession is used directly as an index into Profession.names.
			if( prof != null ) { prof.setLabel( Profession.names[entry.profession] ); }

			Button race = screenComponent.findWidgetByName( strings[15] );
			if( race != null ) { race.setLabel( entry.race.getName() ); }

			Button money = screenComponent.findWidgetByName( strings[16] );
			if( money != null ) { money.setLabel( String.valueOf( entry.gold ) ); }

			Button online = screenComponent.findWidgetByName( strings[17] );
			if( online != null ) {
				if( entry.online ) {
					// Red (ARGB 0xffff0000) marks a set flag and green a clear one; banned and
					// freeze follow the same scheme.
					online.setAllStateColors( 0xffff0000 );
					online.setLabel( strings[18] );
				} else {
					online.setAllStateColors( 0xff00ff00 );
					online.setLabel( strings[19] );
				}
			}

			Button info = screenComponent.findWidgetByName( strings[20] );
			if( info != null ) { info.setLabel( entry.info ); }

			Button banned = screenComponent.findWidgetByName( strings[21] );
			if( banned != null ) {
				if( entry.banned ) {
					banned.setAllStateColors( 0xffff0000 );
					banned.setLabel( strings[22] );
				} else {
					banned.setAllStateColors( 0xff00ff00 );
					banned.setLabel( strings[23] );
				}
			}

			Button baninfo = screenComponent.findWidgetByName( strings[24] );
			if( baninfo != null ) {
				baninfo.setAllStateColors( 0xffff0000 );
				baninfo.setLabel( entry.banInfo );
			}

			Button freez = screenComponent.findWidgetByName( strings[25] );
			if( freez != null ) {
				if( entry.freeze ) {
					freez.setAllStateColors( 0xffff0000 );
					freez.setLabel( strings[26] );
				} else {
					freez.setAllStateColors( 0xff00ff00 );
					freez.setLabel( strings[27] );
				}
			}
		}
	}

	public void handleEntry(KeyDataPacket packet) {
		addEntry( packet.clientId, packet.port, packet.retries, packet.kindA, packet.kindB, packet.enabledA, packet.enabledB, packet.description, packet.freeze );
		synchronized( entries ) {
			// Only the first entry triggers a refresh, because selectedIndex starts at 0 and now
			// points at it; later entries leave the panel as it is.
			if( entries.size() == 1 ) {
				refreshSelection();
			}
		}

		// Set for code outside this method; nothing in this class reads it.
		dirty = true;
	}

	private static String[] strings;

	/**
	 * Called from the static block so the table exists before any instance uses it.
	 */
	private static void initStrings() {
		strings = new String[] { "", "choosechars", "persarea", "10.10.0.30", "connect.failed", "disconnect.genericReason", "Unknown host '", "'",
				"connect.failed", "disconnect.genericReason", "connect.failed", "disconnect.genericReason", "infopanel", "infoarea", "prof", "race", "money", "online", "да", "нет", "info", "banned", "да", "нет", "baninfo",
				"freeze", "да", "нет"
		};
	}

	@Override
	protected void keyTyped(char character, int key) {}

	static {
		initStrings();
	}
}
