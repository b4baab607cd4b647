/*
 * Implements a two-block bed whose metadata holds a direction, an occupied bit and a head bit.
 * FACING_OFFSETS turns the direction into the x/z step from the foot half to the head half. On the
 * server, using either half acts on the head half. The bed then explodes where the provider cannot
 * sleep, refuses when another player sleeps in it, or lets the player sleep and sets the occupied
 * bit. Neighbor changes remove a half whose partner is gone, and only the foot half drops an item.
 */
package net.zaldetec;

import java.util.Random;

import net.welrolor.DirectionTables;
import net.lannolor.feature.World;
import net.brironor.item.Item;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.BedResult;
import net.raltenex.AbstractPlayer;
import net.A.nullcache.BlockPos;

public class BlockBed extends Tile {
    
    public BlockBed(int id) {
        super(id, 134, Modifier.CLOTH_PINNED);
        setBedBounds();
    }
    
    @Override
    public boolean onBlockActivated(World world, int hx, int hy, int hz, AbstractPlayer entity) {
        if (world.isRemote) {
            return true;
        }
        int md = world.getMetadata(hx, hy, hz);
        // A click on the foot moves one step along FACING_OFFSETS to the head and reloads md
        // there; if that cell is not this bed, the click does nothing.
        if (!isHead(md)) {
            int dir = getDirection(md);
            hx += FACING_OFFSETS[dir][0];
            hz += FACING_OFFSETS[dir][1];
            if (world.getTileId(hx, hy, hz) != id) {
                return true;
            }
            md = world.getBlockMetadata(hx, hy, hz);
        }
        // d, x and y hold the X, Y and Z centre of the removed head; if the cell one step further
        // along the facing is also this bed, it is removed too and the centre becomes the
        // midpoint, e.g. (10,64,20) and (10,64,21) give (10.5, 64.5, 21.0).
        if (!world.provider.canSleep()) {
            double d = (double)hx + 0.5D;
            double x = (double)hy + 0.5D;
            double y = (double)hz + 0.5D;
            world.setBlock(hx, hy, hz, 0);
            int dir = getDirection(md);
            int currX = hx + FACING_OFFSETS[dir][0];
            int currY = hz + FACING_OFFSETS[dir][1];
            if (world.getTileId(currX, hy, currY) == id) {
                world.setBlock(currX, hy, currY, 0);
                d = ((double)(d + (double)currX + 0.5D)) / 2D;
                x = ((double)(x + (double)hy + 0.5D)) / 2D;
                y = ((double)(y + (double)currY + 0.5D)) / 2D;
            }
            world.createExplosion(null, (float)d, (float)x, (float)y, 5F, true);
            return true;
        }
        // The occupied bit is believed only if a sleeping player's bedLocation equals this head
        // cell; otherwise the bit is cleared and the sleep attempt goes ahead.
        if (isOccupied(md)) {
            AbstractPlayer occupier = null;
            for (AbstractPlayer current : world.playerEntities) {
                if (!current.isPlayerSleeping()) {
                    continue;
                }
                BlockPos bedPos = current.bedLocation;
                if (bedPos.x == hx && bedPos.y == hy && bedPos.z == hz) {
                    occupier = current;
                }
            }
            if (occupier != null) {
                entity.addChatMessage(messages[0]);
                return true;
            } else {
                setOccupied(world, hx, hy, hz, false);
            }
        }
        // Only OK marks the bed occupied, and only NOT_POSSIBLE_NOW tells the player why; every
        // path returns true.
        BedResult result = entity.sleepInBedAt(hx, hy, hz, md);
        if (result == BedResult.OK) {
            setOccupied(world, hx, hy, hz, true);
            return true;
        }
        if (result == BedResult.NOT_POSSIBLE_NOW) {
            entity.addChatMessage(messages[1]);
        }
        return true;
    }
    
    @Override
    public int getTexture(int side, int meta) {
        // Sides other than 0 are first rotated by FACE_PERMUTATIONS for the bed's direction. With
        // textureIndex t, head texSide 2 gives t+18, head sides 4/5 give t+17, and foot texSide 3
        // gives t+15.
        if (side == 0) {
            return Tile.BED_BLOCK.textureIndex;
        }
        int dir = getDirection(meta);
        int texSide = DirectionTables.FACE_PERMUTATIONS[dir][side];
        if (isHead(meta)) {
            if (texSide == 2) {
                return textureIndex + 2 + 16;
            } else if (texSide == 5 || texSide == 4) {
                return textureIndex + 1 + 16;
            } else {
                return textureIndex + 1;
            }
        } else {
            if (texSide == 3) {
                return (textureIndex - 1) + 16;
            } else if (texSide == 5 || texSide == 4) {
                return textureIndex + 16;
            } else {
                return textureIndex;
            }
        }
    }
    
    @Override
    public int getRenderType10() {
        return 122;
    }
    
    @Override
    public int getFlagValue(int i) {
        // Bit 8 is the head bit, so the head half returns 0.
        if ((i & 8) > 0) {
            return 0;
        } else {
            return super.getFlagValue(i);
        }
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public boolean isSolid() {
        return false;
    }
    
    @Override
    public void onBlockAdded(LevelAccess access, int x, int y, int z) {
        setBedBounds();
    }
    
    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, int id) {
        // The head looks back against the facing for its foot, and the foot looks forward for its
        // head. A lone head is removed without a drop, while a lone foot is also dropped as an
        // item on the server. this.id is used because the parameter id shadows the field.
        int md = world.getMetadata(x, y, z);
        int dir = getDirection(md);
        if (isHead(md)) {
            if (world.getTileId(x - FACING_OFFSETS[dir][0], y, z - FACING_OFFSETS[dir][1]) != this.id) {
                world.setBlock(x, y, z, 0);
            }
        } else if (world.getTileId(x + FACING_OFFSETS[dir][0], y, z + FACING_OFFSETS[dir][1]) != this.id) {
            world.setBlock(x, y, z, 0);
            if (!world.isRemote) {
                breakBed(world, x, y, z, md);
            }
        }
    }
    
    @Override
    public int idDropped(int md, Random random) {
        if (isHead(md)) {
            return 0;
        }
        return Item.DROP_BLOCK.blockId;
    }
    
    private void setBedBounds() {
        setBlockBounds(0F, 0F, 0F, 1F, 0.5625F, 1F);
    }
    
    // metadata: bits 0-1 direction, bit 2 occupied, bit 3 head half
    public static int getDirection(int i) {
        return i & 3;
    }
    
    public static boolean isHead(int i) {
        return (i & 8) != 0;
    }
    
    /** Drops the bed as an item once its other half is gone. */
    private void breakBed(World world, int x, int y, int z, int md) {
        dropBlockAsItem(world, x, y, z, md);
    }

    public static boolean isOccupied(int i) {
        return (i & 4) != 0;
    }
    
    public static void setOccupied(World world, int x, int y, int z, boolean occupied) {
        // Only bit 2 changes, since -5 equals ~4; e.g. md 14 (head, occupied, direction 2) becomes
        // 10 when cleared.
        int md = world.getBlockMetadata(x, y, z);
        if (occupied) {
            md |= 4;
        } else {
            md &= -5;
        }
        world.setBlockMetadata(x, y, z, md);
    }
    
    public static BlockPos findSpawnNear(World world, int x, int y, int z, int depth) {
        // Scans two 3x3 squares at level y: one centred on (x, z), then one centred a step against
        // the facing. A cell qualifies when isOpaque holds below it and isBlocked holds at y and
        // y+1. depth skips that many matches in ix-then-iz order, so depth 0 returns the first. A
        // cell in both squares counts twice, and null means fewer than depth+1 matches.
        int base = getDirection(world.getMetadata(x, y, z));
        for (int i = 0; i <= 1; i++) {
            int dx = x - FACING_OFFSETS[base][0] * i - 1;
            int dz = z - FACING_OFFSETS[base][1] * i - 1;
            int dx2 = dx + 2;
            int dz2 = dz + 2;
            for (int ix = dx; ix <= dx2; ix++) {
                for (int iz = dz; iz <= dz2; iz++) {
                    if (!world.isOpaque(ix, y - 1, iz) || !world.isBlocked(ix, y, iz)
                        || !world.isBlocked(ix, y + 1, iz)) {
                        continue;
                    }
                    if (depth <= 0) {
                        return new BlockPos(ix, y, iz);
                    }
                    depth--;
                }
            }
        }
        return null;
    }
    
    @Override
    public void onFallenUpon(World world, int x, int y, int z, int md, float fallDistance) {
        if (!isHead(md)) {
            super.onFallenUpon(world, x, y, z, md, fallDistance);
        }
    }
    
    @Override
    public int getDropCount() {
        return 1;
    }
    
    @Override
    public boolean hasTileEntity() {
        return true;
    }
    
    /**
     * Indexed by getDirection; entry d is the {x, z} step from foot to head.
     */
    public static final int[][] FACING_OFFSETS = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};
    
    private static String[] messages;
    
    static {
        // Fills the chat keys for onBlockActivated: index 0 when the bed is occupied, index 1 for
        // NOT_POSSIBLE_NOW.
        initMessages();
    }

    private static void initMessages() {
        messages = new String[2];
        messages[0] = "tile.bed.occupied";
        messages[1] = "tile.bed.noSleep";
    }
}
