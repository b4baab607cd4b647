/*
 * Builds a small chest-shaped humanoid model whose constructor lays out every box: the head is a
 * hollow cube outline around a small core, the right arm and leg are open cages, and the left ones
 * are solid mirrored blocks. render runs the inherited render, sets the GL colour to white, then
 * draws the two ears through renderHead, which copies the head's visibility and children onto them
 * on each call.
 */
package net.welrolor;

import net.brironor.mob.Entity;

import org.lwjgl.opengl.GL11;

public class ChestModel extends ModelHumanoid2 {
    public ModelRenderer[] ears;

    public ChestModel() {
        this(0.0F);
    }

    public ChestModel(float expansion) {
        this(expansion, 0.0F);
    }

    /**
     * expansion grows every box on all sides. yOffset shifts each part's rotation point along y by
     * the same amount, so the whole model moves as one.
     */
    public ChestModel(float expansion, float yOffset) {
		textureU = 0;
        textureV = 0;
		mirror = false;
        isSneaking = false;
        textureSize = 32;
        // initParts must run first, because the ear boxes are added to the renderers it creates.
        // Both ears share texture offset 34, 29.
        initParts(ears = new ModelRenderer[2], 34, 29);
        ears[0].addBox(-2F, -6F, -4F, 1, 1, 2, expansion);
        ears[1].addBox(1F, -6F, -4F, 1, 1, 2, expansion);
		head = new ModelRenderer(this, 0, 0);
		head.addBox(-2F, -6F, -2F, 4, 4, 4, expansion);
		// The twelve 1-wide bars below trace the edges of an 8x8x8 cube, from -4 to 4 on x and z
		// and from -8 to 0 on y, around the 4x4x4 core.
		head.setTextureOffset(0, 19);
		head.addBox(-4F, -8F, 3F, 8, 1, 1, expansion);
		head.addBox(-4F, 0F, -4F, 8, 1, 1, expansion);
		head.addBox(-4F, 0F, 3F, 8, 1, 1, expansion);
		head.addBox(-4F, -8F, -3F, 1, 1, 6, expansion);
		head.addBox(3F, -8F, -3F, 1, 1, 6, expansion);
		head.addBox(-4F, 0F, -3F, 1, 1, 6, expansion);
		head.addBox(3F, 0F, -3F, 1, 1, 6, expansion);
		head.addBox(-4F, -8F, -4F, 1, 8, 1, expansion);
		head.addBox(3F, -8F, -4F, 1, 8, 1, expansion);
		head.addBox(-4F, -8F, 3F, 1, 8, 1, expansion);
		head.addBox(3F, -8F, 3F, 1, 8, 1, expansion);
		head.addBox(-4F, -8F, -4F, 8, 1, 1, expansion);
        head.setRotationPoint(0F, 0F + yOffset, 0F);
		
        hat = new ModelRenderer(this, 32, 0);
        hat.addBox(-4F, -8F, -4F, 8, 8, 8, expansion + 0.5F);
        hat.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        
        frame = new ModelRenderer(this, 10, 18);
		frame.addBox(-1F, 0F, -1F, 2, 12, 2, expansion);
        frame.setTextureOffset(18, 18);
        // Four 8x2x4 slabs sit at y 0, 3, 6 and 9, leaving a 1-unit gap between each, around the
        // 2x12x2 spine.
        for (int count = 0; count < 4; count++)
            frame.addBox(-4F, 0F + (count * 3), -2F, 8, 2, 4, expansion);
        frame.setRotationPoint(0F, 0F + yOffset, 0F);
        
        rightArm2 = new ModelRenderer(this, 18, 24);
		rightArm2.addBox(-3F, -2F, -2F, 4, 4, 4, expansion);
		// A 4x4x4 shoulder block has three 1x8x1 bars hanging below it. The arm ends at y 10, the
		// same as the solid left arm (-2 + 12 = 10).
		rightArm2.setTextureOffset(0, 19);
		rightArm2.addBox(0F, 2F, -2F, 1, 8, 1, expansion);
		rightArm2.addBox(-3F, 2F, -2F, 1, 8, 1, expansion);
		rightArm2.addBox(-2F, 2F, 1F, 1, 8, 1, expansion);
        rightArm2.setRotationPoint(-5F, 2F + yOffset, 0F);
		
        leftArm2 = new ModelRenderer(this, 43, 16);
        // mirror is set before addBox, so the box is built with its x bounds swapped and its faces
        // flipped.
        leftArm2.mirror = true;
        leftArm2.addBox(-1F, -2F, -2F, 4, 12, 4, expansion);
        leftArm2.setRotationPoint(5F, 2F + yOffset, 0F);
        
        rightLeg5 = new ModelRenderer(this, 18, 24);
		rightLeg5.addBox(-2F, 0F, -2F, 4, 4, 4, expansion);
		rightLeg5.setTextureOffset(0, 19);
		rightLeg5.addBox(1F, 4F, -2F, 1, 8, 1, expansion);
		rightLeg5.addBox(-2F, 4F, -2F, 1, 8, 1, expansion);
		rightLeg5.addBox(-1F, 4F, 1F, 1, 8, 1, expansion);
        rightLeg5.setRotationPoint(-2F, 12F + yOffset, 0F);
		
        leftLeg5 = new ModelRenderer(this, 43, 16);
        leftLeg5.mirror = true;
        leftLeg5.addBox(-2F, 0F, -2F, 4, 12, 4, expansion);
        leftLeg5.setRotationPoint(2F, 12F + yOffset, 0F);
    }

	@Override
	protected void setupParts(float limbSwing, float limbSwingAmount)
    {
    }

    @Override
    protected void renderLayers(float scale)
    {
    }

    
    /**
     * Fills each slot with a fresh renderer at the same texture offset. A zero-length array is
     * left empty.
     */
    private void initParts(ModelRenderer[] modelRenderers, int textureU, int textureV) {
    	for (int i = 0; i < modelRenderers.length; i++)
            modelRenderers[i] = new ModelRenderer(this, textureU, textureV);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float age, float yaw, float pitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, age, yaw, pitch, scale);
        // The colour is set after the inherited render, so the ears draw in white whatever colour
        // was current.
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        renderHead(scale);

    }

    @Override
    public void renderHead(float scale) {
        // the ears copy the head's visibility and children, but not its rotation
        for (int i = 0; i < ears.length; i++) {
            ears[i].visible = head.visible;
            // The head's children list is assigned itself, not copied, so the ears render the same
            // child parts. Rotation is zeroed on every call, so the ears stay unrotated even if a
            // pose set it.
            ears[i].children = head.children;
            ears[i].rotateAngleX = 0.0F;
            ears[i].rotateAngleY = 0.0F;
            ears[i].render(scale);
        }
    }
}
