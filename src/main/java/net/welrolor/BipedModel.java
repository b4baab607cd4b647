/*
 * Builds a humanoid model from box parts on a 64 by 32 texture, with extra arm and leg segments
 * and a small cube near the body. render first draws the base model through super.render. It then
 * copies the current rotation and pivot of each base limb onto the segments that hang from it, and
 * draws those segments. setRotationAngles keeps the base animation's rotations but pins the pivots
 * of the arms, legs and head back to fixed positions.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import net.brironor.mob.Entity;

import org.lwjgl.opengl.GL11;

public class BipedModel extends ModelHumanoid2 {
	public BipedModel() {
		this(0.0f);
	}
	
	public BipedModel(float stretch)
    {
        heldItemLeft = 0;
        heldItemRight = 0;
        isSneak = false;
        aimedBow = false;
        // Matches the 64 by 32 size given to every part below.
        textureHeight = 32;
        head = new ModelPart(this, 0, 0);
        head.setTextureSize(64, 32);
        // The box spans y -14 to -6 around its pivot. With the pivot at -8 here, it sits from -22
        // to -14 in model space.
        head.addBox(-4F, -14F, -4F, 8, 8, 8);
        head.setRotationPoint(0F, -8F + 0F, 0F);

        body = new ModelPart(this, 24, 13);
        body.setTextureSize(64, 32);
        body.addBox(-5F, -4.5F, -5F, 10, 9, 10);
        body.setRotationPoint(0F, 0F, 0F);

        rightArm3 = new ModelPart(this, 0, 16);
        rightArm3.setTextureSize(64, 32);
        rightArm3.addBox(-2F, -2F, -2F, 4, 4, 4);
        rightArm3.setRotationPoint(-7F, -2F, 0F);

        // Shares the pivot (-7, -2, 0) with rightArm3. Its box runs from y 2 to 8, just below the
        // cube's -2 to 2, so copying angles makes both turn about one point.
        rightArmLower = new ModelPart(this, 32, 2);
        rightArmLower.setTextureSize(64, 32);
        rightArmLower.addBox(-1F, 2F, -1F, 2, 6, 2);
        rightArmLower.setRotationPoint(-7F, -2F, 0F);

        rightHandLower = new ModelPart(this, 0, 24);
        rightHandLower.setTextureSize(64, 32);
        // Spans y 8 to 12, continuing below the lower segment that ends at 8.
        rightHandLower.addBox(-2F, 8F, -2F, 4, 4, 4);
        rightHandLower.setRotationPoint(-7F, -2F, 0F);

        leftArm3 = new ModelPart(this, 0, 16);
        leftArm3.setTextureSize(64, 32);
        leftArm3.addBox(-2F, -2F, -2F, 4, 4, 4);
        leftArm3.setRotationPoint(7F, -2F, 0F);

        leftHandLower = new ModelPart(this, 32, 2);
        leftHandLower.setTextureSize(64, 32);
        leftHandLower.addBox(-1F, 2F, -1F, 2, 6, 2);
        leftHandLower.setRotationPoint(7F, -2F, 0F);

        leftHand = new ModelPart(this, 0, 24);
        leftHand.setTextureSize(64, 32);
        leftHand.addBox(-2F, 8F, -2F, 4, 4, 4);
        leftHand.setRotationPoint(7F, -2F, 0F);

        rightLeg6 = new ModelPart(this, 16, 18);
        rightLeg6.setTextureSize(64, 32);
        rightLeg6.addBox(-1F, -2F, -1F, 2, 12, 2);
        rightLeg6.setRotationPoint(-4F, 10F, 0F);

        rightFoot = new ModelPart(this, 0, 24);
        rightFoot.setTextureSize(64, 32);
        rightFoot.addBox(-2F, 10F, -2F, 4, 4, 4);
        rightFoot.setRotationPoint(-4F, 10F, 0F);

        rightLegLower = new ModelPart(this, 16, 18);
        rightLegLower.setTextureSize(64, 32);
        rightLegLower.addBox(-1F, -2F, -1F, 2, 12, 2);
        // Pivot at x 4, mirroring rightLeg6 at -4.
        rightLegLower.setRotationPoint(4F, 10F, 0F);

        leftLeg6 = new ModelPart(this, 0, 24);
        leftLeg6.setTextureSize(64, 32);
        leftLeg6.addBox(-2F, 10F, -2F, 4, 4, 4);
        leftLeg6.setRotationPoint(4F, 10F, 0F);

        hat = new ModelPart(this, 40, 0);
        hat.setTextureSize(64, 32);
        hat.addBox(-3F, -3F, -3F, 6, 6, 6);
        hat.setRotationPoint(0F, 7F + 0F, 0F);
    }
	
	/**
	 * Drawn only by this class's render, which poses it from rightArm3.
	 */
	public ModelPart rightArmLower;

    public ModelPart rightHandLower;

    public ModelPart leftHandLower;

    public ModelPart leftHand;

    public ModelPart rightFoot;

    /**
     * Takes its pose from rightLegLower, whose pivot (4, 10, 0) it shares.
     */
    public ModelPart leftLeg6;
	
	public ModelPart hat;

	@Override
	protected void setupParts(float f, float f1) {
		
	}

	@Override
	protected void renderLayers(float scale) {
		
	}
	
	/**
	 * The first argument is the target and the second the source. Pivots are copied as well as
	 * angles, because each segment's box is an offset from the shared pivot.
	 */
	private void copyAngles(ModelPart modelHumanoid, ModelPart modelHumanoid1)
    {
        modelHumanoid.rotateAngleX = modelHumanoid1.rotateAngleX;
        modelHumanoid.rotateAngleY = modelHumanoid1.rotateAngleY;
        modelHumanoid.rotateAngleZ = modelHumanoid1.rotateAngleZ;
        modelHumanoid.rotationPointX = modelHumanoid1.rotationPointX;
        modelHumanoid.rotationPointY = modelHumanoid1.rotationPointY;
        modelHumanoid.rotationPointZ = modelHumanoid1.rotationPointZ;
    }

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		renderState.ignoreCull = true;
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// extra limb segments follow the pose of the part they hang from
		copyAngles(rightArmLower, rightArm3);
		copyAngles(rightHandLower, rightArm3);
		copyAngles(leftHandLower, leftArm3);
		copyAngles(leftHand, leftArm3);
		copyAngles(rightFoot, rightLeg6);
		// Unlike the other pairs, this one copies from the leg part at x 4 rather than from a
		// left-named part.
		copyAngles(leftLeg6, rightLegLower);
		rightArmLower.render(scale);
		rightHandLower.render(scale);
		leftHandLower.render(scale);
		leftHand.render(scale);
		rightFoot.render(scale);
		leftLeg6.render(scale);
		// No angles are copied onto hat, so it keeps its own rotation and pivot (0, 7, 0).
		hat.render(scale);
	}
	
	@Override
	public void setRotationAngles(float x, float y, float z, float a, float b, float c) {
		super.setRotationAngles(x, y, z, a, b, c);
		// Runs after super, so rotations set by the base animation remain and only these pivot
		// coordinates are overwritten.
		rightArm3.rotationPointX = -7f;
		rightArm3.rotationPointZ = 0f;
		leftArm3.rotationPointX = 7f;
		leftArm3.rotationPointZ = 0f;
		rightLeg6.rotationPointY = 10f;
		rightLegLower.rotationPointY = 10f;
		// Moves the head pivot from the constructor's -8 to 2, so its box now spans y -12 to -4.
		head.rotationPointY = 2f;
	}
	
	@Override
	public void renderRightArmWear() {
		rightArmLower.setOffset(0.0625F);
		// Shifts the current GL matrix without pushing or popping it, so the shift stays for
		// whatever is drawn next.
		GL11.glTranslatef(-0.1F, 0.1F, 0.0F);
	}
}
