/*
 * Builds a jointed box model and poses and draws it each frame. The constructor creates every part
 * once. setLivingAnimations then resets each part's pivot, tips the body and tail a quarter turn
 * and swings the legs and beak from the walk inputs. render calls setRotationAngles to aim the
 * head before drawing, so both pose steps must have run before the parts are drawn. Children are
 * drawn with a separate head and a half-size rest of body.
 */
package net.welrolor;

import net.brironor.mob.Entity;
import net.lannonia.for_.MathHelper;

import org.lwjgl.opengl.GL11;

public class ModelChicken extends ModelBase {
	public ModelRenderer head;
	public ModelRenderer body;
	public ModelRenderer tail;
	public ModelRenderer leftLeg;
	public ModelRenderer rightLeg;
	public ModelRenderer leftBackLeg;
	public ModelRenderer rightBackLeg;
	public ModelRenderer beak;

	public ModelChicken() {
		this(0.0F);
	}

	/**
	 * The f argument is passed to every addBox call as the same inflation, so one instance can be
	 * built larger than another with identical texture layout.
	 */
	public ModelChicken(float f) {
		float headY = 13.5f;
		head = new ModelRenderer(this, 0, 0);
		head.addBox(-3.0f, -3.0f, -2.0f, 6, 6, 4, f);
		head.setRotationPoint(-1.0f, headY, -7.0f);

		body = new ModelRenderer(this, 18, 14);
		body.addBox(-4.0f, -2.0f, -3.0f, 6, 9, 6, f);
		body.setRotationPoint(0.0f, 14.0f, 2.0f);

		tail = new ModelRenderer(this, 21, 0);
		tail.addBox(-4.0f, -3.0f, -3.0f, 8, 6, 7, f);
		tail.setRotationPoint(-1.0f, 14.0f, 2.0f);

		leftLeg = new ModelRenderer(this, 0, 18);
		leftLeg.addBox(-1.0f, 0.0f, -1.0f, 2, 8, 2, f);
		leftLeg.setRotationPoint(-2.5f, 16.0f, 7.0f);
		rightLeg = new ModelRenderer(this, 0, 18);
		rightLeg.addBox(-1.0f, 0.0f, -1.0f, 2, 8, 2, f);
		rightLeg.setRotationPoint(0.5f, 16.0f, 7.0f);

		leftBackLeg = new ModelRenderer(this, 0, 18);
		leftBackLeg.addBox(-1.0f, 0.0f, -1.0f, 2, 8, 2, f);
		leftBackLeg.setRotationPoint(-2.5f, 16.0f, -4.0f);
		rightBackLeg = new ModelRenderer(this, 0, 18);
		rightBackLeg.addBox(-1.0f, 0.0f, -1.0f, 2, 8, 2, f);
		rightBackLeg.setRotationPoint(0.5f, 16.0f, -4.0f);

		beak = new ModelRenderer(this, 9, 18);
		beak.addBox(-1.0f, 0.0f, -1.0f, 2, 8, 2, f);
		beak.setRotationPoint(-1.0f, 12.0f, 8.0f);

		// These boxes are added to head after its first box, so they share its pivot and follow
		// every head rotation; setTextureOffset picks where each reads the texture.
		head.setTextureOffset(16, 14).addBox(-3.0f, -5.0f, 0.0F, 2, 2, 1, f);
		head.setTextureOffset(16, 14).addBox(1.0f, -5.0f, 0.0F, 2, 2, 1, f);
		head.setTextureOffset(0, 10).addBox(-1.5f, 0.0f, -5.0F, 3, 3, 4, f);
	}

	@Override
	public void render(Entity entity, float f, float f1, float f2, float f3,
			float f4, float f5) {
		super.render(entity, f, f1, f2, f3, f4, f5);
		setRotationAngles(f, f1, f2, f3, f4, f5);
		// Child branch: the head keeps full size but is shifted 5 and 2 units (times f5), while
		// everything else is scaled by 1/2 and moved down 24 units; each push/pop pair keeps one
		// transform from reaching the other group.
		if (isChild) {
			float f6 = 2.0F;

			GL11.glPushMatrix();
			GL11.glTranslatef(0.0F, 5F * f5, 2.0F * f5);
			head.render(f5);
			GL11.glPopMatrix();
			GL11.glPushMatrix();
			GL11.glScalef(1.0F / f6, 1.0F / f6, 1.0F / f6);
			GL11.glTranslatef(0.0F, 24F * f5, 0.0F);
			body.renderWithRotation(f5);
			leftLeg.renderWithRotation(f5);
			rightLeg.renderWithRotation(f5);
			leftBackLeg.renderWithRotation(f5);
			rightBackLeg.renderWithRotation(f5);
			beak.render(f5);
			tail.renderWithRotation(f5);
			GL11.glPopMatrix();
		} else {
			head.render(f5);
			body.renderWithRotation(f5);
			leftLeg.renderWithRotation(f5);
			rightLeg.renderWithRotation(f5);
			leftBackLeg.renderWithRotation(f5);
			rightBackLeg.renderWithRotation(f5);
			beak.render(f5);
			tail.renderWithRotation(f5);
		}
	}

	@Override
	public void setLivingAnimations(Entity entity, float f, float f1, float f2) {
		beak.rotateAngleY = (MathHelper.cos(f * 0.6662F) * 1.4F) * f1;
		body.setRotationPoint(0.0f, 14.0F, 2.0f);
		// 1.570796 radians is a quarter turn about x, and the tail copies it so both stay aligned.
		body.rotateAngleX = 1.570796F;
		tail.setRotationPoint(-1.0f, 14.0F, -3.0f);
		tail.rotateAngleX = body.rotateAngleX;
		beak.setRotationPoint(-1.0f, 12.0F, 8.0f);
		leftLeg.setRotationPoint(-2.5f, 16.0F, 7.0f);
		rightLeg.setRotationPoint(0.5f, 16.0F, 7.0f);
		leftBackLeg.setRotationPoint(-2.5f, 16.0F, -4.0f);
		rightBackLeg.setRotationPoint(0.5f, 16.0F, -4.0f);
		// Diagonal legs share a phase and the others are offset by pi, each scaled by f1; with f =
		// 0 and f1 = 1 the left leg gets 1.4 rad and the right -1.4, and f1 = 0 leaves all at 0.
		leftLeg.rotateAngleX = (MathHelper.cos(f * 0.6662F) * 1.4F) * f1;
		rightLeg.rotateAngleX = (MathHelper.cos((f * 0.6662F) + 3.141593F) * 1.4F) * f1;
		leftBackLeg.rotateAngleX = (MathHelper.cos((f * 0.6662F) + 3.141593F) * 1.4F) * f1;
		rightBackLeg.rotateAngleX = (MathHelper.cos(f * 0.6662F) * 1.4F) * f1;
	}

	@Override
	public void setRotationAngles(float f, float f1, float f2, float f3,
			float f4, float f5) {
		super.setRotationAngles(f, f1, f2, f3, f4, f5);
		// Dividing by 57.29578 (degrees per radian) turns degree inputs to radians; f4 = 90 gives
		// about 1.571.
		head.rotateAngleX = f4 / 57.29578F;
		head.rotateAngleY = f3 / 57.29578F;
		beak.rotateAngleX = f2;
	}
}
