/*
 * Shows player four TierSlot entries from another player's inventory, starting at
 * ContainerWindow.hotbarStart and each given its index 0 to 3. isValidSlot and getSlotRange both
 * limit the container to four slots starting at 0.
 */
package net.lorvalor;

import net.brironor.entity.EntityPlayer;
import net.ui.Screen;

public class ToolbarContainer extends BaseContainer
{
    public ToolbarContainer(EntityPlayer player, EntityPlayer inventoryOwner, Screen gui)
    {
        super(inventoryOwner.inventory, player, gui);
    }

    @Override
    protected boolean isValidSlot(int slotIndex)
    {
        return slotIndex >= 0 && slotIndex < 4;
    }

    @Override
    protected BaseContainer.SlotRange getSlotRange()
    {
        return new BaseContainer.SlotRange(0, 4);
    }

    @Override
    public void addSlots(ContainerWindow window)
    {
        for (int index = 0; index < 4; ++index)
        {
            addSlot(new TierSlot((ContainerWindow) inventory, ContainerWindow.hotbarStart + index, 0, 0, index));
        }
    }
}
