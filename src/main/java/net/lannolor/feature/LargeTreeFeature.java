/*
 * Builds a giant mushroom of one of two forms on dirt, grass or mycelium: a stem of metadata 10
 * blocks with either a single flat cap of radius 3 or a four-layer cap that narrows to radius 1 at
 * the top. After checking that a radius-3 space above the base holds only air or leaves and that
 * the mushroom tile allows placement, it turns the ground to dirt, lays the cap, then the stem.
 * The form comes from the constructor or, when none is given, a random pick of 0 or 1.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class LargeTreeFeature extends Feature {

    /**
     * -1 means pick the form at random; 0 or 1 forces it.
     */
    private int variant = -1;

    public LargeTreeFeature(int variant) {
        this.variant = variant;
    }

    public LargeTreeFeature() {
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int type = random.nextInt(2);
        if(variant >= 0) {
            type = variant;
        }
        // Height is 4 to 6; the stem fills y to y + height - 1 and the cap's top layer sits at y +
        // height.
        int height = random.nextInt(3) + 4;
        boolean clear = true;
        if(y < 1 || y + height + 1 > world.height) return false;

        for(int ly = y; ly <= y + 1 + height; ly++) {
            int radius = 3;
            if(ly == y) radius = 0;

            for(int bx = x - radius; bx <= x + radius && clear; bx++) {
                for(int bz = z - radius; bz <= z + radius && clear; bz++) {
                    if(ly >= 0 && ly < world.height) {
                        int blockId = world.getBlockId(bx, ly, bz);
                        if(blockId != 0 && blockId != Tile.leaves.blockID) {
                            clear = false;
                        }
                    } else {
                        clear = false;
                    }
                }
            }
        }

        if(!clear) return false;

        int blockId = world.getBlockId(x, y - 1, z);
        if(blockId != Tile.dirt.blockID && blockId != Tile.grass.blockID && blockId != Tile.mycelium.blockID) return false;

        if(!Tile.mushroom.canPlaceAt(world, x, y, z)) return false;

        world.setBlock(x, y - 1, z, Tile.dirt.blockID);
        int canopyStart = y + height;
        // Form 1 spans four layers from y + height - 3 up, radius 2 below the top; form 0 has only
        // the top layer.
        if(type == 1) canopyStart = y + height - 3;

        for(int cy = canopyStart; cy <= y + height; cy++) {
            int canopyRadius = 1;
            if(cy < y + height) canopyRadius++;

            if(type == 0) {
                canopyRadius = 3;
            }
            
            for(int cx = x - canopyRadius; cx <= x + canopyRadius; cx++) {
                for(int cz = z - canopyRadius; cz <= z + canopyRadius; cz++) {
                    // Metadata encodes the cell's position in the layer: 5 is the centre, edges and corners around it
                    int meta = 5;
                    if(cx == x - canopyRadius) {
                        meta--;
                    }
                    if(cx == x + canopyRadius) {
                        meta++;
                    }
                    if(cz == z - canopyRadius) {
                        meta -= 3;
                    }
                    if(cz == z + canopyRadius) {
                        meta += 3;
                    }

                    // Corners are dropped on the flat cap and lower layers, and their neighbours
                    // take the corner values 1, 3, 7 or 9 so the rim still turns the corner; the
                    // top layer of form 1 keeps its corners, so x - 1, z - 1 there gives 5 - 1 - 3
                    // = 1.
                    if(type == 0 || cy < y + height) {
                        if(cx == x - canopyRadius || cx == x + canopyRadius) {
                            if(cz == z - canopyRadius || cz == z + canopyRadius) {
                                continue;
                            }
                        }

                        if(cx == x - (canopyRadius - 1) && cz == z - canopyRadius) {
                            meta = 1;
                        }
                        if(cx == x - canopyRadius && cz == z - (canopyRadius - 1)) {
                            meta = 1;
                        }
                        if(cx == x + (canopyRadius - 1) && cz == z - canopyRadius) {
                            meta = 3;
                        }
                        if(cx == x + canopyRadius && cz == z - (canopyRadius - 1)) {
                            meta = 3;
                        }
                        if(cx == x - (canopyRadius - 1) && cz == z + canopyRadius) {
                            meta = 7;
                        }
                        if(cx == x - canopyRadius && cz == z + (canopyRadius - 1)) {
                            meta = 7;
                        }
                        if(cx == x + (canopyRadius - 1) && cz == z + canopyRadius) {
                            meta = 9;
                        }
                        if(cx == x + canopyRadius && cz == z + (canopyRadius - 1)) {
                            meta = 9;
                        }
                    }

                    if(meta == 5 && cy < y + height) {
                        meta = 0;
                    }
                    if((meta != 0 || y >= y + height - 1) && !Tile.opaqueArray[world.getBlockId(cx, cy, cz)]) {
                        // The block id is hugeMushroom's id plus the form, so form 1 uses the next
                        // id.
                        world.setBlockAndMetadata(cx, cy, cz, Tile.hugeMushroom.blockID + type, meta);
                    }
                }
            }
        }

        for(int ty = 0; ty < height; ty++) {
            int existing = world.getBlockId(x, y + ty, z);
            if(Tile.opaqueArray[existing]) continue;
            world.setBlockAndMetadata(x, y + ty, z, Tile.hugeMushroom.blockID + type, 10);
        }

        return true;
    }
}
