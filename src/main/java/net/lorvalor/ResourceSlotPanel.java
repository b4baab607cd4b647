/*
 * Container over a new NamedInventory named from labels. Class initialisation runs the static
 * block before any constructor reads labels[0].
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.ui.ContainerScreen;

public class ResourceSlotPanel extends BaseContainer
{
	public NamedInventory resourceInventory;
	private ContainerScreen resourceObject;
	private static String[] labels;

	public ResourceSlotPanel(AbstractPlayer player, ContainerScreen o) 
	{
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
