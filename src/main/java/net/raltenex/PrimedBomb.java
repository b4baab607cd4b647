/*
 * Defines a short-lived entity that puffs smoke on each tick until its fuse runs out and then
 * removes itself; its own tick applies no motion. The positioning constructor gives it a random
 * horizontal push and an upward start. The fuse is saved to NBT as a single byte.
 */
package net.raltenex;

import net.brironor.mob.Entity;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

public class PrimedBomb extends Entity {
    public int fuseTime = 0;
    private static String[] NAMES;

    public PrimedBomb(World j) {
        super(j);
        persistent = true;
        setSize(0.98F, 0.98F);
        yOffset = this.height / 2.0F;
    }

    public PrimedBomb(World j, double d, double d1, double d2) {
        this(j);
        setPosition(d, d1, d2);
        // The angle lies between 0 and 2π, the horizontal speed in that direction is 0.02, and the
        // upward speed is 0.2.
        float f = (float) (Math.random() * 3.1415927410125732 * 2.0D);
        motionX = -MathHelper.sin(f) * 0.02F;
        motionY = 0.20000000298023224D;
        motionZ = -MathHelper.cos(f) * 0.02F;
        fuseTime = 10;
        // The previous position equals the spawn point, so interpolation starts there.
        prevPosX = d;
        this.prevPosY = d1;
        prevPosZ = d2;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean canCollide() {
        return !isDead;
    }

    @Override
    public void tick() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        // The fuse is compared before it is decremented, so a fuse of 10 gives 10 smoke ticks and
        // removal on the 11th.
        if ((this.fuseTime--) <= 0) {
            if (world.isRemote) {
                setDead();
                spawnParticles();
            } else {
                setDead();
            }
        } else {
            world.spawnParticle(NAMES[0], posX, posY + 0.5D, posZ, 0.0D, 0.0D, 0.0D);
        }
    }

    private void spawnParticles() {
        float f = 15.0F;
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound nbt) {
        // Cast to a byte: fuses above 127 wrap to negative values, for example 200 becomes -56,
        // which ends on the first tick after loading.
        nbt.setByte(NAMES[1], (byte) this.fuseTime);
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound nbt) {
        this.fuseTime = nbt.getByte(NAMES[2]);
    }

    static {
        initSounds();
    }

    private static void initSounds() {
        NAMES = new String[]{"smoke", "Fuse", "Fuse"};
    }
}
