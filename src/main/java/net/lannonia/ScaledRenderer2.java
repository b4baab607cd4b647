/*
 * Draws living models scaled uniformly by a fixed factor and scales the shadow size by the same
 * factor, e.g. shadow 0.5 with scale 2 gives 1.0.
 */
package net.lannonia;

import net.welrolor.ModelBase;
import net.raltenex.MobLiving;
import net.raltenex.ScaledMob;

import org.lwjgl.opengl.GL11;

public class ScaledRenderer2 extends LivingRenderer {

	public ScaledRenderer2(ModelBase modelbase, float shadowSize, float scale) {
		super(modelbase, shadowSize * scale);
		this.scale = scale;
	}

	protected void applyScale(ScaledMob mob, float partialTicks) {
		GL11.glScalef(this.scale, this.scale, this.scale);
	}

    @Override
	protected void preRenderCallback(MobLiving mobliving, float partialTicks) {
		// A mob that is not a ScaledMob fails this cast.
		applyScale((ScaledMob) mobliving, partialTicks);
	}

	private float scale;
}
