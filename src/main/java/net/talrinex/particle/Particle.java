/*
 * Base class for short-lived billboard particles run as entities. The constructor gives each one a
 * random outward velocity, size, texture jitter and lifetime, onUpdate moves and ages it, and
 * render emits one camera-facing quad. Subclasses set textureIndex, scale, color and maxAge after
 * this constructor returns, and many override render to recompute scale from age before delegating
 * here. Nothing is read from or written to NBT.
 */
package net.talrinex.particle;

import net.brironor.block.GameBlock;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannonia.for_.Tessellator;
import net.brironor.mob.Entity;
import net.lannonia.RenderLayer;
import net.lannolor.feature.World;

public class Particle extends Entity {

  protected int textureIndex;
  protected float texOffsetU, texOffsetV;
  protected int age, maxAge;
  protected float scale, gravity;
  protected float red, green, blue, alpha = 1.0f;
  /**
   * These are shared by every particle. render subtracts them from the interpolated position, so
   * quads come out relative to whatever values they hold at render time.
   */
  public static double cameraX, cameraY, cameraZ;

  public Particle(World world, double x, double y, double z, double vx, double vy, double vz) {
    super(world);
    age = 0;
    maxAge = 0;

    setSize(0.2F, 0.2F);
    yOffset = height / 2.0F;
    setPosition(x, y, z);
    red = green = blue = 1.0F;

    // Each axis gets up to ±0.4 of jitter. The vector is then normalized and rescaled to a random
    // speed in [0.15, 0.45) times 0.4, plus 0.1 upward, so the passed velocity steers only the
    // direction, not the magnitude.
    motionX = vx + (float) (Math.random() * 2.0D - 1.0D) * 0.4F;
    motionY = vy + (float) (Math.random() * 2.0D - 1.0D) * 0.4F;
    motionZ = vz + (float) (Math.random() * 2.0D - 1.0D) * 0.4F;

    float speed = (float) (Math.random() + Math.random() + 1.0D) * 0.15F;
    float length = MathHelper.sqrtDouble(motionX * motionX + motionY * motionY + motionZ * motionZ);
    motionX = motionX / length * speed * 0.40000000596046448D;
    motionY = motionY / length * speed * 0.40000000596046448D + 0.10000000149011612D;
    motionZ = motionZ / length * speed * 0.40000000596046448D;

    texOffsetU = rand.nextFloat() * 3.0F;
    texOffsetV = rand.nextFloat() * 3.0F;
    scale = (rand.nextFloat() * 0.5F + 0.5F) * 2.0F;
    // A factor in [0.1, 1.0) gives lifetimes of 4 to 40 ticks. More than half fall below 8 ticks.
    maxAge = (int) (4.0F / (rand.nextFloat() * 0.90000000000000002F + 0.1F));
    age = 0;
  }

  public Particle multiplyVelocity(float f) {
    motionX *= f;
    // Vertical speed is scaled around the constructor's 0.1 upward bias, so the bias is kept. For
    // example, f 0.5 turns 0.3 into 0.2.
    motionY = (motionY - 0.10000000149011612D) * f + 0.10000000149011612D;
    motionZ *= f;
    return this;
  }

  public Particle scaleParticle(float f) {
    // This changes both the collision box and the rendered size.
    setSize(0.2F * f, 0.2F * f);
    scale *= f;
    return this;
  }

  public void setColor(float x, float y, float z) {
	  red = x;
	  green = y;
	  blue = z;
  }

  public float getRed() {
    return red;
  }

  public float getGreen() {
    return green;
  }

  public float getBlue() {
    return blue;
  }

  @Override
  protected boolean canTriggerWalking() {
    return false;
  }
  
  @Override
  protected void entityInit() {
  }

  @Override
  public void onUpdate() {
    prevPosX = posX;
    prevPosY = posY;
    prevPosZ = posZ;
    // The rest of the tick still runs after setDead on the final tick.
    if (age++ >= maxAge) {
      setDead();
    }
    // The fall is scaled by the per-particle gravity field, so 0 means no fall. Drag of 0.98 then
    // applies on every axis, and ground contact cuts horizontal speed further.
    motionY -= 0.04D * gravity;
    moveEntity(motionX, motionY, motionZ);
    motionX *= 0.9800000190734863D;
    motionY *= 0.9800000190734863D;
    motionZ *= 0.9800000190734863D;
    if (onGround) {
      motionX *= 0.699999988079071D;
      motionZ *= 0.699999988079071D;
    }
  }

  protected int getTextureColumns() {
	  return 16;
  }

  protected float getTexScale() {
	  return 1.0f/getTextureColumns();
  }

  protected float getTexOffsetU() {
	  return getTexScale();
  }

  protected float getTexOffsetV() {
	  return getTexScale();
  }

  public void render(Tessellator tessellator, float value, float cx, float cy, float cz, float sx, float sz) {
	    // Tile lookup on a grid getTextureColumns wide. Index 65 gives column 1 and row 4, so uMin
	    // is 1/16 and vMin is 4/16. Width and height come from getTexOffsetU/V, so subclasses can
	    // sample a larger area.
	    float uMin = getTexScale() * (textureIndex % getTextureColumns());
	    float uMax = uMin + getTexOffsetU();
	    float vMin = (getTexScale() * (textureIndex / getTextureColumns()));
	    float vMax = vMin + getTexOffsetV();
    // Each corner is the interpolated position plus or minus the cx/cy/cz and sx/sz vectors times
    // this half-size.
    float f8 = 0.1F * scale;
    float px = (float)((prevPosX + (posX - prevPosX) * value) - cameraX);
    float py = (float)((prevPosY + (posY - prevPosY) * value) - cameraY);
    float pz = (float)((prevPosZ + (posZ - prevPosZ) * value) - cameraZ);
    float brightness = 1.0F;
    tessellator.setColor(red * brightness, green * brightness, blue * brightness,alpha);
    tessellator.addVertexUV(px - cx * f8 - sx * f8, py - cy * f8, pz - cz * f8 - sz * f8, uMax, vMax);
    tessellator.addVertexUV(px - cx * f8 + sx * f8, py + cy * f8, pz - cz * f8 + sz * f8, uMax, vMin);
    tessellator.addVertexUV(px + cx * f8 + sx * f8, py + cy * f8, pz + cz * f8 + sz * f8, uMin, vMin);
    tessellator.addVertexUV(px + cx * f8 - sx * f8, py - cy * f8, pz + cz * f8 - sz * f8, uMin, vMax);
  }

  public RenderLayer getRenderLayer() {
    return RenderLayer.PARTICLE;
  }
  
  /**
   * The tests run in order and the first match wins, so an id passing several tests gets the
   * earliest layer. Any other id gets TERRAIN.
   */
  protected RenderLayer resolveRenderType(GameBlock b) {
	 if(GameBlock.isBuff(b.blockId)) {
		 return RenderLayer.LIQUID;
	 }
	 if(GameBlock.isDebuff(b.blockId)) {
		 return RenderLayer.FOLIAGE;
	 }
	 if(GameBlock.isExtended(b.blockId)) {
		 return RenderLayer.CUTOUT;
	 }
	  return RenderLayer.TERRAIN;
  }
  
  @Override
	public void readEntityFromNBT(NBTTagCompound p) {
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound p) {
	}
	
	public void setTextureIndex(int p) {
		this.textureIndex = p;
	}

	public int getTextureIndex() {
		return textureIndex;
	}
}
