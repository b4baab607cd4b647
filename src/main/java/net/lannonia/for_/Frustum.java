/*
 * Tests world-space axis-aligned boxes against six culling planes. setPosition records the camera
 * position, and isBoundingBoxInFrustum shifts a box into camera-relative coordinates before
 * handing it to isBoxVisible. isBoxVisible reads only the first six rows of planes, and those rows
 * must be filled by other code before any test means anything.
 */
package net.lannonia.for_;

public class Frustum
{
  /**
   * Camera position; world boxes are tested relative to it.
   */
  private double xPosition;
  private double yPosition;
  private double zPosition;

  /**
   * Must be set before boxes are tested; until then the origin is used.
   */
  public void setPosition(double x, double y, double z) {
    this.xPosition = x;
    this.yPosition = y;
    this.zPosition = z;
  }

  /**
   * A box in world coordinates, tested against the planes around the camera position.
   */
  public boolean isBoundingBoxInFrustum(net.brironor.util.AxisAlignedBB box) {
    return this.isBoxVisible(box.minX - this.xPosition, box.minY - this.yPosition, box.minZ - this.zPosition, box.maxX - this.xPosition, box.maxY - this.yPosition, box.maxZ - this.zPosition);
  }

  /**
   * Each row that is read holds a, b, c, d of a plane, and a point counts as inside when a*x + b*y
   * + c*z + d > 0.
   */
  public float[][] planes = new float[16][16];
  public float[] projection = new float[16];
  public float[] modelView = new float[16];
  public float[] clipMatrix = new float[16];

  /**
   * A box is rejected only when all eight corners lie on the non-positive side of the same plane.
   * For the plane (1,0,0,0), a box with x from -3 to -1 gives -3 or -1 at every corner, so it is
   * culled.
   */
  public boolean isBoxVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
  {
    for (int i = 0; i < 6; i++) {
      if (this.planes[i][0] * minX + this.planes[i][1] * minY + this.planes[i][2] * minZ + this.planes[i][3] > 0.0D)
        continue;
      if (this.planes[i][0] * maxX + this.planes[i][1] * minY + this.planes[i][2] * minZ + this.planes[i][3] > 0.0D)
        continue;
      if (this.planes[i][0] * minX + this.planes[i][1] * maxY + this.planes[i][2] * minZ + this.planes[i][3] > 0.0D)
        continue;
      if (this.planes[i][0] * maxX + this.planes[i][1] * maxY + this.planes[i][2] * minZ + this.planes[i][3] > 0.0D)
        continue;
      if (this.planes[i][0] * minX + this.planes[i][1] * minY + this.planes[i][2] * maxZ + this.planes[i][3] > 0.0D)
        continue;
      if (this.planes[i][0] * maxX + this.planes[i][1] * minY + this.planes[i][2] * maxZ + this.planes[i][3] > 0.0D)
        continue;
      if (this.planes[i][0] * minX + this.planes[i][1] * maxY + this.planes[i][2] * maxZ + this.planes[i][3] > 0.0D)
        continue;
      if (this.planes[i][0] * maxX + this.planes[i][1] * maxY + this.planes[i][2] * maxZ + this.planes[i][3] > 0.0D)
        continue;
      return false;
    }
    return true;
  }
}
