/*
 * A rideable entity whose position comes each tick from one of two sources. While lerpSteps is
 * above zero it closes in on the target given to setTargetPosition; otherwise it adds its own
 * motion. Data watcher slot 16 holds the id of the entity that should ride it. onUpdate uses that
 * slot to dismount the current rider or to search for the entity to mount, and it sets the slot to
 * 0 when no mount is made.
 */
package net.brironor.mob;

import java.util.Iterator;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.raltenex.AbstractPlayer;

public class BroomEntity extends Entity {
	
	private static String[] STRINGS;

	static {
		initStrings();
	}
	
	double targetX=0d, targetY=0d, targetZ=0d;
	float targetPitch=0f, targetYaw=0f;
	
	int lerpSteps=0;
	double stepMotionX=0d, stepMotionY=0d, stepMotionZ=0d;

	public AbstractPlayer owner=null;
	
	public BroomEntity(World world) {
		super(world);
	}
	
	public BroomEntity(World world, double x, double y, double z) {
		super(world);
		setPosition(x, y, z);
	}

	@Override
	protected void entityInit() {
		// The rider slot starts at 1, so a new broom looks for the entity with id 1.
		dataWatcher.addObject(16, Integer.valueOf(1));
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound nbttagcompound) {
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound nbttagcompound) {
	}

	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(STRINGS[0]);
	}

	@Override
	public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;

        // The box takes half the depth on z and half the width on x, its height equals the width,
        // and it is raised by boxPadY, which is 0.5.
        double xz = (double)(this.depth / 2.0F);
        double xy = (double)(this.width / 2.0F);
        float height = this.width;
        boxPadY = 0.5F;

        this.boundingBox.setBounds(x - xy, y - (double)this.yOffset + boxPadY, z - xz, x + xy, y - (double)this.yOffset + boxPadY + height, z + xz);
	}

	@Override
	public void setTargetPosition(double x, double y, double z, float yaw, float pitch, int interpolations) {
		targetX = x;
		targetY = y;
		targetZ = z;
		targetPitch = pitch;
		targetYaw = yaw;
		// Four extra steps are added to the requested count. The motion is restored from the
		// values last given to setVelocity.
		lerpSteps = interpolations + 4;
		motionX = stepMotionX;
		motionY = stepMotionY;
		motionZ = stepMotionZ;
	}
	
	@Override
	public void setVelocity(double velX, double velY, double velZ) {
		motionX = velX;
		stepMotionX = velX;
		motionY = velY;
		stepMotionY = velY;
		motionZ = velZ;
		stepMotionZ = velZ;
	}

	@Override
	public boolean canCollide() {
		return true;
	}
	
	@Override
    public void onUpdate() {
        super.onUpdate();

        if (lerpSteps > 0) {
            // Each step covers one lerpSteps-th of the gap that is left. Example: a gap of 8 with
            // lerpSteps at 4 moves 2, then 6 over 3 moves 2, and so on; the broom reaches the
            // target on the step where lerpSteps is 1.
            double targetMovedX = posX + (targetX - posX) / lerpSteps;
            double targetMovedY = posY + (targetY - posY) / lerpSteps;
            double targetMovedZ = posZ + (targetZ - posZ) / lerpSteps;
            --lerpSteps;
            setPosition(targetMovedX, targetMovedY, targetMovedZ);
        } else {
            setPosition(posX + motionX, posY + motionY, posZ + motionZ);
        }

    	// Slot 16 holds the id of the entity that should ride this broom
    	int flag = dataWatcher.getInt(16);
    	// The rider is dismounted when the slot is 0, unless the rider is the entity held in
    	// xab.StringObject.ôÔ0000.
    	if (ridingEntity != null && ridingEntity.entityId != xab.StringObject.ôÔ0000.entityId && flag == 0) {
            ridingEntity.mountEntity((Entity) null);
    	} else if (ridingEntity == null && flag > 0) {
    		// A linear scan of the loaded entities for the id in the slot. After a mount the
    		// method returns and the slot keeps its id. If the match is the excluded entity, or no
    		// entity matches, the slot becomes 0 and the search is not repeated.
    		Iterator<?> iterator = worldObj.loadedEntityList.iterator();
    		
    		while (iterator.hasNext()) {
    			Entity entity = (Entity) iterator.next();
    			
    			if (entity.entityId != flag) {
    				continue;
    			}
    			
    			if (entity.entityId != xab.StringObject.ôÔ0000.entityId) {
    				entity.mountEntity(this);
    				return;
    			}
    			
    			break;
    		}
    		
    		dataWatcher.updateObject(16, Integer.valueOf(0));
    	}
    }
	
    private static void initStrings() {
    	STRINGS = new String[] {"broom"};
    }

}
