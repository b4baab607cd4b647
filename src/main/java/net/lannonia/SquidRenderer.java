/*
 * Renders a mob through the parent living renderer, then, inside its own matrix, applies
 * translate, rotateCorpse and a flip before drawing two cyan line strips with random jitter. It
 * casts the mob to Drone, so other mob types throw ClassCastException.
 */
package net.lannonia;

import net.raltenex.MobLiving;
import net.raltenex.Drone;
import net.welrolor.QuadrupedModel;

import org.lwjgl.opengl.GL11;

public class SquidRenderer extends LivingRenderer
{
    public SquidRenderer()
    {
        super(new QuadrupedModel(), 0.5F);
    }

    @Override
    protected void preRenderCallback(MobLiving mob, float partialTicks)
    {
       
    }

    /**
     * Renders the model followed by two random cyan line strips.
     */
    @Override
    public void renderLiving(MobLiving mob, double renderX, double renderY, double renderZ,
            float yaw, float partialTicks) {
    	
        super.renderLiving(mob, renderX, renderY, renderZ, yaw, partialTicks);
        GL11.glPushMatrix();
        // Each angle interpolates between the last tick and this one; e.g. prev 10, current 20 and
        // partialTicks 0.25 give 12.5.
        float rotationX = mob.prevTentacleX + (mob.tentacleX - mob.prevTentacleX) * partialTicks;
        float rotationY = mob.prevTentacleY + (mob.tentacleY - mob.prevTentacleY) * partialTicks;
        float rotationZ = mob.prevTentacleZ + (mob.tentacleZ - mob.prevTentacleZ) * partialTicks;
        this.translate(mob, renderX, renderY, renderZ);
        float brightness = this.getBrightness(mob, partialTicks);
        this.rotateCorpse(mob, brightness, rotationX, partialTicks);
        float scale = 0.0625F;
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        // This method is empty in this class, so no extra scaling happens here.
        this.preRenderCallback(mob, partialTicks);
        // The offset works out to -24 * 0.0625 - 0.0078125 = -1.5078125 units on y.
        GL11.glTranslatef(0.0F, -24.0F * scale - 0.0078125F, 0.0F);
       
        
        
        float wobble = mob.prevWobble + (mob.wobble - mob.prevWobble) * partialTicks;
        float wobbleTime = mob.wobbleSpeed - mob.wobble * (1.0F - partialTicks);
       
        if (wobble > 1.0F)
        {
            wobble = 1.0F;
        }
        
         Drone dron = (Drone) mob;
         
         
         GL11.glColor3f(0f, 1f, 1f);
     	
			
	       
         for(int rep = 0; rep < 2; rep++)
         {
        	
         GL11.glBegin(GL11.GL_LINE_STRIP);
        	for(int i = 0; i < 20; i++)
            {
            // On each call, x jitters in [-0.05, 0.05) and y in [0.5, 0.6), while z steps evenly
            // from 0 at i = 0 to -2 at i = 19.
            double x = Math.random() * 0.1 - 0.05;
            double y = Math.random() * 0.1 +0.5;
            float alfa = 2;
        	double z = -alfa*i/ (float)(20-1);	
            GL11.glVertex3d(x, y, z);
            }
        	
        	GL11.glEnd();
        	
        	 
         }
        	
        	 
        
        // Resets the colour so that later drawing is not tinted cyan.
        GL11.glColor3f(1f, 1f, 1f);
        
        
        
        
        
        
        GL11.glPopMatrix();
    }
}
