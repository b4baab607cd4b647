package net.raltenex;

import net.brironor.tile.FurnaceTile;
import net.lorvalor.SmeltingPanel;
import net.brironor.entity.Player;
import net.brironor.mob.DamageSource;
import net.brironor.network.ServerConnection;
import net.brironor.packet.builder.PacketBuilder;
import net.ixtero.packet.Packet;
import net.lannolor.feature.World;
import net.lannonia.for_.PlayerProfile;
import net.minecraft.client.Minecraft;
import net.renvatec.return_.StringData;
import net.brironor.text.TextHelper;
import net.brironor.ui.ContainerScreen;
import net.lorvalor.ChestContainer;
import net.lorvalor.ContainerBase;
import net.lorvalor.Inventory;
import net.lorvalor.WorkbenchContainer;
import net.brironor.mob.Entity;
import net.lannonia.ChestEntity;
import net.renvatec.return_.EffectTag;
import net.lannonia.for_.BaseMovementInput;
import net.lannonia.for_.MovementInput;
import net.obmetra.tile.Sign;
import net.brironor.ui.SignEditScreen;

/**
 * The player this client steers. What it says and does that the server must know (chat lines,
 * commands, clicks in windows, its state) goes out as packets through the game's connection to
 * the server; with no connection they are dropped.
 */
public class ChatSender extends Player {
  /** The action state sent with the next status packet. */
  public int actionState;
  /** True when the server gave this player operator rights. */
  public boolean isOp;
  /** The player's account id on the server. */
  public int id;
  /** Gold the player owns, as the server last told. */
  public int gold;
  /** Name of the world the player is in. */
  public String worldName;
  /** The player's group and rank, which decide the zone rules that apply to it. */
  public int group;
  public int rank;
  /** True while the zoom key is held; the view then narrows by zoomLevel. */
  public boolean isZooming;
  public double zoomLevel = 1.0D;
  /** Ticks of blindness left; while above 0 the fog closes in. */
  public int blindnessTicks;
  /** Ticks before the player can use a portal again. */
  public int portalCooldown;
  /** Distance the camera is moved back along the view, for the third-person view. */
  public float cameraZOffset;
  /** Whether a block placement is previewed, and whether the aimed block is outlined. */
  public boolean showPreview = true;
  public boolean showBlockOutline = true;
  /** How far the drawn bow reaches now, by its charge; the view zooms by it. */
  public double bowRange;
  /** True while this player plays as another player's pet; a pet's hits are not counted as its own kills. */
  public boolean pet;
  /** Achievements this player has unlocked. */
  public final Achievements achievements = new Achievements();
  /** The player's name as the server knows it; rows and pets owned by it compare against this. */
  public String nullnewsuper;
  /** The forum tab shown first when the forum opens. */
  public int õÔÕ000;
  /** The effect flag of the player's side; only effects with this flag set count for it. */
  public byte forprivate;
  /** True when the server hides the minimap for this player. */
  public boolean minimapHidden;
  /** True when the player may skip the first tier of the gold shop groups. */
  public boolean skipFirst;
  /** Id of the entry last picked in the graph list; empty when none is. */
  public String selectedTabId = "";
  /** The effect the server last set on the player (id, amplifier, time); amplifier 0 until one comes. */
  public EffectTag potionEffects = new EffectTag();
  /** The windows the player opens over its inventory, such as the item editor. */
  public final PlayerWindows windows = new PlayerWindows();
  /** Turns the game's keys into what the player wants to do each tick; holds still without a game. */
  public BaseMovementInput movementInput = new BaseMovementInput();

  // A character in the character list is shown as a ChatSender without a world; these say what
  // the list tells of it and how it is posed there.
  /** Inventory slots reserved for the character; -1 for none. */
  public int slotA = -1;
  public int slotB = -1;
  /** Index into Profession.names. */
  public byte profession;
  public TextHelper helper;
  /** A character that is online, banned or frozen cannot be chosen. */
  public boolean online;
  public boolean banned;
  public boolean freeze;
  /** Text shown about the character. */
  public String info = "";
  /** Why the character is banned, as the list tells it. */
  public String banInfo = "";
  /** The server the character plays on; -1 when unknown. */
  public int serverId = -1;
  /** Address of the server the character plays on. */
  public String host;
  public int port;
  /** Turn, bob and lift of the character's model in the list. */
  public float spinX;
  public float spinY;
  public float bobOffset;
  public float heightOffset;

  /** The set of unlocked achievements. */
  public static class Achievements {
    private final java.util.EnumSet<net.brironor.mob.Achievement> unlocked = java.util.EnumSet.noneOf(net.brironor.mob.Achievement.class);

    public boolean isUnlocked(net.brironor.mob.Achievement achievement) {
      return this.unlocked.contains(achievement);
    }

    public void unlock(net.brironor.mob.Achievement achievement) {
      this.unlocked.add(achievement);
    }
  }

  public ChatSender(Minecraft minecraft, World world, PlayerProfile profile, int dimension) {
    super(world);
    this.minecraft = minecraft;
    this.profile = profile;
    this.dimension = dimension;
    if (minecraft != null && minecraft.privateObject != null) {
      this.movementInput = new MovementInput(minecraft.privateObject);
    }
    if (profile != null) {
      this.displayName = profile.displayName;
      this.username = profile.name;
      this.nullnewsuper = profile.name;
      // the upload of a screenshot and the skin addresses read the name under these names
      this.name = profile.name;
      this.playerName = profile.name;
    }
  }

  /**
   * A character of the character list: it has no world. connection is the game's connection,
   * which sendPacket takes from minecraft.
   */
  public ChatSender(Minecraft minecraft, PlayerProfile profile, ServerConnection connection, int dimension) {
    this(minecraft, (World) null, profile, dimension);
  }

  /** Sets the address of the server the character plays on. */
  public void setAddress(String host, int port) {
    this.host = host;
    this.port = port;
  }

  public boolean isPet() {
    return this.pet;
  }

  public void setBowRange(double range) {
    this.bowRange = range;
  }

  /** Texture drawn while the player's own skin is not loaded. */
  public String getSkinId() {
    return this.texture != null ? this.texture : "/mob/char.png";
  }


  /** Sends packet to the server through the game's connection. */
  public void sendPacket(Packet packet) {
    ServerConnection connection = this.minecraft == null ? null : this.minecraft.client;
    if (connection != null) {
      connection.send(packet);
    }
  }

  public void sendPacketBuilder(PacketBuilder builder) {
    sendPacket(builder.build());
  }

  /** Sends a chat line (or a command, when it starts with a slash) to the server. */
  public void sendChatMessage(String message) {
    sendPacket(new StringData(message));
  }

  /** Puts a line in the game's chat log. */
  @Override
  public void addChatMessage(String message) {
    if (this.minecraft != null) {
      this.minecraft.Ó00000.addChatMessage(message);
    }
  }

  /** Tells the server the connection is still alive. */
  public void sendKeepAlive() {
  }

  /** Swings the arm; the connected player also tells the server (action 1). */
  public void syncState() {
    swingItem();
  }

  /** Tells the server of a change of the status byte (hurt, eating, ...). */
  public void sendStatus(byte statusByte, int damage) {
  }

  /** Closes the open window and goes back to the player's own inventory. */
  public void resetCurrentPath() {
    closeScreen();
  }

  /** Leaves the open window and the screen that shows it. */
  @Override
  public void closeScreen() {
    super.closeScreen();
    this.windows.closeWindow();
    if (this.minecraft != null && this.minecraft.forsuper != null) {
      this.minecraft.displayGuiScreen(null);
    }
  }

  /** The window open over the inventory now, or null when none is. */
  public PlayerWindows.Window getOpenWindow() {
    return this.windows.getOpenWindow();
  }

  /** The chest the player is opening, or null when its target is no chest. */
  @Override
  public ChestEntity getTarget() {
    Entity target = super.getTarget();
    return target instanceof ChestEntity ? (ChestEntity) target : null;
  }

  /** A chest (or chests joined into one) was opened: its screen shows it over the player's slots. */
  @Override
  public void displayInventory(Inventory inventory) {
    ContainerScreen screen = new ContainerScreen(inventory, "chest");
    screen.container = new ChestContainer(this, inventory);
    displayWindow(screen);
  }

  /** A tank was opened: its slots show as a chest's do. */
  @Override
  public void displayContainer(Inventory inventory) {
    displayInventory(inventory);
  }

  /** A workbench at x, y, z was opened. */
  @Override
  public void displayWorkbench(int x, int y, int z) {
    ContainerScreen screen = new ContainerScreen(null, "workbench");
    screen.container = new WorkbenchContainer(this, screen);
    displayWindow(screen);
  }

  /** A furnace was opened: its input, fuel and output slots over the player's, with the flame and arrow. */
  @Override
  public void displayFurnace(FurnaceTile tile) {
    ContainerScreen screen = new ContainerScreen(tile, "furnace");
    screen.container = new SmeltingPanel(this, tile, screen);
    displayWindow(screen);
  }

  /** The sign the player is to edit is shown in the sign editor. */
  @Override
  public void setEditedSign(Sign sign) {
    super.setEditedSign(sign);
    if (sign != null && this.minecraft != null) {
      this.minecraft.displayGuiScreen(new SignEditScreen(sign));
    }
  }

  /** The screen's container becomes the player's open window, and the game shows the screen. */
  private void displayWindow(ContainerScreen screen) {
    openWindow(screen.container);
    this.minecraft.displayGuiScreen(screen);
  }

  /** The window gets its slots over the player's and becomes the player's open window. */
  public void openWindow(ContainerBase window) {
    window.init(this.inventory);
    this.openContainer = window;
  }

  /** Closes the open screen, as the escape key does. */
  public void ØOO000() {
    closeScreen();
  }

  public boolean isMinimapHidden() {
    return this.minimapHidden;
  }

  /** Clears the message shown over the hotbar. */
  public void clearChat() {
    if (this.minecraft != null) {
      this.minecraft.Ó00000.setRecordPlayingMessage(null);
    }
  }

  /** Called when creature attacks this player. */
  protected void onAttacked(Creature creature) {
  }

  /** Adds amount to the food level. */
  public void addFoodLevel(int amount) {
    setFoodLevelAdd(amount);
  }

  /** Reads the movement keys into the walk, jump, sneak and sprint state before the player moves. */
  @Override
  protected void updateEntityActionState() {
    super.updateEntityActionState();
    this.movementInput.tickMovement(this);
    this.moveStrafe = this.movementInput.strafe;
    this.moveForward = this.movementInput.forward;
    this.isJumping = this.movementInput.jumping;
    setFlag(1, this.movementInput.sneak);
    setSprinting(this.movementInput.sprinting);
  }
}
