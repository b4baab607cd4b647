/*
 * A fixed 1×1 prop entity: moveEntity and setVelocity do nothing, so it stays where it is placed,
 * and onUpdate holds its yaw at a quarter-turn picked at construction. A hit only plays the
 * pumpkin block's step sound and reports success, and the NBT hooks read and write nothing.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;
import net.brironor.block.Block;
import net.zaldetec.Tile;

public class PumpkinAxeEntity extends Entity
{
    private int spawnRotation = 0;
    
    private static String[] TEXTURES;
    static { initTextures(); }

    public PumpkinAxeEntity(World world)
    {
        super(world);
        setSize(1F, 1F);
        // nextInt(4) yields 0 to 3, so the facing is 0, 90, 180 or 270 degrees.
        spawnRotation = rand.nextInt(4) * 90;
    }

    public PumpkinAxeEntity(World world, double posX, double posY, double posZ)
    {
        this(world);
        setPosition(posX, posY, posZ);
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();
        // Set after the base update, so at the end of every update the yaw is back at the spawn
        // facing.
        rotationYaw = spawnRotation;
    }

    @Override
    public boolean isNotSpectator()
    {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource entityDamageSource, int i)
    {
        Tile block = Tile.pumpkin;
        // Volume is averaged with 1 and pitch is cut to 80%, so a step volume of 0.5 plays at
        // 0.75. No damage is applied and the entity stays alive.
        world.playSoundAtEntity(
                this, block.stepSound.getStepSoundName(),
                (block.stepSound.getVolume() + 1.0F) / 2.0F,
                block.stepSound.getPitch() * 0.8F);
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
    public AxisAlignedBB getCollisionBox()
    {
        // The box is centred on posX and posZ, one unit wide and deep, and runs from posY up one
        // unit, matching setSize(1, 1).
        return AxisAlignedBB.getBoundingBox(
                posX - 0.5,
                posY ,
                posZ - 0.5,
                posX + 0.5,
                posY + 1,
                posZ + 0.5);
    }

    @Override
    protected void entityInit() { }

    @Override
    public ItemModel getModel() {
        return ModelRegistry.load(TEXTURES[0]);
    }
    
    @Override
    protected void readEntityFromNBT(NBTTagCompound NBTTagCompound1)
    {
    }

    /**
     * spawnRotation is not written, so the facing is not stored with the entity.
     */
    @Override
    protected void writeEntityToNBT(NBTTagCompound NBTTagCompound1)
    {
    }
    
    private static void initTextures() {
        TEXTURES = new String[] {"halloween/pumpkin_axe"};
    }
}
