/*
 * Builds a four-legged mob model that adds a fin, ridge, ears, horns and tail to the head, body
 * and legs it inherits from ModelBase2. The constructor lays out every box and its starting pose
 * once. render first calls the superclass render, then copies the head's current angles onto the
 * ears and horns and draws them, followed by the fin, ridge and tail. For child entities the head
 * extras are shifted and the rear group is halved in size, each inside its own pushed matrix.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import net.brironor.mob.Entity;

import org.lwjgl.opengl.GL11;

public class ModelQuadruped extends ModelBase2 {
    /**
     * Parts drawn only by this class; the head, body and four legs are superclass fields, so they
     * are set here but not declared.
     */
    ModelPart dorsalFin;
    ModelPart dorsalRidge;
    ModelPart rightEar;
    ModelPart rightHorn;
    ModelPart leftEar;
    ModelPart leftHorn;
    ModelPart tail;

    /**
     * Texture offsets pick regions of the 64 by 32 sheet; all four legs share 0,16 and both ears
     * share 22,0, so each pair paints from the same pixels.
     */
    public ModelQuadruped() {
        super(12, 0F);
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4F, -4F, -6F, 8, 8, 6);
        this.head.setRotationPoint(0F, 4F, -8F);
        this.head.setTextureSize(64, 32);
        this.head.mirror = true;
        this.setRotation(this.head, 0F, 0F, 0F);
        this.body = new ModelPart(this, 18, 4);
        this.body.addBox(-6F, -10F, -7F, 12, 18, 10);
        this.body.setRotationPoint(0F, 5F, 2F);
        this.body.setTextureSize(64, 32);
        this.body.mirror = true;
        // 1.570796 is a quarter turn (π/2) about X, tipping the 18-unit-tall box so it lies along
        // the Z axis.
        this.setRotation(this.body, 1.570796F, 0F, 0F);
        this.dorsalFin = new ModelPart(this, 31, 11);
        this.dorsalFin.addBox(-2F, -9F, 3F, 4, 16, 1);
        // Fin and ridge share the body's pivot 0,5,2 and its quarter turn, so they stay aligned
        // with it.
        this.dorsalFin.setRotationPoint(0F, 5F, 2F);
        this.dorsalFin.setTextureSize(64, 32);
        this.dorsalFin.mirror = true;
        this.setRotation(this.dorsalFin, 1.570796F, 0F, 0F);
        this.dorsalRidge = new ModelPart(this, 31, 11);
        this.dorsalRidge.addBox(-1F, -8F, 4F, 2, 14, 2);
        this.dorsalRidge.setRotationPoint(0F, 5F, 2F);
        this.dorsalRidge.setTextureSize(64, 32);
        this.dorsalRidge.mirror = true;
        this.setRotation(this.dorsalRidge, 1.570796F, 0F, 0F);
        this.rightHindLeg = new ModelPart(this, 0, 16);
        // Right and left boxes are offset opposite ways: this box spans x -3 to 1 around pivot -3,
        // giving -6 to -2, while the left one spans -1 to 3 around pivot 3, giving 2 to 6, a
        // symmetric gap of 4.
        this.rightHindLeg.addBox(-3F, 0F, -2F, 4, 12, 4);
        this.rightHindLeg.setRotationPoint(-3F, 12F, 7F);
        this.rightHindLeg.setTextureSize(64, 32);
        this.rightHindLeg.mirror = true;
        this.setRotation(this.rightHindLeg, 0F, 0F, 0F);
        this.leftHindLeg = new ModelPart(this, 0, 16);
        this.leftHindLeg.addBox(-1F, 0F, -2F, 4, 12, 4);
        this.leftHindLeg.setRotationPoint(3F, 12F, 7F);
        this.leftHindLeg.setTextureSize(64, 32);
        this.leftHindLeg.mirror = true;
        this.setRotation(this.leftHindLeg, 0F, 0F, 0F);
        this.rightFrontLeg = new ModelPart(this, 0, 16);
        this.rightFrontLeg.addBox(-3F, 0F, -3F, 4, 12, 4);
        this.rightFrontLeg.setRotationPoint(-3F, 12F, -5F);
        this.rightFrontLeg.setTextureSize(64, 32);
        this.rightFrontLeg.mirror = true;
        this.setRotation(this.rightFrontLeg, 0F, 0F, 0F);
        this.leftFrontLeg = new ModelPart(this, 0, 16);
        this.leftFrontLeg.addBox(-1F, 0F, -3F, 4, 12, 4);
        this.leftFrontLeg.setRotationPoint(3F, 12F, -5F);
        this.leftFrontLeg.setTextureSize(64, 32);
        this.leftFrontLeg.mirror = true;
        this.setRotation(this.leftFrontLeg, 0F, 0F, 0F);
        this.rightEar = new ModelPart(this, 22, 0);
        this.rightEar.addBox(-4F, -7F, -4F, 1, 3, 1);
        // Ears and horns use the head's pivot 0,4,-8, so copying the head's angles in renderHead
        // turns them about the same point.
        this.rightEar.setRotationPoint(0F, 4F, -8F);
        this.rightEar.setTextureSize(64, 32);
        this.rightEar.mirror = true;
        this.setRotation(this.rightEar, 0F, 0F, 0F);
        this.rightHorn = new ModelPart(this, 0, 0);
        this.rightHorn.addBox(-5F, -8F, -5F, 2, 2, 1);
        this.rightHorn.setRotationPoint(0F, 4F, -8F);
        this.rightHorn.setTextureSize(64, 32);
        this.rightHorn.mirror = true;
        this.setRotation(this.rightHorn, 0F, 0F, 0F);
        this.leftEar = new ModelPart(this, 22, 0);
        this.leftEar.addBox(3F, -7F, -4F, 1, 3, 1);
        this.leftEar.setRotationPoint(0F, 4F, -8F);
        this.leftEar.setTextureSize(64, 32);
        this.leftEar.mirror = true;
        this.setRotation(this.leftEar, 0F, 0F, 0F);
        this.leftHorn = new ModelPart(this, 0, 3);
        this.leftHorn.addBox(3F, -8F, -5F, 2, 2, 1);
        this.leftHorn.setRotationPoint(0F, 4F, -8F);
        this.leftHorn.setTextureSize(64, 32);
        this.leftHorn.mirror = true;
        this.setRotation(this.leftHorn, 0F, 0F, 0F);
        this.tail = new ModelPart(this, 52, 0);
        this.tail.addBox(-2F, -3F, 0F, 4, 6, 1);
        this.tail.setRotationPoint(0F, 13F, 7F);
        this.tail.setTextureSize(64, 32);
        this.tail.mirror = true;
        this.setRotation(this.tail, 1.570796F, 0F, 0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The superclass draws its own parts first; the extras are drawn afterwards using the head
        // angles as they stand at this point.
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        if(this.isChild) {
            float f6 = 2.0F;
            GL11.glPushMatrix();
            // Push and pop keep this translation away from the rear group and later drawing; with
            // scale 0.0625 the head extras move 0.5 units on Y and 0.25 on Z at full size.
            GL11.glTranslatef(0.0F, 8.0F * scale, 4.0F * scale);
            renderHead(scale);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            // f6 of 2 halves the fin, ridge and tail; the translation comes after the scale, so it
            // is halved too, and 24 times 0.0625 moves them 0.75 units on Y.
            GL11.glScalef(1.0F / f6, 1.0F / f6, 1.0F / f6);
            GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            renderLegs(scale);
            GL11.glPopMatrix();
        } else {
            renderHead(scale);
            renderLegs(scale);
        }
    }

    private void renderHead(float scale) {
        // ears and horns follow the head's rotation
        this.rightEar.rotateAngleX = this.leftHorn.rotateAngleX = this.leftEar.rotateAngleX = this.rightHorn.rotateAngleX = this.rightEar.rotateAngleX = this.head.rotateAngleX;
        this.rightEar.rotateAngleY = this.leftHorn.rotateAngleY = this.leftEar.rotateAngleY = this.rightHorn.rotateAngleY = this.rightEar.rotateAngleY = this.head.rotateAngleY;
        this.rightEar.rotateAngleZ = this.leftHorn.rotateAngleZ = this.leftEar.rotateAngleZ = this.rightHorn.rotateAngleZ = this.rightEar.rotateAngleZ = this.head.rotateAngleZ;
        this.rightEar.render(scale);
        this.rightHorn.render(scale);
        this.leftEar.render(scale);
        this.leftHorn.render(scale);
    }

    /**
     * Draws the fin, ridge and tail, whose angles stay at their constructor values.
     */
    private void renderLegs(float scale) {
        this.dorsalFin.render(scale);
        this.dorsalRidge.render(scale);
        this.tail.render(scale);
    }

    /**
     * Sets all three angles outright, replacing any earlier value; the constructor uses it to give
     * each part its starting pose.
     */
    private void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
