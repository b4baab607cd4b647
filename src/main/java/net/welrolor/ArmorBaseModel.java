package net.welrolor;

import net.brironor.block.ItemStack;
import net.raltenex.MobLiving;
import net.lannonia.for_.RenderState;
import net.mod.model.ModelPart;

/**
 * Every hook here is empty, so a subclass overrides only the ones it needs. Calling a hook that
 * isn't overridden does nothing.
 */
public class ArmorBaseModel extends ModelBase {
    /**
     * This stays null unless a subclass assigns it.
     */
    public ModelRenderer head;
    public int ticks;
    public int age;

    public void setHeadOffset(float f) {
    }

    public void setBodyOffset(float f) {
    }

    public void setLegOffset(float f) {
    }

    public boolean isSneaking;
    public boolean isChild;
    public boolean isRiding;
    public boolean hidden;
    public boolean isSwinging;

    public void setSwing(float f, boolean leftSide) {
    }

    public void renderItem(RenderState glstatemanager, int i, float f, int j, int k, int l, int i1) {
    }

    public void setItemAnimation(MobLiving entitylivingbaseIn, ModelBase mainModel, ItemStack itemstackIn) {
    }

    public void setArmorVisibility(ModelBase mainModel, boolean showBoots, boolean showLeggings, boolean showChestplate, boolean showHelmet, boolean isBipedDataInit) {
    }

    /** The part every armor model owns from the start; its flags are set by subclasses. */
    public ModelPart armorPart = new ModelPart(this, 0, 0);
    /** Parts a built armor keeps by element id; null until assigned. */
    public ModelPart leftPart, rightPart, topPart, bottomPart, leftArmPart, rightArmPart, leftLegPart, rightLegPart, hatPart, coatPart, capePart, cloakPart;

    /** The texture the armor is drawn with; null keeps the one already bound. */
    public String getTexturePath() {
        return null;
    }

    /** Called each time the armor is chosen for the main model wearing the given stack. */
    public void setArmorAnimation(ModelBase mainModel, ItemStack itemStack) {
    }
}
