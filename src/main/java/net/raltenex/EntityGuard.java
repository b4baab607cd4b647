/*
 * Provides a base for guard mobs that refuse damage and ignore added velocity and entity
 * collisions, and that share one static field naming which guard currently claims the player.
 * Data-watcher slots 17 and 18 hold bit flags read through the flag helpers, and bit 2 of slot 17
 * turns a speed effect on or off each tick. updateTarget checks that the guard and player are both
 * valid, then compares this guard's distance to the player with the claimant's and asks the music
 * manager to start or stop the guard's track. Subclasses supply that track through getTargetSound
 * and can hook onUpdateTarget, which tick calls after the parent update.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.A.effect.EffectType;
import net.lannonia.for_.MusicManager;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

public class EntityGuard extends HostileMob2 {
	
	/**
	 * Static, so the single claim is shared by every guard instance.
	 */
	protected static EntityGuard currentTarget; // null = no target
	/** How near, in blocks, a player must come before the guard takes notice. */
	protected int guardRange = 16;
	/** True for mechanical guards. */
	protected boolean isRobot;
	
	public EntityGuard(World world) {
		super(world);
		persistent = true;
	}
	
	@Override
    protected void entityInit() {
        super.entityInit();
        dataWatcher.addObject(17, Integer.valueOf(0)); // Primary
        dataWatcher.addObject(18, Integer.valueOf(0)); // Secondary
    }
	
	@Override
    protected int getTrackingRange() {
		return 200;
	}
	
	protected void onUpdateTarget() {
	}
	
	@Override
    public void tick() {	
		// Dead
		if(food <= 0) {
            if(modelIndex >= 0) {
                this.animationFrame += this.animationSpeed;
            }

            return;
        }
		super.tick();
        onUpdateTarget();

        if(this.isCharging()) {
            // The effect is added once, when charging starts and it is absent, and is removed on
            // the first tick the charging bit is clear.
            if(!hasEffect(EffectType.SPEED)) {
                addEffect(EffectType.SPEED, -1);
            }
        }
        else if(hasEffect(EffectType.SPEED)) {
            removeEffect(getEffect(EffectType.SPEED));
        }
	}

    protected final void updateTarget() {
    	ChatSender player = xab.StringObject.ôÔ0000;
        if(player == null) {
        	MusicManager.requestTrack(null, 0, 0);
        } else {
        	if(player.isDead) {
        		currentTarget = null;
        		return;
        	}
        	int maxrange = 25;
        	double distanceToPlayer = this.getDistanceToEntity(player);
        	// Valid only when guard and player both have food above 0, neither is hidden and the
        	// player is under 25 blocks away.
        	boolean validTarget = 
        			(food > 0) && !hidden && 
        			!(distanceToPlayer >= maxrange) &&
        			!player.isHidden() && (player.food > 0);
        	if(!validTarget) {
        		// Only the claimant releases the claim and stops the music, so an invalid guard
        		// never cancels another guard's track.
        		if(currentTarget == this) {
        			currentTarget = null;
                    MusicManager.requestTrack(null, 0, 0);
        		}
        		return;
        	}
        	
        	// A hidden claimant loses its claim, which lets this guard take it in the next step.
        	if(currentTarget != null && currentTarget.hidden) {
        		currentTarget = null;
        	}
        	
        	if(currentTarget == null && distanceToPlayer < maxrange) {
        		// Is not occupied, set
        		currentTarget = this;
                MusicManager.requestTrack(getTargetSound(), 0.25f, 1);
        	} else if(currentTarget != null) {
        		// A nearer guard requests its track again but does not take the claim; at 10
        		// blocks against the claimant's 18, this guard's sound is requested while
        		// currentTarget stays unchanged.
        		if(distanceToPlayer < currentTarget.getDistanceToEntity(player) && distanceToPlayer < maxrange) {
        			MusicManager.requestTrack(getTargetSound(), 0.25f, 1);
        		}
        	} else {
        		MusicManager.requestTrack(null, 0, 0);
        	}
        }
    }
	
	@Override
	public void onCollideWithPlayer() {}
    
    @Override
    public void onDeath(DamageSource cause) {}
   
    @Override
    public boolean attackEntityFrom(DamageSource ds, int i) {
        // Returning false here means the guard takes no damage through this method.
        return false;
    }
    
    protected boolean isAlert() {
    	return getPrimaryFlag(0);
	}
    
    protected boolean isCharging() {
        return getPrimaryFlag(2);
    }

    protected boolean isBlocking() {
        return getPrimaryFlag(3);
    }
    
    protected String getTargetSound() {
        return null;
    }
    
    public boolean getPrimaryFlag(int i) {
        // Tests bit i of slot 17; a value of 5 (binary 101) makes flags 0 and 2 true, so the guard
        // is both alert and charging.
        return (dataWatcher.getInt(17) & 1 << i) != 0;
    }
    
    public boolean getSecondaryFlag(int i) {
        return (dataWatcher.getInt(18) & 1 << i) != 0;
    }    
    
    @Override
    protected boolean isAggressive() {
        return false;
    }
    
    @Override
    public boolean canClimb() {
        return false;
    }
    
    @Override
	public void onCollideWith(Entity entity) {}
    
    @Override
	public void addVelocity(double x, double y, double z) {}
}
