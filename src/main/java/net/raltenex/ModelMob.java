package net.raltenex;

import net.cyvevan.scale.ItemModel;
import net.lannolor.feature.World;

/**
 * A mob shown by a loaded model and named by the player: customName, if set, is shown instead of
 * its own name.
 */
public abstract class ModelMob extends MobLiving {
    /** The name the player gave this mob, or null. */
    public String customName;
    /** Experience gathered toward the next level. */
    protected int xp;
    /** Model animation key the mob is drawn in now (an ordinal of MobAttributes.AttributeKeys). */
    public int renderState;

    public ModelMob(World world) {
        super(world);
    }

    /** Ticks one swing of the model's arms takes. */
    public int getSwingSpeed() {
        return 6;
    }

    /** The model the mob is drawn with, or null for its default one. */
    public ItemModel getRenderTexture() {
        return null;
    }

    public int getMaxHealth() {
        return 20;
    }

    /** How far the mob is toward its next level, in percent. */
    public int getXpPercent() {
        return 0;
    }

    /** Moves the mob one tick, before its AI runs. */
    public void updateMovement() {
    }

    @Override
    public String getDisplayName() {
        return this.customName != null ? this.customName : this.getName();
    }
}
