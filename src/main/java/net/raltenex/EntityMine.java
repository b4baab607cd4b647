/*
 * Represents a one-block collidable entity that ignores velocity changes and writes nothing to
 * saved data. The full constructor sets the variant and position and plays a sound at the entity,
 * and getVariant maps that variant number to one of three block types.
 */
package net.raltenex;

import net.brironor.mob.Entity;
import net.brironor.world.BlockType;
import net.brironor.util.EntityAdditionalData;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

public class EntityMine extends Entity implements EntityAdditionalData {
	
	public int variant;
	
	/**
	 * Indexed directly by variant, so variants 0, 1 and 2 each map to a block type.
	 */
	private final BlockType[] variants = {
		new BlockType(925, 1, 0),
		new BlockType(931, 1, 0),
		new BlockType(924, 1, 0)
	};
	
	// Sound IDs
	private static String[] sounds;
	
	static {
        initSounds();
    }
	
	public EntityMine(World world) {
		super(world);
		setSize(1.0F, 1.0F);
	}
	
	public EntityMine(World world, double x, double y, double z, int variant) {
		this(world);
		this.variant = variant;
		this.setPosition(x, y, z);
		// Only this constructor plays the sound, so an entity created through the world-only
		// constructor stays silent.
		this.world.playSoundAtEntity(this, sounds[0], 4.0f, 1.0f);
	}
	
	public BlockType getVariant() {
		return this.variants[variant];
	}
	
	@Override
    public int getSpawnType() {
        return 33;
    }
	
	@Override
	public boolean canCollide() {
		return true;
	}
	
	@Override
	public boolean canBeCollidedWith() {
		return true;
	}
	
	@Override
    protected void readEntityFromNBT(NBTTagCompound nbttagcompound) {

    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound nbttagcompound) {

    }
    
    @Override
    public void setVelocity(double x, double y, double z) {}

    @Override
    public void addVelocity(double d, double d1, double d2) {}
    
    @Override
    protected void entityInit() {

    }
    
    private static void initSounds() {
        sounds = new String[1];

        sounds[0] = "tile.upok";
    }
}
