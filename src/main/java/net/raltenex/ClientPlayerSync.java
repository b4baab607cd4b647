/*
 * A client-side player that mirrors its state to the server over a ServerConnection. Each update
 * is skipped while the block at y 64 under the player isn't loaded. Otherwise it runs the parent
 * update and then syncWithServer, which sends an action code for each flag that flipped and
 * exactly one movement packet whose form depends on what changed since the last send. Chat,
 * string, status, window-close and generic packets go straight to the connection. Incoming damage
 * is refused, and food additions are ignored.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.item.ItemCategory;
import net.brironor.network.ServerConnection;
import net.renvatec.return_.StringData;
import net.renvatec.return_.DoublePositionPacket;
import net.renvatec.return_.MovementPacket;
import net.renvatec.return_.FloatPairTag;
import net.renvatec.return_.IntBytePacket;
import net.ixtero.packet.Packet;
import net.brironor.packet.PositionLookPacket;
import net.garrobex.network.packet.StatusPacket;
import net.renvatec.return_.TimestampedPacket;
import net.brironor.packet.WindowClosePacket;
import net.brironor.packet.builder.PacketBuilder;
import net.brironor.protocol.ByteStringPacket;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.PlayerProfile;
import net.lannolor.feature.World;
import net.minecraft.client.Minecraft;

public class ClientPlayerSync extends ChatSender {

  public ServerConnection connection;
  private int syncTimer;
  private boolean syncPending;
  private double lastSentX;
  private double lastSentY;
  private double lastSentHeight;
  private double lastSentZ;
  private float lastSentYaw;
  private float lastSentPitch;
  private boolean lastOnGround;
  private boolean wasSprinting;
  private boolean wasFlying;
  private boolean wasBlocking;
  private boolean wasSwimming;
  private boolean wasRiding;
  private boolean wasOnFire;
  private boolean wasInvisible;
  private boolean wasSneaking;
  private boolean wasCrouching;
  private int stationaryTicks;

  public ClientPlayerSync(Minecraft mc, World w, PlayerProfile pp, ServerConnection con) {
    super(mc, w, pp, 0);
    syncTimer = 0;
    syncPending = false;
    lastOnGround = false;
    wasSprinting = false;
    wasSneaking = false;
    stationaryTicks = 0;
    connection = con;
  }

  @Override
  public boolean attackEntityFrom(DamageSource q, int i) {
    return false;
  }

  @Override
  public void addFoodLevel(int i) {
  }
  
  @Override
  public void onUpdate() {
    if(!world.blockExists(MathHelper.floor(posX), 64, MathHelper.floor(posZ))) {
      return;
    } 
    else {
      super.onUpdate();
      syncWithServer();
      return;
    }
  }

  public void syncWithServer() {
    // The comparison reads the value from before the increment, so the check passes on the 21st
    // call and the counter resets to 0. onSyncTick therefore runs once every 21 calls.
    if(syncTimer++ == 20) {
      onSyncTick();
      syncTimer = 0;
    }
    // Report every changed state flag as an on/off action pair
    boolean sneaking = isSneaking();
    if(sneaking != wasSneaking) {
      // Each was-field holds the last reported value, so a code is sent only on the tick of a
      // change. All of them start false, so a flag that is already true is reported on the first
      // sync.
      sendPacket(new IntBytePacket(this, sneaking ? 4 : 5));
      wasSneaking = sneaking;
    }
    boolean sprinting = isSprinting();
    if(sprinting != wasSprinting) {
      sendPacket(new IntBytePacket(this, sprinting ? 1 : 2));
      wasSprinting = sprinting;
    }
    boolean flying = isPotionFlying();
    if(flying != wasFlying) {
      sendPacket(new IntBytePacket(this, flying ? 6 : 7));
      wasFlying = flying;
    }
    boolean blocking = isBlocking();
    if(blocking != wasBlocking) {
      sendPacket(new IntBytePacket(this, blocking ? 8 : 9));
      wasBlocking = blocking;
    }
    boolean swimming = isSwimming();
    if(swimming != wasSwimming) {
      sendPacket(new IntBytePacket(this, swimming ? 10 : 11));
      wasSwimming = swimming;
    }
    boolean riding = isRiding();
    if(riding != wasRiding) {
      sendPacket(new IntBytePacket(this, riding ? 12 : 13));
      wasRiding = riding;
    }
    boolean onFire = isBurning();
    if(onFire != wasOnFire) {
      sendPacket(new IntBytePacket(this, onFire ? 14 : 15));
      wasOnFire = onFire;
    }
    boolean invisible = isHidden();
    if(invisible != wasInvisible) {
      sendPacket(new IntBytePacket(this, invisible ? 16 : 17));
      wasInvisible = invisible;
    }
    boolean crouching = isCrawling();
    if(crouching != wasCrouching) {
      sendPacket(new IntBytePacket(this, crouching ? 18 : 19));
      wasCrouching = crouching;
    }
    double cx = posX - lastSentX;
    // The y delta is measured at the feet (boundingBox.minY). posY travels as a separate value,
    // and lastSentHeight is stored but never compared.
    double cy = boundingBox.minY - lastSentY;
    double cz = posZ - lastSentZ;
    double dyaw = rotationYaw - lastSentYaw;
    double dpitch = rotationPitch - lastSentPitch;
    // Resend the position after a noticeable move or at least every 20 ticks
    boolean flag2 = cx * cx + cy * cy + cz * cz > 0.0009D || stationaryTicks >= 20;
    boolean flag3 = dyaw != 0.0D || dpitch != 0.0D;
    if(ridingEntity != null) {
      // While riding, the motion values go in the position slots with -999 for y. flag2 is cleared
      // so the baselines stay put and stationaryTicks keeps rising.
      connection.send(new PositionLookPacket(motionX, -999D, motionY, motionZ, rotationYaw, rotationPitch, onGround));
      flag2 = false;
    } 
    else if(flag2 && flag3) {
      connection.send(new PositionLookPacket(posX, boundingBox.minY, posY, posZ, rotationYaw, rotationPitch, onGround));
    } 
    else if(flag2) {
      connection.send(new DoublePositionPacket(posX, boundingBox.minY, posY, posZ, onGround));
    } 
    else if(flag3) {
      connection.send(new FloatPairTag(rotationYaw, rotationPitch, onGround));
    } 
    else {
      // Even with nothing changed, a packet carrying onGround is still sent, so the server gets
      // one movement packet per update.
      connection.send(new MovementPacket(onGround));
    }
    // The counter increments before the reset at the position send, so it counts updates since the
    // last position was sent.
    stationaryTicks++;
    lastOnGround = onGround;
    if(flag2) {
      lastSentX = posX;
      lastSentY = boundingBox.minY;
      lastSentHeight = posY;
      lastSentZ = posZ;
      stationaryTicks = 0;
    }
    // Any nonzero rotation change counts, and the rotation baseline moves only when a rotation was
    // actually sent.
    if(flag3) {
      lastSentYaw = rotationYaw;
      lastSentPitch = rotationPitch;
    }
  }

  @Override
  public void sendKeepAlive() {
    // The packet is sent only when the hand is empty or the held item has the GENERAL category.
    if(inventory.getCurrentItem() != null && !inventory.getCurrentItem().hasCategory(ItemCategory.GENERAL)) {
      return;
    } 
    else {
      connection.send(new TimestampedPacket(4, 0, 0, 0, 0));
      return;
    }
  }

  private void onSyncTick() {
  }

  @Override
  protected void onAttacked(Creature creature) {
  }

  @Override
  public void sendChatMessage(String s) {
    connection.send(new StringData(s));
  }

  public void sendStringPacket(byte stringIndex, String s) {
    connection.send(new ByteStringPacket(stringIndex, s));
  }

  @Override
  public void syncState() {
    super.syncState();
    // Action code 1 is sent after the parent's sync has run.
    connection.send(new IntBytePacket(this, 1));
  }

  @Override
  public void sendStatus(byte statusByte, int damage) {
    onSyncTick();
    // The byte cast keeps only the low 8 bits of actionState, and the damage argument is not sent.
    connection.send(new StatusPacket(statusByte, (byte)actionState));
  }

  @Override
  public void resetCurrentPath() {
    // The window id is read before super.resetCurrentPath runs, and the held item is cleared
    // first.
    connection.send(new WindowClosePacket(openContainer.windowId));
    inventory.setHeldItem(null);
    super.resetCurrentPath();
  }

  @Override
  public void setFoodLevel(int i) {
    // The first call only records food and sets syncPending. Nothing shown clears that flag, so
    // every later call goes to the parent.
    if(syncPending)
    	super.setFoodLevel(i);
    else {
    	food = i;
    	syncPending = true;
    }
  }

  @Override
  public void sendPacket(Packet p) {
    connection.send(p);
  }

  @Override
  public void sendPacketBuilder(PacketBuilder pb) {
    // The built packet is routed through sendPacket, so an override of sendPacket also covers
    // builders.
    sendPacket(pb.build());
  }

}
