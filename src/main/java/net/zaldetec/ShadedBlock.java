/*
 * A DIRT_PLAIN tile whose texture index is the base texture plus the metadata, so meta 2 uses base
 * + 2.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;

public class ShadedBlock extends Tile {

    ShadedBlock( int i, int j ) {
        super( i, j, Modifier.DIRT_PLAIN );
    }
    
    public int getTexture(int side, int meta)
    {
        return super.getTexture(side, meta)+meta;
    }
}
