/*
 * Plant-modifier block whose texture runs from textureStart by metadata, with helpers that split a
 * byte into its low and high nibbles.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;

public class FoliageBlock extends Tile {

	public FoliageBlock(int id, int textureId) {
		super(id, textureId, Modifier.PLANT_PASSIVE_ONE);
	}
	
	/** 
	 * just run through the textures from start
	 */
	@Override
	public int getTexture(int side, int metadata) {
		if (metadata == 15)
			return textureStart;
		// Metadata 0 to 9 add themselves, while 10 to 14 skip ahead by 6, so 12 gives textureStart
		// + 18.
		return textureStart + (metadata < 10 ? metadata : metadata + 6);
	}
	
	
	@Override
	protected int adjustMeta(int md) {
		return md;
	}
	
    public static int extractNibbleLow(int i) {
        return i & 0xF;
    }

    public static int extractNibbleHigh(int i) {
        return (i >> 4) & 0xF;
    }    

}
