package net.lorvalor;

import net.raltenex.AbstractPlayer;
import net.brironor.block.ItemStack;
import net.minecraft.client.Minecraft;

public class IceContainer
  extends BaseContainer
{
  private ItemStack cachedValue = null;
  private static String[] names;
  
  static
  {
    initNames();
  }
  
  public IceContainer(AbstractPlayer player, BaseContainer.ContainerListener listener)
  {
    // The static block has set names by the time this super call reads names[0].
    super(new NamedInventory(names[0], 0), player, listener);
  }
  
  // closes the screen once the held item differs from the one held on the first tick
  @Override
  public final void tick(Minecraft minecraft)
  {
    // If nothing is held, the cache stays null and capture is retried. The check compares
    // references, so any different stack object closes the screen.
    if (cachedValue == null) {
      cachedValue = minecraft.ôÔ0000.getHeldItem();
    } else if (minecraft.ôÔ0000.getHeldItem() != cachedValue) {
      minecraft.ôÔ0000.closeScreen();
    }
  }
  
  private static void initNames()
  {
    names = new String[] { "" };
  }
}
