/*
 * Living renderer for WingedMob entities: every render entry point casts to WingedMob and ends in
 * the superclass renderLiving, and the value the superclass asks for through getEntityAge is
 * replaced by a wing flap amount.
 */
package net.lannonia;

import net.lannonia.for_.MathHelper;
import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.brironor.mob.WingedMob;
import net.mod.model.BaseModel;

public class ProjectileRenderer extends LivingRenderer {
	public ProjectileRenderer(BaseModel modelbase, float f) {
		super(modelbase, f);
	}

	public void renderModel(WingedMob entitysnowball, double d, double d1, double d2, float f, float f1) {
		// Calling super here keeps the overridden renderLiving from recursing.
		super.renderLiving(entitysnowball, d, d1, d2, f, f1);
	}

	// wing flap progress interpolated over the partial tick
	protected float computeScale(WingedMob entitysnowball, float f) {
		float f1 = entitysnowball.prevWingAngle + (entitysnowball.wingAngle - entitysnowball.prevWingAngle) * f;
		float f2 = entitysnowball.prevWingSpeed + (entitysnowball.wingSpeed - entitysnowball.prevWingSpeed) * f;
		// Angle and speed are blended between last and current tick; the result runs from 0 to
		// twice the speed, for example angle 0 and speed 1 give 1.
		return (MathHelper.sin(f1) + 1.0F) * f2;
	}

	@Override
	protected float getEntityAge(MobLiving entity, float f) {
		return computeScale((WingedMob) entity, f);
	}

	@Override
	public void renderLiving(MobLiving entity, double d, double d1, double d2, float f, float f1) {
		renderModel((WingedMob) entity, d, d1, d2, f, f1);
	}

	@Override
	public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
		renderModel((WingedMob) entity, d, d1, d2, f, f1);
	}
}
