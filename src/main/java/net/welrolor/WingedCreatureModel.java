/*
 * Builds and animates a humanoid creature model with a hat layer, small stepped wings hung on each
 * arm, an eight-segment tail and a cape, then picks armor overlay models for it.
 * setLivingAnimations and setRotationAngles share mutable pivot state on the tail and body parts:
 * offsets that setRotationAngles adds for sneaking and child poses are taken back by opposite
 * offsets in setLivingAnimations, so the two must keep alternating or the tail drifts. render
 * calls setRotationAngles itself and then draws each part, with the wings drawn only for MobLiving
 * entities whose stack in inventory slot 2 carries no positive mode tag. selectSubModel creates
 * armor models on first use and caches them in fields for later frames.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import net.briviro.model.variant.HunterArmor;
import net.brironor.block.EntityData;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.lannonia.for_.MathHelper;

public class WingedCreatureModel extends CreatureBaseModel {
	
	/**
	 * Segments 1–8 have pivots that start at Y 13 and drop to Y 23, with the last three stepping
	 * back in Z. The wings are posed each frame by copying their arm's pose.
	 */
	public ModelPart hat, leftArm, body, tailSegment1, tailSegment2, tailSegment3, tailSegment4, tailSegment5, tailSegment6, tailSegment7, tailSegment8, rightArm, rightWing, leftWing, cape;

	/**
	 * These cached armor models are created on first use in selectSubModel and reused afterwards,
	 * so per-item state written into them is shared by every item that selects them.
	 */
	private ArmorBaseModel nullHandler;
	private ArmorBaseModel fieldHandler;
	private ArmorBaseModel modelHandler1;
	private ArmorBaseModel modelHandler2;
	private ArmorBaseModel modelHandler3;
	private ArmorBaseModel modelHandler4;
	/**
	 * Fallback returned by selectSubModel when neither the item id nor the tags pick another
	 * model.
	 */
	private ArmorBaseModel activeHandler = new NoArmorModel();

	//NBT tag for player data
	private static String[] tagKeys;
	static { initNbtKeys(); }

	/**
	 * Zero inflation gives boxes at their exact size.
	 */
	public WingedCreatureModel() {
		this(0.0F);
	}

	/**
	 * scale inflates every box, so the layers stay proportional; all parts except the cape map
	 * onto a 64 by 64 texture.
	 */
	public WingedCreatureModel(float scale) {
		body = new ModelPart(this, 16, 16);
		body.setTextureSize(64, 64);
		body.addBox(-4F, 0F, -2F, 8, 12, 4, scale); 
		body.setRotationPoint(0F, 0F, 0F);

		rightArm = new ModelPart(this, 40, 16);
		rightArm.setTextureSize(64, 64);
		rightArm.addBox(-3F, -2F, -2F, 4, 12, 4, scale);
		rightArm.setRotationPoint(-5F, 2.0F, 0.0F);
		
		rightWing = new ModelPart(this, 24, 32);
		rightWing.setTextureSize(64, 64);
		// Each pass adds a box one unit wider and one lower, growing outward: idx 0 spans x -4 to
		// -3 at y 5, idx 2 spans x -6 to -3 at y 7. All three end at x -3, the arm's outer face,
		// and use texture rows 32, 34 and 36.
		for (int idx = 0; idx < 3; idx++) {
			rightWing.setTextureOffset(24, 32 + idx * 2);
			rightWing.addBox(-4 - idx, 5 + idx, -1, 1 + idx, 1, 1, scale);
		}
		rightWing.setRotationPoint(-5F, 2.0F, 0.0F);

		leftArm = new ModelPart(this, 40, 16);
		leftArm.setTextureSize(64, 64);
		leftArm.mirror = true;
		leftArm.addBox(-1F, -2F, -2F, 4, 12, 4, scale);
		leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
		
		leftWing = new ModelPart(this, 24, 32);
		leftWing.setTextureSize(64, 64);
		leftWing.mirror = true;
		// Mirror of the right wing: boxes start at x 3, the left arm's outer face, and grow to x
		// 4, 5 and 6.
		for (int idx = 0; idx < 3; idx++) {
			leftWing.setTextureOffset(24, 32 + idx * 2);
			leftWing.addBox(3, 5 + idx, -1, 1 + idx, 1, 1, scale);
		}
		leftWing.setRotationPoint(5.0F, 2.0F, 0.0F);

		head = new ModelPart(this, 0, 0);
		head.setTextureSize(64, 64);
		head.addBox(-4F, -8F, -4F, 8, 8, 8, scale);
		head.setRotationPoint(0F, 0F, 0F);

		hat = new ModelPart(this, 32, 0);
		hat.setTextureSize(64, 64);
		// The extra 0.5 inflation makes the hat a shell around the head box, which has the same
		// size and origin.
		hat.addBox(-4F, -8F, -4F, 8, 8, 8, scale + 0.5F);

		tailSegment1 = new ModelPart(this, 0, 38);
		tailSegment1.setTextureSize(64, 64);
		// Segments 1 and 2 touch at y 14, and 6, 7 and 8 touch in Z; the small extra inflations of
		// 0.001 and 0.002 keep their touching faces out of the same plane.
		tailSegment1.addBox(-4F, -1F, -2F, 8, 2, 4, scale + 0.002F);
		tailSegment1.setRotationPoint(0F, 13F, 0F);
		
		tailSegment2 = new ModelPart(this, 0, 38);
		tailSegment2.setTextureSize(64, 64);
		tailSegment2.addBox(-4F, -1F, -2F, 8, 2, 4, scale + 0.001F);
		tailSegment2.setRotationPoint(0F, 15F, 0F);
		
		tailSegment3 = new ModelPart(this, 0, 38);
		tailSegment3.setTextureSize(64, 64);
		tailSegment3.addBox(-4F, -1F, -2F, 8, 2, 4, scale);
		tailSegment3.setRotationPoint(-2F, 17F, 1F);
		
		tailSegment4 = new ModelPart(this, 0, 44);
		tailSegment4.setTextureSize(64, 64);
		tailSegment4.addBox(-3F, -1F, -2F, 6, 2, 4, scale);
		tailSegment4.setRotationPoint(-4F, 19F, 2F);
		
		tailSegment5 = new ModelPart(this, 0, 44);
		tailSegment5.setTextureSize(64, 64);
		tailSegment5.addBox(-3F, -1F, -2F, 6, 2, 4, scale);
		tailSegment5.setRotationPoint(-2F, 21F, 3F);
		
		tailSegment6 = new ModelPart(this, 0, 32);
		tailSegment6.setTextureSize(64, 64);
		tailSegment6.addBox(-2F, -1F, -2F, 4, 2, 4, scale);
		tailSegment6.setRotationPoint(0F, 23F, 5F);
		
		tailSegment7 = new ModelPart(this, 0, 32);
		tailSegment7.setTextureSize(64, 64);
		tailSegment7.addBox(-2F, -1F, -2F, 4, 2, 4, scale + 0.001F);
		tailSegment7.setRotationPoint(0F, 23F, 9F);
		
		tailSegment8 = new ModelPart(this, 0, 50);
		tailSegment8.setTextureSize(64, 64);
		tailSegment8.addBox(-2F, -1F, -2F, 4, 2, 4, scale + 0.002F);
		tailSegment8.setRotationPoint(0F, 23F, 13F);
		
		cape = new ModelPart(this, 0, 0);
		// The cape is not drawn in render; only setHeadOffset draws it.
		cape.addBox(-5F, 0F, -1F, 10, 16, 1, scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
		// Dividing by 57.29578, degrees per radian, turns the degree inputs into radians.
		this.head.rotateAngleY = netHeadYaw / 57.29578F;
		this.head.rotateAngleX = headPitch / 57.29578F;
		this.hat.rotateAngleY = this.head.rotateAngleY;
		this.hat.rotateAngleX = this.head.rotateAngleX;

		//Arm Rotation with swinging
		if (this.isSwinging){
			// While swinging, arm pitch only scales with limbSwingAmount, so it doesn't oscillate
			// with limbSwing.
			this.rightArm.rotateAngleX = limbSwingAmount * 0.50F;	
			this.leftArm.rotateAngleX = limbSwingAmount * 0.60F;	
		} else {
			// Walking swing: the π offset puts the arms in opposite phase. With limbSwing 0 and
			// amount 1 the right arm gets cos(π)·1 = -1 rad and the left +1 rad; children get a
			// fifth of that.
			this.rightArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.141593F) * 2.0F * limbSwingAmount * 0.5F * (this.isChild ? 0.2f : 1.0f);
			this.leftArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F * (this.isChild ? 0.2f : 1.0f );
		}   
		this.rightArm.rotateAngleZ =  0.0F;
		this.leftArm.rotateAngleZ = 0.0F;

		if (this.isSwinging)
		{
			// While swinging, each segment trails back by 3·n·amount, so with amount 0.5 segment 1
			// sits at Z 1.5 and segment 8 at Z 12. Outside this branch tail Z is not set here and
			// keeps its earlier value.
			this.tailSegment1.rotationPointZ = limbSwingAmount * 3.0F;
			this.tailSegment2.rotationPointZ = limbSwingAmount * 3.0F * 2.0F;
			this.tailSegment3.rotationPointZ = limbSwingAmount * 3.0F * 3.0F;
			this.tailSegment4.rotationPointZ = limbSwingAmount * 3.0F * 4.0F;
			this.tailSegment5.rotationPointZ = limbSwingAmount * 3.0F * 5.0F;
			this.tailSegment6.rotationPointZ = limbSwingAmount * 3.0F * 6.0F;
			this.tailSegment7.rotationPointZ = limbSwingAmount * 3.0F * 7.0F;
			this.tailSegment8.rotationPointZ = limbSwingAmount * 3.0F * 8.0F;

			// Side sway phases run from 0.7π to 2π, in steps of 0.1π and then 0.2π, so the wave
			// travels down the tail. Amplitudes grow 1, 1, 2, 2, 2, 4, 5, 6 and are quartered
			// while swinging.
			this.tailSegment1.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 2.1991148F) * limbSwingAmount * 0.25F;
			this.tailSegment2.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 2.5132742F) * limbSwingAmount * 0.25F;
			this.tailSegment3.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 3.1415927F) * limbSwingAmount * 0.25F * 2.0F;
			this.tailSegment4.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 3.7699115F) * limbSwingAmount * 0.25F * 2.0F;
			this.tailSegment5.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 4.3982296F) * limbSwingAmount * 0.25F * 2.0F;
			this.tailSegment6.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 5.0265484F) * limbSwingAmount * 0.25F * 4.0F;
			this.tailSegment7.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 5.6548667F) * limbSwingAmount * 0.25F * 5.0F;
			this.tailSegment8.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 6.2831855F) * limbSwingAmount * 0.25F * 6.0F;
		} else {
			this.tailSegment1.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 2.1991148F) * limbSwingAmount;
			this.tailSegment2.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 2.5132742F) * limbSwingAmount;
			this.tailSegment3.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 3.1415927F) * limbSwingAmount * 2.0F;
			this.tailSegment4.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 3.7699115F) * limbSwingAmount * 2.0F;
			this.tailSegment5.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 4.3982296F) * limbSwingAmount * 2.0F;
			this.tailSegment6.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 5.0265484F) * limbSwingAmount * 4.0F;
			this.tailSegment7.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 5.6548667F) * limbSwingAmount * 5.0F;
			this.tailSegment8.rotationPointX = MathHelper.cos(-limbSwing * 0.6662F + 6.2831855F) * limbSwingAmount * 6.0F;
		}

		if (this.isBlocking) {
			// Blocking lowers both arms by 0.2π.
			this.rightArm.rotateAngleX += -.6283185F;
			leftArm.rotateAngleX += -0.6283185F;
		}
		if (this.heldItemLeft != 0) {
			// Halves the current pitch and then lifts by 0.1π per unit, so heldItemLeft 1 with
			// pitch 0.4 gives 0.2 - 0.314 = -0.114.
			leftArm.rotateAngleX = leftArm.rotateAngleX * 0.5F - 0.3141593F * this.heldItemLeft;
		}
		if (this.heldItemRight != 0) {
			rightArm.rotateAngleX = rightArm.rotateAngleX * 0.5F - 0.3141593F * this.heldItemRight;
		}
		rightArm.rotateAngleY = 0.0F;
		leftArm.rotateAngleY = 0.0F;

		// attack swing in progress
		if (this.swingProgress > -9990.0F) {
			// Any swingProgress above -9990 counts as an attack in progress. Body yaw is
			// sin(√p·2π)·0.2: p 0.0625 gives √p 0.25 and yaw 0.2, and p 0.25 gives yaw 0. Both arm
			// pivots then ride a 5-unit circle around the body's X.
			float progress = this.swingProgress;
			this.body.rotateAngleY = MathHelper.sin(MathHelper.sqrt(progress) * 3.141593F * 2.0F) * 0.2F;
			rightArm.rotationPointZ = MathHelper.sin(this.body.rotateAngleY) * 5.0F;
			rightArm.rotationPointX = this.body.rotationPointX + -MathHelper.cos(this.body.rotateAngleY) * 5.0F;
			leftArm.rotationPointZ = -MathHelper.sin(this.body.rotateAngleY) * 5.0F;
			leftArm.rotationPointX = this.body.rotationPointX + MathHelper.cos(this.body.rotateAngleY) * 5.0F;
			rightArm.rotateAngleY += this.body.rotateAngleY;
			leftArm.rotateAngleY += this.body.rotateAngleY;
			leftArm.rotateAngleX += this.body.rotateAngleY;
			// remaining⁴ makes swingLift rise fast and fall back to zero at p 1. headLift adds
			// more lift the lower the head is pitched below 0.7 rad.
			float remaining = 1.0F - this.swingProgress;
			float remainingSq = remaining * remaining;
			float swingLift = MathHelper.sin((1.0F - remainingSq * remainingSq) * 3.141593F);
			float headLift = MathHelper.sin(this.swingProgress * 3.141593F) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
			rightArm.rotateAngleX = (float) (rightArm.rotateAngleX - (swingLift * 1.2 + headLift));
			rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
			rightArm.rotateAngleZ = MathHelper.sin(this.swingProgress * 3.141593F) * -0.4F;
		} else {
			// Without an attack, head, hat and body sway sideways with the walk. Body X stays as
			// set here during an attack and is read again by the attack branch and by
			// setHeadOffset.
			float offsetX = MathHelper.cos(-limbSwing * 0.6662F + 1.8849558F) * 2.0F * limbSwingAmount * 0.5F;
			this.head.rotationPointX = offsetX;
			this.hat.rotationPointX = offsetX;
			this.body.rotationPointX = offsetX;
		}

		if (isSneaking) {
			// Sneaking leans the body 0.5 rad and moves the tail up 1 and back 6.
			// setLivingAnimations takes this back with shiftTail(0, 1, -6).
			this.body.rotateAngleX = 0.5F;
			leftArm.rotateAngleX += 0.4F;
			rightArm.rotateAngleX += 0.4F;
			shiftTail(0.0F, -1.0F, 6.0F);
			this.head.rotationPointY = 1.0F;
			this.hat.rotationPointY = 1.0F;
		} else if (isChild) {
			// Child pose: the tail is raised to Y 12, turned π/2 to lie flat and pushed back in Z,
			// while the body pitches 1.3 with its pivots at Y 9, Z -7. setLivingAnimations undoes
			// each of these changes by exact opposite amounts.
			shiftTail(0.0F, -1.0F, 6.0F);
			tailSegment1.rotationPointY = 12.0F;
			tailSegment2.rotationPointY = 12.0F;
			tailSegment3.rotationPointY = 12.0F;
			tailSegment4.rotationPointY = 12.0F;
			tailSegment5.rotationPointY = 12.0F;
			tailSegment6.rotationPointY = 12.0F;
			tailSegment7.rotationPointY = 12.0F;
			tailSegment8.rotationPointY = 12.0F;

			tailSegment1.rotateAngleX = 1.5707964F;
			tailSegment2.rotateAngleX = tailSegment1.rotateAngleX;
			tailSegment3.rotateAngleX = tailSegment1.rotateAngleX;
			tailSegment4.rotateAngleX = tailSegment1.rotateAngleX;
			tailSegment5.rotateAngleX = tailSegment1.rotateAngleX;
			tailSegment6.rotateAngleX = tailSegment1.rotateAngleX;
			tailSegment7.rotateAngleX = tailSegment1.rotateAngleX;
			tailSegment8.rotateAngleX = tailSegment1.rotateAngleX;

			tailSegment2.rotationPointZ += 2.0F;
			tailSegment3.rotationPointZ += 3.0F;
			tailSegment4.rotationPointZ += 4.0F;
			tailSegment5.rotationPointZ += 5.0F;
			tailSegment6.rotationPointZ += 5.0F;
			tailSegment7.rotationPointZ += 3.0F;
			tailSegment8.rotationPointZ += 1.0F;

			this.body.rotateAngleX = 1.3F;
			leftArm.rotateAngleX += 1.3F;
			rightArm.rotateAngleX += 1.3F;
			this.head.rotationPointZ = -7.0F;
			this.head.rotationPointY = 9.0F;
			this.hat.rotationPointZ = -7.0F;
			this.hat.rotationPointY = 9.0F;
			this.body.rotationPointZ = -7.0F;
			this.body.rotationPointY = 9.0F;
			leftArm.rotationPointY = 9.0F;
			rightArm.rotationPointY = 9.0F;
			leftArm.rotationPointZ = -5.0F;
			rightArm.rotationPointZ = -5.0F;
			// setHeadOffset resets this cape pitch to 0 after drawing.
			cape.rotateAngleX = -1.3F;
		} else if (isRiding) {
			// Riding sets tail pivots to absolute values, so setLivingAnimations restores them
			// with setTailPositions instead of subtracting offsets.
			this.body.rotationPointY = 0.0F;
			this.body.rotateAngleX = 0.0F;
			this.head.rotationPointY = 0.0F;
			this.hat.rotationPointY = 0.0F;
			// tail curled around the body
			tailSegment1.setRotationPoint(0.0F, 12.0F, 1.0F);
			tailSegment2.setRotationPoint(2.0F, 13.0F, 4.0F);
			tailSegment3.setRotationPoint(4.0F, 11.0F, 8.0F);
			tailSegment4.setRotationPoint(8.0F, 12.0F, 6.0F);
			tailSegment5.setRotationPoint(11.0F, 13.0F, 3.0F);
			tailSegment6.setRotationPoint(13.0F, 12.0F, -1.0F);
			tailSegment7.setRotationPoint(10.0F, 11.0F, -5.0F);
			tailSegment8.setRotationPoint(6.0F, 12.0F, -6.0F);
		} else {
			// Default pose clears the lean and any Z pivots left on the arms by an attack.
			this.body.rotateAngleX = 0.0F;
			rightArm.rotationPointZ = 0.0F;
			leftArm.rotationPointZ = 0.0F;
			this.head.rotationPointY = 0.0F;
			this.hat.rotationPointY = 0.0F;
		}

		// Idle breathing added on top of every pose: 0.09 rad per tick gives a cycle of about 70
		// ticks, and the arms move in opposite directions.
		rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;

		if (aimedBow) {
			// Both aim terms are zero, so the arms point straight forward at -π/2 plus head pitch
			// and follow head yaw. The right arm gets a further -0.1 yaw and the left +0.5.
			float aimYaw = 0.0F;
			float aimPitch = 0.0F;
			rightArm.rotateAngleZ = 0.0F;
			leftArm.rotateAngleZ = 0.0F;
			rightArm.rotateAngleY = -(0.1F - aimYaw * 0.6F) + this.head.rotateAngleY;
			leftArm.rotateAngleY = 0.1F - aimYaw * 0.6F + this.head.rotateAngleY + 0.4F;
			rightArm.rotateAngleX = -1.570796F + this.head.rotateAngleX;
			leftArm.rotateAngleX = -1.570796F + this.head.rotateAngleX;
			rightArm.rotateAngleX -= aimYaw * 1.2F - aimPitch * 0.4F;
			leftArm.rotateAngleX -= aimYaw * 1.2F - aimPitch * 0.4F;
			// The breathing sway is added again because the aim lines above overwrote it.
			rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
			leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
			rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
			leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		}

		// wings follow their arms
		leftWing.rotateAngleX = leftArm.rotateAngleX;
		// The copy runs last, so wings take up every arm change above, including the attack and
		// aim poses. Wing and arm pivots already match from the constructor.
		leftWing.rotateAngleZ = leftArm.rotateAngleZ;
		leftWing.rotateAngleY = leftArm.rotateAngleY;
		leftWing.rotationPointX = leftArm.rotationPointX;
		leftWing.rotationPointZ = leftArm.rotationPointZ;
		leftWing.rotationPointY = leftArm.rotationPointY;
		rightWing.rotateAngleX = rightArm.rotateAngleX;
		rightWing.rotateAngleZ = rightArm.rotateAngleZ;
		rightWing.rotateAngleY = rightArm.rotateAngleY;
		rightWing.rotationPointX = rightArm.rotationPointX;
		rightWing.rotationPointZ = rightArm.rotationPointZ;
		rightWing.rotationPointY = rightArm.rotationPointY;
	}

	
	// offsets the rotation point of every tail segment
	private void shiftTail(float extraRotX, float extraPosY, float tailLengthening) {
		// Offsets add to the current pivots, so each call must be matched by an opposite one, as
		// with (0, -1, 6) and (0, 1, -6), or positions build up across frames. Every caller passes
		// 0 for extraRotX.
		tailSegment1.rotationPointX += extraRotX;
		tailSegment1.rotationPointY += extraPosY;
		tailSegment1.rotationPointZ += tailLengthening;
		tailSegment2.rotationPointX += extraRotX;
		tailSegment2.rotationPointY += extraPosY;
		tailSegment2.rotationPointZ += tailLengthening;
		tailSegment3.rotationPointX += extraRotX;
		tailSegment3.rotationPointY += extraPosY;
		tailSegment3.rotationPointZ += tailLengthening;
		tailSegment4.rotationPointX += extraRotX;
		tailSegment4.rotationPointY += extraPosY;
		tailSegment4.rotationPointZ += tailLengthening;
		tailSegment5.rotationPointX += extraRotX;
		tailSegment5.rotationPointY += extraPosY;
		tailSegment5.rotationPointZ += tailLengthening;
		tailSegment6.rotationPointX += extraRotX;
		tailSegment6.rotationPointY += extraPosY;
		tailSegment6.rotationPointZ += tailLengthening;
		tailSegment7.rotationPointX += extraRotX;
		tailSegment7.rotationPointY += extraPosY;
		tailSegment7.rotationPointZ += tailLengthening;
		tailSegment8.rotationPointX += extraRotX;
		tailSegment8.rotationPointY += extraPosY;
		tailSegment8.rotationPointZ += tailLengthening;
	}
	
	/**
	 * Puts all eight pivots back at the constructor values, undoing poses that set them
	 * absolutely.
	 */
	private void setTailPositions() {
		tailSegment1.setRotationPoint(0F, 13F, 0F);
		tailSegment2.setRotationPoint(0F, 15F, 0F);
		tailSegment3.setRotationPoint(-2F, 17F, 1F);
		tailSegment4.setRotationPoint(-4F, 19F, 2F);
		tailSegment5.setRotationPoint(-2F, 21F, 3F);
		tailSegment6.setRotationPoint(0F, 23F, 5F);
		tailSegment7.setRotationPoint(0F, 23F, 9F);
		tailSegment8.setRotationPoint(0F, 23F, 13F);
	}

	@Override
	public void render(Entity entity, float tick, float idle, float shoulder, float head, float hip, float lame) {
		// Sleeping flattens the tail pivots to Z 0, and sneaking also takes the same shift as
		// setRotationAngles.
		if (entity.isSleeping()) {
			tailSegment1.setRotationPoint(0F, 13F, 0F);
			tailSegment2.setRotationPoint(0F, 15F, 0F);
			tailSegment3.setRotationPoint(-2F, 17F, 0F);
			tailSegment4.setRotationPoint(-4F, 19F, 0F);
			tailSegment5.setRotationPoint(-2F, 21F, 0F);
			tailSegment6.setRotationPoint(0F, 23F, 0F);
			tailSegment7.setRotationPoint(0F, 23F, 0F);
			tailSegment8.setRotationPoint(0F, 23F, 0F);

			if (isSneaking)
				shiftTail(0F, -1F, 6F);
			leftArm.rotateAngleX = -30.0F;
			rightArm.rotateAngleX = 30.0F;
			leftWing.rotateAngleX = -30.0F;
			rightWing.rotateAngleX = 30.0F;
		} 
		
		// Parameters pass on by position: tick is limbSwing, idle the swing amount, shoulder
		// ageInTicks, head yaw, hip pitch, and lame the scale. The parameter head hides the field,
		// so the head part is reached through this.head.
		setRotationAngles(tick, idle, shoulder, head, hip, lame);
		
		body.render(lame);
		
		this.leftArm.render(lame);
		this.rightArm.render(lame);
		this.head.render(lame);
		this.hat.render(lame);

		this.tailSegment1.render(lame);
		this.tailSegment2.render(lame);
		this.tailSegment3.render(lame);
		this.tailSegment4.render(lame);
		this.tailSegment5.render(lame);
		this.tailSegment6.render(lame);
		this.tailSegment7.render(lame);
		this.tailSegment8.render(lame);
		
		// Wings are drawn only for MobLiving entities; hasWingTag is false for any non-player mob,
		// so those always show wings.
		if ((entity instanceof MobLiving) && !hasWingTag((MobLiving)entity)) {
			this.leftWing.render(lame);
			this.rightWing.render(lame);
		}
	}

	@Override
	public void setLivingAnimations(Entity entityliving, float limbSwing, float limbSwingAmount, float partialTicks) {
		// The base class runs first, then the tail offsets from the last setRotationAngles call
		// are undone.
		super.setLivingAnimations(entityliving, limbSwing, limbSwingAmount, partialTicks);  
		
		if (isSneaking) {
			if (isSwinging)
			{				
				// When swinging, setRotationAngles set tail Z absolutely, so a full reset is used
				// rather than subtracting the sneak offset.
				setTailPositions();
			}
			else {
				shiftTail(0F, 1F, -6F);
			}

		}
		else if (isChild) {
		   	// Reverses each child-pose change: tail Y back to the constructor values, pitch 0, the
		   	// same Z amounts subtracted, body and head pivots to 0 and arm pivots to Y 2.
		   	shiftTail(0F, 1F, -6F);
			tailSegment1.rotationPointY = 13F;
		    tailSegment2.rotationPointY = 15F;
		    tailSegment3.rotationPointY = 17F;
		    tailSegment4.rotationPointY = 19F;
		    tailSegment5.rotationPointY = 21F;
		    tailSegment6.rotationPointY = 23F;
		    tailSegment7.rotationPointY = 23F;
		    tailSegment8.rotationPointY = 23F;

			tailSegment1.rotateAngleX = 0F;
			tailSegment2.rotateAngleX = tailSegment1.rotateAngleX;
		    tailSegment3.rotateAngleX = tailSegment1.rotateAngleX;
		    tailSegment4.rotateAngleX = tailSegment1.rotateAngleX;
		    tailSegment5.rotateAngleX = tailSegment1.rotateAngleX;
		    tailSegment6.rotateAngleX = tailSegment1.rotateAngleX;
		    tailSegment7.rotateAngleX = tailSegment1.rotateAngleX;
		    tailSegment8.rotateAngleX = tailSegment1.rotateAngleX;

		    tailSegment2.rotationPointZ -= 2F;
			tailSegment3.rotationPointZ -= 3F;
			tailSegment4.rotationPointZ -= 4F;
			tailSegment5.rotationPointZ -= 5F;
			tailSegment6.rotationPointZ -= 5F;
			tailSegment7.rotationPointZ -= 3F;
			tailSegment8.rotationPointZ -= 1F;
		    
			head.rotationPointZ = 0F;
			head.rotationPointY = 0F;
			hat.rotationPointZ = 0F;
			hat.rotationPointY = 0F;
			body.rotationPointY = 0F;
			body.rotationPointZ = 0F;
			leftArm.rotationPointY = 2f;
			rightArm.rotationPointY = 2f;

			leftArm.rotationPointZ = 0F;
			rightArm.rotationPointZ = 0F;	
		} else if (isRiding || entityliving.isSleeping() || isSwinging) {
			// These poses wrote absolute tail pivots, so the constructor layout is restored.
			setTailPositions();
		}
		
	}
	
	public void setUpperTailVisible(boolean flag) {
		// Covers segments 1 to 5; setLowerTailVisible covers 6 to 8.
		tailSegment1.visible = flag;	
		tailSegment2.visible = flag;
		tailSegment3.visible = flag;
		tailSegment4.visible = flag;
		tailSegment5.visible = flag;
	}
	
	public void setLowerTailVisible(boolean flag) {
		tailSegment6.visible = flag;
		tailSegment7.visible = flag;
		tailSegment8.visible = flag;
	}

	@Override
	public void setHeadOffset(float f) {
		// Draws the cape, not an offset. The negated body sway X cancels the walk sway for the
		// cape, and the pivot and pitch are cleared after drawing so the child pose's -1.3 isn't
		// kept.
		this.cape.rotationPointX = -body.rotationPointX;
		this.cape.render(f);
		this.cape.rotationPointZ = 0F;
		this.cape.rotationPointY = 0F;
		this.cape.rotateAngleX = 0F;
	}

	@Override
	public void setBodyOffset(float f) {
		// Only the right arm is drawn here.
		rightArm.render(f);
	}
	
	@Override
	public void postRenderHead() {
		// Applies the child head pivot just for postRender so attached items line up with the
		// drawn head. 0.0625 is one sixteenth per model unit.
		if (isChild) {
		    head.rotationPointZ = -7F;
		    head.rotationPointY = 9F;
		}
		
		this.head.postRender(0.0625F); 
		
		if (isChild) {
			head.rotationPointZ = 0F;
			head.rotationPointY = 0F;
		}

	}

	@Override
	public void postRenderBody() {
		// Child body pose is applied for the transform; afterwards only the pivots are reset, and
		// the pitch stays at 1.3.
		if (isChild) {
		    body.rotateAngleX = 1.3F;
		    body.rotationPointZ = -7F;
		    body.rotationPointY = 9F;
		}
			
		this.body.postRender(0.0625F);
		
		if (isChild) {
			body.rotationPointZ = 0F;
			body.rotationPointY = 0F;
		}
		
	}
	
	@Override
	public void postRenderLeftArm() {
		this.leftArm.postRender(0.0625F);
	}

	@Override
	public void postRenderRightArm() {
		this.rightArm.postRender(0.0625F);
	}

	public void setLeftWingVisible(boolean vis) {
		// Sets the part's visible flag; render's tag check is separate and can skip the wings as
		// well.
		leftWing.visible = vis;
	}
	
	public void setRightWingVisible(boolean vis) {
		rightWing.visible = vis;
	}
	
	/**
	 * Checks if the player is wearing a specific armor using an NBT tag on the ItemStack.
	 */
	private boolean hasWingTag(MobLiving player) {
		// Only a player can carry the flag; any other mob reads as untagged. The flag counts
		// only if the stack is stamped with this player's uid, and a missing key reads 0.
		if (!(player instanceof AbstractPlayer))
			return false;
		// Reads the stack in inventory slot 2. A null stack, a uid mismatch or mode 0 gives false:
		// a stack stamped uid 7 for player uid 7 with mode 3 gives true.
		ItemStack nbtTag = ((AbstractPlayer)player).inventory.getStackInSlot(2);
		if (nbtTag != null && nbtTag.getInt(tagKeys[0], 0) == ((AbstractPlayer)player).uid)
			return nbtTag.getInt(tagKeys[1], 0) > 0;
		return false;
	}
	
	/**
	 * Locates the proper armor model based on the specified metadata.
	 */
	@Override
	public ArmorBaseModel selectSubModel(Entity e, ItemStack item) {
		// The item is cast to EntityData for its id. Ids 21 and 22 pick fixed models before any
		// tag check.
		int armorId = ((EntityData)(item.getItem())).itemId;
		ArmorBaseModel armorModel = activeHandler;
		if (armorId == 21) {
			if (fieldHandler == null) fieldHandler = new PumpkinArmor();
			armorModel = fieldHandler;
		} else if (armorId == 22) {
			if (nullHandler == null) nullHandler = new ArmorLayer();
			armorModel = nullHandler;
		} else if (e instanceof AbstractPlayer && item.getInt(tagKeys[2], 0) == ((AbstractPlayer)e).uid) {
			int i = item.getInt(tagKeys[3], 0);
			if (i > 0) {
				// Mode 1 rewrites showFrontTexture from the light key on every call, because one
				// cached instance serves every stack.
				if (i == 1) {
					if (modelHandler1 == null)
						modelHandler1 = new MinerArmor();
					armorModel = modelHandler1;
					((MinerArmor)modelHandler1).showFrontTexture = item.getInt(tagKeys[4], 0) > 0;
				} else if (i == 2) {
					if (modelHandler2 == null)
						modelHandler2 = new TailArmor();
					armorModel = modelHandler2;
				} else if (i == 3) {
					if (modelHandler3 == null)
						modelHandler3 = new BackArmor();
					armorModel = modelHandler3;
				} else if (i == 4) {
					if (modelHandler4 == null)
						modelHandler4 = new HunterArmor();
					armorModel = modelHandler4;
				}
			}
		}
		// The chosen model gets this parent model and the item before it is returned.
		armorModel.setArmorAnimation(this, item);
		return armorModel;
	}

	private static void initNbtKeys() {
		// Runs from the static initializer, so the keys exist before any instance. Indices 0 and 2
		// and indices 1 and 3 hold the same keys, so a positive mode in slot 2 both hides the
		// wings and picks a tagged armor model.
		tagKeys = new String[] { "@uid", "@mod", "@uid", "@mod", "@light" };
	}
	
}
