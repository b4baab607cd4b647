/*
 * Defines a floating hostile mob whose render variant follows bit 0 of watched byte 16, checked
 * after each parent movement update. A set bit selects the GHOST_ON key and a clear bit selects
 * GHOST_OFF. It reports five times its parent's experience value. Its sounds and model key come
 * from a static name table that is filled when the class loads.
 */
package net.raltenex;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class Ghost extends HostileMob2 {

    private static String[] resourceNames;

    public Ghost(World world) {
        super(world);
        this.setSize(1.0F, 2.0F);
        this.name = resourceNames[0];
        this.hasGravity = false;
        this.moveSpeed = 1.5F;
        this.experienceValue = 20;
    }

    @Override
	protected int getMaxHealth() {
        return 60;
    }

    @Override
	protected void entityInit() {
        super.entityInit();
        // Starts at 0, so a new ghost shows the GHOST_OFF variant until bit 0 is set.
        this.dataWatcher.addObject(16, new Byte((byte)0));
    }

    @Override
	public int getExperienceValue() {
        // Scales whatever the parent reports; for example, a parent value of 20 becomes 100.
        return super.getExperienceValue() * 5;
    }

    @Override
	public void updateMovement() {
        super.updateMovement();
        this.updateVariant();
    }

    protected void updateVariant() {
        // Only the lowest bit is read, and the other bits of the byte are ignored.
        boolean active = (this.dataWatcher.getByte(16) & 1) > 0;
        if(active) {
            this.variant = MobAttributes.AttributeKeys.GHOST_ON.ordinal();
        } else {
            this.variant = MobAttributes.AttributeKeys.GHOST_OFF.ordinal();
        }
    }

    @Override
	protected String getLivingSound() {
        return resourceNames[1];
    }

    @Override
	protected String getHurtSound() {
        return resourceNames[2];
    }

    @Override
	protected String getDeathSound() {
        return resourceNames[3];
    }

    @Override
	public ItemModel getModel() {
        return ModelRegistry.load(resourceNames[4]);
    }

    private static void initResourceNames() {
        resourceNames = (new String[]{"", "mob.ghost.live", "mob.ghost.hurt", "mob.ghost.death", "halloween/ghost"});
    }

    static {
        initResourceNames();
    }
}
