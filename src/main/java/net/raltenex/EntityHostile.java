/*
 * Gives hostile mobs a detection range of 100 that also serves as their tracking range. The public
 * attackEntityFrom, and canTarget which calls it, return false as defined here, while checkTarget
 * applies damage through the parent class.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.HostilePart;
import net.lannolor.feature.World;

public class EntityHostile extends MobLiving {
	
	public EntityHostile(World world) {
		super(world);
        detectRange = 100;
	}
	
	@Override
	public int getTrackingRange() {
		return detectRange;
	}

	public boolean canTarget(HostilePart e, DamageSource ds, int i) {
    	return attackEntityFrom(ds, i);
    }
    
    @Override
    public boolean attackEntityFrom(DamageSource ds, int i) {
        return false;
    }
        
    protected boolean checkTarget(DamageSource ds, int i) {
        return super.attackEntityFrom(ds, i);
    }
}
