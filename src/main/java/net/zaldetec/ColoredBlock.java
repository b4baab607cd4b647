package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Modifier;

/**
 * a block with one of 16 colors, chosen by the metadata.
 * The texture depends on the powered state.
 */
public class ColoredBlock extends Tile {

	private static int baseId = 52;
	/**
	 * There are sixteen entries, indexed by metadata 0 to 15. The seventh entry masks to 0x777777.
	 */
	private static int[] colors = {0x22FF22, 0x83D41C, 0xE7E72A, 0xE69E34, 0x704425, 
		0x333333, 0x77777777 & 0x00ffffff, 0xAAAAAA, 0xFFFFFF
    , 0x8FB9F4, 0x3C8EB0, 0x4444FF, 0x8C39BC, 0xCD3B77, 0xFF4444, 0xFF9FB8};
	private boolean powered;

	public ColoredBlock(int id) {
		super(id, baseId, Modifier.CLOTH_PINNED);
	}

	/** A coloured block whose first texture is textureIndex instead of the shared base. */
	public ColoredBlock(int id, int textureIndex) {
		this(id);
		this.textureIndex = textureIndex;
	}
	
    @Override
	public int getColor(int md) {
        // md must be 0 to 15, otherwise the array access throws ArrayIndexOutOfBoundsException.
        return colors[md];
    }
    
    @Override
	public int getMapColor(LevelAccess lw, int x, int y, int z) {
        return getColor(lw.getMetadata(x, y, z));
    }
    
    @Override
	public boolean isSolid() {
    	return false;
    }

    @Override
	public int quantityDropped(Random random) {
        return 1;
    }
    
    @Override
	public boolean isFullCube() {
        return true;
    }
    
    @Override
    protected int adjustMeta(int md) {
    	return md;
    }
    
    @Override
    public boolean shouldSideBeRendered(LevelAccess level, int x, int y, int z, int side) {
    	return true;
    }
    
    public void setPowered(boolean isPowered) {
    	this.powered = isPowered;
    }
    
    @Override
	public int getTexture(int side, int metadata) {
    	// The texture follows only the powered field, textureIndex when powered and textureIndex + 1
    	// otherwise. Metadata affects only the colour.
    	return powered ? textureIndex : textureIndex + 1;
    }
	
}
