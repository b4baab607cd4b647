/*
 * A non-solid, non-opaque tile whose allowSame flag decides whether a face is drawn when the
 * queried position holds this same tile id.
 */
package net.zaldetec;

import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;

public class BlockConditional extends Tile {
    
    /**
     * When false, shouldSideBeRendered returns false for positions holding this id and otherwise
     * defers to Tile.
     */
    private boolean allowSame;
    
    protected BlockConditional(int id, int tex, Modifier mat, boolean allowSame) {
        super(id, tex, mat);
        this.allowSame = allowSame;
    }
    
    @Override
    public boolean isSolid() {
        return false;
    }
    
    @Override
    public boolean shouldSideBeRendered(LevelAccess access, int x, int y, int z, int side) {
        int id = access.getTileId(x, y, z);
        if (!allowSame && id == this.id) {
            return false;
        }
        return super.shouldSideBeRendered(access, x, y, z, side);
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
}
