package net.lannonia;

import net.zaldetec.Tile;
import net.brironor.mob.Entity;
import net.A.io.XorStrings;
import net.lannonia.for_.MathHelper;
import net.lannolor.feature.World;

import org.lwjgl.opengl.GL11;

/**
 * Chest entity renderer.
 * 
 */
public class ChestRenderer extends EntityRenderer {
	private final BlockRenderer chestModel = new BlockRenderer();

	/**
	 * The function that gets called when the entity is to be rendered.
	 * 
	 * @param entity
	 *            The entity to be rendered.
	 * @param x
	 *            The render point on the X axis.
	 * @param y
	 *            The render point on the Y axis.
	 * @param z
	 *            The render point on the Z axis.
	 */
	@Override
	public void doRender(Entity entity, double x, double y, double z,
			float yaw, float partialTicks) {
		renderChest((ChestEntity) entity, x, y, z, yaw, partialTicks);
	}

	/**
	 * The function that renders the chest entity.
	 * 
	 * @param chest
	 *            The entity to be rendered.
	 * @param x
	 *            The render point on the X axis.
	 * @param y
	 *            The render point on the Y axis.
	 * @param z
	 *            The render point on the Z axis.
	 */
	public void renderChest(ChestEntity chest, double x, double y,
			double z, float yaw, float partialTicks) {
		// Push/pop confines the translation to this chest.
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);

		bindTexture(XorStrings.decodeFirst());

		Tile type = Tile.tileTable[chest.blockId];

		World world = chest.getWorld();

		// Lighting is disabled only for the cube draw and then always re-enabled, whatever its
		// state was before.
		GL11.glDisable(GL11.GL_LIGHTING);
		// The block position is floored from the entity position. The translation above decides
		// where the cube appears.
		chestModel.renderCubeAllFaces(type, world, MathHelper.floor(chest.posX),
				MathHelper.floor(chest.posY), MathHelper.floor(chest.posZ), 0);
		GL11.glEnable(GL11.GL_LIGHTING);

		GL11.glPopMatrix();
	}
}
