/*
 * Builds a three-box model on a 128 by 64 texture: a seat and a backrest that both sample from the
 * texture's top-left corner, and a base whose texture region lies below theirs, each box placed by
 * its own rotation point.
 */
package net.welrolor;

public class ArmorBodyModel extends MinerBodyModel {
    public ModelRenderer seat, backrest, base;

    public ArmorBodyModel() {
        // 座套
        this.seat = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
        this.seat.addBox(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
        this.seat.rotationPointX = 1.0F;
        this.seat.rotationPointY = 7.0F;
        this.seat.rotationPointZ = 15.0F;

        // 靠背
        this.backrest = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
        this.backrest.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        this.backrest.rotationPointX = 16.0F;
        this.backrest.rotationPointY = 7.0F;
        this.backrest.rotationPointZ = 15.0F;

        // 车身
        this.base = (new ModelRenderer(this, 0, 19)).setTextureSize(128, 64);
        // The base's texture starts at v 19 because the seat's 30x5x14 box uses a strip 14 + 5 =
        // 19 pixels tall from v 0.
        this.base.addBox(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
        this.base.rotationPointX = 1.0F;
        this.base.rotationPointY = 6.0F;
        this.base.rotationPointZ = 1.0F;
    }
}
