/*
 * Any texture request on this tile throws InternalError rather than returning an index.
 */
package net.zaldetec;

public class BlockStub extends Tile {
    
    @Override
    public int getTexture(int side, int meta) {
        throw new InternalError("Badly shrinked");
    }
}
