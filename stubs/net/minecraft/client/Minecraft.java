/*
 * Stand-in for the engine's game class net.minecraft.client.Minecraft, which this project builds
 * on but does not ship. It holds only the members the project's files use: the window, the game
 * loop, and the running game's parts (settings, textures, fonts, world, player, screens, sound).
 */
package net.minecraft.client;

import net.brironor.item.Item;
import java.awt.Canvas;
import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.A.io.MinimapRenderer;
import net.brironor.block.ItemStack;
import net.brironor.common.GrassColorizer;
import net.brironor.core.HitResult;
import net.brironor.gui.item.GuiItemRenderer;
import net.brironor.network.ServerConnection;
import net.garrobex.font.FontRenderer;
import net.garrobex.util.HitType;
import net.lannolor.feature.World;
import net.lannonia.ParticleManager;
import net.lannonia.RenderManager;
import net.lannonia.SceneRenderer;
import net.lannonia.TextureLoader;
import net.lannonia.ViewRenderer;
import net.lannonia.WorldRenderer;
import net.lannonia.for_.BlockBreaker;
import net.lannonia.for_.Colorizer;
import net.lannonia.for_.ErrorReport;
import net.lannonia.for_.GameTimer;
import net.lannonia.for_.MusicManager;
import net.lannonia.for_.PlayerProfile;
import net.lannonia.for_.ScreenScaler;
import net.lannonia.for_.ScreenshotSaver;
import net.lannonia.for_.Tool;
import net.minecraft.B.xab;
import net.minecraft.main.ClientMain;
import net.raltenex.ChatSender;
import net.raltenex.LivingEntity;
import net.renvatec.return_.ItemSlotData;
import net.renvatec.return_.TimestampedPacket;
import net.ui.GameOverMenu;
import net.ui.StartScreen;
import net.ui.TabbedScreen;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

public class Minecraft implements Runnable {
   public static final ClientLog logger = ClientLog.logger;

   /** Window or applet size in pixels. */
   public int ôÒ0000;
   public int oÓ0000;
   private final boolean startFullscreen;
   private boolean fullscreen;
   private final Canvas canvas;
   public final MinecraftApplet applet;

   /** True while the game loop runs; the music and loading threads poll it. */
   public volatile boolean newnew = true;
   /** True while the mouse is grabbed by the game view (no screen open). */
   public boolean ÔÒ0000;
   /** True to skip drawing the world (a screen covers the whole window). */
   public boolean OÔ0000;
   /** GUI scale factor of the open screen; the fonts read it. */
   public float ifnew = 2.0F;

   /** Game directory: settings, saves and downloaded data. */
   public File ÓO0000;
   public GameSettings privateObject;
   public TextureLoader øÕ0000;
   public FontRenderer fontRenderer;
   public SoundManager ôÕ0000;
   public final GameTimer timer = new GameTimer(20.0F);
   public final MouseHelper nullObject = new MouseHelper();
   public final Clipboard clipboard = new Clipboard();
   public final Permissions permissions = new Permissions();
   public final LevelSelector levelSelector = new LevelSelector();
   public final Hud Ó00000 = new Hud();
   public final Controller õÕ0000 = new Controller();
   public xab ÔÕ0000 = new xab();
   public PlayerProfile session;
   /** The connection to the server, through which packets are sent. */
   public ServerConnection client;

   /** The open screen, or null while the game view has the input. */
   public TabbedScreen forsuper;
   public World oo0000;
   public ChatSender ôÔ0000;
   /** The entity the camera follows; the player unless spectating. */
   public LivingEntity ÓÓ0000;
   /** What the crosshair points at. */
   public HitResult new__3;
   /** The block the crosshair points at, looking through entities. */
   public HitResult ÕÓ0000;
   public SceneRenderer Stringsuper;
   public ViewRenderer õÒ0000;
   public ParticleManager øÔ0000;
   public MinimapRenderer õO0000;
   /** The entity the player steers (a mount or a drone), or null. */
   public Target õo0000;
   public Zone zone;
   public final RenderFlags renderState = new RenderFlags();

   /** Game ticks run since start. */
   private int ticksRun;
   private long profilerStart;
   private String profilerSection;

   public Minecraft(Component component, Canvas canvas, MinecraftApplet applet, int width, int height, boolean fullscreen) {
      this.canvas = canvas;
      this.applet = applet;
      this.ôÒ0000 = width;
      this.oÓ0000 = height;
      this.startFullscreen = fullscreen;
      xab.StringObject = this;
      GameSettings.instance = this;
      ClientMain.gameInstance = this;
   }

   /** Reports a fatal error; the applet overrides it to show the report in the page. */
   public void Ò00000(ErrorReport report) {
      logger.Ò00000(report.message);
      if (report.cause != null) {
         report.cause.printStackTrace();
      }
   }

   public static long getSystemTime() {
      return Sys.getTime() * 1000L / Sys.getTimerResolution();
   }

   /** True while the overlays (name tags, HUD) are shown. */
   public static boolean interface__2() {
      return xab.StringObject == null || xab.StringObject.privateObject == null || !xab.StringObject.privateObject.hideOverlays;
   }

   /** True when smooth lighting is on. */
   public static boolean ö00000() {
      return xab.StringObject != null && xab.StringObject.privateObject != null && xab.StringObject.privateObject.smoothLighting;
   }

   private static File getGameDir() {
      File dir = new File(System.getProperty("user.home"), ".gameclient");
      if (!dir.exists()) {
         dir.mkdirs();
      }
      return dir;
   }

   private void startGame() throws LWJGLException, IOException {
      if (this.canvas != null) {
         Display.setParent(this.canvas);
      } else if (this.startFullscreen) {
         Display.setFullscreen(true);
         this.fullscreen = true;
         this.ôÒ0000 = Display.getDisplayMode().getWidth();
         this.oÓ0000 = Display.getDisplayMode().getHeight();
      } else {
         Display.setDisplayMode(new DisplayMode(this.ôÒ0000, this.oÓ0000));
      }
      Display.setTitle("Client");
      // a stencil buffer, by which the panels clip their children and the shadows are masked
      Display.create(new PixelFormat().withStencilBits(8));
      // What is drawn at the same depth as what is already there draws over it.
      GL11.glDepthFunc(GL11.GL_LEQUAL);
      Keyboard.create();
      Mouse.create();
      this.ÓO0000 = getGameDir();
      this.privateObject = new GameSettings(this, this.ÓO0000);
      this.øÕ0000 = new TextureLoader(this.privateObject);
      this.fontRenderer = new FontRenderer(this.privateObject, "/font/default.png", this.øÕ0000, false);
      this.ôÕ0000 = new SoundManager(new File(this.ÓO0000, "resources"));
      new MusicManager(this);
      // the grass and leaf tints by temperature and humidity
      GrassColorizer.setColorMap(colorMap("/misc/grasscolor.png"));
      Colorizer.setColorMap(colorMap("/misc/foliagecolor.png"));
      this.session = new PlayerProfile(System.getProperty("user.name", "Player"), System.getProperty("user.name", "Player"), "-");
      // The named tiles and items exist once their classes load; the numbered ones come from the definitions file.
      Item.loadDefinitions();
      GL11.glViewport(0, 0, this.ôÒ0000, this.oÓ0000);
      this.displayGuiScreen(null);
   }

   /** The 256 by 256 colours of a colour map image. */
   private static int[] colorMap(String name) throws IOException {
      return ImageIO.read(Minecraft.class.getResource(name)).getRGB(0, 0, 256, 256, null, 0, 256);
   }

   /** Opens a screen (null closes the current one and gives the input back to the game view). */
   public void displayGuiScreen(TabbedScreen screen) {
      if (this.forsuper != null) {
         this.forsuper.onScreenClosed();
      }
      if (screen == null && this.oo0000 == null) {
         screen = new StartScreen();
      } else if (screen == null && this.ôÔ0000 != null && !this.ôÔ0000.isEntityAlive()) {
         screen = new GameOverMenu(null);
      }
      this.forsuper = screen;
      if (screen != null) {
         this.ÔÒ0000 = false;
         Mouse.setGrabbed(false);
         ScreenScaler scaler = new ScreenScaler(this.privateObject, this.ôÒ0000, this.oÓ0000);
         this.ifnew = scaler.scale;
         screen.initScreen(this, scaler.getWidth(), scaler.getHeight());
      } else {
         this.processKeys();
      }
   }

   /** Drops key and mouse events queued while a screen was open and grabs the mouse. */
   public void processKeys() {
      if (!Display.isActive() || this.forsuper != null) {
         return;
      }
      while (Keyboard.next()) {
      }
      while (Mouse.next()) {
      }
      this.ÔÒ0000 = true;
      Mouse.setGrabbed(true);
   }

   /** The chat key opens the chat line, the command key opens it with the slash typed, the player list key the tab list. */
   private void openChat() {
      int key = Keyboard.getEventKey();
      if (!Keyboard.getEventKeyState()) {
         return;
      }
      if (key == this.privateObject.keyChat.keyCode || key == this.privateObject.keyCommand.keyCode) {
         net.brironor.ui.StringInputScreen chat = new net.brironor.ui.StringInputScreen();
         this.displayGuiScreen(chat);
         chat.setText(key == this.privateObject.keyCommand.keyCode ? "/" : "");
      } else if (key == this.privateObject.keyPlayerList.keyCode) {
         this.displayGuiScreen(new net.A.io.TabListFormatter(null));
      }
   }

   public void toggleFullscreen() {
      try {
         this.fullscreen = !this.fullscreen;
         if (this.fullscreen) {
            Display.setDisplayMode(Display.getDesktopDisplayMode());
         } else {
            Display.setDisplayMode(new DisplayMode(854, 480));
         }
         Display.setFullscreen(this.fullscreen);
         this.resize(Display.getWidth(), Display.getHeight());
      } catch (LWJGLException e) {
         logger.Ò00000(e.toString());
      }
   }

   private void resize(int width, int height) {
      this.ôÒ0000 = Math.max(1, width);
      this.oÓ0000 = Math.max(1, height);
      GL11.glViewport(0, 0, this.ôÒ0000, this.oÓ0000);
      if (this.forsuper != null) {
         ScreenScaler scaler = new ScreenScaler(this.privateObject, this.ôÒ0000, this.oÓ0000);
         this.ifnew = scaler.scale;
         this.forsuper.initScreen(this, scaler.getWidth(), scaler.getHeight());
      }
   }

   /**
    * Sets the world: the renderers and the particles move to it and the player (ôÔ0000) enters it
    * as the entity the camera follows. Null leaves it, ends the session and shows the title screen.
    */
   public void loadWorld(World world) {
      this.saveWorld(world);
      this.oo0000 = world;
      if (world != null) {
         this.startController(world);
      }
      if (world != null && this.õÒ0000 == null) {
         this.õÒ0000 = new ViewRenderer(this);
         this.õO0000 = new MinimapRenderer(this);
         this.Stringsuper = new SceneRenderer(this, this.øÕ0000);
         this.øÔ0000 = new ParticleManager(world, this.øÕ0000);
      }
      if (this.Stringsuper != null) {
         this.Stringsuper.changeWorld(world);
         this.øÔ0000.clearEffects(world);
      }
      if (world != null && this.ôÔ0000 != null) {
         world.spawnEntityInWorld(this.ôÔ0000);
         this.ÓÓ0000 = this.ôÔ0000;
      }
      if (world == null) {
         if (this.client != null) {
            this.client.close();
            this.client = null;
         }
         this.ôÔ0000 = null;
         this.ÓÓ0000 = null;
         this.new__3 = null;
         this.displayGuiScreen(null);
      }
   }

   /** Leaving the world for another (or for none) writes its chunks to the chunk cache on disk. */
   private void saveWorld(World next) {
      if (this.oo0000 != null && this.oo0000 != next) {
         this.oo0000.chunkProvider.saveChunks(true, null);
      }
   }

   /** Starts a timed section of the frame (logged when a frame runs long). */
   public void class__3(String section) {
      this.class__2();
      this.profilerSection = section;
      this.profilerStart = System.nanoTime();
   }

   /** Ends the section started by class__3. */
   public void class__2() {
      if (this.profilerSection != null && System.nanoTime() - this.profilerStart > 100_000_000L) {
         logger.info("Slow section " + this.profilerSection);
      }
      this.profilerSection = null;
   }

   /** Ticks since start, for animations. */
   public int Óo0000() {
      return this.ticksRun;
   }

   /** Asks the game loop to stop; the window-close listener calls it. */
   public void ØÒ0000() {
      this.newnew = false;
   }

   public void run() {
      try {
         this.startGame();
      } catch (Exception e) {
         this.Ò00000(new ErrorReport("Failed to start game", e));
         return;
      }
      try {
         while (this.newnew && !Display.isCloseRequested()) {
            this.runFrame();
         }
      } catch (Throwable t) {
         this.Ò00000(new ErrorReport("Unexpected error", t));
      } finally {
         this.destroy();
      }
   }

   private void runFrame() {
      if (this.canvas != null && !this.fullscreen
            && (this.canvas.getWidth() != this.ôÒ0000 || this.canvas.getHeight() != this.oÓ0000)) {
         this.resize(this.canvas.getWidth(), this.canvas.getHeight());
      } else if (Display.wasResized()) {
         this.resize(Display.getWidth(), Display.getHeight());
      }
      this.timer.updateTimer();
      for (int i = 0; i < this.timer.elapsedTicks; i++) {
         this.ticksRun++;
         // The packets that arrived since the last tick are acted on first.
         if (this.client != null) {
            this.client.update();
         }
         if (this.oo0000 != null && (this.forsuper == null || !this.forsuper.doesPauseGame())) {
            this.õÒ0000.updateCamera();
            this.Stringsuper.tick();
            this.oo0000.tick();
            this.oo0000.updateEntities();
            this.øÔ0000.updateEffects();
         }
         this.tickButtons();
         if (this.forsuper != null) {
            this.forsuper.tick();
         } else if (this.ôÔ0000 != null && !this.ôÔ0000.isEntityAlive()) {
            // The player died: the game-over menu opens.
            this.displayGuiScreen(null);
         }
      }
      GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
      // The view renderer draws the open screen over the world itself.
      boolean worldDrawn = this.oo0000 != null && this.ÓÓ0000 != null && this.õÒ0000 != null;
      if (worldDrawn) {
         this.õÒ0000.renderWorld(this.timer.partialTicks);
      }
      if (this.forsuper != null) {
         this.forsuper.handleInput();
      } else {
         this.nullObject.update();
         while (this.forsuper == null && Keyboard.next()) {
            this.openChat();
            // Escape frees the mouse from the game view.
            if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_ESCAPE) {
               this.ÔÒ0000 = false;
               Mouse.setGrabbed(false);
            } else if (Keyboard.getEventKeyState()) {
               this.gameKeyPressed(Keyboard.getEventKey());
            }
         }
         while (Mouse.next()) {
            this.gameMouseEvent();
         }
         if (this.inGame() && this.Stringsuper != null) {
            ((Tool) this.ÔÕ0000).onPartialTick(this.timer.partialTicks);
         }
      }
      // The screen may have closed itself while handling input.
      TabbedScreen screen = this.forsuper;
      if (screen != null && !worldDrawn) {
         ScreenScaler scaler = new ScreenScaler(this.privateObject, this.ôÒ0000, this.oÓ0000);
         int w = scaler.getWidth();
         int h = scaler.getHeight();
         GL11.glMatrixMode(GL11.GL_PROJECTION);
         GL11.glLoadIdentity();
         GL11.glOrtho(0.0D, w, h, 0.0D, 1000.0D, 3000.0D);
         GL11.glMatrixMode(GL11.GL_MODELVIEW);
         GL11.glLoadIdentity();
         GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
         int mx = Mouse.getX() * w / this.ôÒ0000;
         int my = h - Mouse.getY() * h / this.oÓ0000 - 1;
         screen.drawScreen(mx, my, this.timer.partialTicks);
      }
      Display.update();
      Display.sync(60);
   }

   /** The game's controller for the world, the first commit's block breaker; the join makes the player through it. */
   public Tool startController(World world) {
      if (!(this.ÔÕ0000 instanceof Tool)) {
         this.ÔÕ0000 = new BlockBreaker(this);
         // the item renderer that dropped and held items are drawn with
         RenderManager.instance.textureManager = new WorldRenderer(this);
      }
      ((Tool) this.ÔÕ0000).onLevelLoad(world);
      return (Tool) this.ÔÕ0000;
   }

   /** True while the game view has the input, a world and a player to act with. */
   private boolean inGame() {
      return this.forsuper == null && this.oo0000 != null && this.ôÔ0000 != null && this.ÔÕ0000 instanceof Tool;
   }

   /** A key pressed in the game view (Escape aside). */
   private void gameKeyPressed(int key) {
      if (key == this.privateObject.keyHideGui.keyCode) {
         this.privateObject.hideOverlays = !this.privateObject.hideOverlays;
      } else if (key == this.privateObject.keyScreenshot.keyCode) {
         String message = ScreenshotSaver.saveToDirectory(this.ÓO0000, this.ôÒ0000, this.oÓ0000);
         logger.info(message);
         this.Ó00000.setRecordPlayingMessage(message);
      } else if (!this.inGame()) {
         return;
      } else if (key == this.privateObject.inventoryKey.keyCode) {
         this.displayGuiScreen(new net.brironor.ui.InventoryScreen(this.ôÔ0000, "inventory"));
      } else if (key >= Keyboard.KEY_1 && key <= Keyboard.KEY_9) {
         this.ôÔ0000.inventory.currentItem = key - Keyboard.KEY_1;
      } else if (key == this.privateObject.keyDrop.keyCode) {
         // The item is thrown into the world here; the connected player tells the server.
         this.ôÔ0000.sendKeepAlive();
         this.ôÔ0000.dropCurrentItem();
      }
   }

   /** A mouse event in the game view: a click grabs the mouse again, then acts; the wheel picks a slot. */
   private void gameMouseEvent() {
      int wheel = Mouse.getEventDWheel();
      if (wheel != 0 && this.inGame()) {
         int slot = this.ôÔ0000.inventory.currentItem + (wheel > 0 ? -1 : 1);
         this.ôÔ0000.inventory.currentItem = (slot + 9) % 9;
      }
      if (!Mouse.getEventButtonState() || Mouse.getEventButton() < 0) {
         return;
      }
      if (!this.ÔÒ0000) {
         this.ÔÒ0000 = true;
         Mouse.setGrabbed(true);
      } else if (this.inGame()) {
         this.clickMouse(Mouse.getEventButton());
      }
   }

   /** Left: attack the entity or start digging the block; right: use the entity, the block or the held item. */
   private void clickMouse(int button) {
      Tool tool = (Tool) this.ÔÕ0000;
      ChatSender player = this.ôÔ0000;
      HitResult hit = this.new__3;
      if (button == 0) {
         player.syncState();
         if (hit != null && hit.typeOfHit == HitType.ENTITY) {
            tool.placeItem(player, hit.entityHit);
         } else if (hit != null && hit.typeOfHit == HitType.BLOCK) {
            player.sendPacket(new TimestampedPacket(0, hit.x, hit.y, hit.z, hit.sideHit));
            int id = this.oo0000.getBlockId(hit.x, hit.y, hit.z);
            tool.onAction(hit.x, hit.y, hit.z, hit.sideHit);
            this.sendIfBroken(id, hit);
         }
      } else if (button == 1) {
         ItemStack stack = player.inventory.getCurrentItem();
         if (hit != null && hit.typeOfHit == HitType.ENTITY && tool.tryPlaceItem(player, hit.entityHit)) {
            player.syncState();
            return;
         }
         if (hit != null && hit.typeOfHit == HitType.BLOCK) {
            player.sendPacket(new ItemSlotData(hit.x, hit.y, hit.z, false, stack == null ? null : stack.copy(), (short) hit.sideHit));
            if (tool.doUse(player, this.oo0000, stack, hit.x, hit.y, hit.z, hit.sideHit, hit.hitVec, 0)) {
               player.syncState();
               if (stack != null && stack.stackSize == 0) {
                  player.inventory.mainInventory[player.inventory.currentItem] = null;
               }
               return;
            }
         }
         if (stack != null) {
            tool.updateTargetTile(player, this.oo0000, stack);
         }
      }
   }

   /** Once a tick: the held left button digs on (or the dig is reset), and the controller updates. */
   private void tickButtons() {
      if (!this.inGame()) {
         return;
      }
      Tool tool = (Tool) this.ÔÕ0000;
      tool.onDeselect();
      HitResult hit = this.new__3;
      if (this.ÔÒ0000 && Mouse.isButtonDown(0) && hit != null && hit.typeOfHit == HitType.BLOCK) {
         int id = this.oo0000.getBlockId(hit.x, hit.y, hit.z);
         tool.onHold(hit.x, hit.y, hit.z, hit.sideHit);
         this.sendIfBroken(id, hit);
      } else {
         tool.update();
      }
   }

   /** Tells the server a block the player dug is gone. */
   private void sendIfBroken(int oldId, HitResult hit) {
      if (oldId != 0 && this.oo0000.getBlockId(hit.x, hit.y, hit.z) == 0) {
         this.ôÔ0000.sendPacket(new TimestampedPacket(2, hit.x, hit.y, hit.z, hit.sideHit));
      }
   }

   private void destroy() {
      this.newnew = false;
      this.saveWorld(null);
      if (this.ôÕ0000 != null) {
         this.ôÕ0000.shutdown();
      }
      Display.destroy();
   }

   /** Mouse movement since the last update, read by the camera. */
   public static class MouseHelper {
      public int deltaX;
      public int deltaY;

      public void update() {
         this.deltaX = Mouse.getDX();
         this.deltaY = Mouse.getDY();
      }
   }

   /** Text clipboard of the desktop. */
   public static class Clipboard {
      public void setText(String text) {
         try {
            java.awt.Toolkit.getDefaultToolkit().getSystemClipboard()
                  .setContents(new java.awt.datatransfer.StringSelection(text), null);
         } catch (Exception e) {
            logger.warning("Clipboard unavailable: " + e);
         }
      }
   }

   /** Flags the GUI loader reads while building screens. */
   public static class RenderFlags {
      public int defaultFlag;
      public int savedFlag;
   }

   /** What the player may do with zones on this server. */
   public static class Permissions {
      public boolean canBuild;
      public boolean canManage;
      public boolean canRename;
      public final Rules rules = new Rules();
   }

   /** Access rules by world, group and rank, as the zone screens store them. */
   public static class Rules {
      public final java.util.Map<String, Object> byKey = new java.util.HashMap<>();

      /** The rule for this world, group and rank (or the nearest less specific one), or null. */
      @SuppressWarnings("unchecked")
      public <R> R resolve(Object world, Object group, Object rank) {
         Object rule = this.byKey.get(world + "/" + group + "/" + rank);
         if (rule == null) {
            rule = this.byKey.get(world + "/" + group);
         }
         return (R) (rule != null ? rule : this.byKey.get(String.valueOf(world)));
      }
   }

   /** The zone the player stands in. */
   public static class Zone {
      public int zoneId;
      public String name;
      public boolean isBuilder;
      public boolean isLocked;
      public boolean owner;
      public boolean guest;
      public final java.util.Set<Object> members = new java.util.HashSet<>();

      public boolean hasMember(Object id) {
         return this.members.contains(id);
      }

      public boolean isOwner() {
         return this.owner;
      }

      /** Owner of this very zone, not only of the estate it lies in. */
      public boolean isOwnerOfZone() {
         return this.owner && !this.guest;
      }

      public boolean isGuest() {
         return this.guest;
      }
   }

   /** The level chosen in the shop screens and the screen that shows it. */
   public class LevelSelector {
      public Object selectedLevel;
      public TabbedScreen levelScreen;

      public void setLevel(Object level) {
         this.selectedLevel = level;
      }

      public void openLevel(TabbedScreen screen) {
         Minecraft.this.displayGuiScreen(screen);
      }
   }

   /** The in-game overlay: hotbar, messages, the chat log and the block-break progress. */
   public class Hud {
      public float damagePartialTime;
      public boolean hidden;
      private String recordMessage;
      private long recordMessageTime;
      /** The chat lines received, oldest first, and when each came. */
      public final java.util.List<String> chatLines = new java.util.ArrayList<>();
      private final java.util.List<Long> chatTimes = new java.util.ArrayList<>();

      /** Adds a line to the chat log (and the client's log); the log keeps the last 100. */
      public synchronized void addChatMessage(String line) {
         logger.info("[CHAT] " + line);
         this.chatLines.add(line);
         this.chatTimes.add(System.currentTimeMillis());
         if (this.chatLines.size() > 100) {
            this.chatLines.remove(0);
            this.chatTimes.remove(0);
         }
      }

      /** True while the overlay is hidden. */
      public boolean ÖÒO000() {
         return this.hidden;
      }

      public void setRecordPlayingMessage(String message) {
         this.recordMessage = message;
         this.recordMessageTime = System.currentTimeMillis();
      }

      public void renderGameOverlay(float partialTicks, boolean screenOpen, int mouseX, int mouseY) {
         // The overlay and the open screen draw in the screen's scaled pixels, unlit and clear of fog.
         Minecraft.this.õÒ0000.setupOrthoCamera();
         GL11.glDisable(GL11.GL_LIGHTING);
         GL11.glDisable(GL11.GL_FOG);
         if (this.hidden || !Minecraft.interface__2() || Minecraft.this.fontRenderer == null) {
            return;
         }
         ScreenScaler scaler = new ScreenScaler(Minecraft.this.privateObject, Minecraft.this.ôÒ0000, Minecraft.this.oÓ0000);
         this.renderHotbar(scaler.getWidth(), scaler.getHeight());
         if (this.recordMessage != null && System.currentTimeMillis() - this.recordMessageTime < 3000L) {
            int width = Minecraft.this.fontRenderer.getStringWidth(this.recordMessage);
            Minecraft.this.fontRenderer.drawString(this.recordMessage, (scaler.getWidth() - width) / 2, scaler.getHeight() - 60, 0xFFFFFF);
         }
         // The last ten lines, newest at the bottom: those of the last ten seconds, or all ten while
         // the chat line is open.
         synchronized (this) {
            int y = scaler.getHeight() - 48;
            for (int i = this.chatLines.size() - 1; i >= 0 && i >= this.chatLines.size() - 10; i--, y -= 9) {
               if (Minecraft.this.forsuper instanceof net.brironor.ui.StringInputScreen || System.currentTimeMillis() - this.chatTimes.get(i) < 10000L) {
                  Minecraft.this.fontRenderer.drawString(this.chatLines.get(i), 2, y, 0xFFFFFF);
               }
            }
         }
         if (this.damagePartialTime > 0.0F) {
            String progress = (int) (this.damagePartialTime * 100.0F) + "%";
            Minecraft.this.fontRenderer.drawString(progress, scaler.getWidth() / 2 + 8, scaler.getHeight() / 2 + 8, 0xFFFFFF);
         }
      }

      /** The nine hotbar slots at the bottom, the held one framed, with their items. */
      private void renderHotbar(int w, int h) {
         ChatSender player = Minecraft.this.ôÔ0000;
         if (player == null || player.inventory == null) {
            return;
         }
         // renderGameOverlay has set up the scaled 2D projection.
         GL11.glDisable(GL11.GL_DEPTH_TEST);
         GL11.glDisable(GL11.GL_TEXTURE_2D);
         GL11.glEnable(GL11.GL_BLEND);
         GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
         int left = w / 2 - 91;
         int top = h - 22;
         int sel = left + player.inventory.currentItem * 20;
         GL11.glBegin(GL11.GL_QUADS);
         GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
         quad(left, top, left + 182, h);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.9F);
         quad(sel, top, sel + 22, top + 2);
         quad(sel, h - 2, sel + 22, h);
         quad(sel, top, sel + 2, h);
         quad(sel + 20, top, sel + 22, h);
         GL11.glEnd();
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glEnable(GL11.GL_TEXTURE_2D);
         for (int i = 0; i < 9; i++) {
            ItemStack stack = player.inventory.mainInventory[i];
            GuiItemRenderer.instance.renderItemIntoGUI(player, Minecraft.this.øÕ0000, stack, left + 3 + i * 20, top + 3);
            GuiItemRenderer.instance.renderItemOverlay(player, Minecraft.this.øÕ0000, stack, left + 3 + i * 20, top + 3);
         }
         GL11.glDisable(GL11.GL_LIGHTING);
         GL11.glEnable(GL11.GL_DEPTH_TEST);
      }

      /** Darkens the edges of the view while zoomed. */
      public void renderZoomOverlay(float partialTicks, int mouseX, int mouseY) {
         ScreenScaler scaler = new ScreenScaler(Minecraft.this.privateObject, Minecraft.this.ôÒ0000, Minecraft.this.oÓ0000);
         int w = scaler.getWidth();
         int h = scaler.getHeight();
         int border = Math.min(w, h) / 8;
         GL11.glDisable(GL11.GL_TEXTURE_2D);
         GL11.glEnable(GL11.GL_BLEND);
         GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.6F);
         GL11.glBegin(GL11.GL_QUADS);
         quad(0, 0, w, border);
         quad(0, h - border, w, h);
         quad(0, border, border, h - border);
         quad(w - border, border, w, h - border);
         GL11.glEnd();
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glEnable(GL11.GL_TEXTURE_2D);
      }

      private void quad(int x1, int y1, int x2, int y2) {
         GL11.glVertex2f(x1, y2);
         GL11.glVertex2f(x2, y2);
         GL11.glVertex2f(x2, y1);
         GL11.glVertex2f(x1, y1);
      }
   }

   /** How far the player reaches and how the view is framed. */
   public static class Controller {
      public boolean extendedReach;
      public boolean widescreen;

      public float getBlockReachDistance() {
         return this.extendedReach ? 6.0F : 4.5F;
      }

      public boolean hasExtendedReach() {
         return this.extendedReach;
      }

      public boolean isWidescreen() {
         return this.widescreen;
      }
   }

   /** A point the player steers or aims at (a drone, a beam end); active sets the sparks. */
   public static class Target {
      public boolean Òo0000;
      public double x;
      public double y;
      public double z;

      public double super__5() {
         return this.x;
      }

      public double ô00000() {
         return this.y;
      }

      public double Ö00000() {
         return this.z;
      }
   }
}
