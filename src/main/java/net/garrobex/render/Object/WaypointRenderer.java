/*
 * Draws a Waypoint entity as a path of points: a black line through them, grey cubes at both ends
 * and coloured, layered cubes at the points between. doRender picks where the path starts, from
 * the hit data in xab.StringObject.new__3 when the waypoint has a target or from the origin
 * otherwise. It then calls drawPathLines once and drawCubeOutline for each cube. Both helpers
 * place vertices relative to RenderManager's render position and reset colour and texture when
 * done, so each cube's colour is set right before its call.
 */
package net.garrobex.render.Object;

import java.util.List;

import net.brironor.mob.Entity;
import net.garrobex.mob.Waypoint;
import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.zaldetec.Tile;
import net.garrobex.render.model.ScaledRenderer;
import net.lannonia.RenderManager;
import net.garrobex.graphics.PathPoint;
import net.lannonia.RenderLayer;
import net.lannonia.for_.Tessellator;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class WaypointRenderer extends ScaledRenderer {
	private static int instanceCount = 0;

	public WaypointRenderer() {
		super(1);
	}

	@SuppressWarnings("null")
	@Override
	public void doRender(Entity render, double x, double y, double z, float yaw, float partialTick) {
		Waypoint waypoint = (Waypoint) render;
		if (!waypoint.visible) {
			return;
		}
		float dist = waypoint.getDistanceScale(xab.StringObject.ôÔ0000);
		List<PathPoint> path;
		if (waypoint.hasTarget()) {
			// A targeted waypoint is drawn only when new__3 is non-null and faces
			// RenderLayer.BLOCK, the current item is non-null with the same blockId as
			// Item.slot050, and the dimensions match; any failed check skips the whole render.
			if (xab.StringObject.new__3 == null) {
				return;
			}
			if (xab.StringObject.new__3.facing != RenderLayer.BLOCK) {
				return;
			}
			ItemStack stack = xab.StringObject.ôÔ0000.getCurrentItem();
			int dimension = waypoint.getTargetDimension();
			if (stack == null || dimension != xab.StringObject.ôÔ0000.dimension || stack.getItem().blockId != Item.slot050.blockId) {
				return;
			}
			path = waypoint.findPath(xab.StringObject.new__3.posX, xab.StringObject.new__3.posY, xab.StringObject.new__3.posZ, xab.StringObject.new__3.direction, dist);
		} else {
			// Without a target the path is requested from the origin with direction -1.
			path = waypoint.findPath(0, 0, 0, -1, dist);
		}
		drawPathLines(path, dist);
		int skip = 1;
		// Longer paths thin out the coloured cubes: with 12 points, index runs 0 to 11 alongside
		// i, so only interior indices 2, 4, 6, 8 and 10 pass index % 2 == 0.
		if (path.size() > 11) {
			skip = 2;
		}
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		int index = 0;
		byte[] colours = waypoint.getColors();
		for (int i = 0; i < path.size(); i++) {
			PathPoint p = path.get(i);
			double distSq = xab.StringObject.ôÔ0000.getDistanceSq(p.x, p.y, p.z);
			if (i == 0 || i == path.size()-1) {
				GL11.glColor4f(0.5F, 0.5F, 0.5F, 1F);
				this.drawCubeOutline(p, 0.03F, GL11.GL_QUADS);
			} else {
				float b = 1F, g = 1F, r = 1F;
				if (colours != null) {
					// Colours cycle through the array by index, so with three colours index 4 uses
					// colours[1].
					byte col = colours[index%colours.length];
					int colour = Tile.ironTile.getColor(col);
					// Unpacks a 0xRRGGBB value into 0 to 1 floats; 0xFF8000 gives r = 1, g about
					// 0.5, b = 0.
					b = (colour & 0xFF) / 255F;
					g = ((colour >> 8) & 0xFF) / 255F;
					r = ((colour >> 16) & 0xFF) / 255F;
				}
				if (index % skip == 0) {
					float d2 = 0.07F;
					float delta = 0.025F;
					// 16*16 compares against the squared distance, so points within 16 units get a
					// grey core plus three shells of half-size 0.07, 0.095 and 0.12 at alpha 1,
					// 0.5 and 0.25; farther points get one opaque cube of half-size 0.095.
					if (distSq < 16*16) {
						GL11.glColor4f(0.5F, 0.5F, 0.5F, 1F);
						this.drawCubeOutline(p, 0.03F, GL11.GL_QUADS);
					}
					// The coloured cubes sit 0.12 below the grey core; the matching translate back
					// keeps later points from drifting downward.
					GL11.glTranslated(0, -0.12F, 0);
					if (distSq < 16*16) {
						GL11.glColor4f(r, g, b, 1F);
						this.drawCubeOutline(p, d2, GL11.GL_QUADS);
						GL11.glColor4f(r, g, b, 0.5F);
						this.drawCubeOutline(p, d2+delta, GL11.GL_QUADS);
						GL11.glColor4f(r, g, b, 0.25F);
						this.drawCubeOutline(p, d2+2*delta, GL11.GL_QUADS);
					} else {
						GL11.glColor4f(r, g, b, 1F);
						this.drawCubeOutline(p, d2+delta, GL11.GL_QUADS);
					}
					GL11.glTranslated(0, 0.12F, 0);
				}
			}
			index++;
		}
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * Emits six quads of four vertices, a cube of half-size d around the point. It leaves
	 * lighting, texturing and culling enabled and the colour white, whatever they were before.
	 */
	private void drawCubeOutline(PathPoint log, float d, int type) {
		Tessellator tesselator = Tessellator.INSTANCE;

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		tesselator.begin(type);
		// With culling off, each face shows regardless of its vertex winding.
		GL11.glDisable(GL11.GL_CULL_FACE);

		tesselator.setNormal(0, 1, 0);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ+d);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ+d);
        
		tesselator.setNormal(0, -1, 0);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ+d);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ+d);
        
		tesselator.setNormal(0, 0, 1);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ+d);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ+d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ+d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ+d);
        
		tesselator.setNormal(0, 0, -1);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ-d);
        
		tesselator.setNormal(1, 0, 0);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ+d);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX+d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ+d);
        
		tesselator.setNormal(-1, 0, 0);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ+d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY+d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ-d);
		tesselator.addVertex(log.x-RenderManager.renderPosX-d, log.y-RenderManager.renderPosY-d, log.z-RenderManager.renderPosZ+d);
		tesselator.draw();
		GL11.glLineWidth(1.0F);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_CULL_FACE);
	}

	private void drawPathLines(List<PathPoint> path, float dist) {
		PathPoint previous = null;
		PathPoint current = null;
		Tessellator tesselator = Tessellator.INSTANCE;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(0F, 0F, 0F, 1F);
		// Width shrinks as dist grows: dist 10 gives 1.5, while dist 30 gives -0.5, which is
		// replaced by 0.5.
		float size = 2.5F-(float)dist/10F;
		if (size < 0) {
			size = 0.5F;
		}
		GL11.glLineWidth(size);
		tesselator.begin(GL11.GL_LINES);
		// The first point only seeds previous, so n points make n - 1 segments, and a path of zero
		// or one points draws no vertices.
		for (PathPoint aPath : path) {
			if (previous == null) {
				previous = aPath;
				continue;
			}

			current = aPath;

			tesselator.addVertex(previous.x - RenderManager.renderPosX, previous.y - RenderManager.renderPosY, previous.z - RenderManager.renderPosZ);
			tesselator.addVertex(current.x - RenderManager.renderPosX, current.y - RenderManager.renderPosY, current.z - RenderManager.renderPosZ);

			previous = aPath;
		}
		tesselator.draw();
		GL11.glLineWidth(1.0F);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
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
