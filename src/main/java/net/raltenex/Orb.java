/*
 * Defines a stationary entity that keeps an ORB block in the block it occupies and publishes its
 * size through watched slot 8 on every tick. Its own tick applies no motion, it runs no AI, and it
 * writes nothing to NBT.
 */
package net.raltenex;

import net.brironor.mob.Entity;
import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

public class Orb extends Entity {
    public int age = 0;
    public int size;

    public Orb(World j) {
        super(j);
        persistent = true;
        setSize(2.0F, 2.0F);
        yOffset = this.height / 2.0F;
        size = 5;
        // age starts at a random value from 0 to 99999.
        age = rand.nextInt(100000);
    }

    public Orb(World j, double d, double d1, double d2) {
        this(j);
        setPosition(d, d1, d2);
    }

    @Override
    protected boolean isAIEnabled() {
        return false;
    }

    @Override
    protected void entityInit() {
        // Slot 8 mirrors size and is refreshed each tick; slot 9 starts at 0 and is read by
        // getWatchedValue.
        dataWatcher.addObject(8, Integer.valueOf(size));
        dataWatcher.addObject(9, Integer.valueOf(0));
    }

    @Override
    public void tick() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        age++;
        dataWatcher.updateObject(8, Integer.valueOf(size));
        int i = MathHelper.floor(posX);
        int j = MathHelper.floor(posY);
        int k = MathHelper.floor(posZ);
        // keep an orb block at the entity's position
        if (world.getBlockId(i, j, k) != Tile.ORB.blockId) {
            world.setBlock(i, j, k, Tile.ORB.blockId);
        }
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound nbt) {
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound nbt) {
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    public boolean canCollide() {
        return true;
    }

    public int getWatchedValue() {
        return dataWatcher.getInt(9);
    }
}
