/*
 * Shared player entity: it carries the player's inventory and open container, and each tick
 * advances item use (eating, drinking, bow draw), the sleep timer, the trailing cape, worn and
 * held item effects, held-torch lighting and jetpack or armor hover flight. Combat goes through
 * attackEntityFrom and attackTargetEntityWithCurrentItem, which scale damage, knock targets back
 * and rouse tamed pets. The bed methods move the player in and out of bed and keep sleeping,
 * sleepTimer and bedLocation consistent with the saved NBT. Fields such as itemInUseCount,
 * lastBlockX to lastBlockZ with lightDirty, and itemCount, prevItemCount and lastItemCount carry
 * state from one tick to the next. Rendering helpers choose models, icons and the pose of pumpkin
 * armor parts, while many display hooks stay empty for subclasses to fill.
 */
package net.brironor.entity;

import java.util.Iterator;
import java.util.List;

import net.zaldetec.BlockBed;
import net.zaldetec.Tile;
import net.A.nullcache.BlockPos;
import net.A.nullcache.Chunk;
import net.A.effect.EffectState;
import net.A.effect.EffectType;
import net.brironor.entity.race.CustomRace;
import net.brironor.entity.race.Race;
import net.brironor.ui.InventoryScreen;
import net.lorvalor.ContainerBase;
import net.lorvalor.ContainerWindow;
import net.lorvalor.Inventory;
import net.lorvalor.ListControl;
import net.brironor.item.Item;
import net.brironor.block.ItemBow;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.network.BlockUpdatePacket;
import net.brironor.network.ServerPacket;
import net.lannonia.LivingRenderer;
import net.brironor.render.model.Animation;
import net.brironor.render.model.BodyPart;
import net.cyvevan.scale.EntityRenderContext;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.cyvevan.scale.Quaternion;
import net.brironor.skin.SkinUrls;
import net.brironor.tile.AltarTile;
import net.brironor.tile.AnvilTile;
import net.brironor.tile.BeaconTile;
import net.brironor.tile.BrewingStandTile;
import net.obmetra.tile.BuilderTile;
import net.brironor.tile.CauldronTile;
import net.brironor.tile.ChestTile;
import net.obmetra.tile.CollectorTile;
import net.brironor.tile.DispenserTile;
import net.brironor.tile.EnchantmentTile;
import net.brironor.tile.FurnaceTile;
import net.brironor.tile.GeneratorTile;
import net.brironor.tile.GrinderTile;
import net.brironor.tile.HopperTile;
import net.brironor.tile.MailboxTile;
import net.brironor.tile.MixerTile;
import net.brironor.tile.OvenTile;
import net.brironor.tile.PressTile;
import net.brironor.tile.ShopTile;
import net.brironor.tile.SignTile;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.BedResult;
import net.brironor.util.ChunkLoader;
import net.brironor.util.InputKeys;
import net.brironor.core.LightType;
import net.lannonia.for_.ListTag;
import net.brironor.util.Material;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannonia.for_.ItemUseAnimation;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.raltenex.LivingEntity;
import net.raltenex.MobLiving;
import net.raltenex.HostileMob2;
import net.raltenex.Wolf;
import net.brironor.mob.Arrow;
import net.brironor.mob.FishingHook;
import net.brironor.mob.attribute.Attributes;
import net.raltenex.AbstractPlayer;
import net.lannonia.entity.status.PlayerStateHandler;
import net.lannonia.entity.status.PlayerStatus;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;

/**
 * Subclasses must supply updateClientState; the display, prompt and chat hooks here are empty, and
 * a subclass overrides the ones it shows.
 */
public abstract class EntityPlayer extends LivingEntity {
    /** The account this player plays as; a default one for players known only by name. */
    public net.lannonia.for_.PlayerProfile profile = new net.lannonia.for_.PlayerProfile(null, null, null);
    /**
     * Character column of the pixel-screen text now being drawn; onUpdate advances it once per
     * moving tick and wraps it to 0 ten columns after the end of the first line.
     */
    private int scrollIndex = 0;
    private boolean visible = true;
    /**
     * Shade values handed to each light-pixel particle: the first index picks which of the three
     * particle arguments the value fills, the second the shade (0 for a glyph's left edge, 1 for
     * its middle, 2 for its right edge).
     */
    private float[][] colorTable = { { 0.15F, 0.17F, 0.2F }, { 0.05F, 0.17F, 0.36F }, { 0.21F, 0.18F, 0.49F } };
    // Banner shown by the pixel screen when it holds no written text
    private String[] defaultLines = { EntityPlayer.strings[0], EntityPlayer.strings[1], EntityPlayer.strings[2],
            EntityPlayer.strings[3], EntityPlayer.strings[4] };
    /**
     * True once the looping sparkler sound has been started; onUpdate uses it to choose between
     * starting the sound, moving it with the player, and stopping it once the sparkler is no
     * longer held lit.
     */
    private boolean wasSpeaking = false;
    /**
     * Fade counter for the custom-race step sound, raised while standing still up to 60 and
     * lowered by up to 5 per moving tick; updateStepSound derives the volume from it.
     */
    private int messageTicks = 0;
    /**
     * Block position where the held light was last spread; updateDynamicLight clears around it
     * when the player moves or stops carrying a light.
     */
    private int lastBlockX = 0;
    private int lastBlockY = 0;
    private int lastBlockZ = 0;
    /**
     * Set once light has been spread for this player and cleared after it is removed, so the
     * clearing pass runs only once.
     */
    private boolean lightDirty = false;
    /**
     * Reset to false at the start of the flight logic in every onLivingUpdate and set true only
     * while hover thrust is being applied.
     */
    protected boolean isBlocking = false;
    /**
     * Four (DX, DZ) pairs, (1,0), (0,1), (-1,0), (0,-1); isValidHoverSpot adds DX to y and DZ to
     * z, so together they walk the four blocks beside a point in the y-z plane.
     */
    private static int[] DX;
    private static int[] DZ;
    private String pendingMessage = null;
    private boolean chatOpen = false;
    public int xpCount = 0;
    public int foodCount = 0;
    public int oldFoodCount = 0;
    private int regenTicks = 0;
    /**
     * Hover target coordinates x, y and z found by findHoverTarget; x and z both zero means no
     * target, and the light checks read the block two above y.
     */
    public int itemCount = 0;
    public int prevItemCount = 0;
    public int lastItemCount = 0;
    /**
     * While true and a jetpack is usable, onLivingUpdate applies hover thrust; it is cleared on
     * landing, under a restraining effect or on vertical collision.
     */
    public boolean isSwinging;
    /**
     * Holds the skin mode set by setSkinMode; isPotionFlying requires 0 and getHurtSound checks
     * for 3.
     */
    public int swingTicks;
    /**
     * Mode number tested by the isModeX methods; -1 until setPlayerMode is called.
     */
    public int playerMode = -1;
    public int swingCounter = 0;
    private final int modeNone = -1;
    private final int modeZero = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    private final int modeFour = 4;
    private final int modeFive = 5;
    private final int modeSix = 6;
    private final int modeSeven = 7;
    private final int modeEight = 8;
    private final int modeNine = 9;
    private final int modeTen = 10;
    /**
     * Model name that getModel loads ahead of every other rule; null lets the race and effects
     * decide.
     */
    public String modelOverride = null;
    public PlayerAttachment attachment = null;
    /** Switches such as sneaking that the player has on. */
    private final Attributes attributeMap = new Attributes();
    public ContainerWindow inventory;
    /**
     * The player's own container; openContainer falls back to it whenever another container
     * closes.
     */
    public ListControl inventoryContainer;
    /**
     * Container the player is currently interacting with; it equals inventoryContainer when no
     * other container is open.
     */
    public ContainerBase openContainer;
    public byte statusByte;
    /** Status flags the server has put the player under. */
    private final PlayerStatus status = new PlayerStatus();
    /** Whether the action-key sequence has locked the player in place. */
    public final PlayerStateHandler stateHandler = new PlayerStateHandler();
    /**
     * Sum of the points passed to addToKillCount.
     */
    public int score;
    /**
     * Smoothed horizontal speed used for view bobbing: onLivingUpdate eases it toward the current
     * speed, capped at 0.1, and updateRidden zeroes it.
     */
    public float prevCameraYaw;
    public float cameraYaw;
    public boolean isSwingInProgress;
    public int swingProgressInt;
    public String username;
    public int dimension;
    /**
     * Previous and current cape positions; the cape lags behind the player and onUpdate eases it
     * toward posX, posY and posZ.
     */
    public double prevCapeX;
    public double prevCapeY;
    public double prevCapeZ;
    public double capeX;
    public double capeY;
    public double capeZ;
    /**
     * Kept in step by sleepInBedAt and wakeUpPlayer and saved under its own key.
     */
    protected boolean sleeping;
    public BlockPos bedLocation;
    /**
     * Counts 0 to 100 while sleeping; after a wake that leaves a non-zero value it keeps counting
     * until 110 and then drops to 0.
     */
    private int sleepTimer;
    /**
     * Offset of the sleeping body from the bed block, set by setBedOffset from the bed's
     * direction.
     */
    public float bedOffsetX;
    public float bedOffsetY;
    public float bedOffsetZ;
    /**
     * Respawn block position stored as three integers in NBT; null means none is saved.
     */
    private BlockPos spawnChunk;
    private BlockPos ridingStartPos;
    /**
     * Portal cooldown: starts at 20 and setInPortal pushes it back to 10 while it is still
     * positive.
     */
    public int timeUntilPortal;
    protected boolean inPortal;
    public float timeInPortal;
    public float prevTimeInPortal;
    /**
     * Stack being eaten, drunk or drawn; onUpdate cancels use as soon as the held stack is a
     * different object.
     */
    private ItemStack itemInUse;
    /**
     * Ticks of use remaining; counts down in onUpdate, and use finishes on the server when it
     * reaches 0.
     */
    private int itemInUseCount;
    public FishingHook fishEntity;
    protected int selectedIndex = -1;
    /**
     * Items set by id from outside; backItem, when present, replaces equipment slot 4 for
     * worn-item effects and the cape model.
     */
    private ItemStack decorativeItem = null;
    private ItemStack backItem = null;
    /**
     * Table of keys and texts looked up by fixed index; the NBT read and write code depend on
     * indices 21 to 37 holding matching keys.
     */
    private static String[] strings;

    static {
        // Runs before any instance exists, which matters because the defaultLines field
        // initializer reads strings[0] to strings[4].
        initStrings();
        DX = new int[] { 1, 0, -1, 0 };
        DZ = new int[] { 0, 1, 0, -1 };
    }

    /**
     * A null world skips the container and spawn placement, so inventoryContainer and
     * openContainer stay null for such a player.
     */
    public EntityPlayer(World world) {
        super(world);
        this.inventory = new ContainerWindow(this);
        this.statusByte = 0;
        this.score = 0;
        this.isSwingInProgress = false;
        this.swingProgressInt = 0;
        this.timeUntilPortal = 20;
        this.inPortal = false;
        this.fishEntity = null;
        // Eye-level offset for a standing player; sleeping lowers it to 0.2 and death to 0.1, and
        // preparePlayerToSpawn restores it.
        this.yOffset = 1.62F;
        if (world != null) {
            this.inventoryContainer = new ListControl(this, null);
            this.openContainer = this.inventoryContainer;
            BlockPos spawn = world.getSpawnPoint();
            // Stands the player in the middle of the spawn block's column, one block above it.
            this.setLocationAndAngles(spawn.x + 0.5, spawn.y + 1, spawn.z + 0.5, 0.0F, 0.0F);
        }
        this.food = 20;
        this.entityKind = strings[5];
        this.rotationOffset = 180.0F;
        this.fireResistance = 20;
        this.texture = strings[6];
    }

    public PlayerStatus getStatus() {
        return this.status;
    }

    /**
     * Closes the current own container before building a new one and points openContainer at the
     * new one, so any other open container is replaced without its close callback.
     */
    public void recreateInventoryContainer() {
        this.inventoryContainer.onContainerClosed(this);
        this.inventoryContainer = new ListControl(this, null);
        this.openContainer = this.inventoryContainer;
    }

    /**
     * Skin URLs depend on the race's texture name, so they are rebuilt whenever the race changes.
     */
    public void setRace(int raceId) {
        this.race = Race.byId(raceId);
        this.updateSkinUrls();
    }

    @Override
    public void updateSkinUrls() {
        // Races that do not use skins leave skinUrl and cloakUrl as they were.
        if (this.getRace().usesSkins()) {
            this.skinUrl = SkinUrls.getSkinUrl(this.playerName, this.race.getTextureName(),
                    xab.StringObject.privateObject.hiRes);
            this.cloakUrl = SkinUrls.getCloakUrl(this.playerName);
        }
    }

    @Override
    public int getMaxArmor() {
        return this.maxArmor;
    }

    @Override
    protected int getArmorValue() {
        // Inventory armor is maxArmor scaled by the inventory's armor fraction and rounded, then
        // added to the base value: maxArmor 20 at fraction 0.45 adds 9. Without an inventory only
        // the base value counts.
        return (this.inventory == null ? 0 : Math.round(this.getMaxArmor() * this.inventory.getArmorFraction()))
                + super.getArmorValue();
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Registers data watcher slots 16 and 17 with byte 0 so they exist before anything reads
        // or writes them.
        this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
        this.dataWatcher.addObject(17, Byte.valueOf((byte) 0));
    }

    public ItemStack getItemInUse() {
        return this.itemInUse;
    }

    public int getItemInUseCount() {
        return this.itemInUseCount;
    }

    public boolean isUsingItem() {
        return this.itemInUse != null;
    }

    /**
     * Despite its name, returns how many ticks the current item has been in use: a duration of 32
     * with 20 left gives 12, and getFovModifier reads it for bow draw. With no item in use it is
     * 0.
     */
    public int getSleepTimer() {
        if (this.isUsingItem()) {
            return this.itemInUse.getMaxItemUseDuration() - this.itemInUseCount;
        }
        return 0;
    }

    /**
     * Tells the item how many use ticks were left, then clears the selected hotbar slot if the
     * item used the stack up.
     */
    public void stopUsingItem() {
        if (this.itemInUse != null) {
            this.itemInUse.onPlayerStoppedUsing(this.worldObj, this, this.itemInUseCount);
            if (this.itemInUse.stackSize == 0) {
                this.inventory.mainInventory[this.inventory.currentItem] = null;
            }
        }
        this.clearItemInUse();
    }

    /**
     * Only the server turns off the eating flag; clients just forget the item.
     */
    public void clearItemInUse() {
        this.itemInUse = null;
        this.itemInUseCount = 0;
        if (!this.worldObj.isRemote) {
            this.setEating(false);
        }
    }

    /**
     * True when the item in use plays the blocking animation; damageFood halves damage in that
     * case.
     */
    public boolean isBlockingWithItem() {
        return this.isUsingItem()
                && Item.itemsList[this.itemInUse.itemID].getItemUseAnimation(this.itemInUse) == ItemUseAnimation.BLOCK;
    }

    @Override
    public void onUpdate() {
        // Use is tied to the exact stack object: switching slots or replacing the stack cancels it
        // without calling onPlayerStoppedUsing.
        if (this.itemInUse != null) {
            ItemStack current = this.inventory.getCurrentItem();
            if (current != this.itemInUse) {
                this.clearItemInUse();
            } else {
                // During the last 25 ticks, every fourth tick (remaining 24, 20, 16, 12, 8 and 4)
                // spawns five particles and may play a sound.
                if (this.itemInUseCount <= 25 && this.itemInUseCount % 4 == 0) {
                    this.updateItemUse(current, 5);
                }
                // Decrements first; only the server finishes use at 0, and clients learn of it
                // through status 9 in handleHealthUpdate.
                if (--this.itemInUseCount == 0 && !this.worldObj.isRemote) {
                    this.onItemUseFinish();
                }
            }
        }
        // While asleep the timer climbs to 100 and stays there; isPlayerFullyAsleep checks for
        // that value.
        if (this.isPlayerSleeping()) {
            this.sleepTimer++;
            if (this.sleepTimer > 100) {
                this.sleepTimer = 100;
            }
            if (!this.worldObj.isRemote) {
                // Losing the bed block wakes the player with the timer reset and no new spawn;
                // daylight wakes them with the timer left at 100 and the bed kept as spawn.
                if (!this.isInBed()) {
                    this.wakeUpPlayer(true, true, false);
                } else if (this.worldObj.isDaytime()) {
                    this.wakeUpPlayer(false, true, true);
                }
            }
        } else if (this.sleepTimer > 0) {
            this.sleepTimer++;
            if (this.sleepTimer >= 110) {
                this.sleepTimer = 0;
            }
        }
        // The base update runs after item use and sleep so both see this tick's state first.
        super.onUpdate();
        // On the server a container that no longer allows interaction is closed and replaced by
        // the player's own.
        if (!this.worldObj.isRemote && this.openContainer != null && !this.openContainer.canInteractWith(this)) {
            this.closeScreen();
            // Set again after closeScreen so the fallback holds even where closeScreen is
            // overridden.
            this.openContainer = this.inventoryContainer;
        }
        // Previous cape values are saved before moving so rendering can interpolate between the
        // two.
        this.prevCapeX = this.capeX;
        this.prevCapeY = this.capeY;
        this.prevCapeZ = this.capeZ;
        double deltaX = this.posX - this.capeX;
        double deltaY = this.posY - this.capeY;
        double deltaZ = this.posZ - this.capeZ;
        // A gap of more than 10 blocks on any axis, as after a teleport, snaps that axis of the
        // cape straight to the player instead of trailing.
        double maxDelta = 10.0;
        if (deltaX > maxDelta) {
            this.prevCapeX = this.capeX = this.posX;
        }
        if (deltaZ > maxDelta) {
            this.prevCapeZ = this.capeZ = this.posZ;
        }
        if (deltaY > maxDelta) {
            this.prevCapeY = this.capeY = this.posY;
        }
        if (deltaX < -maxDelta) {
            this.prevCapeX = this.capeX = this.posX;
        }
        if (deltaZ < -maxDelta) {
            this.prevCapeZ = this.capeZ = this.posZ;
        }
        if (deltaY < -maxDelta) {
            this.prevCapeY = this.capeY = this.posY;
        }
        // Each tick the cape covers a quarter of the remaining gap: 4 blocks behind becomes 3,
        // then 2.25, and so on.
        this.capeX += (this.posX - this.capeX) * 0.25;
        this.capeZ += (this.posZ - this.capeZ) * 0.25;
        this.capeY += (this.posY - this.capeY) * 0.25;
        // Clears the remembered start position once the player is no longer riding.
        if (this.ridingEntity == null) {
            this.ridingStartPos = null;
        }
        // When xab.StringObject.õo0000 is set and its Òo0000 flag is true, a portal particle
        // spawns at that object's coordinates each tick, moving at speed 0.2 in a random
        // direction: each component starts within ±0.125, the vector is normalized to length 1,
        // then divided by 5.
        if (xab.StringObject.õo0000 != null && xab.StringObject.õo0000.Òo0000) {
            Vec3 direction = Vec3.create((this.rand.nextDouble() - 0.5) / 4.0,
                    (this.rand.nextDouble() - 0.5) / 4.0, (this.rand.nextDouble() - 0.5) / 4.0).normalize();
            this.worldObj.spawnParticle(strings[7], xab.StringObject.õo0000.super__5(),
                    xab.StringObject.õo0000.ô00000(), xab.StringObject.õo0000.Ö00000(), direction.x / 5.0,
                    direction.y / 5.0, direction.z / 5.0);
        }
        // The explicit back item wins over equipment slot 4.
        ItemStack backStack = this.backItem == null ? this.inventory.equipment[4] : this.backItem;
        // Worn-item ticks run when this player's name differs, by reference, from
        // xab.StringObject.ôÔ0000's name, or when xab.StringObject.privateObject.ÔØ0000 is
        // non-zero, or while the showBackItem key is pressed.
        if (backStack != null && (this.playerName != xab.StringObject.ôÔ0000.playerName
                || xab.StringObject.privateObject.ÔØ0000 != 0 || InputKeys.showBackItem.isPressed())) {
            backStack.getItem().onWornTick(backStack, this, this.rand);
        }
        // A held sparkler with damage above zero throws sparks from the hand each tick and keeps a
        // looping sound going.
        if (this.getCurrentEquippedItem() != null
                && this.getCurrentEquippedItem().itemID == Item.sparkler.shiftedIndex
                && this.getCurrentEquippedItem().getItemDamage() > 0) {
            // The hand sits 0.375 to the side, turned with the body yaw, and a third of a block
            // down; renderYOffset is added for every player except xab.StringObject.ôÔ0000.
            Vec3 handOffset = Vec3.create(-0.375, 0.0, 0.0);
            handOffset.rotateAroundY(-this.bodyYaw / 180.0F * 3.1415927F);
            Vec3 drop = Vec3.create(0.0, -0.3333333432674408, 0.0);
            Vec3 sparkPos = handOffset.addVector(drop.x, drop.y, drop.z);
            Item.sparkler.spawnSparks(this.worldObj, this.posX + sparkPos.x,
                    this.posY - 0.5 + sparkPos.y + (this == xab.StringObject.ôÔ0000 ? 0.0F : this.renderYOffset),
                    this.posZ + sparkPos.z);
            // The start, move and stop calls build the same id from strings[9], strings[10] or
            // strings[11] plus entityId, so each player's sound is addressed on its own.
            if (!this.wasSpeaking) {
                this.worldObj.playLoopingSound(this, strings[8], strings[9] + this.entityId, 0.4F,
                        2.0F + this.rand.nextFloat() * 0.4F, true);
                this.wasSpeaking = true;
            } else {
                xab.StringObject.ôÕ0000.super__15(strings[10] + this.entityId, (float) this.posX,
                        (float) this.posY, (float) this.posZ);
            }
        } else if (this.wasSpeaking) {
            // Once the sparkler is gone or spent, the sound is stopped once and the flag cleared.
            this.wasSpeaking = false;
            xab.StringObject.ôÕ0000.Ô00000(strings[11] + this.entityId);
        }
        // Holding the light pen while wearing an active pixel screen in equipment slot 1 writes
        // text in the air behind the moving player, one character column per tick.
        if (this.isHoldingItem(Item.lightPen)) {
            ItemStack chestStack = this.inventory.equipment[1];
            if (chestStack != null && chestStack.isOf(Item.pixelScreen) && Item.pixelScreen.isActive(chestStack)) {
                double movedX = this.prevPosX - this.posX;
                double movedY = this.prevPosY - this.posY;
                double movedZ = this.prevPosZ - this.posZ;
                // Only movement of more than 0.01 horizontally or 0.1 vertically advances the
                // text.
                if (Math.abs(movedX) > 0.01 || Math.abs(movedZ) > 0.01 || Math.abs(movedY) > 0.1) {
                    // Text comes from the stack in slot 0 of the storage item in the screen's slot
                    // 0; if that stack is missing or its notebook text is empty, the banner in
                    // defaultLines is drawn instead. Lines are split on newlines.
                    ItemStack inserted = Item.pixelScreen.getSlot(chestStack, 0);
                    ItemStack stored = Item.storageJetpack.getSlot(inserted, 0);
                    String[] lines = stored != null && !stored.getString(strings[12]).isEmpty()
                            ? stored.getString(strings[13]).split(strings[14]) : this.defaultLines;
                    // Draws only while the column is inside the first line; at most six lines are
                    // used, and a line shorter than the column or a space at it leaves a gap.
                    if (this.scrollIndex < lines[0].length()) {
                        for (int line = 0; line < Math.min(lines.length, 6); line++) {
                            if (this.scrollIndex < lines[line].length()
                                    && lines[line].charAt(this.scrollIndex) != ' ') {
                                // Each character column becomes three particles along the
                                // direction of travel; the first gets shade 0 when it begins a
                                // letter and the last shade 2 when it ends one, the rest shade 1.
                                for (int column = 0; column < 3; column++) {
                                    int shade = 1;
                                    if (column == 0 && (this.scrollIndex == 0
                                            || lines[line].charAt(this.scrollIndex - 1) == ' ')) {
                                        shade = 0;
                                    }
                                    if (column == 2 && (this.scrollIndex >= lines[line].length() - 1
                                            || lines[line].charAt(this.scrollIndex + 1) == ' ')) {
                                        shade = 2;
                                    }
                                    for (int row = line * 3 + 1; row < line * 3 + 2; row++) {
                                        // Particles trail three ticks of motion behind the
                                        // previous position and are spaced one tick's motion
                                        // apart; the renderYOffset term flips sign for
                                        // xab.StringObject.ôÔ0000.
                                        this.worldObj.spawnParticle(strings[15],
                                                this.prevPosX - this.motionX * 3.0 + this.motionX * column,
                                                this.posY
                                                        - 0.5 * (this == xab.StringObject.ôÔ0000 ? this.renderYOffset
                                                                : -this.renderYOffset)
                                                        + 1.0 - row / 16.0,
                                                this.prevPosZ - this.motionZ * 3.0 + this.motionZ * column,
                                                this.colorTable[0][shade], this.colorTable[1][shade],
                                                this.colorTable[2][shade]);
                                    }
                                }
                            }
                        }
                    }
                    // With a first line of 35 characters the index runs 0 to 34 drawing, 35 to 45
                    // blank, and resets on reaching 46.
                    this.scrollIndex++;
                    if (this.scrollIndex > lines[0].length() + 10) {
                        this.scrollIndex = 0;
                    }
                }
            }
        } else {
            // Putting the pen away restarts the text from its first column.
            this.scrollIndex = 0;
        }
        this.updateStepSound();
        // Races with the SMOKING trait leave smoke half a block behind their look direction while
        // moving horizontally.
        if (this.getRace().hasTrait(Race.Trait.SMOKING)
                && (Math.abs(this.motionX) > 0.01 || Math.abs(this.motionZ) > 0.01)) {
            Vec3 look = this.getLookVec();
            this.worldObj.spawnParticle(strings[16],
                    this.posX + (this.rand.nextFloat() - 0.5) * 0.01 - look.x * 0.5,
                    this.posY + (this.rand.nextFloat() - 0.5) * 0.01,
                    this.posZ + (this.rand.nextFloat() - 0.5) * 0.01 - look.z * 0.5, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Only custom races use this looping step sound, keyed by strings[17] plus entityId. Standing
     * still or sneaking fades it with volume 0.1 - 0.1 × ticks / 30, so 15 ticks gives 0.05, and
     * at 60 ticks the sound is stopped and the counter reset. Moving starts the race's step sound
     * when xab.StringObject.ôÕ0000.super__14 returns false for the id, otherwise takes up to 5 off
     * the counter to bring the volume back, and keeps the sound at the player.
     */
    protected void updateStepSound() {
        if (this.getRace().isCustom()) {
            String soundId = strings[17] + this.entityId;
            if (Math.abs(this.prevPosX - this.posX) < 0.01 && Math.abs(this.prevPosZ - this.posZ) < 0.01
                    || this.isSneaking()) {
                if (this.messageTicks == 60) {
                    xab.StringObject.ôÕ0000.Ô00000(soundId);
                    this.messageTicks = 0;
                } else {
                    this.messageTicks++;
                    xab.StringObject.ôÕ0000.super__16(soundId, 0.1F - 0.1F * this.messageTicks / 30.0F);
                }
            } else {
                if (!xab.StringObject.ôÕ0000.super__14(soundId)) {
                    this.worldObj.playLoopingSound(this, ((CustomRace) this.getRace()).getStepSound(this), soundId,
                            0.1F, 1.0F, true);
                } else if (this.messageTicks > 0) {
                    this.messageTicks -= Math.min(this.messageTicks, 5);
                    xab.StringObject.ôÕ0000.super__16(soundId, 0.1F - 0.1F * this.messageTicks / 30.0F);
                }
                xab.StringObject.ôÕ0000.super__15(soundId, (float) this.posX, (float) this.posY,
                        (float) this.posZ);
            }
        }
    }

    /**
     * Drinking plays a sip whenever the remaining count is a multiple of 8. Eating sprays
     * particleCount particles named after the item index, each with a small velocity (x within
     * ±0.05, y 0.1 to 0.2) and starting 0.6 ahead of the eyes and 0.3 to 0.9 below them, both
     * turned by pitch then yaw; the chew sound plays at volume 0.5 or 1.0.
     */
    protected void updateItemUse(ItemStack stack, int particleCount) {
        if (stack.getItemUseAction() == ItemUseAnimation.DRINK && this.itemInUseCount % 8 == 0) {
            this.worldObj.playSoundAtEntity(this, strings[18], 0.5F,
                    this.worldObj.rand.nextFloat() * 0.1F + 0.9F);
        }
        if (stack.getItemUseAction() == ItemUseAnimation.EAT) {
            for (int particle = 0; particle < particleCount; particle++) {
                Vec3 velocity = Vec3.create((this.rand.nextFloat() - 0.5) * 0.1, Math.random() * 0.1 + 0.1, 0.0);
                velocity.rotateAroundX(-this.rotationPitch * 3.141593F / 180.0F);
                velocity.rotateAroundY(-this.rotationYaw * 3.141593F / 180.0F);
                Vec3 offset = Vec3.create((this.rand.nextFloat() - 0.5) * 0.3,
                        -this.rand.nextFloat() * 0.6 - 0.3, 0.6);
                offset.rotateAroundX(-this.rotationPitch * 3.141593F / 180.0F);
                offset.rotateAroundY(-this.rotationYaw * 3.141593F / 180.0F);
                Vec3 position = offset.addVector(this.posX, this.posY + this.getEyeHeight(), this.posZ);
                this.worldObj.spawnParticle(strings[19] + stack.getItem().shiftedIndex, position.x, position.y,
                        position.z, velocity.x, velocity.y + 0.05, velocity.z);
            }
            this.worldObj.playSoundAtEntity(this, strings[20], 0.5F + 0.5F * this.rand.nextInt(2),
                    (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
        }
    }

    /**
     * Finishing use bursts 16 particles instead of the usual five, then clears the item in use.
     */
    protected void onItemUseFinish() {
        if (this.itemInUse != null) {
            this.updateItemUse(this.itemInUse, 16);
            this.clearItemInUse();
        }
    }

    @Override
    public void handleHealthUpdate(byte status) {
        // Status 9 tells a client that item use has finished on the server.
        if (status == 9) {
            this.onItemUseFinish();
        } else {
            super.handleHealthUpdate(status);
        }
    }

    @Override
    protected boolean isMovementBlocked() {
        // Dead or sleeping players cannot move.
        return this.getHealth() <= 0 || this.isPlayerSleeping();
    }

    protected void closeScreen() {
        this.openContainer = this.inventoryContainer;
    }

    /**
     * Riding shows no view bob: the bob amount is stored as previous and then zeroed.
     */
    @Override
    public void updateRidden() {
        double startX = this.posX;
        double startY = this.posY;
        double startZ = this.posZ;
        super.updateRidden();
        this.prevCameraYaw = this.cameraYaw;
        this.cameraYaw = 0.0F;
    }

    @Override
    public void preparePlayerToSpawn() {
        this.yOffset = 1.62F;
        this.applyRaceAppearance();
        super.preparePlayerToSpawn();
        this.setEntityHealth(this.getMaxHealth());
        this.deathTimer = 0;
    }

    /**
     * swingItem lets a new swing start once the current one is half this long, that is 3 ticks in.
     */
    private int getSwingDuration() {
        return 6;
    }

    // Lights up the blocks around a light source, fading with distance
    private void spreadLight(int x, int y, int z) {
        // Covers a 21×21×21 cube; the level is 10 minus the largest of the three offsets, so the
        // centre gets 10 and offset (3, -7, 2) gets 3. Opaque blocks are skipped and light is only
        // raised, so overlapping lights keep the brighter value.
        for (int dx = -10; dx < 11; dx++) {
            for (int dy = -10; dy < 11; dy++) {
                for (int dz = -10; dz < 11; dz++) {
                    if (!this.worldObj.isOpaque(x + dx, y + dy, z + dz)) {
                        int blockX = x + dx;
                        int blockY = y + dy;
                        int blockZ = z + dz;
                        // Out-of-range heights are clamped, so positions above or below the world
                        // write to its top or bottom layer.
                        if (blockY < 0) {
                            blockY = 0;
                        } else if (blockY >= this.worldObj.height) {
                            blockY = this.worldObj.height - 1;
                        }
                        int distance = Math.abs(dx);
                        int distanceY = Math.abs(dy);
                        int distanceZ = Math.abs(dz);
                        if (distanceY > distance) {
                            distance = distanceY;
                        }
                        if (distanceZ > distance) {
                            distance = distanceZ;
                        }
                        int level = 10 - distance;
                        // Chunk coordinates come from >> 4 and the in-chunk position from & 0xf: x
                        // = -3 gives chunk -1, local 13.
                        Chunk chunk = this.worldObj.getChunk(blockX >> 4, blockZ >> 4);
                        if (level > chunk.getLightFor(LightType.BLOCK, blockX & 0xf, blockY, blockZ & 0xf)) {
                            chunk.setLightFor(LightType.BLOCK, blockX & 0xf, blockY, blockZ & 0xf, level);
                        }
                    }
                }
            }
        }
    }

    // Clears the held-light area, then re-applies the light of every player still carrying one
    private void updateDynamicLight(int x, int y, int z) {
        System.currentTimeMillis();
        // Zeroes block light in a 23×23×23 cube, one block wider each way than spreadLight
        // reaches, so everything a previous spread lit is cleared; any other block light in that
        // cube is zeroed too.
        for (int dx = -11; dx < 12; dx++) {
            for (int dy = -11; dy < 12; dy++) {
                for (int dz = -11; dz < 12; dz++) {
                    int blockX = x + dx;
                    int blockY = y + dy;
                    int blockZ = z + dz;
                    if (blockY < 0) {
                        blockY = 0;
                    } else if (blockY >= this.worldObj.height) {
                        blockY = this.worldObj.height - 1;
                    }
                    this.worldObj.getChunk(blockX >> 4, blockZ >> 4).setLightFor(LightType.BLOCK,
                            blockX & 0xf, blockY, blockZ & 0xf, 0);
                }
            }
        }
        // Excluding null keeps this player in the list, so its own light is spread again if it
        // still carries one; only players within 20 blocks are considered.
        for (Object entity : this.worldObj.getEntitiesWithinAABBExcludingEntity(null,
                this.boundingBox.expand(20.0, 20.0, 20.0))) {
            if (entity instanceof EntityPlayer && this.emitsLight((EntityPlayer) entity)) {
                EntityPlayer player = (EntityPlayer) entity;
                this.spreadLight((int) Math.floor(player.posX + 0.5), (int) Math.floor(player.posY),
                        (int) Math.floor(player.posZ + 0.5));
            }
        }
        // Marks the whole cleared cube for redrawing.
        xab.StringObject.Stringsuper.markBlockRangeNeedsUpdate(x - 11, y - 11, z - 11, x + 11, y + 11, z + 11);
    }

    /**
     * A light comes from a torch held in the hand or in the first offhand slot, and only while the
     * player is not hidden, submerged, wet or dead.
     */
    private boolean emitsLight(EntityPlayer player) {
        return (player.getCurrentEquippedItem() != null
                && player.getCurrentEquippedItem().itemID == Tile.torch.blockID
                || player.inventory.offhandInventory[0] != null
                        && player.inventory.offhandInventory[0].itemID == Tile.torch.blockID)
                && !player.isHidden() && !player.isSubmerged() && !player.isWet() && !player.isDead;
    }

    /**
     * A swing lasts 8 ticks: progress climbs 0, 1/8, and so on to 7/8, and the eighth step ends
     * the swing; 4 ticks in gives 0.5.
     */
    protected void updateArmSwingProgress() {
        if (this.isSwingInProgress) {
            this.swingProgressInt++;
            if (this.swingProgressInt >= 8) {
                this.swingProgressInt = 0;
                this.isSwingInProgress = false;
            }
        } else {
            this.swingProgressInt = 0;
        }
        this.swingProgress = this.swingProgressInt / 8.0F;
    }

    @Override
    protected void updateEntityActionState() {
        this.updateArmSwingProgress();
        // With xab.StringObject.privateObject.Õõ0000 set, light is recomputed only when the
        // player's block changes; when the light is put away or the setting is off, one clearing
        // pass runs at the last spot.
        if (xab.StringObject.privateObject.Õõ0000) {
            int blockX = (int) Math.floor(this.posX + 0.5);
            int blockY = (int) Math.floor(this.posY);
            int blockZ = (int) Math.floor(this.posZ + 0.5);
            if (this.emitsLight(this)) {
                if (this.lastBlockX != blockX || this.lastBlockY != blockY || this.lastBlockZ != blockZ) {
                    this.updateDynamicLight(blockX, blockY, blockZ);
                    this.lastBlockX = blockX;
                    this.lastBlockY = blockY;
                    this.lastBlockZ = blockZ;
                    this.lightDirty = true;
                }
            } else if (this.lightDirty) {
                this.updateDynamicLight(this.lastBlockX, this.lastBlockY, this.lastBlockZ);
                this.lightDirty = false;
                // Zeroing the last position after clearing means the next light counts as moved
                // and is spread at once.
                this.lastBlockZ = 0;
                this.lastBlockY = 0;
                this.lastBlockX = 0;
            }
        } else if (this.lightDirty) {
            this.updateDynamicLight(this.lastBlockX, this.lastBlockY, this.lastBlockZ);
            this.lightDirty = false;
        }
    }

    /**
     * Despite the name, checks effects: true if any active effect is GROUNDED, HEAVY, ANCHORED or
     * STUNNED; onLivingUpdate uses it to end hover.
     */
    public boolean hasSwimmingItem() {
        if (this.activePotionEffects == null) {
            return false;
        }
        for (EffectState effect : this.activePotionEffects) {
            EffectType type = effect.type;
            if (type != EffectType.GROUNDED && type != EffectType.HEAVY && type != EffectType.ANCHORED
                    && type != EffectType.STUNNED) {
                continue;
            }
            return true;
        }
        return false;
    }

    /** Set when the server grants this player the mining bonus (digging 20% faster). */
    public boolean miningBonus;

    /** Number of the recipe last chosen by the player; result slots start from it. */
    public int lastRecipeId;

    public boolean hasMiningBonus() {
        return this.miningBonus;
    }

    /** Whether the player may switch a toggle slot now: not while locked in place by the action key. */
    public boolean canToggle() {
        return !this.stateHandler.isLocked();
    }

    /** Whether the player is free to act: alive and not busy using an item. */
    public boolean isReady() {
        return this.isEntityAlive() && !this.isUsingItem();
    }

    /**
     * Needs the CYBORG trait and a usable turbo helmet in equipment slot 3; it quadruples sprint
     * speed and narrows the field of view.
     */
    protected boolean hasTurboHelmet() {
        return this.race.hasTrait(Race.Trait.CYBORG) && this.inventory.equipment[3] != null
                && this.inventory.equipment[3].itemID == Item.turboHelmet.shiftedIndex
                && this.inventory.equipment[3].canUse(false);
    }

    protected float getBaseLandSpeed() {
        return xab.super__13(0.1F, 0.5F);
    }

    protected float getBaseJumpSpeed() {
        return xab.super__13(0.02F, 0.099999994F);
    }

    @Override
    public void onLivingUpdate() {
        // (ticksExisted % 20) * 12 is zero exactly when ticksExisted is a multiple of 20, so on
        // difficulty 0 a hurt player regains one point every 20 ticks.
        if (this.worldObj.difficulty == 0 && this.getHealth() < this.getMaxHealth()
                && this.ticksExisted % 20 * 12 == 0) {
            this.heal(1);
        }
        this.inventory.decrementAnimations();
        this.prevCameraYaw = this.cameraYaw;
        super.onLivingUpdate();
        // Speeds are rebuilt from the base each tick, so sprint and turbo bonuses do not pile up
        // across ticks.
        this.moveSpeed = this.getBaseLandSpeed();
        this.flySpeed = this.getBaseJumpSpeed();
        // Sprinting adds a multiple of the base speed taken from xab.super__14; a turbo helmet
        // then multiplies the total by 4.
        if (this.isSprinting()) {
            this.moveSpeed = (float) (this.moveSpeed
                    + this.getBaseLandSpeed() * xab.super__14(0.3, 1.5));
            this.flySpeed = (float) (this.flySpeed
                    + this.getBaseJumpSpeed() * xab.super__14(0.3, 1.5));
            if (this.hasTurboHelmet()) {
                this.moveSpeed *= 4.0F;
                this.flySpeed *= 4.0F;
            }
        }
        // View bob follows horizontal speed capped at 0.1 and only on the ground; tilt follows
        // vertical speed only in the air. Falling at 1.0 per tick gives atan(0.2) × 15, about
        // 2.96.
        float horizontalSpeed = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
        float tilt = (float) Math.atan(-this.motionY * 0.20000000298023224) * 15.0F;
        if (horizontalSpeed > 0.1F) {
            horizontalSpeed = 0.1F;
        }
        if (!this.onGround || this.getHealth() <= 0) {
            horizontalSpeed = 0.0F;
        }
        if (this.onGround || this.getHealth() <= 0) {
            tilt = 0.0F;
        }
        // Bob eases 40% and tilt 80% of the way to the target each tick.
        this.cameraYaw += (horizontalSpeed - this.cameraYaw) * 0.4F;
        this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
        if (this.getHealth() > 0) {
            // Living players touch entities within one block horizontally, and each one not dead
            // gets its collision callback.
            List nearby = this.worldObj.getEntitiesWithinAABBExcludingEntity(this,
                    this.boundingBox.expand(1.0, 0.0, 1.0));
            if (nearby != null) {
                for (int index = 0; index < nearby.size(); index++) {
                    Entity entity = (Entity) nearby.get(index);
                    if (!entity.isDead) {
                        this.collideWithPlayer(entity);
                    }
                }
            }
        }
        ItemStack chestStack = this.inventory.equipment[1];
        // 1 when jump is held or any of the three xab checks is true.
        int flyInput = !this.jumpHeld && !xab.super__3() && !xab.ÓÓ0000() && !xab.Öo0000() ? 0 : 1;
        // 1 when potion flying, or when there is fly input (or xab.øÒ0000 with the fly key held)
        // and a usable jetpack of one of the three listed kinds is worn in equipment slot 1.
        int jetpackActive = (flyInput == 0 && (!xab.øÒ0000 || !this.flyKeyHeld) || chestStack == null
                || !chestStack.isOf(Item.itemsList[1406], Item.storageJetpack, Item.rocketJetpack)
                || !chestStack.canUse(false)) && !this.isPotionFlying() ? 0 : 1;
        // Armor flight needs agility, the full 796–799 armor set and
        // xab.StringObject.ÔÕ0000.OÓ0000 above 20.
        int armorFlight = this.isAgile() && this.isWearingArmorIds796To799()
                && xab.StringObject.ÔÕ0000.OÓ0000 > 20 ? 1 : 0;
        // 0 only when potion flying with no fly input and xab.ÒO0000() false; in that case falling
        // faster than 0.14 is simply stopped.
        int hoverMode = this.isPotionFlying() && flyInput == 0 && !xab.ÒO0000() ? 0 : 1;
        this.isBlocking = false;
        if (armorFlight == 0 && jetpackActive == 0) {
            this.setJetpackThrust(false);
        } else {
            // Armor flight without a jetpack needs a hover target, so the search runs on those
            // ticks.
            if (jetpackActive == 0) {
                this.findHoverTarget();
            }
            if (hoverMode != 0) {
                // Hover ends on the ground, under a restraining effect, on vertical collision, or
                // for an active jetpack when xab.øÒ0000 holds with no fly input and
                // xab.StringObject.õo0000 is null or xab.øO0000() is false.
                if (this.onGround || this.hasSwimmingItem()
                        || jetpackActive != 0 && xab.øÒ0000 && (xab.StringObject.õo0000 == null || !xab.øO0000())
                                && flyInput == 0
                        || this.isCollidedVertically) {
                    this.isSwinging = false;
                }
            } else if (this.motionY < -0.14) {
                this.motionY = 0.0;
            }
            // Thrust needs hovering or potion flight, plus either an active jetpack or a worn
            // jetpack whose hover target gives light above zero.
            if ((this.isSwinging || this.isPotionFlying()) && (jetpackActive != 0 || chestStack != null
                    && chestStack.isOf(Item.itemsList[1406], Item.storageJetpack, Item.rocketJetpack)
                    && this.checkHoverTarget(1) > 0)) {
                int frozen = !this.isPotionActive(EffectType.FROZEN) && !this.isPotionActive(EffectType.ROOTED)
                        ? 0 : 1;
                int thrusting = 0;
                this.isBlocking = true;
                // Jump adds 0.1 upward below the world top; sneaking subtracts 0.1 unless
                // hoverMode is 0; frozen or rooted players get neither.
                if (this.isJumping && frozen == 0 && this.posY < this.worldObj.height) {
                    this.motionY += 0.1;
                    thrusting = 1;
                }
                if (frozen == 0 && this.isSneaking() && hoverMode != 0) {
                    this.motionY -= 0.1;
                    thrusting = 1;
                }
                // Falling is damped by up to 0.14 per tick: -0.3 becomes -0.16 and -0.1 becomes 0.
                if (this.motionY < 0.0) {
                    this.motionY += Math.min(-this.motionY, 0.14);
                }
                // Without thrust, motion wobbles by up to 0.01 on a wave with a period of 20
                // counts of regenTicks.
                if (thrusting == 0) {
                    // Gentle bobbing while hovering
                    this.motionY += 0.009999999776482582
                            * Math.sin(6.283185307179586 * (float) this.regenTicks / 20.0);
                }
                // Sprinting is switched off while hovering, and the thrust flag shows only while
                // not descending.
                if (this.isSprinting()) {
                    this.setSprinting(false);
                }
                this.setJetpackThrust(this.motionY >= 0.0);
            }
        }
        // On a FlyingMount vertical motion is fixed: 0.5 up while jumping, 0.5 down otherwise.
        if (this.ridingEntity != null && this.ridingEntity instanceof FlyingMount) {
            this.motionY = this.isJumping ? 0.5 : -0.5;
        }
    }

    /**
     * Returns 10 whenever xab.ÓÕ0000 is not 5, 107, 108 or 125. Otherwise it returns -1 with no
     * target, else the light value of the block two above the target, and on some counts also
     * sends a BlockUpdatePacket for the target: every 5th count for item 1406, a count of 3 out of
     * each 10 for the rocket jetpack, and count 0 for the storage jetpack.
     */
    public int checkHoverTarget(int strength) {
        if (xab.ÓÕ0000 != 5 && xab.ÓÕ0000 != 107 && xab.ÓÕ0000 != 108 && xab.ÓÕ0000 != 125) {
            if (this.itemCount == 0 && this.lastItemCount == 0) {
                return -1;
            }
            ItemStack chestStack = this.inventory.equipment[1];
            Tile lightTile = Tile.tileTable[this.worldObj.getBlockId(this.itemCount, this.prevItemCount + 2,
                    this.lastItemCount)];
            int lightLevel = lightTile == null ? 0 : lightTile.getLightValue(this.worldObj, this.itemCount,
                    this.prevItemCount + 2, this.lastItemCount);
            if (chestStack.itemID == 1406 && this.regenTicks % 5 == 0
                    || chestStack.isOf(Item.rocketJetpack) && this.regenTicks % 10 == 3
                    || chestStack.isOf(Item.storageJetpack) && this.regenTicks == 0) {
                xab.StringObject.client.Object(
                        new BlockUpdatePacket(this.itemCount, this.prevItemCount, this.lastItemCount, 1));
            }
            return lightLevel;
        }
        return 10;
    }

    // Every 20 ticks, keeps the current hover spot if still valid or searches for a new one nearby
    private void findHoverTarget() {
        // Post-increment: counts 0 to 20 return early and the search runs on the call where the
        // count reads 21, then restarts at 0, so searches are 22 calls apart.
        if (this.regenTicks++ <= 20) {
            return;
        }
        this.regenTicks = 0;
        int range = 15;
        // DISORIENTED drops the target without searching.
        if (this.isPotionActive(EffectType.DISORIENTED)) {
            this.lastItemCount = 0;
            this.prevItemCount = 0;
            this.itemCount = 0;
            return;
        }
        // An existing target is kept when it is within 15 blocks on x and z, its frame is intact
        // and the block two above gives light above 5; otherwise it is cleared and a new search
        // begins.
        if (this.itemCount != 0 || this.lastItemCount != 0) {
            if (Math.abs(this.posX - this.itemCount) <= range && Math.abs(this.posZ - this.lastItemCount) <= range
                    && this.isValidHoverSpot(this.itemCount, this.prevItemCount, this.lastItemCount)) {
                Tile tile = Tile.tileTable[this.worldObj.getBlockId(this.itemCount, this.prevItemCount + 2,
                        this.lastItemCount)];
                if (tile != null && tile.getLightValue(this.worldObj, this.itemCount, this.prevItemCount + 2,
                        this.lastItemCount) > 5) {
                    return;
                }
            }
            this.lastItemCount = 0;
            this.prevItemCount = 0;
            this.itemCount = 0;
        }
        int originX = MathHelper.floor(this.posX);
        int originZ = MathHelper.floor(this.posZ);
        // Scans x and z within ±15 and every y from 2 to height-3, and the first match in dx, y,
        // dz order wins; at height 128 that is up to 31 × 31 × 124 = 119,164 positions.
        for (int dx = -range; dx <= range; dx++) {
            for (int y = 2; y <= this.worldObj.height - 3; y++) {
                for (int dz = -range; dz <= range; dz++) {
                    int x = originX + dx;
                    int z = originZ + dz;
                    if (this.isValidHoverSpot(x, y, z)) {
                        Tile tile = Tile.tileTable[this.worldObj.getBlockId(x, y + 2, z)];
                        if (tile != null && tile.getLightValue(this.worldObj, x, y + 2, z) > 5) {
                            this.itemCount = x;
                            this.prevItemCount = y;
                            this.lastItemCount = z;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a core block at the point and 18 frame blocks with metadata 0 around it: the 12 ring
     * positions above, below and beside it in the y-z plane at x-1, x and x+1; the two along x at
     * the same height; and the four y-z diagonals at x.
     */
    private boolean isValidHoverSpot(int x, int y, int z) {
        if (this.worldObj.getBlockId(x, y, z) != Tile.coreBlock.blockID) {
            return false;
        }
        int frameCount = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int side = 0; side < 4; side++) {
                if (this.worldObj.isBlockAt(x + dx, y + DX[side], z + DZ[side], Tile.frameBlock, 0)) {
                    frameCount++;
                }
            }
        }
        // All 12 ring positions must be frame blocks before the remaining six are checked.
        if (frameCount < 12) {
            return false;
        }
        if (this.worldObj.isBlockAt(x + 1, y, z, Tile.frameBlock, 0)
                && this.worldObj.isBlockAt(x - 1, y, z, Tile.frameBlock, 0)) {
            return this.worldObj.isBlockAt(x, y + 1, z + 1, Tile.frameBlock, 0)
                    && this.worldObj.isBlockAt(x, y - 1, z + 1, Tile.frameBlock, 0)
                    && this.worldObj.isBlockAt(x, y + 1, z - 1, Tile.frameBlock, 0)
                    && this.worldObj.isBlockAt(x, y - 1, z - 1, Tile.frameBlock, 0);
        }
        return false;
    }

    /**
     * Hands this player, cast to AbstractPlayer, to the entity's collision callback.
     */
    private void collideWithPlayer(Entity entity) {
        entity.onCollideWithPlayer((AbstractPlayer) this);
    }

    public int getScore() {
        return this.score;
    }

    @Override
    public void onDeath(DamageSource source) {
        super.onDeath(source);
        this.setSize(0.2F, 0.2F);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.motionY = 0.10000000149011612;
        this.inventory.dropAllItems();
        if (source != null) {
            this.motionX = -MathHelper.cos((this.attackAngle + this.rotationYaw) * 3.141593F / 180.0F) * 0.1F;
            this.motionZ = -MathHelper.sin((this.attackAngle + this.rotationYaw) * 3.141593F / 180.0F) * 0.1F;
        } else {
            this.motionZ = 0.0;
            this.motionX = 0.0;
        }
        this.yOffset = 0.1F;
    }

    @Override
    public void addToKillCount(Entity entity, int points) {
        this.score += points;
    }

    /**
     * Takes one item from the selected slot; an empty slot yields null, which the drop ignores.
     */
    public void dropCurrentItem() {
        this.dropPlayerItemWithRandomChoice(this.inventory.decrStackSize(this.inventory.currentItem, 1), false);
    }

    public void dropPlayerItem(ItemStack stack) {
        this.dropPlayerItemWithRandomChoice(stack, false);
    }

    /**
     * Spawns the stack 0.3 below eye level with a 40-tick pickup delay. A random drop flies up at
     * 0.2 and outward at up to 0.5 in any direction. A throw goes 0.3 along the look direction
     * plus 0.1 up, then gets up to 0.02 sideways spread and ±0.1 vertical jitter; facing yaw 0,
     * pitch 0 gives about (0, 0.1, 0.3) before jitter.
     */
    public void dropPlayerItemWithRandomChoice(ItemStack stack, boolean randomDirection) {
        if (stack == null) {
            return;
        }
        DroppedItem item = new DroppedItem(this.worldObj, this.posX,
                this.posY - 0.30000001192092896 + this.getEyeHeight(), this.posZ, stack);
        item.delayBeforeCanPickup = 40;
        float speed = 0.1F;
        if (randomDirection) {
            float distance = this.rand.nextFloat() * 0.5F;
            float angle = this.rand.nextFloat() * 3.141593F * 2.0F;
            item.motionX = -MathHelper.sin(angle) * distance;
            item.motionZ = MathHelper.cos(angle) * distance;
            item.motionY = 0.20000000298023224;
        } else {
            float throwSpeed = 0.3F;
            item.motionX = -MathHelper.sin(this.rotationYaw / 180.0F * 3.141593F)
                    * MathHelper.cos(this.rotationPitch / 180.0F * 3.141593F) * throwSpeed;
            item.motionZ = MathHelper.cos(this.rotationYaw / 180.0F * 3.141593F)
                    * MathHelper.cos(this.rotationPitch / 180.0F * 3.141593F) * throwSpeed;
            item.motionY = -MathHelper.sin(this.rotationPitch / 180.0F * 3.141593F) * throwSpeed + 0.1F;
            float spread = 0.02F;
            float spreadAngle = this.rand.nextFloat() * 3.141593F * 2.0F;
            float spreadAmount = spread * this.rand.nextFloat();
            item.motionX += Math.cos(spreadAngle) * spreadAmount;
            item.motionY += (double) ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F);
            item.motionZ += Math.sin(spreadAngle) * spreadAmount;
        }
        this.joinEntityItemWithWorld(item);
    }

    /**
     * Separate hook so a subclass can change how a dropped item enters the world.
     */
    protected void joinEntityItemWithWorld(DroppedItem item) {
        this.worldObj.spawnEntityInWorld(item);
    }

    /**
     * Starts from the inventory's strength and divides by the penalty once for being in water
     * (unless AMPHIBIAN), lava, web or slime, and once more for being airborne. The agility,
     * mining bonus and TINY checks read xab.StringObject.ôÔ0000 rather than this player. Example:
     * strength 8, in water and airborne with penalty 5 gives 0.32, and haste power 20 then gives
     * 0.384.
     */
    public float getCurrentPlayerStrVsBlock(Tile block) {
        float strength = this.inventory.getStrVsBlock(block);
        float penalty = xab.StringObject.ôÔ0000.isAgile() ? 2.5F : 5.0F;
        if (this.isInsideOfMaterial(Material.WATER) && !this.race.hasTrait(Race.Trait.AMPHIBIAN)
                || this.isInsideOfMaterial(Material.LAVA) || this.isInsideOfMaterial(Material.WEB)
                || this.isInsideOfMaterial(Material.SLIME)) {
            strength /= penalty;
        }
        if (!this.onGround) {
            strength /= penalty;
        }
        if (xab.StringObject.ôÔ0000.hasMiningBonus()) {
            strength = (float) (strength * 1.2);
        }
        if (this.backItem != null && this.backItem.isOf(Item.miningBackpack)) {
            strength = (float) (strength * 1.1);
        }
        if (xab.StringObject.ôÔ0000.race.hasTrait(Race.Trait.TINY)) {
            strength /= 2.0F;
        }
        EffectState haste = this.getActivePotionEffect(EffectType.HASTE);
        if (haste != null) {
            strength *= 1.0F + 0.01F * haste.getPower();
        }
        return strength;
    }

    public boolean canHarvestBlock(Tile block) {
        return this.inventory.canHarvestBlock(block);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        ListTag inventoryTag = tag.getTagList(strings[21]);
        this.inventory.readFromNBT(inventoryTag);
        this.dimension = tag.getInteger(strings[22]);
        this.sleeping = tag.getBoolean(strings[23]);
        this.sleepTimer = tag.getShort(strings[24]);
        if (this.sleeping) {
            this.bedLocation = new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.posY),
                    MathHelper.floor(this.posZ));
            this.wakeUpPlayer(true, true, false);
        }
        if (tag.hasKey(strings[25]) && tag.hasKey(strings[26]) && tag.hasKey(strings[27])) {
            this.spawnChunk = new BlockPos(tag.getInteger(strings[28]), tag.getInteger(strings[29]),
                    tag.getInteger(strings[30]));
        }
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.setTag(strings[31], this.inventory.writeToNBT(new ListTag()));
        tag.setInteger(strings[32], this.dimension);
        tag.setBoolean(strings[33], this.sleeping);
        tag.setShort(strings[34], (short) this.sleepTimer);
        if (this.spawnChunk != null) {
            tag.setInteger(strings[35], this.spawnChunk.x);
            tag.setInteger(strings[36], this.spawnChunk.y);
            tag.setInteger(strings[37], this.spawnChunk.z);
        }
    }

    /**
     * This and the display, prompt and packet hooks below do nothing here; a subclass overrides
     * the ones it can show.
     */
    public void displayInventory(Inventory inventory) {
    }

    public void displayWorkbench(int x, int y, int z) {
    }

    public void displayEnchantmentTable(int x, int y, int z) {
    }

    public void displayFurnace(FurnaceTile tile) {
    }

    public void displayDispenser(DispenserTile tile) {
    }

    public void onScreenClosed() {
    }

    public void displaySignEditor(SignTile tile) {
    }

    public void displayAnvil(int x, int y, int z) {
    }

    public void displayLoom(int x, int y, int z) {
    }

    public void displayBrewingStand(BrewingStandTile tile) {
    }

    public void displayBeacon(BeaconTile tile) {
    }

    public void displayHopper(HopperTile tile) {
    }

    public void displayAnvilTile(AnvilTile tile) {
    }

    public void displayPlayerInfo(EntityPlayer player) {
    }

    public void displayAchievements() {
    }

    public void displayStats() {
    }

    public void displayWolf(Wolf wolf) {
    }

    public void displayMerchant(EntityMerchant merchant) {
    }

    public void displayEnchantmentTile(EnchantmentTile tile) {
    }

    public void displayCartography(int x, int y, int z) {
    }

    public void displayChest(ChestTile tile) {
    }

    public void displayCauldron(CauldronTile tile) {
    }

    public void displayMailbox(MailboxTile tile) {
    }

    public void displayContainer(Inventory inventory) {
    }

    public void displayOven(OvenTile tile) {
    }

    public void displayMap() {
    }

    public void displayItem(ItemStack stack) {
    }

    public void displayQuests() {
    }

    public void displayPress(PressTile tile) {
    }

    public void displaySmithy(int x, int y, int z) {
    }

    public void displayOptions() {
    }

    public void displayHelp() {
    }

    public void displayCredits() {
    }

    /**
     * The prompt hooks receive text and a block position and likewise do nothing here.
     */
    public void showTextPrompt(String text, int x, int y, int z) {
    }

    public void showNamePrompt(String text, int x, int y, int z) {
    }

    public void showLabelPrompt(String text, int x, int y, int z) {
    }

    public void showCommandPrompt(String text, int x, int y, int z) {
    }

    public void showNotePrompt(String text, int x, int y, int z) {
    }

    public void showTitlePrompt(String text, int x, int y, int z) {
    }

    public void displayShop(ShopTile tile) {
    }

    public void displayShopAdmin(ShopTile tile) {
    }

    public void displayWorkshop(int x, int y, int z) {
    }

    public void displayPet(EntityPet pet) {
    }

    public void displayPetInventory(EntityPet pet) {
    }

    public void displayCollector(CollectorTile tile) {
    }

    public void displayCollectorSettings(CollectorTile tile) {
    }

    public void displayGenerator(GeneratorTile tile) {
    }

    public void displayGrinder(GrinderTile tile) {
    }

    public void displayMixer(MixerTile tile) {
    }

    public void displayTrade(EntityPlayer player) {
    }

    public void displayFriends() {
    }

    public void displayMail() {
    }

    public void handleServerPacket(ServerPacket packet, boolean flag) {
    }

    public void displayMarket() {
    }

    public void displayAuction() {
    }

    public void displayBook(ItemStack stack) {
    }

    public void displayRecipe(ItemStack stack) {
    }

    public void displayLetter(ItemStack stack) {
    }

    public void displayScroll(ItemStack stack) {
    }

    public void displayPhoto(ItemStack stack) {
    }

    public void displayCard(ItemStack stack) {
    }

    public void displayGift(ItemStack stack) {
    }

    public void displayPostcard(ItemStack stack) {
    }

    public void displayCalendar() {
    }

    public void displayNotebook(ItemStack stack) {
    }

    public void displayWardrobe() {
    }

    public void displayEmotes() {
    }

    public void displayBuilder(BuilderTile tile) {
    }

    public void displayTeleport() {
    }

    public void displayAltar(AltarTile tile) {
    }

    public void displayPainting(ItemStack stack) {
    }

    public void displayCompanion(EntityCompanion companion) {
    }

    public void displayEntity(Entity entity) {
    }

    public void displayGuide() {
    }

    public void displayBlueprint(ItemStack stack) {
    }

    public void displayEntityPage(Entity entity, int page) {
    }

    @Override
    public float getEyeHeight() {
        // Eye height follows the body trait: 0.03 for TINY, 0.18 for CYBORG, otherwise 0.12
        // standing and 0.03 when sitting or crawling. The brightness lookups, item drops and
        // eating particles add it to posY.
        switch (this.race.getBodyTrait()) {
            case TINY:
                return 0.03F;
            case CYBORG:
                return 0.18F;
            default:
                if (!this.isSitting() && !this.isCrawling()) {
                    return 0.12F;
                }
                return 0.03F;
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int damage) {
        this.entityAge = 0;
        if (this.getHealth() <= 0) {
            return false;
        }
        if (this.isPlayerSleeping() && !this.worldObj.isRemote) {
            this.wakeUpPlayer(true, true, false);
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof HostileMob2 || attacker instanceof Arrow) {
            if (this.worldObj.difficulty == 0) {
                damage = 0;
            }
            if (this.worldObj.difficulty == 1) {
                damage = damage / 2 + 1;
            }
            if (this.worldObj.difficulty == 3) {
                damage = damage * 3 / 2;
            }
        }
        if (damage == 0) {
            return false;
        }
        // Arrows are traced to their shooter so pets go after whoever fired.
        Entity shooter = attacker;
        if (shooter instanceof Arrow && ((Arrow) shooter).shootingEntity != null) {
            shooter = ((Arrow) shooter).shootingEntity;
        }
        if (shooter instanceof MobLiving) {
            // false here means even sitting pets get up to defend.
            this.alertWolves((MobLiving) shooter, false);
        }
        return super.attackEntityFrom(source, damage);
    }

    /**
     * Off by default; alertWolves skips player targets unless a subclass turns it on.
     */
    protected boolean isPVPEnabled() {
        return false;
    }

    protected void alertWolves(MobLiving target, boolean skipSitting) {
        // Creepers, ghasts, the player's own tamed pets and, without PVP, other players are not
        // passed on as targets. The search box is a 1-block cube at the player grown 16 blocks on
        // x and z and 4 on y; each tamed pet owned by this username with no current target stands
        // up and attacks, except that sitting pets stay put when skipSitting is true.
        if (!(target instanceof EntityCreeper) && !(target instanceof EntityGhast)) {
            if (target instanceof EntityTameable) {
                EntityTameable tameable = (EntityTameable) target;
                if (tameable.isTamed() && this.username.equals(tameable.getOwnerName())) {
                    return;
                }
            }
            if (target instanceof EntityPlayer && !this.isPVPEnabled()) {
                return;
            }
            for (Iterator iterator = this.worldObj.getEntitiesWithinAABB(EntityTameable.class,
                    AxisAlignedBB.getBoundingBox(this.posX, this.posY, this.posZ, this.posX + 1.0, this.posY + 1.0,
                            this.posZ + 1.0).expand(16.0, 4.0, 16.0)).iterator(); iterator.hasNext();) {
                Entity entity = (Entity) iterator.next();
                EntityTameable tameable = (EntityTameable) entity;
                if (tameable.isTamed() && tameable.getTarget() == null
                        && this.username.equals(tameable.getOwnerName()) && (!skipSitting || !tameable.isSitting())) {
                    tameable.setSitting(false);
                    tameable.setTarget(target);
                }
            }
            return;
        }
    }

    public int getTotalArmorValue() {
        return this.inventory.getTotalArmorValue();
    }

    @Override
    protected void damageFood(DamageSource source, int damage) {
        // Unless the source is unblockable, blocking with an item halves the damage rounded up,
        // since 1 + damage is shifted right: 5 becomes 3 and 4 becomes 2.
        if (!source.isUnblockable() && this.isBlockingWithItem()) {
            damage = 1 + damage >> 1;
        }
        this.food -= damage;
    }

    public boolean useCurrentItemOnEntity(Entity entity) {
        // The entity's own interaction comes first and ends the call when it accepts; otherwise
        // the held stack is used on a living target and removed from the slot if used up. The
        // result is false even after the item was used.
        if (entity.interact((AbstractPlayer) this)) {
            return true;
        }
        ItemStack stack = this.getCurrentEquippedItem();
        if (stack != null && entity instanceof MobLiving) {
            stack.useItemOnEntity((MobLiving) entity);
            if (stack.stackSize <= 0) {
                stack.onItemDestroyedByUse(this);
                this.destroyCurrentEquippedItem();
            }
        }
        return false;
    }

    public ItemStack getCurrentEquippedItem() {
        return this.inventory.getCurrentItem();
    }

    /**
     * Subtracts amount and empties the selected slot once the size reaches 0 or below.
     */
    public void consumeCurrentItem(int amount) {
        ItemStack stack = this.getCurrentEquippedItem();
        if (stack != null) {
            stack.stackSize -= amount;
            if (stack.stackSize <= 0) {
                this.destroyCurrentEquippedItem();
            }
        }
    }

    public void setCurrentItem(ItemStack stack) {
        this.inventory.setInventorySlotContents(this.inventory.currentItem, stack);
    }

    /**
     * Compares the held item id with the given Block's shiftedIndex.
     */
    public boolean isHoldingItem(Block item) {
        return this.inventory.getCurrentItem() != null
                && this.inventory.getCurrentItem().itemID == item.shiftedIndex;
    }

    public boolean isHoldingItemWithDamage(int itemId, int damage) {
        if (this.getCurrentEquippedItem() == null) {
            return false;
        }
        return this.getCurrentEquippedItem().itemID == itemId && this.getCurrentEquippedItem().getItemDamage() == damage;
    }

    public void destroyCurrentEquippedItem() {
        this.inventory.setInventorySlotContents(this.inventory.currentItem, null);
    }

    public boolean isHoldingOffhand(Item item) {
        return this.getOffhandItem() != null && this.getOffhandItem().itemID == item.shiftedIndex;
    }

    @Override
    public double getYOffset() {
        return this.yOffset;
    }

    /**
     * A new swing starts only when none is running, when the current one has reached half its
     * duration (3 ticks), or when the counter is negative. Setting -1 lets the next
     * updateArmSwingProgress step it to 0, so the swing begins from zero; at 2 ticks a second call
     * is ignored, at 3 it restarts.
     */
    public void swingItem() {
        if (!this.isSwingInProgress || this.swingProgressInt >= this.getSwingDuration() / 2
                || this.swingProgressInt < 0) {
            this.swingProgressInt = -1;
            this.isSwingInProgress = true;
        }
    }

    /**
     * Zero damage from the inventory means no attack at all. A hit while falling, airborne, off
     * ladders and out of water is critical: 4 becomes 4*3/2+1 = 7. A successful hit while
     * sprinting pushes the target 1.0 along the player's yaw and 0.1 up, slows the player to 60%
     * and ends the sprint.
     */
    public void attackTargetEntityWithCurrentItem(Entity target) {
        int damage = this.inventory.getDamageVsEntity(target);
        if (damage > 0) {
            boolean critical = this.motionY < 0.0 && !this.onGround && !this.isOnLadder() && !this.isInWater();
            if (critical) {
                damage = damage * 3 / 2 + 1;
            }
            if (target.attackEntityFrom(DamageSource.causePlayerDamage(this), damage) && this.isSprinting()) {
                target.addVelocity(-MathHelper.sin(this.rotationYaw * 3.141593F / 180.0F) * 1.0F, 0.1,
                        MathHelper.cos(this.rotationYaw * 3.141593F / 180.0F) * 1.0F);
                this.motionX *= 0.6;
                this.motionZ *= 0.6;
                this.setSprinting(false);
            }
            // The held stack takes wear from the hit and is removed if used up; a surviving living
            // target then draws the player's pets, leaving sitting ones seated.
            ItemStack stack = this.getCurrentEquippedItem();
            if (stack != null && target instanceof MobLiving) {
                stack.hitEntity((MobLiving) target, this);
                if (stack.stackSize <= 0) {
                    stack.onItemDestroyedByUse(this);
                    this.destroyCurrentEquippedItem();
                }
            }
            if (target instanceof MobLiving && target.isEntityAlive()) {
                this.alertWolves((MobLiving) target, true);
            }
        }
    }

    /**
     * Critical-hit and respawn hooks are empty here for subclasses to fill.
     */
    public void onCriticalHit(Entity entity) {
    }

    public void onEnchantmentCritical(Entity entity) {
    }

    public void respawnPlayer() {
    }

    /**
     * Each concrete player type must provide this.
     */
    public abstract void updateClientState();

    public void onItemStackChanged(ItemStack stack) {
    }

    @Override
    public void setDead() {
        this.hurtTime = 0;
        this.setFlag(0, false);
        this.setFlag(2, false);
        super.setDead();
        this.inventoryContainer.onContainerClosed(this);
        if (this.openContainer != null && this.openContainer != this.inventoryContainer) {
            this.openContainer.onContainerClosed(this);
        }
        if (this.lightDirty) {
            this.updateDynamicLight(this.lastBlockX, this.lastBlockY, this.lastBlockZ);
        }
    }

    @Override
    public boolean isEntityInsideOpaqueBlock() {
        // Sleeping players are never reported as inside an opaque block.
        return !this.sleeping && super.isEntityInsideOpaqueBlock();
    }

    /**
     * On the server the checks run in order: already asleep or dead, a nether world, daytime, then
     * more than 3 blocks away on x or z or 2 on y. Clients skip them and go straight to placing
     * the player.
     */
    public BedResult sleepInBedAt(int x, int y, int z, int metadata) {
        if (!this.worldObj.isRemote) {
            if (this.isPlayerSleeping() || !this.isEntityAlive()) {
                return BedResult.OTHER_PROBLEM;
            }
            if (this.worldObj.provider.isNether) {
                return BedResult.NOT_POSSIBLE_HERE;
            }
            if (this.worldObj.isDaytime()) {
                return BedResult.NOT_POSSIBLE_NOW;
            }
            if (Math.abs(this.posX - x) > 3.0 || Math.abs(this.posY - y) > 2.0 || Math.abs(this.posZ - z) > 3.0) {
                return BedResult.TOO_FAR_AWAY;
            }
        }
        // Shrinks the box and lowers eye height for lying down; preparePlayerToSpawn sets yOffset
        // back to 1.62.
        this.setSize(0.2F, 0.2F);
        this.yOffset = 0.2F;
        if (this.worldObj.blockExists(x, y, z)) {
            int direction;
            // Non-zero metadata from the caller takes precedence over the block's own.
            if (metadata != 0) {
                direction = BlockBed.getDirection(metadata);
            } else {
                direction = BlockBed.getDirection(this.worldObj.getBlockMetadata(x, y, z));
            }
            // Direction 0 puts the body at z + 0.9, 1 at x + 0.1, 2 at z + 0.1, 3 at x + 0.9, and
            // any other value at the centre. The height 0.9375 is 15/16 of a block.
            float offsetX = 0.5F;
            float offsetZ = 0.5F;
            switch (direction) {
                case 0:
                    offsetZ = 0.9F;
                    break;
                case 1:
                    offsetX = 0.1F;
                    break;
                case 2:
                    offsetZ = 0.1F;
                    break;
                case 3:
                    offsetX = 0.9F;
                    break;
                default:
                    break;
            }
            this.setBedOffset(direction);
            this.setPosition(x + offsetX, y + 0.9375F, z + offsetZ);
        } else {
            this.setPosition(x + 0.5F, y + 0.9375F, z + 0.5F);
        }
        this.sleeping = true;
        this.sleepTimer = 0;
        this.bedLocation = new BlockPos(x, y, z);
        this.motionY = 0.0;
        this.motionZ = 0.0;
        this.motionX = 0.0;
        // The server updates the world's sleeping state after the player is marked asleep.
        if (!this.worldObj.isRemote) {
            this.worldObj.updateAllPlayersSleepingFlag();
        }
        return BedResult.OK;
    }

    /**
     * Sets the body offset 1.8 along the bed's axis, opposite in sign to the placement in
     * sleepInBedAt (direction 0 places at z + 0.9 and offsets z by -1.8); TINY players get half,
     * 0.9.
     */
    private void setBedOffset(int direction) {
        this.bedOffsetX = 0.0F;
        this.bedOffsetZ = 0.0F;
        switch (direction) {
            case 0:
                this.bedOffsetZ = -1.8F;
                break;
            case 1:
                this.bedOffsetX = 1.8F;
                break;
            case 2:
                this.bedOffsetZ = 1.8F;
                break;
            case 3:
                this.bedOffsetX = -1.8F;
                break;
            default:
                break;
        }
        if (this.race.hasTrait(Race.Trait.TINY)) {
            this.bedOffsetX /= 2.0F;
            this.bedOffsetZ /= 2.0F;
        }
    }

    public void wakeUpPlayer(boolean resetTimer, boolean updateWorld, boolean setSpawn) {
        // Race appearance is reapplied first. If the bed block is still there it is marked
        // unoccupied and the player is set just above a free spot found near it, or directly above
        // the bed when none is found.
        this.applyRaceAppearance();
        BlockPos bed = this.bedLocation;
        BlockPos bedCopy = this.bedLocation;
        if (bed != null && this.worldObj.getBlockId(bed.x, bed.y, bed.z) == Tile.bed.blockID) {
            BlockBed.setOccupied(this.worldObj, bed.x, bed.y, bed.z, false);
            BlockPos wakePos = BlockBed.findSpawnNear(this.worldObj, bed.x, bed.y, bed.z, 0);
            if (wakePos == null) {
                wakePos = new BlockPos(bed.x, bed.y + 1, bed.z);
            }
            this.setPosition(wakePos.x + 0.5F, wakePos.y + this.yOffset + 0.1F, wakePos.z + 0.5F);
        }
        this.sleeping = false;
        // updateWorld lets a caller skip the world's sleeping-state update; only the server does
        // it.
        if (!this.worldObj.isRemote && updateWorld) {
            this.worldObj.updateAllPlayersSleepingFlag();
        }
        // A reset timer ends at 0; otherwise it is left at 100 so onUpdate counts 10 more ticks
        // before clearing it.
        if (resetTimer) {
            this.sleepTimer = 0;
        } else {
            this.sleepTimer = 100;
        }
        // setSpawn stores the bed position as the respawn point.
        if (setSpawn) {
            this.setSpawnChunk(this.bedLocation);
        }
    }

    /**
     * Reads bedLocation directly; onUpdate calls it only while sleeping, when sleepInBedAt or
     * readEntityFromNBT has set it.
     */
    private boolean isInBed() {
        return this.worldObj.getBlockId(this.bedLocation.x, this.bedLocation.y, this.bedLocation.z)
                == Tile.bed.blockID;
    }

    /**
     * Loads the chunks at the four corners 3 blocks out from pos before reading blocks: with x =
     * 30, (30 - 3) >> 4 is chunk 1 and (30 + 3) >> 4 is chunk 2. Returns null when no bed stands
     * at pos, otherwise a spot found near it.
     */
    public static BlockPos verifyRespawnCoordinates(World world, BlockPos pos) {
        ChunkLoader chunkLoader = world.getChunkLoader();
        chunkLoader.loadChunk(pos.x - 3 >> 4, pos.z - 3 >> 4);
        chunkLoader.loadChunk(pos.x + 3 >> 4, pos.z - 3 >> 4);
        chunkLoader.loadChunk(pos.x - 3 >> 4, pos.z + 3 >> 4);
        chunkLoader.loadChunk(pos.x + 3 >> 4, pos.z + 3 >> 4);
        if (world.getBlockId(pos.x, pos.y, pos.z) != Tile.bed.blockID) {
            return null;
        }
        return BlockBed.findSpawnNear(world, pos.x, pos.y, pos.z, 0);
    }

    /**
     * Maps bed direction to yaw: 0 gives 90, 1 gives 0, 2 gives 270 and 3 gives 180; no bed or
     * another direction gives 0.
     */
    public float getBedOrientationInDegrees() {
        if (this.bedLocation != null) {
            switch (BlockBed.getDirection(this.worldObj.getBlockMetadata(this.bedLocation.x, this.bedLocation.y,
                    this.bedLocation.z))) {
                case 0:
                    return 90.0F;
                case 1:
                    return 0.0F;
                case 2:
                    return 270.0F;
                case 3:
                    return 180.0F;
                default:
                    break;
            }
        }
        return 0.0F;
    }

    @Override
    public boolean isPlayerSleeping() {
        return this.sleeping;
    }

    /**
     * Fully asleep only once the timer reaches its cap of 100.
     */
    public boolean isPlayerFullyAsleep() {
        return this.sleeping && this.sleepTimer >= 100;
    }

    public int getSleepTicks() {
        return this.sleepTimer;
    }

    public void addChatMessage(String message) {
    }

    public BlockPos getSpawnChunk() {
        return this.spawnChunk;
    }

    /**
     * Stores a new BlockPos built from pos; null clears the spawn.
     */
    public void setSpawnChunk(BlockPos pos) {
        if (pos != null) {
            this.spawnChunk = new BlockPos(pos);
        } else {
            this.spawnChunk = null;
        }
    }

    @Override
    protected void jumpFromGround() {
        if (!this.isPotionActive(EffectType.FROZEN) && !this.isPotionActive(EffectType.ROOTED)
                && !this.getRace().isCustom()) {
            if (this.canJump()) {
                if (!this.isPotionActive(EffectType.JUMP_BOOST) && !this.isPotionActive(EffectType.FEATHER_FALL)
                        && !this.isWearingSpringArmor()) {
                    super.jumpFromGround();
                } else {
                    this.motionY = 0.55;
                    ItemStack boots = this.inventory.armorItemInSlot(0);
                    if (boots != null && boots.isOf(Item.rabbitBoots) && boots.getInt(strings[38], 0) == 2) {
                        this.worldObj.playSoundAtEntity(this, strings[39], 0.2F,
                                this.worldObj.rand.nextFloat() * 0.1F + 0.9F);
                    }
                }
            }
            return;
        }
    }

    @Override
    protected double getGravity() {
        if (this.motionY < 0.0 && this.inventory.equipment[1] != null
                && Item.isGliderId(this.inventory.equipment[1].itemID)
                && this.inventory.equipment[1].itemID != 1406) {
            double factor = 2.0 - this.posY / (0.9 * this.worldObj.height);
            if (factor > 1.0) {
                factor = 1.0;
            } else if (factor < 0.8) {
                factor = 0.8;
            }
            return super.getGravity() * 0.8 / factor;
        }
        return super.getGravity();
    }

    @Override
    protected double getAirDrag() {
        // The full feather set lowers drag to 0.9.
        return this.isWearingFeatherArmor() ? 0.9 : super.getAirDrag();
    }

    @Override
    protected double getMoveSpeed() {
        // The full feather set doubles move speed.
        double speed = super.getMoveSpeed();
        if (this.isWearingFeatherArmor()) {
            speed *= 2.0;
        }
        return speed;
    }

    @Override
    public void moveEntityWithHeading(float strafe, float forward) {
        double startX = this.posX;
        double startY = this.posY;
        double startZ = this.posZ;
        super.moveEntityWithHeading(strafe, forward);
    }

    @Override
    protected String getHurtSoundFor(int damage) {
        if (this.isHeadInWater()) {
            if (this.isBreathingFromTank() && !this.isPotionActive(EffectType.SILENCE)) {
                return strings[40];
            }
        } else {
            if (this.isWearingArmorIds796To799()) {
                return strings[41];
            }
            if (this.isWearingArmorIds710To713() || this.isWearingSoftArmor()) {
                return strings[42];
            }
        }
        return super.getHurtSoundFor(damage);
    }

    @Override
    protected String getHurtSound() {
        if (xab.voidsuper() && this.swingTicks == 3) {
            return strings[43];
        }
        if (!this.getRace().hasTrait(Race.Trait.ROBOT) && !this.getRace().hasTrait(Race.Trait.BEAST)
                && !this.getRace().hasTrait(Race.Trait.CYBORG) && !this.getRace().hasTrait(Race.Trait.TINY)) {
            return super.getHurtSound();
        }
        return strings[44] + this.getRace().getName().toLowerCase() + strings[45];
    }

    @Override
    protected void playStepSound(int x, int y, int z, int blockId) {
        if (this.race.hasTrait(Race.Trait.AMPHIBIAN)) {
            if (!this.isInWater()) {
                this.worldObj.playSoundAtEntity(this, strings[46], 0.15F, 1.0F);
            }
        } else if (!this.getRace().isCustom()) {
            super.playStepSound(x, y, z, blockId);
        }
    }

    @Override
    protected void fall(float distance) {
        if (this.isPotionActive(EffectType.JUMP_BOOST)) {
            distance /= 2.0F;
        }
        if (this.isPotionActive(EffectType.FEATHER_FALL)) {
            distance = 0.0F;
        }
        if (this.isWearingSpringArmor()) {
            if (this.isAgile()) {
                return;
            }
            distance /= 2.0F;
        }
        super.fall(distance);
    }

    @Override
    public void onKill(MobLiving entity) {
    }

    @Override
    public int getItemIcon(ItemStack stack, int renderPass) {
        int icon = super.getItemIcon(stack, renderPass);
        int baseIcon = 101;
        if (stack.itemID == Item.crossbow.shiftedIndex) {
            baseIcon = 157;
        }
        if (stack.itemID == Item.slingshot.shiftedIndex) {
            baseIcon = icon + 16;
        }
        if (stack.itemID == Item.fishingRod.shiftedIndex && this.fishEntity != null) {
            icon = stack.getIconIndex() + 16;
        } else if (this.itemInUse != null && (stack.itemID == Item.bow.shiftedIndex
                || stack.itemID == Item.crossbow.shiftedIndex || stack.itemID == Item.slingshot.shiftedIndex)) {
            int useTicks = stack.getMaxItemUseDuration() - this.itemInUseCount;
            if (useTicks >= 18) {
                return baseIcon + 32;
            }
            if (useTicks > 13) {
                return baseIcon + 16;
            }
            if (useTicks > 0) {
                return baseIcon;
            }
        }
        return icon;
    }

    @Override
    public void setInPortal() {
        if (this.timeUntilPortal > 0) {
            this.timeUntilPortal = 10;
            return;
        }
        this.inPortal = true;
    }

    /**
     * Setting the same stack again is ignored so use does not restart; the server also turns on
     * the eating flag.
     */
    public void setItemInUse(ItemStack stack, int duration) {
        if (stack == this.itemInUse) {
            return;
        }
        this.itemInUse = stack;
        this.itemInUseCount = duration;
        if (!this.worldObj.isRemote) {
            this.setEating(true);
        }
    }

    /**
     * Permissive default: every position may be edited here.
     */
    public boolean canPlayerEdit(int x, int y, int z) {
        return true;
    }

    /**
     * Returns its argument unchanged.
     */
    public boolean isAllowed(boolean allowed) {
        return allowed;
    }

    /**
     * True only for a living player below maximum health.
     */
    public boolean shouldHeal() {
        return this.getHealth() > 0 && this.getHealth() < this.getMaxHealth();
    }

    /**
     * Permissive default: placing is allowed at every position here.
     */
    public boolean canPlaceAt(int x, int y, int z) {
        return true;
    }

    public void addExperience(int amount) {
    }

    /**
     * Starts at 1, cut to 0.4 for a turbo sprint, then averaged with the speed ratio: 30% above
     * base speed gives (1.3 + 1) / 2 = 1.15. Drawing a bow narrows it by up to 15%, following the
     * square of draw ticks over 20: 10 ticks gives 0.25 and a factor of 0.9625.
     */
    public float getFovModifier() {
        float modifier = 1.0F;
        if (this.isSprinting() && this.hasTurboHelmet()) {
            modifier *= 0.4F;
        }
        float speedModifier = modifier
                * ((this.moveSpeed * this.getSpeedMultiplier() / this.getBaseLandSpeed() + 1.0F) / 2.0F);
        if (this.isUsingItem() && this.getItemInUse().getItem() instanceof ItemBow) {
            float drawProgress = this.getSleepTimer() / 20.0F;
            float drawFactor;
            if (drawProgress > 1.0F) {
                drawFactor = 1.0F;
            } else {
                drawFactor = drawProgress * drawProgress;
            }
            speedModifier *= 1.0F - drawFactor * 0.15F;
        }
        return speedModifier;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        int blockX = MathHelper.floor(this.posX);
        int blockZ = MathHelper.floor(this.posZ);
        if (this.worldObj.blockExists(blockX, 64, blockZ)) {
            int blockY = MathHelper.floor(this.posY + this.getEyeHeight());
            return this.worldObj.getData(blockX, blockY, blockZ, 0);
        }
        return 0;
    }

    @Override
    public float getBrightness(float partialTicks) {
        if (this.fullBright) {
            return 1.0F;
        }
        int blockX = MathHelper.floor(this.posX);
        int blockZ = MathHelper.floor(this.posZ);
        if (this.worldObj != null && this.worldObj.blockExists(blockX, 64, blockZ)) {
            int blockY = MathHelper.floor(this.posY + this.getEyeHeight());
            return this.worldObj.getLightValue(blockX, blockY, blockZ);
        }
        return 0.0F;
    }

    /**
     * Every armor slot must hold an item with id 660 to 663; one empty slot or other item fails
     * the set. The isWearing checks below follow the same rule with their own ranges.
     */
    public boolean isWearingSpringArmor() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < 660 || stack.itemID > 663) {
                return false;
            }
        }
        return true;
    }

    public boolean isWearingArmorIds664To667() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < 664 || stack.itemID > 667) {
                return false;
            }
        }
        return true;
    }

    public boolean isWearingArmorIds699To702() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < 699 || stack.itemID > 702) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each slot may hold 691 or anything from 696 to 698.
     */
    public boolean isWearingArmorIds691And696To698() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID != 691 && (stack.itemID < 696 || stack.itemID > 698)) {
                return false;
            }
        }
        return true;
    }

    public boolean isWearingArmorIds705To708() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < 705 || stack.itemID > 708) {
                return false;
            }
        }
        return true;
    }

    public boolean isWearingArmorIds710To713() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < 710 || stack.itemID > 713) {
                return false;
            }
        }
        return true;
    }

    public boolean isWearingArmorIds729To736() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < 729 || stack.itemID > 736) {
                return false;
            }
        }
        return true;
    }

    public boolean isWearingArmorIds796To799() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < 796 || stack.itemID > 799) {
                return false;
            }
        }
        return true;
    }

    /**
     * The set is the four ids starting at softArmorBase.
     */
    private boolean isWearingSoftArmor() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < Item.softArmorBase.shiftedIndex
                    || stack.itemID > Item.softArmorBase.shiftedIndex + 3) {
                return false;
            }
        }
        return true;
    }

    public boolean isWearingChainArmor() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < Item.chainArmorBase.shiftedIndex
                    || stack.itemID > Item.chainArmorBase.shiftedIndex + 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when every armor slot is empty.
     */
    public boolean hasNoArmor() {
        ItemStack[] armor = this.inventory.armorInventory;
        for (ItemStack stack : armor) {
            if (stack != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both gloves must be present somewhere in the armor slots; which slots they occupy does not
     * matter.
     */
    public boolean hasMatchingPair() {
        int hasLeft = 0;
        int hasRight = 0;
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack != null) {
                if (stack.itemID == Item.leftGlove.shiftedIndex) {
                    hasLeft = 1;
                } else if (stack.itemID == Item.rightGlove.shiftedIndex) {
                    hasRight = 1;
                }
            }
        }
        if (hasLeft != 0 && hasRight != 0) {
            return true;
        }
        return false;
    }

    public boolean isWearingFeatherArmor() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < 1013 || stack.itemID > 1016) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ids from the crystal helmet through the crystal boots count as the set.
     */
    public boolean isWearingCrystalArmor() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < Item.crystalHelmet.shiftedIndex
                    || stack.itemID > Item.crystalBoots.shiftedIndex) {
                return false;
            }
        }
        return true;
    }

    public boolean isWearingGoldArmor() {
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack == null || stack.itemID < Item.goldHelmet.shiftedIndex
                    || stack.itemID > Item.goldBoots.shiftedIndex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only armor slot 0 for skates or roller skates.
     */
    public boolean isWearingSpecialBoots() {
        ItemStack boots = this.inventory.armorInventory[0];
        return boots != null && (boots.itemID == Item.skates.shiftedIndex
                || boots.itemID == Item.rollerSkates.shiftedIndex);
    }

    /**
     * Averages durability over max damage for damageable stacks in main slots 36 to 38: tanks at
     * 0.5 and 1.0 give 0.75; with none it returns 0 rather than dividing by zero.
     */
    public float getTankFillFraction() {
        float total = 0.0F;
        int tanks = 0;
        for (int slot = 36; slot <= 38; slot++) {
            ItemStack stack = this.inventory.mainInventory[slot];
            if (stack != null && stack.isDamageable()) {
                total += (float) stack.getDurability() / stack.getMaxDamage();
                tanks++;
            }
        }
        return tanks == 0 ? 0.0F : total / tanks;
    }

    /**
     * Needs the head under water and some fill left.
     */
    public boolean isBreathingFromTank() {
        return this.isHeadInWater() && this.getTankFillFraction() > 0.0F;
    }

    @Override
    public boolean canBreatheUnderwater() {
        // A breathing tube anywhere in the inventory also works.
        return this.isBreathingFromTank() || this.inventory.hasItem(Item.breathingTube.shiftedIndex);
    }

    public boolean canJump() {
        return this.race.canJump(this);
    }

    /**
     * The race applies itself before the texture is chosen; AMPHIBIAN wins over ROBOT when both
     * traits are present.
     */
    public void applyRaceAppearance() {
        this.race.applyTo(this);
        if (this.race.hasTrait(Race.Trait.AMPHIBIAN)) {
            this.texture = strings[47];
        } else if (this.race.hasTrait(Race.Trait.ROBOT)) {
            this.texture = strings[48];
        } else {
            this.texture = strings[49];
        }
    }

    public int getFacing() {
        return this.getFacingFromYaw(this.rotationYaw);
    }

    /**
     * Turns yaw into a quarter, 0 to 3, after subtracting 90; Java's % keeps the sign, hence the
     * +360. Yaw 0 gives -90, then 270, so 3; yaw 200 gives 110, 1.22, so 1; an angle of 315 or
     * more rounds to 4 and wraps to 0.
     */
    public int getFacingFromYaw(float yaw) {
        float angle = (yaw - 90.0F) % 360.0F;
        if (angle < 0.0F) {
            angle = (float) (angle + 360.0);
        }
        int facing = Math.round(angle / 90.0F);
        if (facing == 4) {
            facing = 0;
        }
        return facing;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public float getShadowSize() {
        // LARGE players cast a shadow twice as wide.
        return super.getShadowSize() * (this.race == Race.LARGE ? 2 : 1);
    }

    private boolean isInventoryScreenOpen() {
        // Checks the screen held in xab.StringObject.forsuper.
        if (xab.StringObject.forsuper instanceof InventoryScreen) {
            return true;
        }
        return false;
    }

    public float getCameraOffset() {
        // TINY players get the camera lowered by 1 except while the inventory screen is open.
        if (this.race.hasTrait(Race.Trait.TINY) && !this.isInventoryScreenOpen()) {
            return -1.0F;
        }
        if (this.isSitting()) {
        }
        return 0.0F;
    }

    @Override
    public ItemModel getModel() {
        if (this.modelOverride != null) {
            return ModelRegistry.load(this.modelOverride);
        }
        if (this.isPotionActive(EffectType.ICE_FORM)) {
            if (!this.isCrawling() && this.ridingEntity == null) {
                if (this.isSwingInProgress) {
                    this.animation = Animation.AttributeKeys.SWING.ordinal();
                } else if (Math.abs(this.prevPosX - this.posX) < 0.01 && Math.abs(this.prevPosZ - this.posZ) < 0.01) {
                    this.animation = Animation.AttributeKeys.IDLE.ordinal();
                } else {
                    this.animation = Animation.AttributeKeys.WALK.ordinal();
                }
            } else {
                this.animation = Animation.AttributeKeys.RIDE.ordinal();
            }
            return ModelRegistry.load(strings[50]);
        }
        if (this.getRace().isCustom()) {
            return ModelRegistry.load(((CustomRace) this.getRace()).getModelName(this));
        }
        return super.getModel();
    }

    /**
     * Sets both the current and the base animation.
     */
    public void setModelOverride(String modelName, Animation.AttributeKeys state) {
        this.modelOverride = modelName;
        this.animation = this.baseAnimation = state.ordinal();
    }

    /**
     * A vampire cape in the back slot switches the model and reports true.
     */
    public boolean applyCapeModel() {
        ItemStack stack = this.backItem != null ? this.backItem : this.inventory.equipment[4];
        if (stack != null && stack.isOf(Item.vampireCape)) {
            this.setModelOverride(strings[51], Animation.AttributeKeys.WALK);
            return true;
        }
        return false;
    }

    @Override
    public int getMaxHealth() {
        if (this.getRace().isCustom()) {
            return this.getRace().getMaxHealth(this);
        }
        return super.getMaxHealth();
    }

    @Override
    public int getArmorSlotCount() {
        return 4;
    }

    @Override
    public ItemModel getArmorModel(int slot) {
        ItemStack armor = this.inventory.armorInventory[3 - slot];
        if (armor != null) {
            if (slot == 0 && armor.isOf(Item.pumpkinHelmet) || slot == 1 && armor.isOf(Item.pumpkinChest)
                    || !this.getRace().hasTrait(Race.Trait.AMPHIBIAN)
                            && (slot == 2 && armor.isOf(Item.pumpkinLegs) || slot == 3 && armor.isOf(Item.pumpkinBoots))) {
                return ModelRegistry.load(strings[52]);
            }
            if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)
                    && (slot == 2 && armor.isOf(Item.pumpkinLegs) || slot == 3 && armor.isOf(Item.pumpkinBoots))) {
                return ModelRegistry.load(strings[53]);
            }
        }
        return super.getArmorModel(slot);
    }

    // Poses the pumpkin armor parts so they follow the player's limbs
    public boolean transformModelPart(ItemModel model, EntityRenderContext context) {
        // Matched by reference, so model must be the same object ModelRegistry.load returns for
        // that name.
        int pumpkinSet = model == ModelRegistry.load(strings[54]) ? 1 : 0;
        int amphibianPumpkinSet = model == ModelRegistry.load(strings[55]) ? 1 : 0;
        if (pumpkinSet == 0 && amphibianPumpkinSet == 0) {
            return super.transformModelPart(model, context);
        }
        // Maps the part to an armor slot: head 0, body and arms 1, pants 2, shoes 3, anything else
        // none. AMPHIBIAN players hide the plain set's pants and shoes, and hide shoes entirely
        // while swimming or crawling.
        int armorSlot = -1;
        if (context.part.kind == BodyPart.Kind.HEAD) {
            armorSlot = 0;
        } else if (context.part.kind != BodyPart.Kind.BODY && context.part.kind != BodyPart.Kind.RIGHT_ARM
                && context.part.kind != BodyPart.Kind.LEFT_ARM) {
            if (context.part.kind == BodyPart.Kind.PANTS) {
                armorSlot = 2;
                if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN) && pumpkinSet != 0) {
                    return false;
                }
            } else if (context.part.kind == BodyPart.Kind.SHOES) {
                armorSlot = 3;
                if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)) {
                    if (this.isSwimming() || this.isCrawling()) {
                        return false;
                    }
                    if (pumpkinSet != 0) {
                        return false;
                    }
                }
            }
        } else {
            armorSlot = 1;
        }
        // A part tied to a slot is posed only if a pumpkin piece is worn in the matching armor
        // slot.
        if (armorSlot >= 0) {
            ItemStack armor = this.inventory.armorInventory[3 - armorSlot];
            if (armor == null || !armor.isOf(Item.pumpkinBoots, Item.pumpkinHelmet, Item.pumpkinLegs,
                    Item.pumpkinChest)) {
                return false;
            }
        }
        // Limb values are interpolated for the render frame, and the swing amount is capped at 1.
        float limbAmount = this.prevLimbYaw
                + (this.limbYaw - this.prevLimbYaw) * LivingRenderer.renderPartialTicks;
        float limbSwing = this.limbSwing - this.limbYaw * (1.0F - LivingRenderer.renderPartialTicks);
        float ageTicks = this.ticksExisted + LivingRenderer.renderPartialTicks;
        if (limbAmount > 1.0F) {
            limbAmount = 1.0F;
        }
        float bodyYaw = this.prevBodyYaw
                + (this.bodyYaw - this.prevBodyYaw) * LivingRenderer.renderPartialTicks;
        // Head yaw is relative to the interpolated body yaw; dividing by 57.29578 converts degrees
        // to radians.
        float headYaw = this.rotationYaw - bodyYaw;
        float headPitch = this.rotationPitch;
        float headYawRad = headYaw / 57.29578F;
        float headPitchRad = headPitch / 57.29578F;
        float headYawCopy = headYawRad;
        float headPitchCopy = headPitchRad;
        // Arms and legs swing on one wave at 0.6662 radians per unit of limb swing, each arm
        // opposite its leg: with limbAmount 1 at the wave's peak the right arm is at -1, the left
        // at 1, the right leg at 1.4 and the left at -1.4. Sitting cuts arm swing to a fifth.
        float rightArmPitchBase = MathHelper.cos(limbSwing * 0.6662F + 3.141593F) * 2.0F * limbAmount * 0.5F
                * (this.isSitting() ? 0.2F : 1.0F);
        float leftArmPitchBase = MathHelper.cos(limbSwing * 0.6662F) * 2.0F * limbAmount * 0.5F
                * (this.isSitting() ? 0.2F : 1.0F);
        float rightArmRollBase = 0.0F;
        float leftArmRollBase = 0.0F;
        float rightLegPitch = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbAmount;
        float leftLegPitch = MathHelper.cos(limbSwing * 0.6662F + 3.141593F) * 1.4F * limbAmount;
        float rightLegYaw = 0.0F;
        float leftLegYaw = 0.0F;
        float hasOffhand = this.getOffhandItem() == null ? 0.0F : 1.0F;
        float hasHeldItem = this.getHeldItem() == null ? 0.0F : 1.0F;
        float scale = 1.0F;
        float swingAmount = this.getSwingProgress(LivingRenderer.renderPartialTicks);
        // Riding tilts both arms 0.628 forward, raises both legs to -1.257 and splays them 0.314
        // apart.
        if (this.isRiding()) {
            rightArmPitchBase += -0.6283185F;
            leftArmPitchBase += -0.6283185F;
            rightLegPitch = -1.256637F;
            leftLegPitch = -1.256637F;
            rightLegYaw = 0.3141593F;
            leftLegYaw = -0.3141593F;
        }
        // Holding an item halves the right arm's swing and lifts it by 0.314.
        if (this.getHeldItem() != null) {
            rightArmPitchBase = rightArmPitchBase * 0.5F - 0.3141593F * hasHeldItem;
        }
        float rightArmYaw = 0.0F;
        float leftArmYaw = 0.0F;
        float bodySwingYaw = 0.0F;
        float pivotZ = 0.0F;
        float leftPivotZ = 0.0F;
        float rightPivotX = 0.0F;
        float leftPivotX = 0.0F;
        float bodyPivotY = 0.0F;
        float bodyPivotZ = 0.0F;
        // The attack swing turns the body by sin(√s × 2π) × 0.2: at s = 0.0625 the root is 0.25
        // and the turn is the full 0.2. The right arm gains that turn twice as yaw, rises along an
        // eased curve tied to head pitch, and rolls by up to -0.4.
        if (swingAmount > -9990.0F) {
            bodySwingYaw = MathHelper.sin(MathHelper.sqrt(swingAmount) * 3.141593F * 2.0F) * 0.2F;
            float rightShoulderZ = MathHelper.sin(bodySwingYaw) * 5.0F;
            float rightShoulderX = pivotZ - MathHelper.cos(bodySwingYaw) * 5.0F;
            float leftShoulderZ = -MathHelper.sin(bodySwingYaw) * 5.0F;
            float leftShoulderX = pivotZ + MathHelper.cos(bodySwingYaw) * 5.0F;
            leftArmPitchBase += bodySwingYaw;
            float swingRemaining = 1.0F - swingAmount;
            float swingRemainingSq = swingRemaining * swingRemaining;
            rightArmPitchBase = (float) (rightArmPitchBase
                    - (MathHelper.sin((1.0F - swingRemainingSq * swingRemainingSq) * 3.141593F) * 1.2
                            + MathHelper.sin(swingAmount * 3.141593F) * -(headPitchRad - 0.7F) * 0.75F));
            rightArmYaw += bodySwingYaw * 2.0F;
            rightArmRollBase = MathHelper.sin(swingAmount * 3.141593F) * -0.4F;
        }
        float legOffsetZ = 0.0F;
        float hipWidth = 2.0F;
        float hipDepth = 2.0F;
        float legHeight = 12.0F;
        float bodyPitch;
        float headDrop;
        // Posture sets body pitch and head drop: sneaking tilts 0.36 (0.5 for AMPHIBIAN), moves
        // legs 4 back, shortens them to 11 and drops the head 1; crawling bends legs back 1.5 and
        // splays them 0.4; sitting tilts 1.3 and drops the head 9.
        if (this.isSneaking()) {
            bodyPitch = 0.36F * scale;
            rightLegPitch -= 0.0F;
            leftLegPitch -= 0.0F;
            if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)) {
                rightArmPitchBase -= 0.1F;
                leftArmPitchBase -= 0.1F;
            }
            legOffsetZ = 4.0F;
            float otherLegOffsetZ = 4.0F;
            legHeight = 11.0F;
            float otherLegHeight = 11.0F;
            headDrop = 1.0F;
            if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)) {
                bodyPitch = 0.5F;
            }
        } else if (this.isCrawling()) {
            rightLegPitch -= 1.5F;
            leftLegPitch -= 1.5F;
            rightLegYaw += 0.4F;
            leftLegYaw -= 0.4F;
            float otherLegOffsetZ = 0.0F;
            bodyPitch = 0.0F;
            legOffsetZ = 0.0F;
            float crawlRoll = 0.0F;
            legHeight = 12.0F;
            float otherLegHeight = 12.0F;
            headDrop = 0.0F;
        } else if (this.isSitting()) {
            bodyPitch = 1.3F;
            float rightKneeOffset = -7.0F;
            headDrop = 9.0F;
            float leftKneeOffset = -7.0F;
            float rightKneeHeight = 9.0F;
            float leftKneeHeight = 9.0F;
            float footHeight = 9.0F;
            float rightShinOffset = -5.0F;
            float leftShinOffset = -5.0F;
        } else {
            bodyPitch = 0.0F;
            legOffsetZ = 0.0F;
            float otherLegOffsetZ = 0.0F;
            legHeight = 12.0F;
            float otherLegHeight = 12.0F;
            headDrop = 0.0F;
        }
        // Idle breathing: arms roll by 0 to 0.1 on a 0.09-per-tick wave and pitch by ±0.05 on a
        // 0.067-per-tick wave.
        float rightArmRoll = rightArmRollBase + (MathHelper.cos(ageTicks * 0.09F) * 0.05F + 0.05F);
        float leftArmRoll = leftArmRollBase - (MathHelper.cos(ageTicks * 0.09F) * 0.05F + 0.05F);
        float rightArmPitch = rightArmPitchBase + MathHelper.sin(ageTicks * 0.067F) * 0.05F;
        float leftArmPitch = leftArmPitchBase - MathHelper.sin(ageTicks * 0.067F) * 0.05F;
        // Drawing a bow points both arms straight out at -π/2 plus head pitch and turns them with
        // the head, the left arm 0.4 further in.
        if (this.getCurrentEquippedItem() != null && this.getCurrentEquippedItem().getItemUseAction() == ItemUseAnimation.BOW
                && this.getItemInUseCount() > 0) {
            float aimProgress = 0.0F;
            float aimOffset = 0.0F;
            float aimRollRight = 0.0F;
            float aimRollLeft = 0.0F;
            rightArmYaw = -(0.1F - aimProgress * 0.6F) + headYawRad;
            leftArmYaw = 0.1F - aimProgress * 0.6F + headYawRad + 0.4F;
            float rightAim = -1.570796F + headPitchRad;
            float leftAim = -1.570796F + headPitchRad;
            float rightAimPitch = rightAim - (aimProgress * 1.2F - aimOffset * 0.4F);
            float leftAimPitch = leftAim - (aimProgress * 1.2F - aimOffset * 0.4F);
            rightArmRoll = aimRollRight + (MathHelper.cos(ageTicks * 0.09F) * 0.05F + 0.05F);
            leftArmRoll = aimRollLeft - (MathHelper.cos(ageTicks * 0.09F) * 0.05F + 0.05F);
            rightArmPitch = rightAimPitch + MathHelper.sin(ageTicks * 0.067F) * 0.05F;
            leftArmPitch = leftAimPitch - MathHelper.sin(ageTicks * 0.067F) * 0.05F;
        }
        // Pitch is set as an axis angle and the yaw multiplied onto it, both converted to degrees.
        // The head sits (24 - headDrop) / 16 up: 1.5 standing, 0.9375 sitting.
        if (context.part.kind == BodyPart.Kind.HEAD) {
            Quaternion yawRotation = new Quaternion();
            yawRotation.rotate((float) (-headYawRad / 3.141592653589793 * 180.0), 0.0F, 1.0F, 0.0F);
            context.part.rotation.setAxisAngle((float) (headPitchRad / 3.141592653589793 * 180.0), 1.0F, 0.0F, 0.0F);
            context.part.rotation.multiply(yawRotation);
            context.part.offset.y = (24.0F - headDrop) / 16.0F;
            // AMPHIBIAN heads also sway sideways with the limb wave and move 0.4375 forward when
            // sitting.
            if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)) {
                context.part.offset.x = MathHelper.cos(-limbSwing * 0.6662F + 1.8849558F) * 2.0F * limbAmount * 0.5F
                        / 16.0F;
                if (this.isSitting()) {
                    context.part.offset.z = 0.4375F;
                } else {
                    context.part.offset.z = 0.0F;
                }
            }
        } else if (context.part.kind == BodyPart.Kind.RIGHT_ARM) {
            // Arm rotation applies pitch, then yaw, then roll; sneaking moves the arm 0.034
            // forward, and AMPHIBIAN players get fixed offsets per posture.
            Quaternion rotation = new Quaternion();
            context.part.rotation.setAxisAngle((float) (rightArmPitch / 3.141592653589793 * 180.0), 1.0F, 0.0F, 0.0F);
            rotation.rotate((float) (-rightArmYaw / 3.141592653589793 * 180.0), 0.0F, 1.0F, 0.0F);
            context.part.rotation.multiply(rotation);
            rotation.rotate((float) (rightArmRoll / 3.141592653589793 * 180.0), 0.0F, 0.0F, 1.0F);
            context.part.rotation.multiply(rotation);
            context.part.offset.z = this.isSneaking() ? 0.034F : 0.0F;
            if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)) {
                if (this.isSneaking()) {
                    context.part.offset.z = 0.07F;
                } else if (this.isSitting()) {
                    context.part.offset.z = -0.03125F;
                    context.part.offset.y = 0.21875F;
                } else {
                    context.part.offset.y = 0.25F;
                }
            }
        } else if (context.part.kind == BodyPart.Kind.LEFT_ARM) {
            // Mirrors the right-arm branch with the left arm's angles.
            Quaternion rotation = new Quaternion();
            context.part.rotation.setAxisAngle((float) (leftArmPitch / 3.141592653589793 * 180.0), 1.0F, 0.0F, 0.0F);
            rotation.rotate((float) (-leftArmYaw / 3.141592653589793 * 180.0), 0.0F, 1.0F, 0.0F);
            context.part.rotation.multiply(rotation);
            rotation.rotate((float) (leftArmRoll / 3.141592653589793 * 180.0), 0.0F, 0.0F, 1.0F);
            context.part.rotation.multiply(rotation);
            context.part.offset.z = this.isSneaking() ? 0.034F : 0.0F;
            if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)) {
                if (this.isSneaking()) {
                    context.part.offset.z = 0.07F;
                } else if (this.isSitting()) {
                    context.part.offset.z = -0.03125F;
                    context.part.offset.y = 0.21875F;
                } else {
                    context.part.offset.y = 0.25F;
                }
            }
        } else if (context.part.kind == BodyPart.Kind.BODY) {
            // The body takes the posture pitch plus the attack-swing turn; AMPHIBIAN bodies also
            // sway and sit at fixed heights.
            Quaternion yawRotation = new Quaternion();
            yawRotation.rotate((float) (-bodySwingYaw / 3.141592653589793 * 180.0), 0.0F, 1.0F, 0.0F);
            context.part.rotation.setAxisAngle((float) (bodyPitch / 3.141592653589793 * 180.0), 1.0F, 0.0F, 0.0F);
            context.part.rotation.multiply(yawRotation);
            if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)) {
                context.part.offset.x = MathHelper.cos(-limbSwing * 0.6662F + 1.8849558F) * 2.0F * limbAmount * 0.5F
                        / 16.0F;
                if (this.isSitting()) {
                    context.part.offset.y = 0.9375F;
                    context.part.offset.z = 0.4375F;
                } else {
                    context.part.offset.y = 1.5F;
                    context.part.offset.z = 0.0F;
                }
            }
        } else if (context.part.kind != BodyPart.Kind.LEFT_LEG && context.part.kind != BodyPart.Kind.LEFT_LEG_LAYER) {
            if (context.part.kind != BodyPart.Kind.RIGHT_LEG && context.part.kind != BodyPart.Kind.RIGHT_LEG_LAYER) {
                if (context.part.kind == BodyPart.Kind.PANTS || context.part.kind == BodyPart.Kind.SHOES) {
                    if (pumpkinSet != 0) {
                        context.part.offset.z = -legOffsetZ / 16.0F;
                        context.part.offset.y = (25.0F - legHeight) / 16.0F;
                    }
                    // AMPHIBIAN pants and shoes use fixed offsets per posture, rotated 90 degrees
                    // about x when sitting and set back to 0 otherwise.
                    if (this.getRace().hasTrait(Race.Trait.AMPHIBIAN)) {
                        if (this.isSneaking()) {
                            if (context.part.kind == BodyPart.Kind.PANTS) {
                                context.part.offset.y = 0.8125F;
                                context.part.offset.z = -0.375F;
                            } else {
                                context.part.offset.y = 0.1875F;
                                context.part.offset.z = -0.6875F;
                            }
                        } else if (this.isSitting()) {
                            if (context.part.kind == BodyPart.Kind.PANTS) {
                                context.part.offset.z = -0.3125F;
                            } else if (context.part.kind == BodyPart.Kind.SHOES) {
                                context.part.offset.z = -0.9375F;
                                context.part.offset.y = 0.75F;
                            }
                            context.part.rotation.setAxisAngle(90.0F, 1.0F, 0.0F, 0.0F);
                        } else {
                            if (context.part.kind == BodyPart.Kind.PANTS) {
                                context.part.offset.y = 0.75F;
                                context.part.offset.z = 0.0F;
                            } else {
                                context.part.offset.y = 0.125F;
                                context.part.offset.z = -0.3125F;
                            }
                            context.part.rotation.setAxisAngle(0.0F, 1.0F, 0.0F, 0.0F);
                        }
                    }
                }
            } else {
                Quaternion yawRotation = new Quaternion();
                yawRotation.rotate((float) (-rightLegYaw / 3.141592653589793 * 180.0), 0.0F, 1.0F, 0.0F);
                context.part.rotation.setAxisAngle((float) (rightLegPitch / 3.141592653589793 * 180.0), 1.0F, 0.0F, 0.0F);
                context.part.rotation.multiply(yawRotation);
            }
        } else {
            Quaternion yawRotation = new Quaternion();
            yawRotation.rotate((float) (-leftLegYaw / 3.141592653589793 * 180.0), 0.0F, 1.0F, 0.0F);
            context.part.rotation.setAxisAngle((float) (leftLegPitch / 3.141592653589793 * 180.0), 1.0F, 0.0F, 0.0F);
            context.part.rotation.multiply(yawRotation);
        }
        // For the amphibian set, parts 25 to 36 sway on the limb wave with phases from 0.7π to 2π
        // and growing amplitudes, and several then subtract baseSway or tailSway so their offsets
        // are relative.
        if (amphibianPumpkinSet != 0) {
            float tailSway = MathHelper.cos(-limbSwing * 0.6662F + 5.0265484F) * 2.0F * limbAmount * 0.5F * 4.0F
                    / 16.0F;
            float baseSway = MathHelper.cos(-limbSwing * 0.6662F + 2.1991148F) * 2.0F * limbAmount * 0.5F / 16.0F;
            if (context.part.index == 25) {
                context.part.offset.x = baseSway;
            }
            if (context.part.index == 26) {
                context.part.offset.x = MathHelper.cos(-limbSwing * 0.6662F + 2.5132742F) * 2.0F * limbAmount * 0.5F
                        / 16.0F - baseSway;
            }
            if (context.part.index == 27) {
                context.part.offset.x = MathHelper.cos(-limbSwing * 0.6662F + 3.1415927F) * 2.0F * limbAmount * 0.5F
                        * 2.0F / 16.0F - baseSway;
            }
            if (context.part.index == 28) {
                context.part.offset.x = MathHelper.cos(-limbSwing * 0.6662F + 3.7699115F) * 2.0F * limbAmount * 0.5F
                        * 2.0F / 16.0F - baseSway;
            }
            if (context.part.index == 29) {
                context.part.offset.x = MathHelper.cos(-limbSwing * 0.6662F + 4.3982296F) * 2.0F * limbAmount * 0.5F
                        * 2.0F / 16.0F - baseSway;
            }
            if (context.part.index == 30 || context.part.index == 34) {
                context.part.offset.x = tailSway;
            }
            if (context.part.index == 31 || context.part.index == 35) {
                context.part.offset.x = MathHelper.cos(-limbSwing * 0.6662F + 5.6548667F) * 2.0F * limbAmount * 0.5F
                        * 5.0F / 16.0F;
            }
            if (context.part.index == 36 || context.part.index == 33) {
                context.part.offset.x = MathHelper.cos(-limbSwing * 0.6662F + 6.2831855F) * 2.0F * limbAmount * 0.5F
                        * 6.0F / 16.0F;
            }
            if (context.part.index == 35 || context.part.index == 36 || context.part.index == 33) {
                context.part.offset.x -= tailSway;
            }
            if (context.part.index == 30 || context.part.index == 31) {
                context.part.offset.x -= baseSway;
            }
            // Parts 26 to 36, except 34, get fixed y and z offsets that differ between sitting and
            // other postures.
            if (context.part.index > 25 && context.part.index <= 36 && context.part.index != 34) {
                if (this.isSitting()) {
                    context.part.offset.z = 0.0F;
                    if (context.part.index == 35) {
                        context.part.offset.y = -0.0625F;
                    }
                    if (context.part.index == 36 || context.part.index == 33) {
                        context.part.offset.y = -0.1875F;
                    }
                    if (context.part.index == 31) {
                        context.part.offset.y = -0.6875F;
                    }
                } else {
                    if (context.part.index == 27) {
                        context.part.offset.z = -0.0625F;
                    }
                    if (context.part.index == 28) {
                        context.part.offset.z = -0.125F;
                    }
                    if (context.part.index == 29) {
                        context.part.offset.z = -0.1875F;
                    }
                    if (context.part.index == 30) {
                        context.part.offset.z = -0.3125F;
                    }
                    if (context.part.index == 31) {
                        context.part.offset.z = -0.5625F;
                        context.part.offset.y = -0.5625F;
                    }
                    if (context.part.index == 33) {
                        context.part.offset.y = 0.0625F;
                        context.part.offset.z = -0.5F;
                    }
                    if (context.part.index == 35) {
                        context.part.offset.y = 0.0625F;
                        context.part.offset.z = -0.25F;
                    }
                    if (context.part.index == 36) {
                        context.part.offset.y = 0.0625F;
                        context.part.offset.z = -0.5F;
                    }
                }
            }
        }
        // Adjusted parts still go through the base transform.
        return super.transformModelPart(model, context);
    }

    @Override
    public ItemStack getHeldItem() {
        return this.getCurrentEquippedItem();
    }

    @Override
    public ItemStack getOffhandItem() {
        return this.inventory.offhandInventory[0];
    }

    /**
     * Stun, PARALYSIS and FLYING block actions. Under ICE_FORM acting is allowed only once the
     * effect's time has dropped below 3597.
     */
    public boolean canAct() {
        if (!this.isStunned() && !this.isPotionActive(EffectType.PARALYSIS) && !this.isPotionActive(EffectType.FLYING)) {
            if (this.isPotionActive(EffectType.ICE_FORM)) {
                return this.getActivePotionEffect(EffectType.ICE_FORM).time < 3597;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the mode in swingTicks and swaps the skin between the release and obtain calls. Modes
     * 0 and 5 restore the URL skins; the others take textures[mode], and mode 3 with
     * xab.voidsuper() true uses strings[61] instead.
     */
    public void setSkinMode(int mode) {
        this.swingTicks = mode;
        xab.StringObject.Stringsuper.releaseEntitySkin(this);
        if (mode != 0 && mode != 5) {
            this.skinUrl = null;
            String[] textures = { strings[56], strings[57], strings[58], strings[59], strings[60] };
            if (xab.voidsuper() && mode == 3) {
                this.texture = strings[61];
            } else {
                this.texture = textures[mode];
            }
        } else {
            this.updateSkinUrls();
        }
        xab.StringObject.Stringsuper.obtainEntitySkin(this);
    }

    /**
     * HEARTBEAT starts a sound and keeps its handle in pendingMessage; onPotionRemoved stops it
     * through that handle.
     */
    @Override
    public void onPotionAdded(EffectState effect) {
        super.onPotionAdded(effect);
        switch (effect.type) {
            case HEARTBEAT:
                this.pendingMessage = xab.StringObject.ôÕ0000.super__12(strings[62], 1.0F, 1.0F, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPotionRemoved(EffectState effect) {
        super.onPotionRemoved(effect);
        switch (effect.type) {
            case HEARTBEAT:
                xab.StringObject.ôÕ0000.Ô00000(this.pendingMessage);
                break;
            default:
                break;
        }
    }

    public Attributes getAttributeMap() {
        return this.attributeMap;
    }

    public void setPlayerMode(int playerMode) {
        this.playerMode = playerMode;
    }

    /** True while the special ability of the held weapon is switched on. */
    public boolean abilityActive;

    public boolean isAbilityActive() {
        return this.abilityActive;
    }

    /**
     * Each isMode method compares playerMode with one fixed number.
     */
    public boolean isModeFour() {
        return this.playerMode == 4;
    }

    public boolean isModeThree() {
        return this.playerMode == 3;
    }

    public boolean isModeSix() {
        return this.playerMode == 6;
    }

    public boolean isModeZero() {
        return this.playerMode == 0;
    }

    public boolean isModeTen() {
        return this.playerMode == 10;
    }

    /**
     * Potion flight needs skin mode 0, the FLYING effect and xab.ÔÒ0000 above 0.
     */
    public boolean isPotionFlying() {
        return this.swingTicks == 0 && this.isPotionActive(EffectType.FLYING) && xab.ÔÒ0000 > 0;
    }

    /**
     * Id 0 clears it; any other id makes a single item with damage 0.
     */
    public void setDecorativeItem(int itemId) {
        this.decorativeItem = itemId == 0 ? null : new ItemStack(itemId, 1, 0);
    }

    public ItemStack getDecorativeItem() {
        return this.decorativeItem;
    }

    // Low 24 bits hold the item id, the high byte its damage value
    public void setBackItem(int packedItem) {
        // For example 0x03000105 gives id 0x105 (261) and damage 3.
        this.backItem = packedItem == 0 ? null : new ItemStack(packedItem & 0xffffff, 1, packedItem >> 24);
    }

    public ItemStack getBackItem() {
        return this.backItem;
    }

    /**
     * Indices are fixed: 0 to 4 feed defaultLines, 21 to 24 and 31 to 34 name the saved inventory,
     * dimension and sleep fields, and 25 to 30 and 35 to 37 the spawn coordinates, so reordering
     * would break reading saved data.
     */
    private static void initStrings() {
        strings = new String[] { "*     *  ****  *****  *      * ****", "**   **  *     *      *      * *  *",
                "* * * *  *     *  **  *      * *  *", "*  *  *  *     *   *  *      * *  *",
                "*     *  ****  *****  ****   * ****", "humanoid", "/mob/races/humanoid.png", "portal", "tile.bengal",
                "item-", "item-", "item-", "notebook", "notebook", "\n", "lightpixel", "smoke", "track-",
                "random.drink", "iconcrack_", "random.eat", "Inventory", "Dimension", "Sleeping", "SleepTimer",
                "SpawnX", "SpawnY", "SpawnZ", "SpawnX", "SpawnY", "SpawnZ", "Inventory", "Dimension", "Sleeping",
                "SleepTimer", "SpawnX", "SpawnY", "SpawnZ", "@mod", "mob.rabbit.jump", "damage.falleng",
                "damage.fallwodamage", "damage.fallwodamage", "mob.zombiehurt", "random.race.", ".hurt", "step.slide",
                "/mob/races/amphibian.png", "/mob/races/T800.png", "/mob/races/humanoid.png", "ice_golem",
                "halloween/vampire_mouse", "pumpkin_set", "pumpkin_set_amf", "pumpkin_set", "pumpkin_set_amf", "",
                "/mob/charred.png", "/mob/charblue.png", "/mob/chargreen.png", "/mob/chargray.png", "/mob/zombie.png",
                "halloween.run_heart" };
    }
}
