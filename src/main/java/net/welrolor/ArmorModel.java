/*
 * Builds a set of thin boxes on a shared texture and, on each render, poses them from a separate
 * humanoid model before drawing them. The four bodyBoxes form two side walls, a back wall and a
 * top plate around one pivot, and they follow that model's head. armBoxes follow its right arm and
 * armOverlays its left arm. setRotationAngles must run before drawing, and it reads config, which
 * only the ModelHumanoid2 constructor sets.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import net.mod.model.BaseModel;
import net.brironor.mob.Entity;

public class ArmorModel extends BaseModel {
    /**
     * Filled by the (scale, yOff) constructor, which every constructor reaches, so all four slots
     * are set before any render.
     */
    public ModelPart[] bodyBoxes = new ModelPart[4];
    public ModelPart[] spareBoxes;
    public ModelPart[] armBoxes;
    public ModelPart[] armOverlays;
    public ModelPart[] extraBoxes;
    public ModelPart[] overlayBoxes;
    /**
     * Pose source read on every setRotationAngles call; the float constructors leave it null.
     */
    public ModelHumanoid2 config;
    /** Shown only while the worn item is active; null until a subclass builds it. */
    public ModelPart switchablePart;

    /**
     * Chains to scale 0 and yOff 0, so the boxes are built before config is stored.
     */
    public ArmorModel(ModelHumanoid2 config) {
        this(0F);
        this.config = config;
    }

    public ArmorModel(float scale) {
        this(scale,0F);
    }

    /**
     * bodyBoxes use texture offset (0,0) and both arm sets (40,16). scale goes to every addBox
     * call, and yOff lifts every pivot: for example, yOff 2 puts the arm pivot at (-5, 4, 0).
     */
    public ArmorModel(float scale, float yOff) {
        this.bodyBoxes[0] = new ModelPart(this, 0, 0);
        this.bodyBoxes[0].addBox(-6F, -9F, -2F, 1, 9, 4, scale);
        this.bodyBoxes[0].setRotationPoint(0F, 0F+yOff, 0F);
        this.bodyBoxes[1] = new ModelPart(this, 0, 0);
        this.bodyBoxes[1].addBox(5F, -9F, -2F, 1, 9, 4, scale);
        this.bodyBoxes[1].setRotationPoint(0F, 0F+yOff, 0F);
        this.bodyBoxes[2] = new ModelPart(this, 0, 0);
        this.bodyBoxes[2].addBox(-2F, -9F, 5F, 4, 9, 1, scale);
        this.bodyBoxes[2].setRotationPoint(0F, 0F+yOff, 0F);
        this.bodyBoxes[3] = new ModelPart(this, 0, 0);
        this.bodyBoxes[3].addBox(-6F, -10F, -6F, 12, 1, 12, scale);
        this.bodyBoxes[3].setRotationPoint(0F, 0F+yOff, 0F);
        // Placed relative to the arm pivot: armBoxes[0] spans x from -5 to -4, and armBoxes[3] is
        // a 6 by 1 by 8 plate at y -4, above the others.
        this.armBoxes = new ModelPart[4];
        this.armBoxes[0] = new ModelPart(this, 40, 16);
        this.armBoxes[0].addBox(-5F, -3F, -1F, 1, 14, 2, scale);
        this.armBoxes[0].setRotationPoint(-5F, 2F+yOff, 0F);
        this.armBoxes[1] = new ModelPart(this, 40, 16);
        this.armBoxes[1].addBox(-2F, -3F, -4F, 2, 14, 1, scale);
        this.armBoxes[1].setRotationPoint(-5F, 2F+yOff, 0F);
        this.armBoxes[2] = new ModelPart(this, 40, 16);
        this.armBoxes[2].addBox(-2F, -3F, 3F, 2, 14, 1, scale);
        this.armBoxes[2].setRotationPoint(-5F, 2F+yOff, 0F);
        this.armBoxes[3] = new ModelPart(this, 40, 16);
        this.armBoxes[3].addBox(-5F, -4F, -4F, 6, 1, 8, scale);
        this.armBoxes[3].setRotationPoint(-5F, 2F+yOff, 0F);
        // Mirrored copies of armBoxes, shifted along x: the side box starts at x 4 instead of -5,
        // and the plate at -1 instead of -5.
        this.armOverlays = new ModelPart[4];
        this.armOverlays[0] = new ModelPart(this, 40, 16);
        this.armOverlays[0].mirror = true;
        this.armOverlays[0].addBox(4F, -3F, -1F, 1, 14, 2, scale);
        this.armOverlays[0].setRotationPoint(-5F, 2F+yOff, 0F);
        this.armOverlays[1] = new ModelPart(this, 40, 16);
        this.armOverlays[1].mirror = true;
        this.armOverlays[1].addBox(0F, -3F, -4F, 2, 14, 1, scale);
        this.armOverlays[1].setRotationPoint(-5F, 2F+yOff, 0F);
        this.armOverlays[2] = new ModelPart(this, 40, 16);
        this.armOverlays[2].mirror = true;
        this.armOverlays[2].addBox(0F, -3F, 3F, 2, 14, 1, scale);
        this.armOverlays[2].setRotationPoint(-5F, 2F+yOff, 0F);
        this.armOverlays[3] = new ModelPart(this, 40, 16);
        this.armOverlays[3].mirror = true;
        this.armOverlays[3].addBox(-1F, -4F, -4F, 6, 1, 8, scale);
        this.armOverlays[3].setRotationPoint(-5F, 2F+yOff, 0F);
    }
    
    // Makes every box follow the rotation and pivot of the given base part.
    private void copyPose(ModelPart[] mrs, ModelPart base) {
        for (int i = 0; i < mrs.length; i++) {
            mrs[i].rotateAngleX = base.rotateAngleX;
            mrs[i].rotateAngleY = base.rotateAngleY;
            mrs[i].rotateAngleZ = base.rotateAngleZ;
            mrs[i].rotationPointX = base.rotationPointX;
            mrs[i].rotationPointY = base.rotationPointY;
            mrs[i].rotationPointZ = base.rotationPointZ;
        }
    }
    /**
     * Draws in array order; every slot must be filled, since a null entry would throw.
     */
    private void renderBoxes(ModelPart[] mrs, float scale) {
        for (int i = 0; i < mrs.length; i++) mrs[i].render(scale);
    }

    @Override
    public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        // Posing first means each box is drawn with this frame's head and arm angles; only f5
        // reaches the boxes, as their render scale.
        this.setRotationAngles(f, f1, f2, f3, f4, f5);
        this.renderBoxes(bodyBoxes, f5);
        this.renderBoxes(armBoxes, f5);
        this.renderBoxes(armOverlays, f5);

    }

    @Override
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
        // copyPose overwrites the pivots set in the constructor, so yOff only holds until the
        // first call.
        this.copyPose(bodyBoxes, config.head);
        // The overlays follow the left arm and armBoxes the right arm, even though both sets are
        // built around the same pivot (-5, 2+yOff, 0).
        this.copyPose(armOverlays, config.leftArm);
        this.copyPose(armBoxes, config.rightArm);
    }

}
