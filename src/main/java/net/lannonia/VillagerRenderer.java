/*
 * Renders a Villager translucently, with a vertical offset that depends on whether it is a child.
 * renderLiving sets bodyOffset and the blend state before the parent render. preRenderCallback
 * reads bodyOffset, then either scales the model or lowers it and tips it 90 degrees.
 */
package net.lannonia;

import net.raltenex.MobLiving;
import net.entity.Villager;
import net.welrolor.ModelBase;
import net.welrolor.VillagerModel;

import org.lwjgl.opengl.GL11;

public class VillagerRenderer extends LivingRenderer {

	private VillagerModel villagerModel;

	/**
	 * Holds the last value renderLiving wrote: 0.3 for a child, 0.09 otherwise, and 0 before the
	 * first render.
	 */
	float bodyOffset = 0;

	public VillagerRenderer() {
		this(new VillagerModel(), 0.5F);
	}

	public VillagerRenderer(ModelBase model, float shadowSize) {
		super(model, shadowSize);
		this.villagerModel = (VillagerModel) model;
	}

	@Override
	protected void preRenderCallback(MobLiving mob, float partialTicks) {
		GL11.glTranslatef(0, bodyOffset, 0);

		Villager villager = (Villager) mob;

		if (villager.isChild() || !villager.visible) {
			this.scaleChild(villager);
		} else {
			this.translateChild(villager);
			this.rotateChild(villager);
		}
	}

	protected void rotateChild(MobLiving mob) {
		GL11.glRotatef(90F, -1.0F, 0.0F, 0.0F);
	}

	protected void translateChild(MobLiving mob) {
		GL11.glTranslatef(0F, -0.3f, 0.0F);

	}

	/**
	 * Renders the villager model.
	 */
	@Override
	public void renderLiving(MobLiving mob, double x, double y,
			double z, float yaw, float partialTicks) {
		Villager villager = (Villager) mob;
		boolean isInvisible = villager.isInvisible();

		if (villager.isChild()) {
			bodyOffset = 0.3f;
		} else {
			bodyOffset = 0.09f;
		}

		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		// Visible villagers use normal alpha blending at 80 percent grey with alpha 0.4. Invisible
		// ones use additive blending with the current colour.
		if (!isInvisible) {
			float alfa = 0.4F;
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glColor4f(0.8f, 0.8f, 0.8f, alfa);
		} else {
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		}

		super.renderLiving(mob, x, y, z, yaw, partialTicks);

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
	}

	protected void scaleChild(Villager villager) {
		float scale = villager.getScale() + villager.sizeBonus;
		// Division binds before addition, so y gets only a quarter of sizeBonus; e.g. getScale 0.5
		// and sizeBonus 0.4 give 0.9 for x and z but 0.6 for y.
		GL11.glScalef(scale, villager.getScale() + villager.sizeBonus
				/ 4.0F, scale);
	}

}
