/*
 * Defines a miner armor overlay model whose parts come from a ModelBuilder on a 256x256 texture
 * sheet. The constructor stores the built parts in canvas and keeps the builder's texture for the
 * active look. applyUpdate records the root part for each entity type id it recognizes. For types
 * 54 and 71 it also grabs the child parts that setArmorAnimation rotates, so applyUpdate must have
 * run for both types before the animation hook is called. setSwing draws every canvas part, and
 * getTexturePath switches between the overlay texture and the off texture.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import java.util.List;

import net.brironor.block.EntityData;
import net.brironor.block.ItemStack;
import net.cyvevan.scale.EntityRenderContext;
import net.lannonia.for_.RenderState;

import static org.lwjgl.opengl.GL11.GL_BLEND;
import static org.lwjgl.opengl.GL11.GL_ONE_MINUS_SRC_ALPHA;
import static org.lwjgl.opengl.GL11.GL_SRC_ALPHA;
import static org.lwjgl.opengl.GL11.glBlendFunc;
import static org.lwjgl.opengl.GL11.glEnable;

public class MinerArmorOverlay extends ArmorBaseModel implements ModelBuilder.ModelLayer
{
	private String overlayTexture;
	/**
	 * Parts returned by the builder, drawn in list order by setSwing.
	 */
	private List<ModelPart> canvas;
	public ModelPart swingPart;
	public ModelPart counterSwingPart;
	public ModelPart spinPart;
	public ModelPart rootPart103, rootPart6, rootPart54, rootPart71, rootPart7, rootPart42, rootPart26, rootPart48;
	public boolean overlayActive;	

	public MinerArmorOverlay()
	{
		super();

		overlayActive = false;

		// texturePaths is already filled by the static initializer when this runs, so index 0
		// exists.
		ModelBuilder builder = new ModelBuilder(texturePaths[0], 256, 256);
		canvas = builder.buildParts(this, this);
		overlayTexture = builder.getTexture();
		armorPart.visible = true;

	}

	/*==================================*
	 * 				  Runtime
	 * =================================*/   
	@Override
	public boolean applyUpdate(EntityRenderContext context, ModelPart model) {


		// remember the root part for the entity type being rendered
		if (context.entity.typeId == 103 )
		{
			rootPart103 = model;    
		}		
		else if (context.entity.typeId == 6 )
		{
			rootPart6 = model;    
		}

		else if (context.entity.typeId == 54 )
		{
			rootPart54 = model;
			// Takes the first two grandchildren under the first child; a model with fewer children
			// makes get throw IndexOutOfBoundsException.
			swingPart = model.children.get(0).children.get(0);
			counterSwingPart = model.children.get(0).children.get(1);
		}

		else if (context.entity.typeId == 71 )
		{
			rootPart71 = model;
			// Takes the first part three levels down the first-child chain.
			spinPart = model.children.get(0).children.get(0).children.get(0);
		}
		else if (context.entity.typeId == 7 )
		{
			rootPart7 = model;
		}
		else if (context.entity.typeId == 42 )
		{
			rootPart42 = model;
		}
		else if (context.entity.typeId == 26 )
		{
			rootPart26 = model;
		}	
		else if (context.entity.typeId == 48 )
		{
			rootPart48 = model;
		}

		// Returns true for every type id, including ids that store nothing.
		return true;
	} 

	/*==================================*
	 * 			Animation-Hooks
	 * =================================*/

	@Override
	public void setArmorAnimation(ModelBase mr, ItemStack entitylivingbase) 
	{
		super.setArmorAnimation(mr, entitylivingbase);

		// phase within the current second, from 0 to 1
		float rotation = System.currentTimeMillis() % 1000L / 1000.0F;

		// The swing part sweeps 0 to π each second, so 0.25 gives π/4 (about 0.785 rad), and the
		// counter part gets -π/4. This must come first because the counter part copies it.
		swingPart.rotateAngleZ = (float) Math.PI * rotation;
		counterSwingPart.rotateAngleZ = -swingPart.rotateAngleZ;

		// A full turn per second, so 0.25 gives π/2.
		spinPart.rotateAngleX = 2.0F * (float) Math.PI * rotation;

		((ArmorModel)mr).switchablePart.visible = ((EntityData)entitylivingbase.getItem()).state == EntityData.State.ACTIVE;
	}

	/*==================================*
	 * 				  Overrides
	 * =================================*/
	@Override
	public String getTexturePath()
	{
		// With overlayActive at its constructor default of false, this returns the off texture in
		// texturePaths[1].
		return overlayActive? overlayTexture : texturePaths[1];
	}

	@Override
	public void setSwing(float perticks, boolean hasDisplayList)
	{
		// Blending is set up only without a display list; otherwise the current GL blend state is
		// left as it is.
		if (!hasDisplayList)
		{
			glEnable(GL_BLEND);
			glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		}	

		for(ModelPart part : canvas)
			part.render(perticks);
	}

	@Override
	public void renderItem(RenderState na, int type, float par1, int par5, int par6, int par7, int par8) 
	{
		// Standard alpha blending is always enabled before the superclass draws.
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

		super.renderItem(na, type, par1, par5, par6, par7, par8);
	}	

	/*==================================*
	 * 				Statics
	 * =================================*/

	private static void initTexturePaths()
	{
		texturePaths = new String[]
				{
						"armor/miner",
						"//mob/armor/miner/miner_off.png",

				};

	}

	private static String[] texturePaths;
	
	/**
	 * Runs once at class initialization, before any constructor reads texturePaths[0].
	 */
	static 
	{
		initTexturePaths();
	}
}
