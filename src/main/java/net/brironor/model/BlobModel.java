package net.brironor.model;

import net.brironor.mob.Entity;
import net.mod.model.ModelPart;
import net.welrolor.ModelBase;

/**
 * A blob: a cube. With texture row 0 it is the translucent outer skin; with another row it is the
 * smaller inner body with two eyes and a mouth.
 */
public class BlobModel extends ModelBase {

    private final ModelPart body;
    private ModelPart rightEye;
    private ModelPart leftEye;
    private ModelPart mouth;

    public BlobModel(int textureRow) {
        this.body = new ModelPart(this, 0, textureRow);
        if (textureRow > 0) {
            this.body.addBox(-3.0F, 17.0F, -3.0F, 6, 6, 6);
            this.rightEye = new ModelPart(this, 32, 0);
            this.rightEye.addBox(-3.25F, 18.0F, -3.5F, 2, 2, 2);
            this.leftEye = new ModelPart(this, 32, 4);
            this.leftEye.addBox(1.25F, 18.0F, -3.5F, 2, 2, 2);
            this.mouth = new ModelPart(this, 32, 8);
            this.mouth.addBox(0.0F, 21.0F, -3.5F, 1, 1, 1);
        } else {
            this.body.addBox(-4.0F, 16.0F, -4.0F, 8, 8, 8);
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.body.render(scale);
        if (this.rightEye != null) {
            this.rightEye.render(scale);
            this.leftEye.render(scale);
            this.mouth.render(scale);
        }
    }
}
