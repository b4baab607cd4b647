/*
 * Captures camera position and facing from the current OpenGL state and uses them to find which
 * block an entity's eye is in. updateCamera must run after the frame's modelview, projection and
 * viewport are set. It fills public static fields that computeInterpolatedPos then reads to offset
 * the eye point. findTargetBlock uses that point to look up a block id, moving one block up when
 * the point sits above a fluid surface.
 */
package net.lannonia;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import net.raltenex.LivingEntity;
import net.brironor.entity.CameraEntity;
import net.lannolor.feature.World;
import net.lannonia.for_.MathHelper;
import net.brironor.util.Vec3;
import net.brironor.util.BufferUtil;
import net.A.nullcache.ChunkPos;
import net.brironor.block.FluidBlock;
import net.zaldetec.Tile;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class ProjectionHelper {

    /**
     * These hold the unprojected view-centre point from the last updateCamera call and stay zero
     * until it runs.
     */
    public static float cameraX = 0.0f;
    public static float cameraY = 0.0f;
    public static float cameraZ = 0.0f;

    /**
     * These are unit-scale direction components derived from yaw and pitch in degrees.
     */
    public static float cameraDirX;
    public static float cameraPitchSin;
    public static float cameraDirZ;
    public static float cameraDirSideX;
    public static float cameraDirSideZ;

    /**
     * The buffers are allocated once and reused by every updateCamera call instead of being
     * allocated per frame.
     */
    private static IntBuffer viewportBuffer = BufferUtil.createIntBuffer(16);
    private static FloatBuffer modelviewBuffer = BufferUtil.createFloatBuffer(16);
    private static FloatBuffer projectionBuffer = BufferUtil.createFloatBuffer(16);
    private static FloatBuffer windowCoordsBuffer = BufferUtil.createFloatBuffer(3);

    public static void updateCamera(final CameraEntity entityliving, boolean reverse) {
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelviewBuffer);
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projectionBuffer);
        GL11.glGetInteger(GL11.GL_VIEWPORT, viewportBuffer);
        // Unproject the viewport centre at the near plane
        GLU.gluUnProject((viewportBuffer.get(0) + viewportBuffer.get(2)) / 2,
                (viewportBuffer.get(1) + viewportBuffer.get(3)) / 2, 0.0f, modelviewBuffer, projectionBuffer,
                viewportBuffer, windowCoordsBuffer);
        cameraX = windowCoordsBuffer.get(0);
        cameraY = windowCoordsBuffer.get(1);
        cameraZ = windowCoordsBuffer.get(2);
        // The factor (1 - revers * 2) is 1 normally and -1 when reverse is set, flipping the sign
        // of the yaw-based components.
        int revers = reverse ? 1 : 0;
        final float pitch = entityliving.rotationPitch;
        final float yaw = entityliving.rotationYaw;
        ProjectionHelper.cameraDirX = MathHelper.sin(yaw * 3.141593f / 180.0f) * (1 - revers * 2);
        ProjectionHelper.cameraDirZ = MathHelper.cos(yaw * 3.141593f / 180.0f) * (1 - revers * 2);
        ProjectionHelper.cameraDirSideX = -ProjectionHelper.cameraDirZ
                * MathHelper.cos(pitch * 3.141593f / 180.0f) * (1 - revers * 2);
        ProjectionHelper.cameraDirSideZ = ProjectionHelper.cameraDirX
                * MathHelper.cos(pitch * 3.141593f / 180.0f) * (1 - revers * 2);
        // The pitch sine never takes the reverse factor.
        ProjectionHelper.cameraPitchSin = MathHelper.sin(pitch * 3.141593f / 180.0f);
    }

    /**
     * Each axis interpolates linearly between previous and current position. With prevPosX 10,
     * posX 12 and systemTime 0.25, x becomes 10.5. Eye height is added to y, and the stored camera
     * offsets are added last, so updateCamera should have run first.
     */
    public static Vec3 computeInterpolatedPos(final LivingEntity entity, final double systemTime) {
        final double x = entity.prevPosX + (entity.posX - entity.prevPosX) * systemTime;
        final double y = entity.prevPosY + (entity.posY - entity.prevPosY) * systemTime
                + entity.getEyeHeight();
        final double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * systemTime;
        return Vec3.create(x + ProjectionHelper.cameraX * 1.0f,
                y + ProjectionHelper.cameraY * 1.0f, z + ProjectionHelper.cameraZ * 1.0f);
    }

    /**
     * The result is the block id at the interpolated eye point, or the id of the block above when
     * that point lies over a fluid surface.
     */
    public static int findTargetBlock(final World world, final LivingEntity entity, final float systemTime) {
        final Vec3 vec3d = computeInterpolatedPos(entity, systemTime);
        final ChunkPos coord = new ChunkPos(vec3d);
        int blockId = world.getBlockId(coord.x, coord.y, coord.z);
        // Id 0 skips the lookup, so the tile table is only indexed for non-zero ids.
        if (blockId != 0 && Tile.tileTable[blockId].material.isOptional()) {
            // The fluid height from the block's metadata, minus 0.1111111, sets how far below the
            // block's top the surface cutoff lies. For example, with padding 0.5 in block y 64, a
            // point at y 64.6 reaches the cutoff 64.5.
            final float padding = FluidBlock.getFluidHeight(world.getBlockMetadata(coord.x, coord.y, coord.z))
                    - 0.1111111f;
            // Above the liquid surface, the block above counts instead
            if (vec3d.y >= coord.y + 1 - padding) {
                blockId = world.getBlockId(coord.x, coord.y + 1, coord.z);
            }
        }
        return blockId;
    }
}
