package net.raltenex;

import java.util.List;

import net.A.effect.EffectState;
import net.A.effect.EffectType;
import net.brironor.block.ItemStack;
import net.brironor.entity.race.Race;
import net.brironor.util.Material;
import net.cyvevan.scale.EntityRenderContext;
import net.cyvevan.scale.ItemModel;
import net.garrobex.entity.pose.Pose;
import net.lannolor.feature.World;

/**
 * The living entity the client follows with its camera: the base of the player. Health, swing,
 * limbs and movement speeds are MobLiving's; this adds the race, the pose flags, the timed potion
 * effects and the names the player code and the view code call them by.
 */
public abstract class LivingEntity extends MobLiving {

	/** Pose bits in the entity flag byte, next to burning (0), sneaking (1) and sprinting (3). */
	private static final int SITTING = 2;
	private static final int EATING = 4;
	private static final int CRAWLING = 5;
	private static final int JETPACK = 6;

	public Race race = Race.HUMAN;
	public String playerName;
	public String entityKind;
	/** Extra yaw added to the model when drawn. */
	public float rotationOffset;
	/** Extra height at which the model and its attachments are drawn. */
	public float renderYOffset;
	public boolean fullBright;
	/** Input held this tick: jump and fly. */
	public boolean jumpHeld;
	public boolean flyKeyHeld;
	/** Model animation playing now, and the one it returns to. */
	public int animation;
	public int baseAnimation;
	/** Ticks since the entity last did anything; reset on respawn. */
	public int entityAge;
	public int maxArmor;
	/** Timed effects sent by the server, or null while none were ever added. */
	public List<EffectState> activePotionEffects;
	/** Body pose the model and the camera follow. */
	public Pose pose = new Pose();
	/** Whether it moved sideways during the last tick. */
	public boolean isMoving;

	/** What it can do now: flight and reach. */
	private final Capabilities capabilities = new Capabilities(this);

	public LivingEntity(World world) {
		super(world);
	}

	public Capabilities getCapabilities() {
		return this.capabilities;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		this.isMoving = this.posX != this.prevPosX || this.posZ != this.prevPosZ;
	}

	/** The race; human while none is set, which includes the constructors of MobLiving. */
	public Race getRace() {
		return this.race != null ? this.race : Race.HUMAN;
	}

	public int getHealth() {
		return this.getFoodLevel();
	}

	public void setEntityHealth(int health) {
		this.setFoodLevel(health);
	}

	public void heal(int amount) {
		this.setFoodLevelAdd(amount);
	}

	/** Highest health; MobLiving reads it through getMaxFood. */
	public int getMaxHealth() {
		return super.getMaxFood();
	}

	@Override
	public int getMaxFood() {
		return this.getMaxHealth();
	}

	public int getMaxArmor() {
		return this.maxArmor;
	}

	/** Armour points beyond what the equipment gives; none for a bare creature. */
	protected int getArmorValue() {
		return 0;
	}

	public int getArmorSlotCount() {
		return 0;
	}

	/** Model of the armour worn in the slot, or null for none. */
	public ItemModel getArmorModel(int slot) {
		return null;
	}

	/** Poses one part of the model before it is drawn; false leaves the part out. */
	public boolean transformModelPart(ItemModel model, EntityRenderContext context) {
		return true;
	}

	public ItemStack getOffhandItem() {
		return null;
	}

	/** Downward pull per tick. */
	protected double getGravity() {
		return 0.08D;
	}

	/** Share of the speed kept per tick in the air. */
	protected double getAirDrag() {
		return 0.98D;
	}

	protected double getMoveSpeed() {
		return this.moveSpeed;
	}

	/** Walking speed factor from effects. */
	public float getSpeedMultiplier() {
		return this.getPotionSpeedMultiplier();
	}

	/** Lifts the entity until it stands free of blocks, and clears its motion. */
	public void preparePlayerToSpawn() {
		if (this.worldObj != null) {
			while (this.posY > 0.0D && this.posY < 256.0D) {
				this.setPosition(this.posX, this.posY, this.posZ);
				if (this.worldObj.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty()) {
					break;
				}
				++this.posY;
			}
		}
		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.rotationPitch = 0.0F;
		this.food = this.getMaxHealth();
		this.deathTimer = 0;
	}

	/** Per-tick decisions of the entity, before it moves; by default it wanders as a plain mob. */
	protected void updateEntityActionState() {
		super.updateAI();
	}

	@Override
	protected void updateAI() {
		this.updateEntityActionState();
	}

	public boolean isPlayerSleeping() {
		return false;
	}

	public boolean isSleeping() {
		return this.isPlayerSleeping();
	}

	public boolean canBreatheUnderwater() {
		return false;
	}

	public boolean isHeadInWater() {
		return this.isInsideOfMaterial(Material.WATER);
	}

	/** Whether others cannot see it. */
	public boolean isHidden() {
		return !this.isVisible;
	}

	public boolean isSubmerged() {
		return this.isHeadInWater();
	}

	public boolean isWet() {
		return this.isInWater2();
	}

	public boolean isSwimming() {
		return this.isInWater() && !this.onGround;
	}

	public boolean isStunned() {
		return this.stunCount > 0;
	}

	/** Whether it moves fast and light: climbs and flies better, mines slower off the ground. */
	public boolean isAgile() {
		return false;
	}

	public boolean isSitting() {
		return this.getFlag(SITTING);
	}

	public void setSitting(boolean sitting) {
		this.setFlag(SITTING, sitting);
	}

	public boolean isCrawling() {
		return this.getFlag(CRAWLING);
	}

	public void setEating(boolean eating) {
		this.setFlag(EATING, eating);
	}

	public void setJetpackThrust(boolean thrust) {
		this.setFlag(JETPACK, thrust);
	}

	public boolean isPotionActive(EffectType type) {
		return this.getActivePotionEffect(type) != null;
	}

	/** The running effect of the type, or null. */
	public EffectState getActivePotionEffect(EffectType type) {
		if (this.activePotionEffects != null) {
			for (EffectState effect : this.activePotionEffects) {
				if (effect.type == type) {
					return effect;
				}
			}
		}
		return null;
	}

	protected void onPotionAdded(EffectState effect) {
	}

	protected void onPotionRemoved(EffectState effect) {
	}
}
