/*
 * Renders LitMob entities: both render entry points cast to LitMob and hand off to the superclass
 * renderLiving, and preRenderCallback passes to applyLight. applyLight is empty and protected, so
 * a subclass can override it. Brightness comes from the mob's own light level.
 */
package net.lannonia;

import net.welrolor.ModelBase;
import net.brironor.mob.Entity;
import net.raltenex.LitMob;
import net.raltenex.MobLiving;

public class LitRenderer extends LivingRenderer
{
    public LitRenderer(ModelBase modelbase, float shadowSize)
    {
        super(modelbase, shadowSize);
    }

    public void renderPassThrough(LitMob litmob, double x, double y, double z, float yaw, 
            float partialTicks)
    {
        // Goes to the superclass directly, because this class's renderLiving calls back into
        // renderPassThrough.
        super.renderLiving(litmob, x, y, z, yaw, partialTicks);
    }

    protected void applyLight(LitMob litmob, float partialTicks)
    {
        // no extra transform for this renderer
    }

    @Override
	protected void preRenderCallback(MobLiving mobliving, float partialTicks)
    {
        applyLight((LitMob)mobliving, partialTicks);
    }

	protected float getBrightness(MobLiving mobliving, float partialTicks)
    {
        // The cast makes Java choose the more specific LitMob overload below, so this method does
        // not call itself.
        return getBrightness((LitMob)mobliving, partialTicks);
    }

    @Override
	public void renderLiving(MobLiving mobliving, double x, double y, double z, float yaw, 
            float partialTicks)
    {
        renderPassThrough((LitMob)mobliving, x, y, z, yaw, partialTicks);
    }

    @Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, 
            float partialTicks)
    {
        renderPassThrough((LitMob)entity, x, y, z, yaw, partialTicks);
    }

    protected float getBrightness(LitMob litmob, float partialTicks)
    {
        return litmob.getLightLevel();
    }
}
