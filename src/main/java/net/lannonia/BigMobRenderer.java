/*
 * Renders an Eagle through the living-entity pipeline at 1.8 times model size. Both doRender and
 * renderLiving cast their argument to Eagle and pass it to renderDefault, which hands off to the
 * parent's renderLiving, while preRenderCallback applies the scale through scaleForRender.
 */
package net.lannonia;

import net.raltenex.Eagle;
import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.welrolor.ModelBase;

import org.lwjgl.opengl.GL11;

public class BigMobRenderer extends LivingRenderer
{
	public BigMobRenderer(ModelBase model, float shadowSize)
    {
        super(model, shadowSize);
    }
	
	protected void scaleForRender(Eagle eagle, float partialTicks)
    {
        GL11.glScalef(1.8F, 1.8F, 1.8F);
    }
	
	
	@Override
	protected void preRenderCallback(MobLiving mob, float partialTicks)
    {
        this.scaleForRender((Eagle)mob, partialTicks);
    }
	
	
	
	public void renderDefault(Eagle eagle, double x, double y,
			double z, float yaw, float partialTicks) {
		
		// Calls the parent version explicitly, because this.renderLiving comes straight back to
		// renderDefault and would recurse without end.
		super.renderLiving(eagle, x, y, z, yaw, partialTicks);
	} 

	
	
	@Override
	public void renderLiving(MobLiving mob, double x, double y,
			double z, float yaw, float partialTicks) {
		
		renderDefault((Eagle) mob, x, y, z, yaw, partialTicks);
	} 

	@Override
	public void doRender(Entity entity, double x, double y, double z,
			float yaw, float partialTicks) {
		renderDefault((Eagle) entity, x, y, z, yaw, partialTicks);
		
	}
	
}
