package net.welrolor;

import java.util.ArrayList;
import java.util.List;

import net.brironor.block.ItemStack;
import net.brironor.mob.Entity;
import net.mod.model.ModelPart;

/**
 * Base of every box model. A renderer sets the pose inputs (swing, held item, sneaking), then
 * calls render with the limb swing, swing amount, age, head yaw, head pitch and scale.
 * Subclasses build their parts in the constructor and override the hooks they need.
 */
public class ModelBase {
    public int textureWidth = 64;
    public int textureHeight = 32;
    /** Every part made with this model as its owner, in creation order. */
    public List<ModelPart> boxList = new ArrayList<ModelPart>();
    public float swingProgress;
    public ItemStack heldItem;
    public boolean isSneaking;
    public boolean isRiding;
    public boolean isChild;
    public int ticks;
    public int age;

    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    /**
     * Called before render with the swing values and partial tick, for poses that depend on the
     * entity's state.
     */
    public void setLivingAnimations(Entity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
    }

    /** Draws what the entity holds; nothing by default. */
    public void renderItems(Entity entity) {
    }

    /**
     * The armor model that draws the given worn item over this model, or null when this model
     * has none.
     */
    public ArmorBaseModel selectSubModel(Entity entity, ItemStack itemStack) {
        return null;
    }

    public void setHeadOffset(float scale) {
    }

    public void setBodyOffset(float scale) {
    }

    public void setLegOffset(float scale) {
    }
}
