/*
 * Spawns a small white quad textured with part of a block's tile and drawn in the terrain layer.
 * Both constructors start from the random motion Particle sets up; the longer one cuts it to a
 * tenth and adds the caller's velocity. Aging and movement come from Particle.onUpdate, which uses
 * the gravity taken here.
 */
package net.talrinex.particle;

import net.brironor.block.GameBlock;
import net.zaldetec.Tile;
import net.lannonia.for_.Tessellator;
import net.lannonia.RenderLayer;
import net.lannolor.feature.World;

public class BlockParticle extends Particle {

	public BlockParticle(World world, double x, double y, double z,
			GameBlock c) {
		super(world, x, y, z, 0, 0, 0);
		textureIndex = c.getTextureIndex(0);
		blue = green = red = 1.0f;
		gravity = Tile.defaultBlock.gravityValue;
		scale /= 2.0F;
	}

	public BlockParticle(World world, double x, double y, double z,
			double vx, double vy, double vz, GameBlock c) {
		this(world, x, y, z, c);

		motionX *= 0.10000000149011612D;
		motionY *= 0.10000000149011612D;
		motionZ *= 0.10000000149011612D;
		motionX += vx;
		motionY += vy;
		motionZ += vz;
	}

	@Override
	public RenderLayer getRenderLayer() {
		return RenderLayer.TERRAIN;
	}
	
	@Override
	public void render(Tessellator tess, float p,
			float cx, float cy, float cz, float sx, float sz) {
		// The tile's column and row come from textureIndex on a 16-wide atlas. texOffsetU/V, in
		// [0, 3) and divided by 4, shift a window just under 1/64 wide (a quarter tile) by up to
		// three quarters of a tile. Example: index 18 with offset 2 gives u1 = (2 + 0.5) / 16.
		float u1 = ((float) (textureIndex % 16) + texOffsetU / 4F) / 16F;
		float u2 = u1 + 0.01560938F;
		float v1 = ((float) (textureIndex / 16) + texOffsetV / 4F) / 16F;
		float v2 = v1 + 0.01560938F;
		float f8 = 0.1F * scale;
		float f9 = (float) ((prevPosX + (posX - prevPosX) * p) - cameraX);
		float f10 = (float) ((prevPosY + (posY - prevPosY) * p) - cameraY);
		float f11 = (float) ((prevPosZ + (posZ - prevPosZ) * p) - cameraZ);
		float f12 = 1.0F;
		tess.setColor(f12 * red, f12 * green, f12 * blue);
		tess.addVertexUV(f9 - cx * f8 - sx * f8, f10 - cy * f8, f11 - cz * f8
				- sz * f8, u1, v2);
		tess.addVertexUV(f9 - cx * f8 + sx * f8, f10 + cy * f8, f11 - cz * f8
				+ sz * f8, u1, v1);
		tess.addVertexUV(f9 + cx * f8 + sx * f8, f10 + cy * f8, f11 + cz * f8
				+ sz * f8, u2, v1);
		tess.addVertexUV(f9 + cx * f8 - sx * f8, f10 - cy * f8, f11 + cz * f8
				- sz * f8, u2, v2);
	}
}
