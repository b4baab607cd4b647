/*
 * Defines a hostile mob that ignores gravity and has a fixed size, speed, health and experience.
 * After each parent movement update, it reads bit 0 of watched byte 16 to choose its render
 * variant. Its sounds and model key come from a static name table that is filled when the class
 * loads, before any constructor reads it.
 */
package net.raltenex;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class BoxMob extends HostileMob2 {

    private static String[] resourceNames;

    public BoxMob(World world) {
        super(world);
        this.setSize(1.0F, 1.0F);
        this.name = resourceNames[0];
        this.hasGravity = false;
        this.moveSpeed = 2.0F;
        this.experienceValue = 20;
    }

    @Override
	protected int getMaxHealth() {
        return 60;
    }

    @Override
	protected void entityInit() {
        super.entityInit();
        // Registers watched slot 16 with value 0, so a new box starts with bit 0 clear and the
        // inactive variant.
        this.dataWatcher.addObject(16, new Byte((byte)0));
    }

    @Override
	public void updateMovement() {
        super.updateMovement();
        this.updateVariant();
    }

    protected void updateVariant() {
        // Only bit 0 counts: a byte of 3 gives 3 & 1 = 1 and is active, while a byte of 2 gives 0
        // and is inactive.
        boolean active = (this.dataWatcher.getByte(16) & 1) > 0;
        if(active) {
            this.variant = MobAttributes.AttributeKeys.BOX.ordinal();
        } else {
            // -1 marks the inactive state, where no attribute key is chosen.
            this.variant = -1;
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
        resourceNames = (new String[]{"", "mob.box.live", "mob.box.hurt", "mob.box.death", "box"});
    }

    static {
        initResourceNames();
    }
}
