/*
 * Shows the remembered planets as a centred row of icons and lets the user select one, connect to
 * it, remove it, pin it or mark it as home. The static planets list is shared by all instances and
 * mirrors an NBT file. It is loaded when empty and rewritten in full by savePlanets after each
 * change. mouseReleased works out the hover from the cursor, and mouseClicked turns that into the
 * selection used by the buttons and drawOverlay. selectedIndex -1 means nothing is selected, and
 * refreshSelection keeps the go and tools buttons in step with it.
 */
package net.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.GuiResource;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.A.io.ServerList;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.util.NbtIO;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class PlanetListScreen extends PanoramaMenu
{
	private Button goButton;
	private Button toolsButton;
	/**
	 * Distance between planet centres; also the width of each hit area in mouseReleased.
	 */
	private int itemSpacing = 64;
	private int hoverIndex = -1;
	private int selectedIndex = -1;
	public static List<ServerEntry> planets;
	
	private static String[] labels;
	static
	{
		initLabels();
		planets = new ArrayList<ServerEntry>();
	}
	
	public PlanetListScreen(TabbedScreen parentScreen)
	{
		super(parentScreen);
	}

	@Override
	public void resetSelection()
	{
		super.resetSelection();
		
		// Loaded only when empty, because loadPlanets appends to the list.
		if( planets.isEmpty() )
		{
			loadPlanets();
		}
		
		if( planets.isEmpty() )
		{
			// With nothing saved, the sector map screen is opened in place of this one.
			minecraft.displayGuiScreen(new SectorMapGui(parentScreen, false));
		}
		
		Panel panel = loadPanel(labels[0]);
		goButton = panel.findWidgetByName(labels[1]);
		toolsButton = panel.findWidgetByName(labels[2]);
		refreshSelection();
		if( selectedIndex != -1 )
		{
			updateSelection();
		}
		fontRenderer = minecraft.fontRenderer;
	}
	
	private void updateSelection()
	{
		// Centres the row on the panel: with 3 planets, (size-1)/2 is 1.0, so index 0 sits 64 left
		// of centre and index 2 sits 64 right; the button is moved a further 15 left.
		int x = (panelWidth - overlayX) / 2 + (int)(itemSpacing * (selectedIndex - (float)(planets.size() - 1) / 2)) - 15;
		toolsButton.setEnabled(true);
		toolsButton.setPosition(x, (panelHeight + headerHeight) / 2 - 44);
	}

	private void hideSelection()
	{
		toolsButton.setEnabled(false);
	}
	
	private void refreshSelection()
	{
		goButton.enabled = selectedIndex != -1;
		hideSelection();
		if( selectedIndex != -1 )
		{
			updateSelection();
		}
	}
	
	@Override
	protected void onSelectionChanged(Button button)
	{
		super.onSelectionChanged(button);
		if( button.id == 2 )
		{
			minecraft.displayGuiScreen(new SectorMapGui(this, false));
		}
		if( button.id == 1 )
		{
			openConfirm();
		}
		if( button.id == 3 )
		{
			// Indices after the removed one shift down, so the selection is cleared rather than
			// kept.
			planets.remove(selectedIndex);
			savePlanets();
			
			selectedIndex = -1;
			refreshSelection();
		}
		if( button.id == 5 )
		{
			ServerEntry planet = planets.get(selectedIndex);
			planet.fixed = !planet.fixed;
			savePlanets();
		}
		if( button.id == 4 )
		{
			// only the selected planet can be home; toggles it and clears all others
			for( int i = 0; i < planets.size(); i++ )
			{
				ServerEntry planet = (ServerEntry) planets.get(i);
				if( i == selectedIndex )
				{
					planet.home = !planet.home;
					System.out.println(labels[3] + planet.home);
				}
				else
				{
					planet.home = false;
				}
			}
			savePlanets();
		}
	}
	
	private void openConfirm()
	{
		ConfirmScreen dialog = new ConfirmScreen(null, 0);
		dialog.initScreen(minecraft, width, height);
		dialog.show(this, planets.get(selectedIndex), false);
	}
	
	@Override
	protected void onDoubleClick(int x, int y, int button)
	{
		super.onDoubleClick(x, y, button);
		
		if( button == 0 && selectedIndex != -1 )
		{
			openConfirm();
		}
	}
	
	@Override
	public void initScreen(Minecraft minecraft, int width, int height)
	{
		super.initScreen(minecraft, width, height);
		if( selectedIndex != -1 )
		{
			updateSelection();
		}
	}

	/**
	 * Opens the connect dialog for the saved planet marked as home.
	 * Returns false when there is none.
	 */
	public static boolean tryJoinLast(Minecraft minecraft)
	{
		try
		{
			File file = new File(minecraft.ÓO0000, labels[4]);
			if( !file.exists() ) return false;
			
			// Reads the file directly instead of the static list, so it works before any list
			// screen has loaded it; the first entry marked home is used.
			ListTag list = NbtIO.read(file).getTagList(labels[5]);
			for( int i = 0; i < list.size(); i++ )
			{
				ServerEntry planet = ServerEntry.fromNbt((NBTTagCompound) list.get(i));
				if( planet.home )
				{
					ConfirmScreen dialog = new ConfirmScreen(null, 0);
					SectorMapGui mapMenu = new SectorMapGui(null, false);
					// These screens are built without initScreen, so the Minecraft reference is
					// set by hand before show.
					mapMenu.minecraft = minecraft;
					dialog.minecraft = minecraft;
					dialog.show(mapMenu, planet, false);
					return true;
				}
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			return false;
		}
		return false;
	}
	
	private void loadPlanets()
	{
		try
		{
			// Appends to the static list, so callers run it only while the list is empty.
			File file = new File(minecraft.ÓO0000, labels[6]);
			if( !file.exists() ) return;
			
			ListTag list = NbtIO.read(file).getTagList(labels[7]);
			for( int i = 0; i < list.size(); i++ )
			{
				ServerEntry planet = ServerEntry.fromNbt((NBTTagCompound) list.get(i));
				planets.add(planet);
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	
	private void savePlanets()
	{
		try
		{
			// Writes the whole list under one key and replaces the previous file; failures are
			// only printed.
			ListTag list = new ListTag();
			for( int i = 0; i < planets.size(); i++ )
			{
				ServerEntry planet = (ServerEntry) planets.get(i);
				list.add(planet.toNbt());
			}
			
			NBTTagCompound nbt = new NBTTagCompound();
			nbt.setTag(labels[8], list);
			NbtIO.write(nbt, new File(minecraft.ÓO0000, labels[9]));
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Remembers a planet. At most 5 are kept; when full, the first one
	 * not marked as fixed makes room.
	 */
	public void addPlanet(ServerEntry planet)
	{
		// the saved planets are read first, so that saving keeps them
		if( planets.isEmpty() )
		{
			loadPlanets();
		}
		for( ServerEntry oldPlanet : planets )
		{
			// A planet already known by id is neither added again nor saved.
			if( oldPlanet.id == planet.id ) return;
		}
		
		// Example: with five planets and the first two fixed, the third is dropped and the new one
		// is appended last. If all five are fixed, nothing is removed and the new planet is
		// skipped, though the list is still saved.
		if( planets.size() >= 5 )
		{
			for( int i = 0; i < planets.size(); i++ )
			{
				if( !planets.get(i).fixed )
				{
					planets.remove(i);
					break;
				}
			}
		}
		if( planets.size() < 5 )
		{
			planets.add(planet);
		}
		
		savePlanets();
	}

	@Override
	protected void mouseReleased(int x, int y, int buttonId)
	{
		super.mouseReleased(x, y, buttonId);
		
		// Only a 64-pixel band around the vertical middle of the screen can hover a planet.
		if( y > height / 2 -32 && y < height / 2 + 32 )
		{
			// left is the edge of the first 64-pixel icon. With 3 planets it is centre minus 96,
			// so x = left + 70 gives index 1 with an offset of 6, which is inside that icon.
			int left = (panelWidth - overlayX) / 2 - itemSpacing * (planets.size() - 1) / 2 - 32;
			int index = (x - left) / itemSpacing;
			if( x > left && index >= 0 && index < planets.size() && x - (left + index * itemSpacing) < 64 )
			{
				hoverIndex = index;
			}
			else
			{
				hoverIndex = -1;
			}
		}
		else
		{
			hoverIndex = -1;
		}
		
		if( hoverIndex == -1 )
		{
			updateInfoPanel(null);
		}
		else
		{
			updateInfoPanel(ServerList.getInstance().getServer(planets.get(hoverIndex).id));
		}
	}
	
	@Override
	protected void mouseClicked(int x, int y, int button)
	{
		super.mouseClicked(x, y, button);
		// Clicks below the panel leave the selection as it is.
		if( y > panelHeight )
		{
			return;
		}
		
		// Clicking where no planet is hovered clears the selection.
		if( hoverIndex != -1 )
		{
			selectedIndex = hoverIndex;
		}
		else
		{
			selectedIndex = -1;
		}
		refreshSelection();
		
		// A right click also toggles the fixed flag of the newly selected planet.
		if( button == 1 && selectedIndex != -1 )
		{
			ServerEntry planet = planets.get(selectedIndex);
			planet.fixed = !planet.fixed;
			savePlanets();
		}
	}
	
	@Override
	protected void drawOverlay(int left, int top, int right, int bottom)
	{
		// x is the centre of the first icon; each later icon is itemSpacing further right.
		int x = (right - left) / 2 - itemSpacing * (planets.size() - 1) / 2;
		
		for( int i = 0; i < planets.size(); i++ )
		{
			ServerEntry planet = (ServerEntry) planets.get(i);
			ServerList.ServerInfoData info = ServerList.getInstance().getServer(planet.id);
			
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			
			if( i == hoverIndex )
			{
				GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.Ô00000(labels[10]));
				// The 128-pixel halo is centred on the icon. 0.0078125 is 1/128, as 0.015625 below
				// is 1/64 for the 64-pixel planet image.
				drawScaledTexturedRect(x - 64, (bottom + top) / 2 - 64, 0, 0, 128, 128, 0.0078125F);
			}
			if( i == selectedIndex )
			{
				GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.Ô00000(labels[11]));
				drawScaledTexturedRect(x - 64, (bottom + top) / 2 - 64, 0, 0, 128, 128, 0.0078125F);
			}
			
			// every other 13000-unit period uses the night texture
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.Ô00000(
						labels[12] + ((int) (info.animationTime / 13000L) % 2 == 1 ?
								labels[13] : labels[14]) + info.imageId + labels[15]));
			// An animationTime of 20000 gives period 1, so the night image is bound; 27000 gives
			// period 2 and the day image.
			drawScaledTexturedRect(x - 32, (bottom + top) / 2 - 32, 0, 0, 64, 64, 0.015625F);
			
			GL11.glEnable(GL11.GL_DEPTH_TEST);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			
			String name = info.displayName;
			if( planet.fixed )
			{
				name = labels[16] + info.displayName + labels[17];
			}
			
			// Hovered names get the yellow § colour code and the others get white.
			drawCenteredString(fontRenderer, (i == hoverIndex) ?
					labels[18] + name : labels[19] + name, x, (bottom + top) / 2 + 32, 16777215);
			
			if( planet.home )
			{
				// The home marker sits just right of the centred name, at half the name's width
				// plus 2.
				new GuiResource(121).draw(this, x + fontRenderer.getStringWidth(name) / 2 + 2,
						(bottom + top) / 2 + 32 - 1, ElementState.NORMAL);
			}
			
			x += itemSpacing;
		}
	}
	
	private static void initLabels()
	{
		labels = new String[]{"lastplanets", //$NON-NLS-1$
				"go", //$NON-NLS-1$
				"tools", //$NON-NLS-1$
				"Home: ", //$NON-NLS-1$
				"bin/media/systems/last.dat", //$NON-NLS-1$
				"servers", //$NON-NLS-1$
				"bin/media/systems/last.dat", //$NON-NLS-1$
				"servers", //$NON-NLS-1$
				"servers", //$NON-NLS-1$
				"bin/media/systems/last.dat", //$NON-NLS-1$
				"//galaxy/planets/galo.png", //$NON-NLS-1$
				"//galaxy/planets/select.png", //$NON-NLS-1$
				"//galaxy/planets/", //$NON-NLS-1$
				"night/", //$NON-NLS-1$
				"", //$NON-NLS-1$
				".png", //$NON-NLS-1$
				"[", //$NON-NLS-1$
				"]", //$NON-NLS-1$
				"§e", //$NON-NLS-1$
				"§f" //$NON-NLS-1$
		};
	}
}
