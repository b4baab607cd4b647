/*
 * Handles the effect picker for one ItemStack, storing the chosen effect number in the stack's
 * "effect" integer tag. When attached, every button in the "btns" panel is enabled except the one
 * matching the stored effect. A server message then writes the new choice.
 */
package net.ui;

import net.brironor.block.ItemStack;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

public class EffectButtonHandler
  extends ScreenHandler
{
  private ItemStack target;
  private static String[] lookupKeys;
  
  static
  {
    initLookupKeys();
  }
  
  public EffectButtonHandler(ItemStack paramItemStack)
  {
    this.target = paramItemStack;
  }
  
  @Override
  public void onServerMessage(Button paramButton, String paramString, String[] paramArrayOfString)
  {
    if (paramString.equals(lookupKeys[0]))
    {
      // The first argument must parse as an integer, otherwise parseInt throws
      // NumberFormatException. After the write, resetCurrentPath is called on ôÔ0000.
      this.target.setInt(lookupKeys[1], Integer.parseInt(paramArrayOfString[0]));
      this.screen.minecraft.ôÔ0000.resetCurrentPath();
    }
  }
  
  @Override
  public void onAttach(Screen paramScreen)
  {
    super.onAttach(paramScreen);
    
    ((Panel)paramScreen.getRootPanel().findWidgetByName(lookupKeys[2])).forEachContained(new Panel.ChildVisitor()
    {
      private static String[] keys;
      
      static
      {
        initKeys();
      }
      
      @Override
      public void visit(Button paramAnonymousButton)
      {
        // A button is disabled when its id minus 1 equals the stored effect. With no tag the
        // default is 0, so button id 1 is disabled; a stored value of 2 disables button id 3.
        paramAnonymousButton.enabled = (EffectButtonHandler.this.target.getInt(keys[0], 0) != paramAnonymousButton.id - 1);
      }
      
      private static void initKeys()
      {
        keys = new String[] { "effect" };
      }
    });
  }
  
  private static void initLookupKeys()
  {
    lookupKeys = new String[] { "effect", "effect", "btns" };
  }
}
