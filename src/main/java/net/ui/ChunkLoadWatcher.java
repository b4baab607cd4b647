/*
 * A loading screen that stays open while a connection finishes loading the world, then closes
 * itself. Each tick drives the LoadCallback, sends a KeepAlivePacket every 20 ticks, and closes
 * the screen once the time since construction passes loadIntervalMs. That limit starts at 8000 ms
 * and drops to 1000 ms when Config.settings.loadRadius is 0. It drops to 0 once every sampled
 * position around ôÔ0000 reports an existing block. Closing the screen sends a LOADING_FINISHED
 * packet, but only while ôÔ0000 is non-null.
 */
package net.ui;

import net.garrobex.connection.LoadCallback;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.PacketType;
import net.brironor.network.KeepAlivePacket;
import net.lannonia.for_.Config;

public class ChunkLoadWatcher
  extends PanoramaMenu
{
  /**
   * Driven once per tick and sent keep-alives; both uses are skipped when it is null.
   */
  private LoadCallback loadCallback;
  /**
   * Wall-clock start of the wait, compared against loadIntervalMs on every tick.
   */
  private long startTime;
  
  public ChunkLoadWatcher(TabbedScreen paramTabbedScreen, LoadCallback paramLoadCallback)
  {
    super(paramTabbedScreen);
    this.loadCallback = paramLoadCallback;
    this.startTime = System.currentTimeMillis();
  }
  
  @Override
  public void onScreenClosed()
  {
    super.onScreenClosed();
    if (this.minecraft.ôÔ0000 != null) {
      sendPacket(new ModeSettingPacket(PacketType.LOADING_FINISHED, 0));
    }
  }
  
  /**
   * Empty override, so key presses do nothing while this screen is open.
   */
  @Override
  protected void keyTyped(char paramChar, int paramInt) {}
  
  /**
   * Timeout in milliseconds. tick lowers it to 1000 or 0, and the new value is first compared on
   * the following tick.
   */
  private long loadIntervalMs = 8000L;
  private static String[] keys;
  
  static
  {
    initKeys();
  }
  
  @Override
  public void resetSelection()
  {
    this.widgets.clear();
    super.resetSelection();
    
    loadPanel(keys[0]);
  }
  
  @Override
  protected boolean isNoWorldLoaded()
  {
    // Always true for this screen.
    return true;
  }
  
  private int tickCounter = 0;
  
  @Override
  public void tick()
  {
    this.tickCounter += 1;
    // With one tick every 50 ms, this sends a KeepAlivePacket about once per second.
    if (this.tickCounter % 20 == 0 && this.loadCallback != null) {
      this.loadCallback.send(new KeepAlivePacket());
    }
    if (this.loadCallback != null) {
      this.loadCallback.run();
    }
    // The check is strictly greater than the limit, so even a limit of 0 needs at least 1 ms to
    // have passed.
    if (System.currentTimeMillis() - this.startTime > this.loadIntervalMs) {
      this.minecraft.displayGuiScreen(null);
    }
    // A radius of 0 skips the chunk probe and uses a fixed 1 s wait instead.
    if (Config.settings.loadRadius == 0)
    {
      this.loadIntervalMs = 1000L;
    }
    else if (this.minecraft.ôÔ0000 != null)
    {
      // close at once when every chunk around the player is loaded
      int i = (int)this.minecraft.ôÔ0000.posX;
      int j = (int)this.minecraft.ôÔ0000.posZ;
      int k = 0;
      int m = Config.settings.loadRadius;
      // Probes a (2m+1) by (2m+1) grid at y 64, one block every 16 blocks. For example, m = 2
      // gives 25 probes, all of which must succeed.
      for (int n = -m; n <= m; n++) {
        for (int i1 = -m; i1 <= m; i1++) {
          if (this.minecraft.oo0000.blockExists(i + n * 16, 64, j + i1 * 16)) {
            k++;
          }
        }
      }
      int n = 2 * m + 1;
      // Setting the limit to 0 lets the next tick close the screen.
      if (k >= n * n) {
        this.loadIntervalMs = 0L;
      }
    }
  }
  
  private static void initKeys()
  {
    keys = new String[] { "load" };
  }
}
