/*
 * Builds a box model on a 64x32 texture and draws part of it. The constructor gives each part a
 * texture origin, a box placed around a pivot point, and the pivot itself. The box sizes and
 * pivots are fixed numbers. `render` first calls the superclass and `setRotationAngles`, then
 * draws the two body cubes and four leg cubes with the last render argument.
 */
package net.welrolor;

import net.brironor.mob.Entity;

public class ModelHumanoid extends ModelBase2
{
    //fields
    ModelRenderer bodyBack;
    /**
     * The six parts declared here are the ones `render` draws; the head, arms and tail set up in
     * the constructor are not declared in this class.
     */
    ModelRenderer bodyFront;
    ModelRenderer rightBackLeg;
    ModelRenderer rightFrontLeg2;
    ModelRenderer leftFrontLeg2;
    ModelRenderer leftBackLeg;
  
  public ModelHumanoid()
  {
    super(8, 0.0F);
    textureWidth = 64;
    textureHeight = 32;
    
      // For each part, the texture origin is passed to the constructor, the 64x32 size is
      // repeated, then the box offset and size are set, then the pivot.
      head2 = new ModelRenderer(this, 24, 0);
        head2.setTextureSize(64, 32);
      head2.addBox(-2.0F, -2.0F, -2.0F, 4, 4, 4);
      head2.setRotationPoint(0F, 16F, 0F);
      bodyBack = new ModelRenderer(this, 0, 0);
        bodyBack.setTextureSize(64, 32);
      // Both body halves share texture origin 0,0 and span -3 to 3 around their pivots at z -5 and
      // 5, which leaves a 4-unit gap from z -2 to 2.
      bodyBack.addBox(-3F, -3F, -3F, 6, 6, 6);
      bodyBack.setRotationPoint(0F, 16F, -5F);
      bodyFront = new ModelRenderer(this, 0, 0);
        bodyFront.setTextureSize(64, 32);
      bodyFront.addBox(-3F, -3F, -3F, 6, 6, 6);
      bodyFront.setRotationPoint(0F, 16F, 5F);
      rightBackArm = new ModelRenderer(this, 0, 20);
        rightBackArm.setTextureSize(64, 32);
      // Each arm is 2 wide and 8 tall, running from y 16 to 24 around pivot 17, at x plus or minus
      // 6, outside the legs at plus or minus 4.
      rightBackArm.addBox(-1F, -1F, -1F, 2, 8, 2);
      rightBackArm.setRotationPoint(-6F, 17F, -5F);
      rightBackLeg = new ModelRenderer(this, 16, 12);
        rightBackLeg.setTextureSize(64, 32);
      rightBackLeg.addBox(-1F, -1F, -1F, 2, 2, 2);
      rightBackLeg.setRotationPoint(-4F, 17F, -5F);
      rightFrontLeg2 = new ModelRenderer(this, 16, 12);
        rightFrontLeg2.setTextureSize(64, 32);
      rightFrontLeg2.addBox(-1F, -1F, -1F, 2, 2, 2);
      rightFrontLeg2.setRotationPoint(-4F, 17F, 5F);
      rightFrontArm = new ModelRenderer(this, 0,20);
        rightFrontArm.setTextureSize(64, 32);
      rightFrontArm.addBox(-1F, -1F, -1F, 2, 8, 2);
      rightFrontArm.setRotationPoint(-6F, 17F, 5F);
      leftBackLeg = new ModelRenderer(this, 16, 12);
        leftBackLeg.setTextureSize(64, 32);
      leftBackLeg.addBox(-1F, -1F, -1F, 2, 2, 2);
      leftBackLeg.setRotationPoint(4F, 17F, -5F);
      leftFrontLeg2 = new ModelRenderer(this, 16, 12);
        leftFrontLeg2.setTextureSize(64, 32);
      leftFrontLeg2.addBox(-1F, -1F, -1F, 2, 2, 2);
      leftFrontLeg2.setRotationPoint(4F, 17F, 5F);
      leftBackArm = new ModelRenderer(this, 0, 20);
        leftBackArm.setTextureSize(64, 32);
      leftBackArm.addBox(-1F, -1F, -1F, 2, 8, 2);
      leftBackArm.setRotationPoint(6F, 17F, -5F);
      leftFrontArm = new ModelRenderer(this, 0, 20);
        leftFrontArm.setTextureSize(64, 32);
      leftFrontArm.addBox(-1F, -1F, -1F, 2, 8, 2);
      leftFrontArm.setRotationPoint(6F, 17F, 5F);
      tail = new ModelRenderer(this, 0, 12);
        tail.setTextureSize(64, 32);
      tail.addBox(-2.0F, -2F, -2F, 4, 4, 4);
      tail.setRotationPoint(0F, 13F, -8F);
  }
  
  @Override
  public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
  {
    super.render(entity, f, f1, f2, f3, f4, f5);
    // Angles are set before any part below is drawn, so each part uses the values from this call's
    // arguments.
    setRotationAngles(f, f1, f2, f3, f4, f5);

    // only the body and leg parts are drawn here
    bodyBack.render(f5);
    bodyFront.render(f5);
    rightBackLeg.render(f5);
    rightFrontLeg2.render(f5);
    leftFrontLeg2.render(f5);
    leftBackLeg.render(f5);
  }
}
