package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.ui.GuiPanel;

public class ResourceSlotPanel extends BaseContainer
{
	public NamedInventory resourceInventory;
	private GuiPanel resourceObject;
	private static String[] labels;

	public ResourceSlotPanel(AbstractPlayer player, GuiPanel o) 
	{
		// The static block fills labels before any constructor runs, so labels[0] is already set
		// here.
		super(new NamedInventory(labels[0], 1, 512), player, o);
		resourceObject = o;
	}
	static
	{
		initLabels();
	}
	private static void initLabels()
	{
		labels = new String[] {"res"};
	}
}
