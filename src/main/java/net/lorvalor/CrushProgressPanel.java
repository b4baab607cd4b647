/*
 * Container for a crusher tile with five slots over the tile, the middle three being fluid slots.
 * Its progress handler copies synced values into the tile and redraws screen widgets looked up by
 * the names in labels.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.obmetra.tile.CrusherTile;
import net.brironor.ui.ContainerScreen;
import net.brarezo.widget.DualLabelWidget;

public class CrushProgressPanel extends BaseContainer
{
	private ContainerScreen screen;
	private CrusherTile progressSource;
	private static String[] labels;

	public CrushProgressPanel(AbstractPlayer player, CrusherTile tile, ContainerScreen panel)
	{
		super(null, player, panel);
		screen = panel;
		progressSource = tile;
	}

	@Override
	protected void addSlots(ContainerWindow window)
	{
		// With null passed to the constructor, the tile becomes the inventory, so slot 0 and slots
		// 1 to 4 share one backing store.
		if(inventory == null)
			inventory = progressSource;
		addSlot(new Slot(progressSource, 0, 0, 0));
		addSlot(new FluidSlot(window.owner, inventory, 1, 0, 0));
		addSlot(new FluidSlot(window.owner, inventory, 2, 0, 0));
		addSlot(new FluidSlot(window.owner, inventory, 3, 0, 0));
		addSlot(new Slot(inventory, 4, 0, 0));
	}
	@Override
	protected SlotRange getSlotRange()
	{
		return new SlotRange(0, 3);
	}
	@Override
	public void onClose()
	{	
		super.onClose();
	}
	/**
	 * Id 0 sets burnTime and id 1 sets cookTime. Id 2 shows "on" for value 1 and "off" for 0, and
	 * hides both for any other value. The bar fills to (cookTime - burnTime) / cookTime, so 200
	 * and 50 give 0.75; it shows 0 when cookTime is 0 or less, which keeps it from dividing by
	 * zero.
	 */
	@Override
	public void setProgress(int i, int j)
	{
		if(i == 0)
			progressSource.burnTime = j;
		if(i == 1)
			progressSource.cookTime = j;
		DualLabelWidget bar = (DualLabelWidget)screen.getRootPanel().findWidgetByName(labels[0]);
		if(progressSource.cookTime > 0)
			bar.setProgress((float)(progressSource.cookTime - progressSource.burnTime) / (float)progressSource.cookTime);
		else
			bar.setProgress(0.0F);
		if(i == 2)
		{
			screen.getRootPanel().findWidgetByName(labels[1]).setVisible(j == 1);
			screen.getRootPanel().findWidgetByName(labels[2]).setVisible(j == 0);
		}
	}
	@Override
	public boolean canInteract(AbstractPlayer b)
	{
		return progressSource.isUsableByPlayer(b);
	}
	static 
	{
		initLabels();
	}
	private static void initLabels() 
	{
		labels = new String[]{"crush", "on", "off"};
	}
}
