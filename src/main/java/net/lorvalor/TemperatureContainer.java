/*
 * Binds an electric furnace tile to its screen, with three furnace slots and two output slots.
 * updateProgress writes each incoming id/value pair into the furnace's fields, then redraws the
 * widgets looked up by name from the screen's root panel. The slider's range is set only once.
 */
package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.obmetra.tile.ElectricFurnaceTileEntity;
import net.brarezo.widget.SliderWidget;

public class TemperatureContainer
  extends BaseContainer
{
  /**
   * This flag stays false until the first update that sees a positive cookTime.
   */
  private boolean initialized = false;
  private net.brironor.ui.ContainerScreen tileData;
  private ElectricFurnaceTileEntity machine;
  private static String[] names;
  
  static
  {
    initNames();
  }
  
  public TemperatureContainer(AbstractPlayer player, ElectricFurnaceTileEntity furnace, net.brironor.ui.ContainerScreen screen)
  {
    super(furnace, player, screen);
    tileData = screen;
    machine = furnace;
  }
  
  @Override
  protected void addSlots(ContainerWindow window)
  {
    // Indices 0 to 2 are furnace slots, and indices 3 and 4 are output slots that credit crafting
    // to window.owner.
    addSlot(new FurnaceSlot(inventory, 0));
    addSlot(new FurnaceSlot(inventory, 1));
    addSlot(new FurnaceSlot(inventory, 2));
    addSlot(new FluidSlot(window.owner, inventory, 3, 0, 0));
    addSlot(new FluidSlot(window.owner, inventory, 4, 0, 0));
  }
  
  @Override
  protected BaseContainer.SlotRange getSlotRange()
  {
    // This range covers only the three furnace slots, 0 to 2.
    return new BaseContainer.SlotRange(0, 3);
  }
  
  @Override
  public void detectChanges()
  {
    super.detectChanges();
  }
  
  @Override
  public void updateProgress(int id, int value)
  {
    // Ids 0, 1, 3 and 4 set cooldownTicks, burnTime, energy and cookTime. Id 2 only toggles the
    // buttons. Whatever the id, every widget below is redrawn.
    if (id == 0)
    {
      machine.cooldownTicks = value;
    }
    else if (id == 1)
    {
      machine.burnTime = value;
    }
    else if (id == 3)
    {
      machine.energy = value;
    }
    else if (id == 4)
    {
      machine.cookTime = value;
    }
    ((net.brarezo.widget.DualLabelWidget)tileData.getRootPanel().findWidgetByName(names[0])).setProgress(machine.cooldownTicks > 0 ? (float)(machine.burnTime - machine.cooldownTicks) / machine.burnTime : 0.0F);
    // the slider range is set once, after the first non-zero value arrives
    if ((!initialized) && (machine.cookTime > 0))
    {
      SliderWidget slider = (SliderWidget)tileData.getRootPanel().findWidgetByName(names[1]);
      // The slider value is clamped to the energy cost, so a cookTime of 500 against a cost of 300
      // shows 300.
      slider.setValue(Math.min(machine.cookTime, machine.calculateEnergyCost()));
      slider.setMaxValue(machine.calculateEnergyCost());
      initialized = true;
    }
    ((net.brarezo.widget.DualLabelWidget)tileData.getRootPanel().findWidgetByName(names[2])).setProgress((float)machine.energy / machine.calculateEnergyCost());
    // With energy 30 and cookTime 40, this shows ceil(0.75 * 100) = 75 followed by names[4]. The
    // division is done in float, so a zero cookTime does not throw.
    tileData.getRootPanel().findWidgetByName(names[3]).setText(String.valueOf((int)Math.ceil((float)machine.energy / machine.cookTime * 100.0F)) + names[4]);
    if (id == 2)
    {
      // A value of 1 enables names[5] and disables names[6], and a value of 0 does the reverse.
      // Any other value disables both.
      tileData.getRootPanel().findWidgetByName(names[5]).setEnabled(value == 1);
      tileData.getRootPanel().findWidgetByName(names[6]).setEnabled(value == 0);
    }
  }
  
  @Override
  public boolean canInteractWith(AbstractPlayer player)
  {
    // Whether the player may use this depends on the furnace alone.
    return machine.isUsableByPlayer(player);
  }
  
  private static void initNames()
  {
    names = new String[] { "cook", "maxtemp", "curtemp", "curtemptext", "%", "on", "off" };
  }
}
