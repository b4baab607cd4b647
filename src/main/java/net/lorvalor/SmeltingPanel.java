/*
 * Container for a furnace tile with two item slots and one fluid slot at fixed screen positions.
 * Its progress handler stores synced times in the tile and redraws the burn and cook bars looked
 * up by name.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.tile.FurnaceTile;
import net.brironor.ui.ContainerScreen;
import net.brarezo.widget.DualLabelWidget;
import net.minecraft.client.Minecraft;

public class SmeltingPanel extends BaseContainer
{
	private ContainerScreen smeltObject;
	private FurnaceTile smelter;
	private static String[] labels;

	public SmeltingPanel(AbstractPlayer player, FurnaceTile smelter, ContainerScreen object)
	{
		super(null, player, object);
		smeltObject = object;
		this.smelter = smelter;
	}
	@Override
	protected void addSlots(ContainerWindow window)
	{
		// Falls back to the furnace as the inventory when null was passed to the constructor.
		if(inventory == null)
			inventory = smelter;
		addSlot(new Slot(smelter, 0, 56, 17));
		addSlot(new Slot(smelter, 1, 56, 53));
		addSlot(new FluidSlot(window.owner, smelter, 2, 116, 35));
	}
    @Override
    protected SlotRange getSlotRange()
    {
    	return new SlotRange(0, 2);
    }
    @Override
    public void onClose()
    {
    	super.onClose();
    }
	/**
	 * Id 0 sets cookTime, 1 sets burnTime and 2 sets burnTotal. The burn bar divides by burnTotal,
	 * or by 200 when that is 0, and the cook bar always divides by 200. So burnTime 100 with
	 * burnTotal 0 gives 0.5, and cookTime 150 gives 0.75.
	 */
	@Override
	public void setProgress(int i, int value)
	{
		if(i == 0)
			smelter.cookTime = value;
		if(i == 1)
			smelter.burnTime = value;
		if(i == 2)
			smelter.burnTotal = value;
		DualLabelWidget burnBar = ((DualLabelWidget)smeltObject.getRootPanel().findWidgetByName(labels[0]));
		DualLabelWidget cookBar = ((DualLabelWidget)smeltObject.getRootPanel().findWidgetByName(labels[1]));
		burnBar.setProgress((float)smelter.burnTime / (float)(smelter.burnTotal == 0 ? 200 : smelter.burnTotal));
		cookBar.setProgress((float)smelter.cookTime / 200F);
	}
	@Override
	public void checkWorldChanged(Minecraft minecraft)
	{
		// The furnace ticks in the world; any one of its times given back redraws both bars from all.
		setProgress(2, smelter.burnTotal);
	}
	@Override
	public boolean canInteract(AbstractPlayer b)
	{
		return smelter.isUsableByPlayer(b);
	}
	static 
	{
		initLabels();
	}
	private static void initLabels() 
	{
		labels = new String[]{"pbburn", "pbcook"};
	}
}
