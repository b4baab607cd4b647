package net.obmetra.tile;

/**
 * A block that shows an item as its model, turned about two axes. The server sends, in order: the
 * item id, its damage, the body type, the variant and the two turns in degrees.
 */
public class ItemTile extends TileEntity {
   private int id;
   private int meta;
   private int type;
   private int variant;
   private float rotationX;
   private float rotationY;

   @Override
   public void setData(int[] values) {
      if (values.length > 0) this.id = values[0];
      if (values.length > 1) this.meta = values[1];
      if (values.length > 2) this.type = values[2];
      if (values.length > 3) this.variant = values[3];
      if (values.length > 4) this.rotationX = values[4];
      if (values.length > 5) this.rotationY = values[5];
   }

   public int getId() {
      return this.id;
   }

   public int getMeta() {
      return this.meta;
   }

   public int getType() {
      return this.type;
   }

   public int getVariant() {
      return this.variant;
   }

   public float getRotationX() {
      return this.rotationX;
   }

   public float getRotationY() {
      return this.rotationY;
   }
}
