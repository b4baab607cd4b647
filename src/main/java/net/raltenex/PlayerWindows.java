package net.raltenex;

import net.brironor.block.ItemStack;

/**
 * The windows the player opens by id over its own inventory (such as ContainerWindow.ITEM_EDITOR),
 * each on a stack it works on. One is open at a time; opening another replaces it.
 */
public class PlayerWindows {

  /** A window open now: its id and the stack it shows. */
  public static class Window {
    public final int id;
    public final ItemStack stack;

    public Window(int id, ItemStack stack) {
      this.id = id;
      this.stack = stack;
    }
  }

  private Window open;

  /** Opens the window with this id on stack, closing the one open before. */
  public void openWindow(int id, ItemStack stack) {
    this.open = new Window(id, stack);
  }

  /** The window open now, or null when none is. */
  public Window getOpenWindow() {
    return this.open;
  }

  public void closeWindow() {
    this.open = null;
  }
}
