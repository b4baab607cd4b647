/*
 * Defines a flammable, non-solid, non-opaque full-cube block that owns a Tank tile entity.
 * createTileEntity supplies the Tank, and server-side activation hands that tile to the player's
 * container display.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.obmetra.tile.Tank;
import net.obmetra.tile.TileEntity;
import net.lannolor.feature.World;

public class Crop extends TileEntityBlock {

    protected Crop(int id, int tex) {
        super(id, Modifier.PLANT_PASSIVE_ONE);
        textureIndex = tex;
    }

    @Override
    public int getDropCount(int meta, Random rnd) {
        return 1;
    }

    @Override
    public int getSideTexture(int side) {
        return 122;
    }

    @Override
    public int getRenderType() {
        return 122;
    }

    @Override
    public int getTexture(int side, int meta) {
        // Top and bottom faces (sides 0 and 1) use textureIndex; every side face uses the texture
        // 16 slots further on.
        if (side == 0 || side == 1) {
            return textureIndex;
        }
        return textureIndex + 16;
    }

    @Override
    public boolean isFlammable() {
        return true;
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player) {
        // The client reports the click as handled without opening anything, so only the server
        // opens the container.
        if (world.isRemote) {
            return true;
        }
        // The cast assumes the tile here is the Tank from createTileEntity; any other tile type
        // would throw ClassCastException.
        player.displayContainer((Tank) world.getTileEntity(x, y, z));
        return true;
    }

    @Override
    public TileEntity createTileEntity() {
        return new Tank();
    }

    @Override
    public void onBlockPlaced(World world, int x, int y, int z, int side) {
        world.setBlock(x, y, z, blockId);
    }

    @Override
    public boolean isFullCube() {
        return true;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }
}
