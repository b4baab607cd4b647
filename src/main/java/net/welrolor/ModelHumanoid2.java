/*
 * Builds and poses a two-legged body for a 64 by 32 texture. render poses the parts with
 * setRotationAngles, then draws the head, the picked body, arm and leg parts, the hat and the
 * outer layers, with face culling off around it all when renderState asks for that. Every body,
 * arm and leg access goes through pick, so drawing, the walk, attack, sneak and bow poses, and the
 * matrix moves for worn items all act on the same filled variant. setRotationAngles runs
 * setupParts first and then applies the held-item, swing, sneak and bow adjustments to its result,
 * in that order.
 */
package net.welrolor;

import net.brironor.mob.Entity;
import net.mod.model.BaseModel;
import net.mod.model.ModelPart;

import org.lwjgl.opengl.GL11;

/**
 * The two-legged body: head with a hat layer, body, two arms and two legs on a 64 by 32 texture.
 * Subclasses may fill a role under one of its other slot names (frame for the body, rightArm2 or
 * rightArm3 for the right arm, ...); a filled variant slot is drawn and posed in place of the
 * default part.
 */
public class ModelHumanoid2 extends BaseModel {
    public ModelPart head;
    public ModelPart hat;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart rightLeg;
    public ModelPart leftLeg;
    /** Optional outer layers of the legs; both set or both null. */
    public ModelPart rightLegLayer;
    public ModelPart leftLegLayer;
    /** The outer layer of the body, drawn by renderLayers. */
    public ModelPart overlayPart;
    public ModelPart frame;
    public ModelPart rightArm2;
    public ModelPart leftArm2;
    public ModelPart rightLeg5;
    public ModelPart leftLeg5;
    public ModelPart rightArm3;
    public ModelPart leftArm3;
    public ModelPart rightLeg6;
    public ModelPart rightLegLower;
    /** 0 empty, 1 holding an item, in the matching hand. */
    public int heldItemLeft;
    public int heldItemRight;
    public boolean isSneak;
    public boolean aimedBow;
    public int textureU;
    public int textureV;
    public boolean mirror;
    public int textureSize = 64;
    public final PartRenderState renderState = new PartRenderState();

    public ModelHumanoid2() {
        this(0.0F);
    }

    public ModelHumanoid2(float expansion) {
        this(expansion, 0.0F);
    }

    /**
     * yOffset is added to every pivot height, moving the whole figure down by it. The hat is
     * inflated 0.5 and the overlay 0.25 beyond expansion, so they sit just outside the head and
     * body.
     */
    public ModelHumanoid2(float expansion, float yOffset) {
        this.head = new ModelPart(this, 0, 0);
        // The box spans y -8 to 0 from a pivot at the neck, so the head sits above its pivot and
        // turns about it.
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, expansion);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.hat = new ModelPart(this, 32, 0);
        this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, expansion + 0.5F);
        this.hat.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.body = new ModelPart(this, 16, 16);
        this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, expansion);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.overlayPart = new ModelPart(this, 16, 16);
        this.overlayPart.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, expansion + 0.25F);
        this.overlayPart.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.overlayPart.visible = false;
        this.rightArm = new ModelPart(this, 40, 16);
        this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, expansion);
        this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
        this.leftArm = new ModelPart(this, 40, 16);
        // mirror is set before addBox, so this box is built mirrored.
        this.leftArm.mirror = true;
        this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, expansion);
        // Shoulder pivots sit at x -5 and 5, y 2; the boxes are offset so each arm hangs from its
        // pivot.
        this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
        this.rightLeg = new ModelPart(this, 0, 16);
        this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expansion);
        // Hip pivots sit at y 12 and the legs are 12 tall, so their feet reach y 24.
        this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
        this.leftLeg = new ModelPart(this, 0, 16);
        this.leftLeg.mirror = true;
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expansion);
        this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
    }

    /**
     * variant2 wins over variant1, which wins over the default part; with rightArm2 and rightArm3
     * both set, rightArm3 is used.
     */
    private static ModelPart pick(ModelPart part, ModelPart variant1, ModelPart variant2) {
        return variant2 != null ? variant2 : variant1 != null ? variant1 : part;
    }

    /**
     * Only frame can stand in for the body; it has no second variant.
     */
    protected ModelPart bodyPart() {
        return pick(this.body, this.frame, null);
    }

    protected ModelPart rightArmPart() {
        return pick(this.rightArm, this.rightArm2, this.rightArm3);
    }

    protected ModelPart leftArmPart() {
        return pick(this.leftArm, this.leftArm2, this.leftArm3);
    }

    protected ModelPart rightLegPart() {
        return pick(this.rightLeg, this.rightLeg5, this.rightLeg6);
    }

    /**
     * The second variant here is rightLegLower, so a model that fills it has that part drawn and
     * posed as the left leg.
     */
    protected ModelPart leftLegPart() {
        return pick(this.leftLeg, this.leftLeg5, this.rightLegLower);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // The flag is read again after drawing. Culling is switched back on only in that case;
        // otherwise the GL cull state is not touched.
        if (this.renderState.ignoreCull) {
            GL11.glDisable(GL11.GL_CULL_FACE);
        }
        // Head and hat have no variant slots and are always the default parts.
        this.head.render(scale);
        this.bodyPart().render(scale);
        this.rightArmPart().render(scale);
        this.leftArmPart().render(scale);
        this.rightLegPart().render(scale);
        this.leftLegPart().render(scale);
        this.hat.render(scale);
        this.renderLayers(scale);
        if (this.renderState.ignoreCull) {
            GL11.glEnable(GL11.GL_CULL_FACE);
        }
    }

    /** Draws the head alone. */
    public void renderHead(float scale) {
        this.head.render(scale);
    }

    /** Draws the outer layers over the body and legs. */
    protected void renderLayers(float scale) {
        this.overlayPart.render(scale);
        if (this.rightLegLayer != null) {
            this.rightLegLayer.render(scale);
            this.leftLegLayer.render(scale);
        }
    }

    /** Moves the matrix to the right hand, for an item drawn next. */
    public void renderRightArmWear() {
        // Uses the fixed scale 0.0625, not a caller's scale, so the hand follows whichever right
        // arm variant is picked, at the usual 1/16 size.
        this.rightArmPart().postRender(0.0625F);
    }

    @Override
    public void setLegOffset(float scale) {
        // Only the right leg part is used, with the caller's scale.
        this.rightLegPart().postRender(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.head.rotateAngleY = netHeadYaw / 57.29578F;
        this.head.rotateAngleX = headPitch / 57.29578F;
        this.hat.rotateAngleY = this.head.rotateAngleY;
        this.hat.rotateAngleX = this.head.rotateAngleX;
        // setupParts overwrites arm and leg angles, so it must run before the adjustments below,
        // which build on its values.
        this.setupParts(limbSwing, limbSwingAmount);
        ModelPart bodyPart = this.bodyPart();
        ModelPart rightArmPart = this.rightArmPart();
        ModelPart leftArmPart = this.leftArmPart();
        // Holding halves the walk swing and lifts the arm by 0.314 rad per unit. At heldItemLeft 1
        // and a walk pitch of 0.4, the result is 0.2 - 0.314 = -0.114.
        if (this.heldItemLeft != 0) {
            leftArmPart.rotateAngleX = leftArmPart.rotateAngleX * 0.5F - 0.3141593F * this.heldItemLeft;
        }
        if (this.heldItemRight != 0) {
            rightArmPart.rotateAngleX = rightArmPart.rotateAngleX * 0.5F - 0.3141593F * this.heldItemRight;
        }
        // Values at or below -9990 skip the attack pose. At progress 0.5, swing becomes 1 - 0.5^4
        // = 0.9375, body yaw is sin(0.707 * 2pi) * 0.2, about -0.19, and the right arm pitch drops
        // by sin(0.9375pi) * 1.2, about 0.23. At 0 nothing changes.
        if (this.swingProgress > -9990.0F) {
            // the right arm swings down and across while the body turns with it
            float swing = 1.0F - this.swingProgress;
            swing = 1.0F - swing * swing * swing * swing;
            bodyPart.rotateAngleY = (float) Math.sin(Math.sqrt(this.swingProgress) * Math.PI * 2.0D) * 0.2F;
            rightArmPart.rotateAngleY += bodyPart.rotateAngleY;
            leftArmPart.rotateAngleY += bodyPart.rotateAngleY;
            rightArmPart.rotateAngleX -= (float) Math.sin(swing * Math.PI) * 1.2F;
        }
        // Either flag gives the sneak pose: this class's isSneak or the base isSneaking.
        if (this.isSneak || this.isSneaking) {
            bodyPart.rotateAngleX = 0.5F;
            rightArmPart.rotateAngleX += 0.4F;
            leftArmPart.rotateAngleX += 0.4F;
        } else {
            bodyPart.rotateAngleX = 0.0F;
        }
        // This runs last, so its absolute angles replace the walk, held-item, swing and sneak
        // results for both arms; the left arm yaw ends up 0.5 plus the head yaw.
        if (this.aimedBow) {
            rightArmPart.rotateAngleZ = 0.0F;
            leftArmPart.rotateAngleZ = 0.0F;
            rightArmPart.rotateAngleY = -0.1F + this.head.rotateAngleY;
            leftArmPart.rotateAngleY = 0.1F + this.head.rotateAngleY + 0.4F;
            rightArmPart.rotateAngleX = -1.570796F + this.head.rotateAngleX;
            leftArmPart.rotateAngleX = -1.570796F + this.head.rotateAngleX;
        }
        // Copied after every body change so the overlay follows the final body pose.
        this.overlayPart.rotateAngleX = bodyPart.rotateAngleX;
        this.overlayPart.rotateAngleY = bodyPart.rotateAngleY;
    }

    /**
     * Swings arms and legs from the walk: each limb goes back and forth by up to 1.4 rad (legs)
     * or 1 rad (arms) times the swing amount, opposite limbs in opposite phase.
     */
    protected void setupParts(float limbSwing, float limbSwingAmount) {
        ModelPart rightArmPart = this.rightArmPart();
        ModelPart leftArmPart = this.leftArmPart();
        ModelPart rightLegPart = this.rightLegPart();
        ModelPart leftLegPart = this.leftLegPart();
        // 2.0 * 0.5 gives a 1 rad peak, and the pi phase makes each arm swing against the leg on
        // its side.
        rightArmPart.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        leftArmPart.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        rightArmPart.rotateAngleY = 0.0F;
        leftArmPart.rotateAngleY = 0.0F;
        rightArmPart.rotateAngleZ = 0.0F;
        leftArmPart.rotateAngleZ = 0.0F;
        rightLegPart.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        leftLegPart.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbSwingAmount;
        rightLegPart.rotateAngleY = 0.0F;
        leftLegPart.rotateAngleY = 0.0F;
        // Checking the right layer alone relies on both layers being set together. The layers get
        // only the walk pitch.
        if (this.rightLegLayer != null) {
            this.rightLegLayer.rotateAngleX = rightLegPart.rotateAngleX;
            this.leftLegLayer.rotateAngleX = leftLegPart.rotateAngleX;
        }
    }

    /** Whether parts are drawn with face culling off. */
    public static class PartRenderState {
        public boolean ignoreCull;
    }
}
