/*
 * An immobile entity with an eight-slot inventory that drops under its own gravity. moveEntity and
 * setVelocity do nothing, so onUpdate moves it straight down until its box overlaps something,
 * then sets it on top. readFromNbt fills the name, fall distance, slots and data bytes from
 * SaveData, while the NBT hooks are empty. Interaction and hits run a ray trace from the entity's
 * position: a look ray that crosses its box plays a push sound, and a player hit breaks it unless
 * a data byte is positive.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import java.util.Iterator;
import java.util.List;

import net.lorvalor.Inventory;
import net.brironor.block.Block;
import net.brironor.block.EntityData;
import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.brironor.save.SaveData;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;
import net.brironor.core.HitResult;

public class SkeletonMob extends Entity implements Inventory
{
    /**
     * Instance fields are set after the static block has filled SOUNDS, so this read sees the
     * table; readFromNbt later replaces the name.
     */
    public String entityName = SOUNDS[0];

    /**
     * The constructor makes eight slots, but readFromNbt swaps in the SaveData array, so
     * getSizeInventory follows that array's length.
     */
    public ItemStack[] slots;
    public float fallDistance;
    /**
     * Null until readFromNbt; while null, getSlotDefaults returns null and hasDataBytes is false.
     */
    public byte[] dataBytes = null;

    /**
     * Four rows of three 16-item stacks, indexed by slot in getSlotDefaults, so only slots 0 to 3
     * have a row. The rows differ only in the block stack's last argument.
     */
    private static ItemStack[][] slotDefaults = {
        {new ItemStack(Item.PRIMARY_SLOT_ITEM,     16), new ItemStack(Item.SECONDARY_SLOT_ITEM,   16), new ItemStack(Block.BLOCK_SLOT, 16, 0)},
        {new ItemStack(Item.PRIMARY_SLOT_ITEM,     16), new ItemStack(Item.SECONDARY_SLOT_ITEM,   16), new ItemStack(Block.BLOCK_SLOT, 16, 6)},
        {new ItemStack(Item.PRIMARY_SLOT_ITEM,     16), new ItemStack(Item.SECONDARY_SLOT_ITEM,   16), new ItemStack(Block.BLOCK_SLOT, 16, 0)},
        {new ItemStack(Item.PRIMARY_SLOT_ITEM,     16), new ItemStack(Item.SECONDARY_SLOT_ITEM,   16), new ItemStack(Block.BLOCK_SLOT, 16, 8)}
    };

    /** True while nothing is found below the mob, so it falls. */
    private boolean isStuck = false;
    
    private static String[] SOUNDS;
    static { initSounds(); }

    public SkeletonMob(World world)
    {
        super(world);
        setSize(0.75F, 2F);
        slots = new ItemStack[8];
    }

    public SkeletonMob(World world, double posX, double posY, double posZ)
    {
        this(world);
        setPosition(posX, posY, posZ);
    }

    /**
     * Plain assignment, so the slot and byte arrays are shared with saveData rather than copied.
     */
    public void readFromNbt(SaveData saveData) {
        fallDistance = saveData.fallDistance;
        entityName = saveData.name;
        slots = saveData.slots;
        dataBytes = saveData.dataBytes;
    }
    
    /**
     * A row comes back only when data bytes are loaded and the slot holds an EntityData item of
     * kind STRING; every other case gives null. The row returned is the static array itself,
     * shared by every instance.
     */
    public ItemStack[] getSlotDefaults(int index) {
        if (dataBytes == null) {
            return null;
        }
        if (slots[index] == null || !(slots[index].getItem() instanceof EntityData)) {
            return null;
        }
        if (((EntityData)slots[index].getItem()).kind != EntityData.Kind.Type.STRING) {
            return null;
        }
        
        return slotDefaults[index];
    }
    
    /**
     * Only a strictly positive byte counts: {0, -3} gives false and {0, 2} gives true. A true
     * result stops attackEntityFrom from breaking the mob.
     */
    private boolean hasDataBytes() {
        if (dataBytes == null) {
            return false;
        }
        for (byte dataByte : dataBytes) {
            if (dataByte > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();

        // Probe for support (a block, or an entity with a collision box) every fifth tick, and
        // only while the column is loaded. The box is lowered by 0.01 so anything directly
        // underneath still overlaps it.
        if(!isStuck && ticksExisted % 5 == 0
        && world.blockExists(MathHelper.floor(posX), 64, MathHelper.floor(posZ)))
        {
            // Skipped while already falling. Once set, the fall runs every tick until landing.
            isStuck = world.getCollidingBoundingBoxes(
                    this, boundingBox.copy().offset(0, -0.01, 0)).isEmpty();
        }

        if(isStuck)
        {
            // apply gravity
            motionY -= 0.049D;
            // Starting from rest, the mob drops 0.049 and then 0.098, so 0.147 after two ticks.
            posY += motionY;
            setPosition(posX, posY, posZ);

            List list = world.getCollidingBoundingBoxes(
                    this, boundingBox);

            if(!list.isEmpty())
            {
                Iterator iterator = list.iterator();

                while(iterator.hasNext())
                {
                    AxisAlignedBB axisalignedbb1 = (AxisAlignedBB)iterator.next();

                    // Lift the mob onto the top of any overlapping box whose top is above its
                    // feet, then stop the fall and play the landing sound.
                    if(posY < axisalignedbb1.maxY)
                    {
                        // With several boxes, posY ends at the highest top above its starting
                        // feet, whatever the list order.
                        posY = axisalignedbb1.maxY;
                        setPosition(posX, posY, posZ);
                    }
                }

                motionY = 0;
                isStuck = false;
                world.playSoundAtEntity(this, SOUNDS[1], 0.5F, 1F);
            }
        }
    }

    @Override
    public String getDisplayName() {
        return entityName;
    }

    @Override
    public boolean interact(AbstractPlayer entityplayer)
    {
        // Builds a five-unit segment from the player's position along the look vector; if the
        // segment misses this box, the call ends with no effect.
        Vec3 Vec3D = entityplayer.getPositionVector(1.0F);
        Vec3 Vec3D1 = entityplayer.getLookVec();
        Vec3 Vec3D2 = Vec3D.addVector(Vec3D1.x * 5D, Vec3D1.y * 5D, Vec3D1.z * 5D);
        AxisAlignedBB axisalignedbb = boundingBox;

        if (axisalignedbb.calculateIntercept(Vec3D, Vec3D2) == null) {
            return true;
        }
        // A null result or a block hit plays the push sound. The call returns true on every path.
        HitResult res = world.rayTracer.rayTrace(posX, posY, posZ);
        if (res == null || res.isBlock) {
            world.playSoundAtEntity(this, SOUNDS[2], 0.5F, 1F);
        }
        return true;
    }

    public String getTexture() {
        return SOUNDS[3];
    }

    @Override
    public boolean isNotSpectator()
    {
        return true;
    }

    @Override
    protected void entityInit() { }

    @Override
    public boolean attackEntityFrom(DamageSource entityDamageSource, int i) {
        // The same trace as in interact gates breaking: only then, only for a player attacker, and
        // only with no positive data byte does the mob die. Every path returns true.
        HitResult res = world.rayTracer.rayTrace(posX, posY, posZ);
        if (res == null || res.isBlock) {
            if(entityDamageSource.getEntity() instanceof AbstractPlayer) {
                if (!hasDataBytes()) {
                    setDead();
                    world.playSoundAtEntity(this, SOUNDS[4], 0.75F, 1.0F);
                    String sb = SOUNDS[5] + Item.PARTICLE_ITEM.blockId;
                    for(int j = 0; j < 20; j++)
                    {
                        // The twenty particles start between posY and posY + 0.75 (the width from
                        // setSize), with X and Z speeds below 0.1 and upward speed below 0.2.
                        world.spawnParticle(sb, posX, posY + rand.nextFloat() * width, posZ,
                                                rand.nextFloat() / 10F, rand.nextFloat() / 5F, rand.nextFloat() / 10F);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void moveEntity(double d, double d1, double d2)
    {
    }

    @Override
    public void setVelocity(double d, double d1, double d2)
    {
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound NBTTagCompound1)
    {
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound NBTTagCompound1)
    {
    }

    @Override
    public int getSizeInventory()
    {
        return slots.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot)
    {
        return slots[slot];
    }

    @Override
    public ItemStack decrStackSize(int slot, int amountToRemove)
    {
        if (slots[slot] != null) {
            // Asking for the whole stack or more empties the slot and returns that stack, so 20
            // requested from 16 returns all 16. Otherwise splitStack takes the amount, and 5 taken
            // from 16 leaves 11.
            if(slots[slot].stackSize <= amountToRemove)
            {
                ItemStack ret = slots[slot];
                slots[slot] = null;
                return ret;
            }

            ItemStack ret = slots[slot].splitStack(amountToRemove);

            if(slots[slot].stackSize == 0)
            {
                slots[slot] = null;
            }

            return ret;
        }
        return null;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack itemstack)
    {
        slots[slot] = itemstack;
    }

    @Override
    public String getName()
    {
        return SOUNDS[6];
    }

    @Override
    public int getInventoryStackLimit()
    {
        return 64;
    }

    @Override
    public void markDirty() { }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer entityplayer)
    {
        if(isDead) {
            return false;
        }
        // 64 is a squared distance, so players within 8 blocks can use it.
        return entityplayer.getDistanceSqToEntity(this) <= 64D;
    }

    @Override
    public void openInventory() { }
    
    @Override
    public void closeInventory() { }
    
    private static void initSounds() {
        // One table holds sound names, the texture path, the particle prefix and the inventory
        // name. The index comments match the SOUNDS[n] reads in the class.
        SOUNDS = new String[] {
            /* 0 */ "",
            /* 1 */ "damage.fallsmall",
            /* 2 */ "random.push",
            /* 3 */ "/mob/skeleton.png",
            /* 4 */ "mob.skeletonhurt",
            /* 5 */ "iconcrack_",
            /* 6 */ "ArmorStand",
        };
    }
}
