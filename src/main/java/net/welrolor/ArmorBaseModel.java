package net.welrolor;

import net.brironor.block.ItemStack;
import net.raltenex.MobLiving;
import net.lannonia.for_.RenderState;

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
}
