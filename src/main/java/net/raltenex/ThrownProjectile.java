/*
 * A bouncing thrown item. Each update applies gravity and moves it, then reverses any axis whose
 * motion ends at exactly zero at 0.8 of its pre-move speed, adds buoyancy in water and applies
 * drag. Damage of type "player" kicks it along the attacker's facing and resets ticksSinceHit,
 * which also ends its life at 30000. setVelocity lifts fast throws and caps their horizontal
 * speed.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.lannonia.for_.MathHelper;
import net.lannolor.feature.World;

public class ThrownProjectile extends Creature
{
    public double lastMotionX;
    public double lastMotionY;
    public double lastMotionZ;

    private static String[] TEXTURES;
    static { initTextures(); }

    public ThrownProjectile(World world)
    {
        super(world);
        setSize(0.5F, 0.5F);
        yOffset = width / 2.0F;
    }

    public ThrownProjectile(World world, double d, double d1, double d2)
    {
        super(world, d, d1, d2, new ItemStack(Item.THROWN));
        setSize(0.5F, 0.5F);
        yOffset = width / 2.0F;
    }

    @Override
    public void setPosition(double x, double y, double z)
    {
        this.yOffset = this.width / 2.0F;
        // y is raised by half the width, so a call with y = 10 places the entity at 10.25.
        super.setPosition(x, y + this.width / 2.0F, z);
    }

    @Override
    public void onUpdate()
    {
    	if(throwDelay > 0)
    	{
    		throwDelay--;
    	}
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        motionY -= 0.03999999910593033D;
        // Captured before moveEntity so a bounce can use the speed from before the move.
        lastMotionX = motionX;
        lastMotionY = motionY;
        lastMotionZ = motionZ;
        moveTo(posX, (boundingBox.maxY + boundingBox.minY) / 2D, posZ);
        moveEntity(motionX, motionY, motionZ);

        if(motionY == 0)
        {
            // A fall at -0.5 that ends with motionY at 0 turns into a rise of 0.4. X and Z follow
            // the same rule below.
            motionY = -0.8000000119209289D * lastMotionY;
        }
        
        if(isInWater())
        {
        	motionY += 0.05000000074505806D;
        }

        if(motionX == 0)
        {
            motionX = -0.8000000119209289D * lastMotionX;
        }

        if(motionZ == 0)
        {
            motionZ = -0.8000000119209289D * lastMotionZ;
        }

        // Horizontal speed keeps 97% per tick and vertical speed 98%, so motionX 0.2 becomes
        // 0.194.
        float f1 = 0.97F;
        motionX *= f1;
        motionY *= 0.9800000190734863D;
        motionZ *= f1;
        
        ticksSinceHit++;
        // Removed after 30000 ticks without a counted hit, or once the carried stack is empty.
        if(ticksSinceHit >= 30000 || item.stackSize == 0)
        {
        	setDead();
        }

        // motionZ of 0.1 adds 6 degrees of yaw; motionX adds pitch the same way.
        rotationYaw += motionZ * 60;
        rotationPitch += motionX * 60;
        super.updateRotation();
    }

    @Override
    protected float getBobOffset(byte component) {
        // Components 0 and 1 use X, 2 and 3 use Y, and any higher value uses Z, each at -0.9 times
        // the current motion.
        if (component < 2)
            return -0.9F * (float)motionX;
        if (component < 4)
            return -0.9F * (float)motionY;
        return -0.9F * (float)motionZ;
    }

    @Override
    public void onCollideWithPlayer(AbstractPlayer entityplayer) {}
    
    @Override
    public void setVelocity(double moveX, double moveY, double moveZ) {
        super.setVelocity(moveX, moveY, moveZ);
        // norm is |X| + |Z|. Above 0.65 it adds 0.3 upward, and above 1.5 both axes are divided by
        // it, so (1.2, 0.6) gets the lift and becomes about (0.667, 0.333).
        double norm = Math.abs(motionX) + Math.abs(motionZ);
        if (norm > 0.65) {
            motionY += 0.3F;
        }
        if (norm > 1.5) {
            norm = 1.0/norm;
            motionX *= norm;
            motionZ *= norm;
        }
    }
    
    @Override
    public boolean attackEntityFrom(DamageSource entityDamageSource, int i)
    {
        if(entityDamageSource == null)
            return false;
        
        // A hit counts only when at least 5 ticks have passed since the last counted hit; any
        // other damage is ignored but still returns true.
        if(ticksSinceHit >= 5 && entityDamageSource.getDamageType().equals(TEXTURES[0]))
        {
        	Entity attacker = entityDamageSource.getEntity();
        	if ( attacker != null)
        	{
	        	if (getDistanceToEntity(attacker) > 4) return true;
	        	ticksSinceHit = 0;
	            float moveSpeed = 0.2F;
	            
	            // Yaw snaps down to 15-degree steps and pitch to 30-degree steps. Yaw 0 with pitch
	            // 45 becomes 0 and 30, adding about 0.173 to motionZ and nothing to motionX.
	            motionX += (-(MathHelper.sin((float) Math
	                    .floor(attacker.rotationYaw / 15F) * 15F / 180F * 3.141593F))
	                    * MathHelper.cos((float) Math
	                            .floor(attacker.rotationPitch / 30F) * 30F / 180F * 3.141593F)
	                    * moveSpeed);
	            motionZ += (MathHelper.cos((float) Math
	                    .floor(attacker.rotationYaw / 15F) * 15F / 180F * 3.141593F)
	                    * MathHelper.cos((float) Math
	                            .floor(attacker.rotationPitch / 30F) * 30F / 180F * 3.141593F)
	                    * moveSpeed);
	            // floor rounds toward negative infinity, so -0.1234 becomes -0.124.
	            motionX = Math.floor(motionX * 1000)/1000; //round down to 3 decimal places
	            motionZ = Math.floor(motionZ * 1000)/1000;
	            return true;
        	}
            return true;
        }
        return true;
    }
    
    @Override
    public boolean isNotSpectator()
    {
        return true;
    }
    
    private static void initTextures() {
        // This entry is the damage type matched in attackEntityFrom.
        TEXTURES = new String[] {"player"};
    }
}
