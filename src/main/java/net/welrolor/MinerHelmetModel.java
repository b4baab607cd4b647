/*
 * Adds a 4x3x1 box to the quadruped head at texture offset 16,16, then sets the head offset.
 */
package net.welrolor;

public class MinerHelmetModel extends QuadrupedModel2
{

	public MinerHelmetModel() 
	{
		this(0.0F);
	}

	public MinerHelmetModel(float size) 
	{		
		super(6, size);
		head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, size);
		headYOffset = 4.0F;

	}
}
