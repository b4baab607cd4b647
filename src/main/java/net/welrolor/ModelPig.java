/*
 * Builds a model from four ModelRenderer boxes on a 64x64 texture: a 16x16x15 head, two 2x1x1
 * latches pivoted at x 8, and a 12x5x10 body. Render draws them all at a fixed scale of 0.0625, so
 * each box unit is scaled to 1/16.
 */
package net.welrolor;

public class ModelPig
	extends SimpleModel
{
	public ModelRenderer head = new ModelRenderer(this, 1, 1).setTextureSize(64, 64);
	public ModelRenderer body;
	public ModelRenderer latchLeft;
	public ModelRenderer latchRight;

	public ModelPig()
	{
		head.addBox(-1F, -7F, -14F, 16, 16, 15, 0.0F);
		head.rotationPointX = 1;
		head.rotationPointY = 7F;
		head.rotationPointZ = 15;
		latchLeft = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
		latchLeft.addBox(-1F, -3F, -15F, 2, 1, 1, 0.0F);
		latchLeft.rotationPointX = 8;
		latchLeft.rotationPointY = 7F;
		latchLeft.rotationPointZ = 15;
		latchRight = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
		latchRight.addBox(-1F, 3F, -15F, 2, 1, 1, 0.0F);
		latchRight.rotationPointX = 8;
		latchRight.rotationPointY = 7F;
		latchRight.rotationPointZ = 15;
		body = new ModelRenderer(this, 8, 33).setTextureSize(64, 64);
		body.addBox(1F, -4F, 0F, 12, 5, 10, 0.0F);
		body.rotationPointX = 1;
		body.rotationPointY = 6F;
		body.rotationPointZ = 1;
	}

	public void render()
	{
		// The left latch takes the head's current texture offset on every render, so it draws from
		// the same texture region as the head.
		latchLeft.textureOffset = head.textureOffset;
		head.render(0.0625F);
		latchLeft.render(0.0625F);
		latchRight.render(0.0625F);
		body.render(0.0625F);
	}
}
