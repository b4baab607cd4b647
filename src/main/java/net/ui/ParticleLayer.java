/*
 * Keeps a list of Particle objects for a screen and draws them as small tinted sprites from one
 * texture. updateParticles steps them between frames, and each particle saves its previous
 * position before moving. renderParticles then blends the previous and current values by the
 * partial tick.
 */
package net.ui;

import java.util.ArrayList;
import java.util.List;

import net.lannonia.for_.Particle;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class ParticleLayer extends DrawHelper
{
	private List particles;
	private Minecraft minecraft;
	
	private static String[] labels;
	static
	{
		initLabels();
	}
	
	public ParticleLayer(Minecraft minecraft)
	{
		particles = new ArrayList();
		this.minecraft = minecraft;
	}

	public void updateParticles()
	{
		for( int i = 0; i < particles.size(); i++ )
		{
			Particle particle = (Particle) particles.get(i);
			particle.savePosition();
			particle.update(this);
			if( particle.dead )
			{
				// Stepping i back keeps the loop from skipping the element that shifts into the
				// removed slot.
				particles.remove(i--);
			}
		}
	}

	public void renderParticles(float partialTick)
	{
		minecraft.øÕ0000.new__6(
				minecraft.øÕ0000.Ô00000(labels[0]));
		for( int i = 0; i < particles.size(); i++ )
		{
			Particle particle = (Particle) particles.get(i);
			// The offset of 4 centres the 8x8 sprite on the position; at partialTick 0.5, a
			// particle moving from 10 to 20 is drawn at 11.
			int x = (int) (particle.prevPosX + (particle.posX - particle.prevPosX) * (double) partialTick - 4D);
			int y = (int) (particle.prevPosY + (particle.posY - particle.prevPosY) * (double) partialTick - 4D);
			float alpha = (float) (particle.prevD + (particle.startD - particle.prevD) * (double) partialTick);
			GL11.glColor4f(
					(float) (particle.prevA + (particle.startA - particle.prevA) * (double) partialTick),
					(float) (particle.prevB + (particle.startB - particle.prevB) * (double) partialTick),
					(float) (particle.prevC + (particle.startC - particle.prevC) * (double) partialTick), alpha);
			drawTexturedRect(x, y, 40, 0, 8, 8);
		}
	}
	
	private static void initLabels()
	{
		labels = new String[]{"/gui/particles.png"}; //$NON-NLS-1$
	}
}
