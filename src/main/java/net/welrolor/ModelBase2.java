/*
 * Draws a four-legged model from up to twenty named part slots. render first poses the parts
 * through setRotationAngles, then calls renderHeadParts and renderBodyParts. For a child these run
 * in separate pushed matrices, so the head offset never reaches the body and the half scale never
 * reaches the head. Head slots take the head's yaw and pitch, the body is pitched a quarter turn,
 * and every leg or arm slot gets the same cosine walk swing in one of two opposite phases.
 * Subclasses fill slots in their constructors, often through part, and may override the two draw
 * hooks to add parts.
 */
package net.welrolor;

import net.brironor.mob.Entity;
import net.mod.model.ModelPart;

import org.lwjgl.opengl.GL11;

/**
 * Base of the four-legged models. It builds no parts itself: each subclass fills the slots it
 * uses, and render draws every filled slot. Legs walk in diagonal pairs, and a child draws its
 * head parts full size above a half-size body.
 */
public class ModelBase2 extends ModelBase {
    public ModelPart head;
    public ModelPart head2;
    public ModelPart body;
    public ModelPart tail;
    public ModelPart rightHindLeg;
    public ModelPart leftHindLeg;
    public ModelPart rightFrontLeg;
    public ModelPart leftFrontLeg;
    public ModelPart rightFrontLeg3;
    public ModelPart leftFrontLeg3;
    public ModelPart rightBackLeg;
    public ModelPart leftBackLeg;
    public ModelPart frontRightLeg;
    public ModelPart frontLeftLeg;
    public ModelPart backRightLeg;
    public ModelPart backLeftLeg;
    public ModelPart rightBackArm;
    public ModelPart rightFrontArm;
    public ModelPart leftBackArm;
    public ModelPart leftFrontArm;
    /** Height of the legs in model units; a child's body is drawn lowered by it. */
    protected final int legHeight;
    /**
     * Inflation that part passes to addBox, so each box it makes grows by this much on every side.
     */
    protected final float expansion;
    /** How far down a child's head is drawn, in model units. */
    public float headYOffset = 8.0F;
    /**
     * How far along z a child's head is moved, in model units; render multiplies it by scale.
     */
    public float headZOffset = 4.0F;

    public ModelBase2(int legHeight, float expansion) {
        this.legHeight = legHeight;
        this.expansion = expansion;
    }

    /**
     * A part with one box, pivoted at pivotX..pivotZ and pitched by pitch; the box grows by the
     * model's expansion on each side.
     */
    protected ModelPart part(int u, int v, float x, float y, float z, int width, int height, int depth, float pivotX, float pivotY, float pivotZ, float pitch) {
        ModelPart part = new ModelPart(this, u, v);
        // The size is read from textureWidth and textureHeight at call time, so a subclass has to
        // set those before it builds its parts with this method.
        part.setTextureSize(this.textureWidth, this.textureHeight);
        part.addBox(x, y, z, width, height, depth, this.expansion);
        part.setRotationPoint(pivotX, pivotY, pivotZ);
        // Only pitch is set here; yaw and roll keep the part's defaults.
        part.rotateAngleX = pitch;
        return part;
    }

    /**
     * Skipping null lets a subclass leave any slot it does not use empty.
     */
    private static void renderPart(ModelPart part, float scale) {
        if (part != null) {
            part.render(scale);
        }
    }

    protected void renderHeadParts(float scale) {
        renderPart(this.head, scale);
        renderPart(this.head2, scale);
    }

    protected void renderBodyParts(float scale) {
        renderPart(this.body, scale);
        renderPart(this.tail, scale);
        renderPart(this.rightHindLeg, scale);
        renderPart(this.leftHindLeg, scale);
        renderPart(this.rightFrontLeg, scale);
        renderPart(this.leftFrontLeg, scale);
        renderPart(this.rightFrontLeg3, scale);
        renderPart(this.leftFrontLeg3, scale);
        renderPart(this.rightBackLeg, scale);
        renderPart(this.leftBackLeg, scale);
        renderPart(this.frontRightLeg, scale);
        renderPart(this.frontLeftLeg, scale);
        renderPart(this.backRightLeg, scale);
        renderPart(this.backLeftLeg, scale);
        renderPart(this.rightBackArm, scale);
        renderPart(this.rightFrontArm, scale);
        renderPart(this.leftBackArm, scale);
        renderPart(this.leftFrontArm, scale);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Posing comes first so both branches below draw the new angles.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        if (this.isChild) {
            GL11.glPushMatrix();
            // With the usual scale 0.0625 and the default offsets, the head moves 0.5 down and
            // 0.25 along z.
            GL11.glTranslatef(0.0F, this.headYOffset * scale, this.headZOffset * scale);
            this.renderHeadParts(scale);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            // The translate after this scale is halved too, so 24 * scale lowers the body by 12
            // model units in unscaled space.
            GL11.glScalef(0.5F, 0.5F, 0.5F);
            GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            this.renderBodyParts(scale);
            GL11.glPopMatrix();
        } else {
            this.renderHeadParts(scale);
            this.renderBodyParts(scale);
        }
    }

    private static void swing(ModelPart part, float angle) {
        if (part != null) {
            part.rotateAngleX = angle;
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (this.head != null) {
            // 57.29578 is degrees per radian, so a head pitch of 45 becomes about 0.785 rad.
            this.head.rotateAngleX = headPitch / 57.29578F;
            this.head.rotateAngleY = netHeadYaw / 57.29578F;
        }
        if (this.head2 != null) {
            this.head2.rotateAngleX = headPitch / 57.29578F;
            this.head2.rotateAngleY = netHeadYaw / 57.29578F;
        }
        if (this.body != null) {
            // A quarter turn (pi/2) lays a body box built upright along the ground.
            this.body.rotateAngleX = 1.570796F;
        }
        float forward = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Adding pi negates the cosine, so back is always -forward; at limbSwing 0 and amount 1
        // they are 1.4 and -1.4.
        float back = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbSwingAmount;
        // diagonal pairs move together
        swing(this.rightHindLeg, forward);
        swing(this.leftHindLeg, back);
        swing(this.rightFrontLeg, back);
        swing(this.leftFrontLeg, forward);
        swing(this.rightFrontLeg3, forward);
        swing(this.leftFrontLeg3, back);
        swing(this.rightBackLeg, back);
        swing(this.leftBackLeg, forward);
        swing(this.frontRightLeg, back);
        swing(this.frontLeftLeg, forward);
        swing(this.backRightLeg, forward);
        swing(this.backLeftLeg, back);
        // Arm slots follow the same split: the right back arm and left front arm move with
        // forward, the other two with back.
        swing(this.rightBackArm, forward);
        swing(this.leftBackArm, back);
        swing(this.rightFrontArm, back);
        swing(this.leftFrontArm, forward);
    }
}
