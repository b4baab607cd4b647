/*
 * A mob whose level is derived from an XP count held in the data watcher and recomputed on every
 * update. The level drives its scale, max health, XP target, percentage and display name suffix. A
 * level-up sound plays whenever the level rises. Until the first onUpdate the level is -1, which
 * getMaxHealth answers with base health.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.minecraft.B.xab;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class ExperienceOrb extends ModelMob {

  private static String[] sounds;

  static {
    // This block runs before the one below, so the strings exist before any constructor reads
    // them.
    initStrings();
  }

  private static int levelCap;
  private static int baseXp;
  public static final XpTable xpTable;
  private int level;

  static {
    ExperienceOrb.levelCap = 20;
    ExperienceOrb.baseXp = 150;
    xpTable = new XpTable(levelCap, 50);
  }

  public ExperienceOrb(final World world) {
    super(world);
    this.level = -1;
    this.noClip = true;
    this.name = ExperienceOrb.sounds[0];
    this.setSize(1.0f, 1.0f);
  }

  @Override
  protected void entityInit() {
    super.entityInit();
    // Slot 14 holds a short that onUpdate copies into xp; slot 15 holds the int that getXp reads
    // and the level is computed from.
    this.dataWatcher.addObject(14, (short) 0);
    this.dataWatcher.addObject(15, 0);
  }

  public int getXp() {
    return this.dataWatcher.getInt(15);
  }

  @Override
  public int getSwingSpeed() {
    if (this.customName != null && this.customName.equals(xab.StringObject.ôÔ0000.username)) {
      return 31;
    }
    return super.getSwingSpeed();
  }

  @Override
  public boolean onAttack(final DamageSource damageSource, final int n) {
    return false;
  }

  @Override
  public void onUpdate() {
    super.onUpdate();
    this.xp = this.dataWatcher.getShort(14);
    final int levelForXp = ExperienceOrb.xpTable.getLevelForXp(this.getXp());
    // The first update only seeds the level, so the sound never plays for the starting level.
    if (this.level == -1) {
      this.level = levelForXp;
    }
    if (this.level != levelForXp) {
      if (levelForXp > this.level) {
        this.world.playSoundAtEntity(this, ExperienceOrb.sounds[1], 1.0f, 1.0f);
      }
      this.level = levelForXp;
    }
  }

  public int getLevelScale() {
    // Level 0 gives ceil(sqrt(0.9)) = 1 and level 4 gives ceil(sqrt(4.5)) = 3.
    return (int) Math.ceil(Math.sqrt((this.level + 1) * 0.9));
  }

  public int getXpForNextLevel() {
    return (this.level + 1) * 50;
  }

  @Override
  public int getMaxHealth() {
    // Level 0 gives round(150 * sqrt(2)) = 212, and level 1 gives 150 * 2 = 300.
    return (this.level == -1) ? ExperienceOrb.baseXp : ((int) Math.round(ExperienceOrb.baseXp * Math.sqrt((this.level + 1) * 2)));
  }

  @Override
  public int getXpPercent() {
    // At level 1 the target is 100, so 40 xp yields 40. Float arithmetic means the zero target at
    // level -1 does not throw.
    return Math.round(100.0f / this.getXpForNextLevel() * this.xp);
  }

  @Override
  public void updateMovement() {
    super.updateMovement();
    this.updateRenderState();
  }

  protected void updateRenderState() {
    // Only horizontal change above about 0.01 per tick counts as moving; vertical motion is
    // ignored.
    if (Math.abs(this.prevPosX - this.posX) > 0.009999999776482582 || Math.abs(this.prevPosZ - this.posZ) > 0.009999999776482582) {
      this.renderState = MobAttributes.AttributeKeys.MOVING.ordinal();
    } else {
      this.renderState = MobAttributes.AttributeKeys.IDLE.ordinal();
    }
  }

  @Override
  public String getDisplayName() {
    return super.getDisplayName() + ExperienceOrb.sounds[2] + (this.level + 1);
  }

  @Override
  public ItemModel getRenderTexture() {
    return ModelRegistry.load(ExperienceOrb.sounds[3]);
  }

  private static void initStrings() {
    ExperienceOrb.sounds = new String[]{"", "random.levelup", " lvl", "newyear/snowman"};
  }
}
