/*
 * After the screen is set, enables each of the first four slot widgets only where the inventory
 * has a matching slot; the panel name comes from a static table filled at class load.
 */
package net.lorvalor;

import net.brironor.block.ItemStack;
import net.brarezo.widget.Panel;
import net.brironor.entity.EntityPlayer;
import net.ui.Screen;

public class SlotToggleContainer extends ReflectiveSlotPanel
{
    private static String[] slotNames;

    public SlotToggleContainer(ItemStack stack, EntityPlayer player, BaseContainer.ContainerListener listener)
    {
        super(stack, player, listener);
    }

    @Override
    public void setObject(Screen gui)
    {
        super.setObject(gui);

        // Widget ids run from 1000 to 1003, so a two-slot inventory enables 1000 and 1001.
        for (int index = 0; index < 4; ++index)
        {
            ((Panel)gui.getRootPanel().findWidgetByName(this.slotNames[0])).findWidgetById(1000 + index).setEnabled(index < this.inventory.getSizeInventory());
        }
    }

    static
    {
        initSlotNames();
    }

    private static void initSlotNames()
    {
        slotNames = new String[] {"slots"};
    }
}
