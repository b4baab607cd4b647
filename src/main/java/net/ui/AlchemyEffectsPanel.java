/*
 * Shows an alchemy tile's state: whether creation is possible, a level line with the current state
 * name and progress, and up to four effect names. The constructor casts the inventory to
 * AlchemyTile, so only a tile of that type may be passed in. refreshInfo copies tile and
 * StateHandler data into widgets it finds by name. tick runs it on the first tick and again after
 * each slot change. The button with id 1 runs it in its disabled form before sending the create
 * packet.
 */
package net.ui;

import net.lorvalor.BaseContainer;
import net.lorvalor.Inventory;
import net.brarezo.widget.Button;
import net.A.io.EffectRegistry;
import net.A.io.StateHandler;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.StateDispatchPacket;
import net.brironor.tile.AlchemyTile;
import net.lannonia.for_.Language;

public class AlchemyEffectsPanel extends Screen
{
	/**
	 * Set on the first tick, once levelLabel has been read, so the read happens only once.
	 */
	private boolean labelsLoaded = false;
	private String levelLabel;
	/**
	 * While false, the next tick calls refreshInfo; a slot change clears it so the widgets follow
	 * the new contents.
	 */
	private boolean needsRefresh = false;
	private final AlchemyTile tile;

	private static String[] labels;
	static
	{
		initLabels();
	}
	
	public AlchemyEffectsPanel(Inventory inventory, String panelName)
	{
		super(inventory, panelName);
		tile = (AlchemyTile) inventory;
	}
	
	private void refreshInfo(boolean state)
	{
		try
		{
			// Creation needs power, an unlocked tile and a true argument; passing false always
			// gives the disabled view.
			boolean canCraft = tile.hasPower() && state && !tile.isLocked();
			getRoot().findWidgetByName(labels[0]).enabled = canCraft;
			// Progress is floored to two decimals: 0.12345 becomes 1234 after the floor and is
			// shown as 12.34.
			getRoot().findWidgetByName(labels[1]).
					setLabel(levelLabel + 
							labels[2] +
							StateHandler.stateName +
							labels[3] +
							Math.floor(StateHandler.getProgress() * 10000F) / 100.0 + labels[4]);
			
			for( int i = 0; i < 4; i++ )
			{
				getRoot().findWidgetByName(labels[5] + i).setLabel(labels[6]);
				getRoot().findWidgetByName(labels[7] + i).visible = canCraft;
			}
			
			if( !canCraft ) return;
			
			String[] effectNames = tile.getEffectNames();
			if( effectNames != null )
			{
				// i counts only non-null names, so they fill the effect widgets in order without
				// gaps.
				int i = 0;
				for( String name : effectNames )
				{
					if( name != null )
					{
						getRoot().findWidgetByName(labels[8] + i).setLabel(name);
						i++;
					}
				}
			}
			else
			{
				String value = labels[9];
				if( tile.isEmpty() )
				{
					getRoot().findWidgetByName(labels[10]).enabled = false;
					value = labels[11];
				}
				getRoot().findWidgetByName(labels[12]).setLabel(
						EffectRegistry.effectName(-1) +
						labels[13] +
						Language.getInstance().translate(value) +
						labels[14]);
			}
		}
		catch( Exception ex )
		{
			System.err.println(labels[15]);
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onSlotChanged(BaseContainer container, int id)
	{
		needsRefresh = false;
	}
	
	@Override
	public void tick()
	{
		super.tick();
		if( !labelsLoaded )
		{
			labelsLoaded = true;
			// The widget's first text becomes the fixed prefix of every later level line.
			levelLabel = getRoot().findWidgetByName(labels[16]).getText();
		}
		if( !needsRefresh )
		{
			refreshInfo(true);
			needsRefresh = true;
		}
	}
	
	@Override
	protected void onSelectionChanged(Button button)
	{
		super.onSelectionChanged(button);
		
		if( button.id == 1 )
		{
			// Passing false disables the create control and hides the effect widgets while the
			// request is in flight.
			refreshInfo(false);
			sendPacket(new StateDispatchPacket(PacketType.ALCHEMY_CREATE, labels[17]));
		}
	}
	
	private static void initLabels()
	{
		labels = new String[]{"create", //$NON-NLS-1$
				"level", //$NON-NLS-1$
				": ", //$NON-NLS-1$
				" (", //$NON-NLS-1$
				"%)", //$NON-NLS-1$
				"eff", //$NON-NLS-1$
				"", //$NON-NLS-1$
				"eff", //$NON-NLS-1$
				"eff", //$NON-NLS-1$
				"effect.unknown", //$NON-NLS-1$
				"create", //$NON-NLS-1$
				"gui.no", //$NON-NLS-1$
				"eff0", //$NON-NLS-1$
				"<", //$NON-NLS-1$
				">", //$NON-NLS-1$
				"GuiAlchemy.setEffectsInfo() error: ", //$NON-NLS-1$
				"level", //$NON-NLS-1$
				""}; //$NON-NLS-1$
	}
}
