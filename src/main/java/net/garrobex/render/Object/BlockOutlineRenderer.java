package net.garrobex.render.Object;

import net.brironor.mob.Entity;
import net.raltenex.EntityRenderData;
import net.cyvevan.scale.ItemModel;
import net.garrobex.render.model.ScaledRenderer;
import net.lannonia.RenderManager;
import net.lannonia.for_.Tessellator;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

/**
 * Draws an entity as a vertical line, a small grey cube at its position, then its item model
 * tinted with the entity colour. All of it is drawn with alpha blending, and invisible entities
 * draw nothing.
 */
public class BlockOutlineRenderer extends ScaledRenderer {
	public BlockOutlineRenderer() {
		super(1);
	}

	@Override
	public void doRender(Entity render, double x, double y, double z, float yaw, float partialTick) {
		EntityRenderData entity = (EntityRenderData) render;
		
		if (!entity.isVisible()) {
			return;
		}
		
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		float u = 0;
		float dist = entity.getDistanceScale(xab.StringObject.ôÔ0000);
		// dy is eye height minus height, and drawVerticalLine subtracts it. With height 1.8 and
		// eye height 1.62, dy is -0.18 and the line runs from posY to posY + 0.18.
		drawVerticalLine(entity.posX, entity.posY, entity.posZ, -entity.getHeight()+entity.getEyeHeight(), dist);
		drawBlockBox(entity.posX, entity.posY, entity.posZ);
		
		int rgb = entity.getColor();
		// Unpacks 0xRRGGBB. For example, 0xFF8000 gives r = 1.0, g ≈ 0.502 and b = 0.
		float r = ((rgb >> 16) & 0xFF) / 255F;
		float g = ((rgb >> 8) & 0xFF) / 255F;
		float b = (rgb & 0xFF) / 255F;
		GL11.glColor4f(r, g, b, 1F);
		GL11.glPushMatrix();
		// Tessellator vertices here are relative to the camera, so the model uses the same offset.
		// Raising it by height minus eye height puts it at the top end of the vertical line.
		GL11.glTranslated(entity.posX-RenderManager.renderPosX, entity.posY-RenderManager.renderPosY-entity.getEyeHeight()+entity.getHeight(), entity.posZ-RenderManager.renderPosZ);
		ItemModel model = entity.getItemModel();
		// With no item model, only the line and the cube are drawn.
		if (model != null) {
			// Drawn at the origin because the translation above already places it.
			this.renderModel(entity, 0,0,0, 0,0,0,0, xab.StringObject.øÕ0000.Ô00000(model.textureName));
		}
		GL11.glPopMatrix();
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	private void drawBlockBox(double x, double y, double z) {
		// Half the edge length. The cube spans 0.06 units, centred on the given point.
		float d = 0.03F;
		GL11.glPushMatrix();
		Tessellator tesselator = Tessellator.INSTANCE;
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(0.5F, 0.5F, 0.5F, 1.0F);
		tesselator.begin(GL11.GL_QUADS);
		// The top and bottom faces list their corners in the same order, so one of them winds the
		// other way. Culling is switched off so that both faces stay visible.
		GL11.glDisable(GL11.GL_CULL_FACE);
		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ+d);
		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ+d);

		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ+d);
		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ+d);

		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ+d);
		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ+d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ+d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ+d);

		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ-d);

		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ+d);
		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX+d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ+d);

		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ+d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY+d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ-d);
		tesselator.addVertex(x - RenderManager.renderPosX-d, y - RenderManager.renderPosY-d, z - RenderManager.renderPosZ+d);
		tesselator.draw();
		// Puts back line width, texturing, white colour and culling so that the model drawn next
		// does not inherit this state.
		GL11.glLineWidth(1.0F);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glPopMatrix();
	}
	
	private void drawVerticalLine(double x, double y, double z, float dy, float i) {
		GL11.glPushMatrix();
		Tessellator tesselator = Tessellator.INSTANCE;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(0, 0, 0, 1F);
		// Width shrinks as i grows: i = 0 gives 2.5 and i = 10 gives 1.5. A negative result such
		// as i = 30 (-0.5) is replaced by 0.5.
		float size = 2.5F-(float)i/10F;
		if (size < 0) {
			size = 0.5F;
		}
		GL11.glLineWidth(size);
		tesselator.begin(GL11.GL_LINES);
		tesselator.addVertex(x-RenderManager.renderPosX, y-RenderManager.renderPosY, z-RenderManager.renderPosZ);
		tesselator.addVertex(x-RenderManager.renderPosX, y-RenderManager.renderPosY-dy, z-RenderManager.renderPosZ);
		tesselator.draw();
		GL11.glLineWidth(1F);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1F, 1F, 1F, 1F);
		GL11.glPopMatrix();
	}

	@Override
	protected boolean shouldRenderName() {
		return false;
	}
	
	@Override
	public float getYOffset(Entity entity) {
		return 0;
	}

	public float getScale() {
		return this.scale;
	}
}
