/*
 * Lays out the slots for a Fabric's container and copies its progress to the screen. Slots go in
 * as a result slot, then a fluid slot, then one slot per connected node. trySpawn refuses indices
 * 2 to 10. sendProgress stores each update in the Fabric before it redraws the named progress
 * widget.
 */
package net.A.E.inventory;

import net.lorvalor.BaseContainer;
import net.lorvalor.ContainerWindow;
import net.lorvalor.FluidSlot;
import net.lorvalor.ResultSlot;
import net.lorvalor.Inventory;
import net.brironor.container.SimpleInventory;
import net.lorvalor.Slot;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.pelsaza.crafting.Fabric;
import net.brironor.ui.ContainerScreen;
import net.brarezo.widget.DualLabelWidget;

public class FurnaceSlotView extends BaseContainer {
    private static String[] sounds;

    static {
        initSounds();
    }

    private Fabric furnace;
    private ContainerScreen container;

    public FurnaceSlotView(Fabric furnace, AbstractPlayer player, BaseContainer.ContainerListener paramContainerListener) {
        super(furnace, player, paramContainerListener);
        this.furnace = furnace;
        // The listener must be a ContainerScreen or this cast throws; sendProgress needs it to
        // reach the widget tree.
        this.container = (ContainerScreen) paramContainerListener;
    }

    @Override
    protected void addSlots(ContainerWindow paramContainerWindow) {
        addSlot(new ResultSlot(this.inventory, 0));
        addSlot(new FluidSlot(paramContainerWindow.owner, this.inventory, 1, 0, 0));
        for (Inventory localInventory : ((Fabric) this.inventory).getConnectedNodes())
            if (localInventory == null) {
                // A null node still gets a slot, backed by a throwaway one-slot inventory, so
                // every later node keeps its index.
                addSlot(new Slot(new SimpleInventory(sounds[0], 1), 0, 0, 0));
            } else {
                addSlot(new Slot(localInventory, 0, 0, 0));
            }
    }

    @Override
    public ItemStack trySpawn(int paramInt1, int paramInt2, boolean paramBoolean, AbstractPlayer paramPlayer) {
        if ((paramInt1 >= 2) && (paramInt1 <= 10))
            return null;
        return super.trySpawn(paramInt1, paramInt2, paramBoolean, paramPlayer);
    }

    @Override
    public boolean canUse(AbstractPlayer paramPlayer) {
        return furnace.isUsableByPlayer(paramPlayer);
    }

    @Override
    public void sendProgress(int paramInt1, int paramInt2) {
        furnace.setData(paramInt1, paramInt2);
        DualLabelWidget localDualLabelWidget = (DualLabelWidget) container.getRootPanel().findWidgetByName(sounds[1]);
        // Progress rises from 0 to 1 as firstValue falls toward zero: firstValue 30 and
        // secondValue 120 give 1 - 0.25 = 0.75. A secondValue of 0 maps to 0 rather than dividing,
        // and the float cast keeps the division from truncating.
        localDualLabelWidget.setProgress(this.furnace.secondValue == 0 ? 0.0F : 1.0F - (float) this.furnace.firstValue / this.furnace.secondValue);
    }

    private static void initSounds() {
        sounds = new String[]{"", "pbcook"};
    }
}
