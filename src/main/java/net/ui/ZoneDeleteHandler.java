/*
 * Handles a zone deletion confirmation screen. On attach it shows the current zone's name in the
 * "name" label. A "delete" message sends the "/removezone" chat command and closes the screen, and
 * "cancel" just closes it.
 */
package net.ui;

import net.brarezo.widget.Button;

public class ZoneDeleteHandler
  extends ScreenHandler
{
  private static String[] keys;
  
  static
  {
    initKeys();
  }
  
  @Override
  public void onServerMessage(Button paramButton, String paramString, String[] paramArrayOfString)
  {
    if (paramString.equals(keys[0]))
    {
      // The command is sent as a chat message through ôÔ0000, then the screen is closed.
      this.screen.minecraft.ôÔ0000.sendChatMessage(keys[1]);
      this.screen.minecraft.displayGuiScreen(null);
    }
    else if (paramString.equals(keys[2]))
    {
      this.screen.minecraft.displayGuiScreen(null);
    }
  }
  
  @Override
  public void onAttach(Screen paramScreen)
  {
    super.onAttach(paramScreen);
    
    // Reads minecraft.zone.name when the handler is attached, so the label does not change
    // afterwards.
    paramScreen.getRootPanel().findWidgetByName(keys[3]).setLabel(paramScreen.minecraft.zone.name);
  }
  
  private static void initKeys()
  {
    keys = new String[] { "delete", "/removezone", "cancel", "name" };
  }
}
