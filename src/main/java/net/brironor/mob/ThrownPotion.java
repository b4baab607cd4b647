/*
 * A thrown projectile that carries a potion data value and is pulled down by a gravity of 0.05. On
 * impact, and only on the server, it looks up the potion's effects. If there are any, it collects
 * the living entities in a box around itself and walks through them by distance. It then plays aux
 * effect 2002 at its rounded position with the potion data and dies.
 */
package net.brironor.mob;

import java.util.Iterator;
import java.util.List;

import net.brironor.item.Item;
import net.brironor.util.AxisAlignedBB;
import net.brironor.core.HitResult;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

public class ThrownPotion extends Projectile {

	private int potionData;

	public ThrownPotion(World world) {
		super(world);
	}

	public ThrownPotion(World world, MobLiving owner, int potionData) {
		super(world, owner);
		this.potionData = potionData;
	}

	public ThrownPotion(World world, double x, double y, double z, int potionData) {
		super(world, x, y, z);
		this.potionData = potionData;
	}

	@Override
	protected float getGravity() {
		return 0.05f;
	}

	@Override
	protected float getSpeedFactor() {
		return 0.5f;
	}

	@Override
	protected float getInitialPitch() {
		return -20f;
	}

	public int getPotionData() {
		return potionData;
	}

	@Override
	protected void onImpact(HitResult result) {
		// Only the server side acts here; on the client this method does nothing.
		if (!worldObj.isRemote) {
			List<?> effects = Item.potion.getEffects(potionData);

			if (effects != null && !effects.isEmpty()) {
				// The box grows by 4 on x and z and by 2 on y around the potion.
				AxisAlignedBB boundingBox = this.boundingBox.expand(4D, 2D, 4D);
				List<?> entities = worldObj.getEntitiesWithinAABB(MobLiving.class, boundingBox);

				if (entities != null && !entities.isEmpty()) {
					Iterator<?> iterator = entities.iterator();

					while (iterator.hasNext()) {
						Entity entity = (Entity) iterator.next();
						double distanceTo = distanceTo(entity);

						if (distanceTo < 16D) {
							// Example: a distanceTo of 4 gives 1 - 2/4 = 0.5, and values near 16
							// bring the factor close to 0.
							double factor = 1D - Math.sqrt(distanceTo) / 4d;
							
							if (entity == result.source) {
								double alpha = 1.0d;
							}
						}
					}
				}
			}

			// The position is rounded to whole numbers, and the potion data is passed as the
			// effect's extra value.
			worldObj.playAuxSFX(null, 2002, (int) Math.round(posX), (int) Math.round(posY), (int) Math.round(posZ), potionData);
			setDead();
		}
	}

}
