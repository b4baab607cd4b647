/*
 * Builds a two-layer armor model from two texture entries, files the parts handed to applyUpdate
 * into slots by id, and draws the front layers and then the back layers. setArmorAnimation reads
 * frontPart, backPart and helmetPart, which only applyUpdate sets (for ids 54 and 71), so those
 * parts must be applied before any animation call or it fails on null. getTexturePath returns the
 * front builder's texture only while showFrontTexture is true.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import java.util.List;

import net.brironor.block.ItemStack;
import net.cyvevan.scale.EntityRenderContext;
import net.lannonia.for_.RenderState;

import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class MinerArmor extends ArmorBaseModel implements ModelBuilder.ModelLayer {
	private String frontTexture;
	private String backTexture;
	private List<ModelPart> frontLayers;
	private final List<ModelPart> backLayers;
	public boolean showFrontTexture = false;
	public ModelPart frontPart;
	public ModelPart backPart;
	public ModelPart helmetPart;
	/**
	 * Filled once by the static block: entry 0 feeds the front builder, entry 1 the back builder,
	 * and entry 2 is the texture getTexturePath falls back to.
	 */
	private static String[] texturePaths;
	static {
		MinerArmor.initTexturePaths();
	}

	public MinerArmor() {
		ModelBuilder front = new ModelBuilder(texturePaths[0], 256, 256);
		this.frontLayers = front.buildParts(this, this);
		this.frontTexture = front.getTexture();
		ModelBuilder back = new ModelBuilder(texturePaths[1], 256, 128);
		this.backLayers = back.buildParts(this, this);
		this.backTexture = back.getTexture();
		// The shared flag is set only after both builders have finished.
		ModelSettings.loaded = true;
	}

	@Override
	public String getTexturePath() {
		if (this.showFrontTexture) {
			return this.frontTexture;
		}
		return texturePaths[2];
	}

	// Assigns each loaded part to its slot by the part id; some ids are rejected.
	@Override
	public boolean applyUpdate(EntityRenderContext ctx, ModelPart part) {
		if (ctx.entity.id == 103) {
			this.leftPart = part;
		} else if (ctx.entity.id == 6) {
			this.rightPart = part;
		} else if (ctx.entity.id == 54) {
			this.topPart = part;
			// The id 54 part must have a first child with at least two children of its own, or
			// these get calls throw.
			this.frontPart = part.children.get(0).children.get(0);
			this.backPart = part.children.get(0).children.get(1);
		} else if (ctx.entity.id == 71) {
			this.bottomPart = part;
			// Reaches three levels deep, so the id 71 part needs a first child at each level.
			this.helmetPart = part.children.get(0).children.get(0).children.get(0);
		} else if (ctx.entity.id == 7) {
			// Ids 7, 42, 26 and 48 return false and store nothing; every other id, including
			// unlisted ones, returns true even when no slot is assigned.
			return false;
		} else if (ctx.entity.id == 42) {
			return false;
		} else if (ctx.entity.id == 26) {
			return false;
		} else if (ctx.entity.id == 48) {
			return false;
		} else if (ctx.entity.id == 230) {
			this.leftArmPart = part;
		} else if (ctx.entity.id == 231) {
			this.rightArmPart = part;
		} else if (ctx.entity.id == 232) {
			this.leftLegPart = part;
		} else if (ctx.entity.id == 233) {
			this.rightLegPart = part;
		} else if (ctx.entity.id == 234) {
			this.hatPart = part;
		} else if (ctx.entity.id == 235) {
			this.coatPart = part;
		} else if (ctx.entity.id == 236) {
			this.capePart = part;
		} else if (ctx.entity.id == 237) {
			this.cloakPart = part;
		}
		return true;
	}

	// Spins the front/back parts and the helmet part once per second.
	@Override
	public void setArmorAnimation(ModelBase animationState, ItemStack animData) {
		super.setArmorAnimation(animationState, animData);
		// At 1500 ms the remainder is 500, partialTime is 0.5, front turns to about 1.571 rad,
		// back to -1.571 and the helmet to about 3.142; at each full second all three snap back to
		// 0.
		long time = System.currentTimeMillis() % 1000L;
		float partialTime = (float) time / 1000.0f;
		this.frontPart.rotateAngleY = 3.1415927f * partialTime;
		this.backPart.rotateAngleY = -this.frontPart.rotateAngleY;
		this.helmetPart.rotateAngleZ = 6.2831855f * partialTime;
	}

	@Override
	public void setSwing(float brightness, boolean previewer) {
		// With previewer true no blend state is set and the xab call between the loops is skipped,
		// so both layer lists draw under whatever GL state is already active.
		if (!previewer) {
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
		for (ModelPart part : this.frontLayers) {
			part.render(brightness);
		}
		if (!previewer) {
			// Runs between the two loops, so it takes effect after the front layers and before the
			// back layers.
			xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(this.backTexture));
		}
		for (ModelPart part : this.backLayers) {
			part.render(brightness);
		}
	}

	@Override
	public void renderItem(RenderState renderState, int itemIndex, float rotation, int renderType, int layerId, int damage, int armorId) {
		// Alpha blending is switched on here regardless of any flag, before the base class draws
		// the item.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		super.renderItem(renderState, itemIndex, rotation, renderType, layerId, damage, armorId);
	}

	protected void postRender() {
		// Makes the same call as the one between the two layer loops, again with the back texture.
		xab.StringObject.øÕ0000.new__6(xab.StringObject.øÕ0000.Ô00000(this.backTexture));
	}

	private static void initTexturePaths() {
		texturePaths = new String[]{"armor/miner", "armor/miner_amf", "//mob/armor/miner/miner_off.png"};
	}
}
