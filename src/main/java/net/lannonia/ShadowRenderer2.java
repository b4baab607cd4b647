/*
 * Draws a CustomPainting as one textured quad in the entity's local frame, lit from a block
 * sampled near its centre. renderShadow sets up the transform and texture. drawQuad builds the
 * vertices, but first calls drawShadowSpot, which sends a light value to the lightmap unit through
 * GlStateUtil.
 */
package net.lannonia;

import net.raltenex.CustomPainting;
import net.brironor.mob.Entity;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Renders a custom painting.
 *
 */
public class ShadowRenderer2 extends EntityRenderer {

    /**
     * Renders the painting.
     */
    public void renderShadow(CustomPainting mob, double x, double y, double z,
            float yaw, float partialTicks) {
        GL11.glPushMatrix();

        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glRotatef(yaw, 0.0f, 1.0f, 0.0f);

        // The uniform glScalef below changes normal lengths, so rescaling keeps the lighting
        // right; it is switched off again before the pop.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);

        if(mob.hasImage())
        {
        	bindTextureByName(mob.imageName);
        }
        
        // This bind runs only when there is no named image, so the quad is drawn with the named
        // image when one is set and with the file texture otherwise.
        else
        {
        	bindTexture(mob.filePath);
        }
        
        // One sixteenth, so quad coordinates are in sixteenths of a block, which is why
        // drawShadowSpot divides its offsets by 16.
        float scale = 0.0625F;
        GL11.glScalef(scale, scale, scale);
        drawQuad(mob, mob.paintingWidth, mob.paintingHeight);


        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }

    private void drawQuad(CustomPainting painting, int width, int height) {
        // Centres the quad on the origin using the passed width and height, then spans
        // painting.width and painting.height from that corner.
        float left = -width / 2.0F;
        float bottom = -height / 2.0F;
        float depth = 0.99F;
        float offset = 0.5F;
        float right = left + painting.width;
        float top = bottom + painting.height;
        
        float centerX = (left + right) / 2.0F;
        float centerY = (bottom + top) / 2.0F;
        
        this.drawShadowSpot(painting, centerX, centerY);
        Tessellator tessellator = Tessellator.INSTANCE;
        tessellator.beginQuads();
        tessellator.setNormal(0.0F, 0.0F, -1.0F);

        // u runs from 1 at the left edge to 0 at the right, and v runs from 1 at the bottom to 0
        // at the top.
        tessellator.addVertexUV((double)right, (double)bottom, (double)depth, 0, 1);
        tessellator.addVertexUV((double)left, (double)bottom, (double)depth, 1, 1);
        tessellator.addVertexUV((double)left, (double)top, (double)depth, 1, 0);
       tessellator.addVertexUV((double)right, (double)top, (double)depth, 0, 0);
        
       
       
        tessellator.draw();
    }

    private void drawShadowSpot(CustomPainting painting, float offsetX, float offsetY) {
        int blockX = MathHelper.floor(painting.posX);
        int blockY = MathHelper.floor(painting.posY + (double)(offsetY / 16.0F));
        int blockZ = MathHelper.floor(painting.posZ);
        int up;
        // Moves the sample column along the wall by the quad's horizontal centre. Direction 0 to 3
        // picks the axis and sign; any other value keeps the entity's own column.
        if(painting.direction == 0) blockX = MathHelper.floor(painting.posX + (double)(offsetX / 16.0F));
        if(painting.direction == 1) blockZ = MathHelper.floor(painting.posZ - (double)(offsetX / 16.0F));
        if(painting.direction == 2) blockX = MathHelper.floor(painting.posX - (double)(offsetX / 16.0F));
        if(painting.direction == 3) blockZ = MathHelper.floor(painting.posZ + (double)(offsetX / 16.0F));

        // Search upwards (at most 10 blocks) for the block whose light is used.
        for(up = 0; up < 10 && blockY + up < this.renderManager.blockAccess.height && (this.renderManager.blockAccess.isOpaque(blockX, blockY + up, blockZ) || this.renderManager.blockAccess.getBlockId(blockX, blockY + up, blockZ) == 0); ++up) {
            ;
        }

        // The loop stops at the first block that is neither opaque nor id 0. If it ran 10 steps or
        // reached the world height, the starting block is sampled instead.
        if(up == 10 || blockY + up == this.renderManager.blockAccess.height) {
            up = 0;
        }
  
        // The value getData returns for that block is used as packed lightmap coordinates. The
        // colour is reset to white so the quad shows only texture and light.
        GlStateUtil.setLightmapCoords(this.renderManager.blockAccess.getData(blockX, blockY + up, blockZ, 0));
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
    }

	@Override
	public void doRender(Entity entity, double x, double y, double z,
			float yaw, float partialTicks) {
	renderShadow((CustomPainting) entity, x, y, z, yaw, partialTicks);
		
	}
}
