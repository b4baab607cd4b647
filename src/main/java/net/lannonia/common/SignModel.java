package net.lannonia.common;

import net.mod.model.ModelPart;
import net.welrolor.ModelBase;

/**
 * A sign: the 24x12 text plate and the post under it. The post (board) is shown only for signs
 * standing on the ground.
 */
public class SignModel extends ModelBase {
    public ModelPart plate = new ModelPart(this, 0, 0);
    public ModelPart board;

    public SignModel() {
        this.plate.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
        this.board = new ModelPart(this, 0, 14);
        this.board.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
    }

    /**
     * Draws at the 1/16 block scale the sign renderer sets up.
     */
    public void render() {
        this.plate.render(0.0625F);
        this.board.render(0.0625F);
    }
}
