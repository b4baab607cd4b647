/*
 * Renders SkinnedMob entities through a SkinModel that is replaced by a new instance whenever the
 * model's reported version differs from the one last recorded; both render entry points cast their
 * argument and go through renderCached.
 */
package net.lannonia;

import net.welrolor.SkinModel;
import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.raltenex.SkinnedMob;

public class CachedRenderer extends LivingRenderer
{
    public CachedRenderer()
    {
        super(new SkinModel(), 0.5F);
        cachedVersion = ((SkinModel)model).getVersion();
    }

    public void renderCached(SkinnedMob skinnedmob, double x, double y, double z, float yaw, float partialTicks)
    {
        int version = ((SkinModel)model).getVersion();
        // rebuild the model whenever its version changes
        if(version != cachedVersion)
        {
            cachedVersion = version;
            model = new SkinModel();
        }
        // Calls the superclass method directly, because this class's renderLiving routes straight
        // back into renderCached.
        super.renderLiving(skinnedmob, x, y, z, yaw, partialTicks);
    }

    @Override
	public void renderLiving(MobLiving mobliving, double x, double y, double z, float yaw, 
            float partialTicks)
    {
        // A mob that is not a SkinnedMob fails this cast with a ClassCastException.
        renderCached((SkinnedMob)mobliving, x, y, z, yaw, partialTicks);
    }

    @Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, 
            float partialTicks)
    {
        renderCached((SkinnedMob)entity, x, y, z, yaw, partialTicks);
    }

    private int cachedVersion;
}
