package net.lannonia;

import net.brironor.block.ItemStack;
import net.raltenex.LivingEntity;
import net.welrolor.BipedModel;
import net.welrolor.ModelBase;
import net.welrolor.ModelHumanoid2;

/**
 * Renders the player's body; also draws the right arm in first person, holding what the player
 * holds.
 */
public class EntityModel extends LivingRenderer {
    protected ModelBase layerModel;

    /** The entity whose skin bindTexture() binds; set by getModel. */
    private LivingEntity skinOwner;

    public EntityModel() {
        super(new BipedModel(), 0.5F);
        this.layerModel = this.model;
    }

    /**
     * The right arm at rest, with the held stack, at 1/16 scale; the caller binds the skin.
     */
    public void renderModel(int pass, ItemStack held) {
        this.model.swingProgress = 0.0F;
        this.model.heldItem = held;
        if (this.model instanceof ModelHumanoid2) {
            ((ModelHumanoid2)this.model).rightArm.render(0.0625F);
        }
    }

    /** This renderer aimed at the entity, so that bindTexture() then binds that entity's skin. */
    public EntityModel getModel(LivingEntity entity) {
        this.skinOwner = entity;
        return this;
    }

    /** Binds the skin of the entity last given to getModel, or its built-in texture. */
    public void bindTexture() {
        this.drawString(this.skinOwner.skinUrl, this.skinOwner.texture);
    }
}
