/*
 * Builds an armor model from one 256 by 128 texture through ModelBuilder and keeps its parts in
 * the layers list. applyUpdate stores the part it is given in a public field picked by the element
 * id. setSwing draws every built part at the given scale. setArmorAnimation hides the humanoid's
 * overlayPart while the held item's state is ACTIVE.
 */
package net.briviro.model.variant;

import java.util.List;

import net.welrolor.ModelBuilder;
import net.welrolor.ArmorBaseModel;
import net.welrolor.ModelBase;
import net.brironor.block.ItemStack;
import net.welrolor.ModelHumanoid2;
import net.mod.model.ModelPart;
import net.brironor.block.EntityData;
import net.cyvevan.scale.EntityRenderContext;

public class HC12Armor extends ArmorBaseModel implements ModelBuilder.ModelLayer {
	private final String texturePath;
	private final List<ModelPart> layers;
	public ModelPart layerPart109, layerPart34, layerPart48, layerPart84, layerPart21, layerPart89, layerPart24, layerPart120;

	private static String[] texturePaths;

	static {
		// Runs once at class load, so texturePaths is filled before any constructor reads index 0;
		// without it the constructor would fail on a null array.
		HC12Armor.initTexturePaths();
	}

	public HC12Armor() {
		ModelBuilder builder = new ModelBuilder(HC12Armor.texturePaths[0], 256, 128);
		layers = builder.buildParts(this, this);
		texturePath = builder.getTexture();
	}

	@Override
	public String getTexturePath() { return texturePath; }

	@Override
	public boolean applyUpdate(EntityRenderContext context, ModelPart part) {
		// An id outside these eight sets no field but still returns true.
		if (context.element.id == 109) layerPart109 = part;
		else if (context.element.id == 34) layerPart34 = part;
		else if (context.element.id == 48) layerPart48 = part;
		else if (context.element.id == 84) layerPart84 = part;
		else if (context.element.id == 21) layerPart21 = part;
		else if (context.element.id == 89) layerPart89 = part;
		else if (context.element.id == 24) layerPart24 = part;
		else if (context.element.id == 120) layerPart120 = part;
		return true;
	}

	@Override
	public void setSwing(float scale, boolean keepTexture) {
		for (ModelPart part : layers) {
			// keepTexture is ignored here, since this model has only one texture.
			part.render(scale);
		}
	}

	@Override
	public void setArmorAnimation(ModelBase model, ItemStack holder) {
		// Throws ClassCastException if model is not a ModelHumanoid2 or the item is not
		// EntityData.
		super.setArmorAnimation(model, holder);
		((ModelHumanoid2) model).overlayPart.hidden = ((EntityData) holder.getItem()).state == EntityData.State.ACTIVE;
	}

	private static void initTexturePaths() {
		HC12Armor.texturePaths = new String[] {
				"armor/hc12",
		};
	}
}
