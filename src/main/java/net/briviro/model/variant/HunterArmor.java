/*
 * Builds an armor model from two textures, a 256 by 256 main one and a 256 by 128 amf one, each
 * with its own part list. applyUpdate stores parts in fields by element id and returns false for
 * ids 35 to 38. setArmorVisibility and setArmorAnimation then change children of part22. setSwing
 * draws the main parts first and the amf parts after them.
 */
package net.briviro.model.variant;

import java.util.List;

import net.welrolor.WingedCreatureModel;
import net.welrolor.ModelBuilder;
import net.mod.model.ModelPart;
import net.welrolor.ArmorBaseModel;
import net.welrolor.ModelBase;
import net.brironor.block.ItemStack;
import net.cyvevan.scale.EntityRenderContext;
import net.minecraft.B.xab;

public class HunterArmor extends ArmorBaseModel implements ModelBuilder.ModelLayer {
	private final String texturePath;
	private final String amfTexturePath;
	private final List<ModelPart> layers;
	private final List<ModelPart> amfLayers;
	public ModelPart part, part22, part34, part33, part230, part231, part232, part233, part234, part235, part236, part237;

	private static String[] texturePaths;

	static {
		HunterArmor.initTexturePaths();
	}

	public HunterArmor() {
		ModelBuilder builder = new ModelBuilder(HunterArmor.texturePaths[0], 256, 256);
		layers = builder.buildParts(this, this);
		texturePath = builder.getTexture();

		ModelBuilder amfBuilder = new ModelBuilder(HunterArmor.texturePaths[1], 256, 128);
		amfLayers = amfBuilder.buildParts(this, this);
		amfTexturePath = amfBuilder.getTexture();

		// armorPart is inherited; it is hidden for every instance once both part lists exist.
		armorPart.hidden = true;
	}

	@Override
	public String getTexturePath() { return texturePath; }

	@Override
	public boolean applyUpdate(EntityRenderContext context, ModelPart part) {
		// Id 27 goes to the field named part; the loop variable in setSwing shadows this field.
		if (context.element.id == 27) this.part = part;
		else if (context.element.id == 22) part22 = part;
		else if (context.element.id == 34) part34 = part;
		else if (context.element.id == 33) part33 = part;
		else if (context.element.id == 35) return false;
		else if (context.element.id == 36) return false;
		else if (context.element.id == 37) return false;
		else if (context.element.id == 38) return false;
		else if (context.element.id == 230) part230 = part;
		else if (context.element.id == 231) part231 = part;
		else if (context.element.id == 232) part232 = part;
		else if (context.element.id == 233) part233 = part;
		else if (context.element.id == 234) part234 = part;
		else if (context.element.id == 235) part235 = part;
		else if (context.element.id == 236) part236 = part;
		else if (context.element.id == 237) part237 = part;
		return true;
	}

	@Override
	public void setArmorVisibility(ModelBase model, boolean hideFirst, boolean hideSecond, boolean hideThird, boolean hideFourth, boolean hideFifth) {
		super.setArmorVisibility(model, hideFirst, hideSecond, hideThird, hideFourth, hideFifth);
		// Needs part22 to have been set with at least two children, or this throws.
		part22.children.get(1).visible = !hideFifth;
	}

	@Override
	public void setArmorAnimation(ModelBase model, ItemStack holder) {
		super.setArmorAnimation(model, holder);
		// The tilt grows linearly with progress: progress 2.0 gives 0.5 radians.
		part22.children.get(0).children.get(1).rotateAngleX = ((WingedCreatureModel) model).animation.progress * 0.25F;
	}

	@Override
	public void setSwing(float scale, boolean keepTexture) {
		for (ModelPart part : layers) {
			part.render(scale);
		}

		// This call runs only when keepTexture is false; the amf parts are drawn after it in both
		// cases.
		if (!keepTexture) {
			xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(amfTexturePath));
		}

		for (ModelPart part : amfLayers) {
			part.render(scale);
		}
	}

	protected void reset() {
		// Makes the same call with amfTexturePath that setSwing makes when keepTexture is false.
		xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(amfTexturePath));
	}

	private static void initTexturePaths() {
		HunterArmor.texturePaths = new String[] {
				"armor/hunter",
				"armor/hunter_amf",
		};
	}
}
