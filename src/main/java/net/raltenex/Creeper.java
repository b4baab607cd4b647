/*
 * Defines a player-derived character with no AI of its own that pulses while watched byte 18
 * equals 1. Each movement update advances a swell counter from 0 to 7, wraps it, and publishes it
 * as a fraction for rendering. Any other byte value holds the counter at 0.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.lannolor.feature.World;

public class Creeper extends AbstractPlayer {

    public int prevSwell;
    public int swell;
    /**
     * Ranges from 0 to 0.875, because swell never goes above 7.
     */
    public float swellProgress;
    private static String[] resourceNames;

    public Creeper(World world) {
        super(world);
        this.name = resourceNames[0];
        this.moveSpeed = 1.0F;
    }

    @Override
	protected void entityInit() {
        super.entityInit();
        // Slot 18 starts at 0, so a new instance does not swell until the byte is set to exactly
        // 1.
        this.dataWatcher.addObject(18, Byte.valueOf((byte)0));
    }

    @Override
	public int getMaxHealth() {
        return 200;
    }

    @Override
	public void setState(int state) {
        super.setState(state);
        this.onStateChanged();
    }

    @Override
	public float getUnderwaterSpeed() {
        return 0.0F;
    }

    @Override
	public void updateMovement() {
        super.updateMovement();
        if(this.dataWatcher.getByte(18) == 1) {
            ++this.swell;
            // Wraps at 8, so the cycle repeats every eight updates; for example, swell 4 gives a
            // progress of 0.5.
            if(this.swell >= 8) {
                this.swell = 0;
            }
        } else {
            this.swell = 0;
        }

        this.swellProgress = (float)this.swell / 8.0F;
    }

    @Override
	public void spawnParticles() {
        super.spawnParticles();

        // Scatters 60 particles across the body's width and height, each with random horizontal
        // drift of up to 1 either way and an upward speed from 0 to 1.
        for(int i = 0; i < 60; ++i) {
            this.world.spawnParticle(resourceNames[1], this.posX + (this.random.nextDouble() - 0.5D) * (double)this.width, this.posY + this.random.nextDouble() * (double)this.height - 0.25D, this.posZ + (this.random.nextDouble() - 0.5D) * (double)this.width, (this.random.nextDouble() - 0.5D) * 2.0D, this.random.nextDouble(), (this.random.nextDouble() - 0.5D) * 2.0D);
        }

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
	public void updateAI() {
    }

    @Override
	public void onDeath(DamageSource source) {
        // Clears slot 0 before the parent death handling runs, so that handling sees the slot
        // empty.
        this.inventory.setInventorySlotContents(0, null);
        super.onDeath(source);
    }

    private static void initResourceNames() {
        resourceNames = (new String[]{"/mob/char.png", "portal", "random.hurt", "random.fuse"});
    }

    static {
        initResourceNames();
    }
}
