/*
 * Seeds a hanging cluster under cave rock and grows it by random attachment. The origin must be
 * air with cave rock directly above; it becomes the first cluster block, then 1500 random cells
 * below and around it are filled when they are air and exactly one of their six faces touches the
 * cluster, so later attempts build on earlier ones.
 */
package net.lannolor.feature;

import java.util.Random;

import net.zaldetec.Tile;

public class CrystalClusterFeature extends Feature {

    public CrystalClusterFeature() {
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        if(!world.isAirBlock(x, y, z)) return false;
        if(world.getBlockId(x, y + 1, z) != Tile.caveRock.blockID) return false;

        world.setBlockWithNotify(x, y, z, Tile.clusterBlock.blockID);

        for(int count = 0; count < 1500; count++) {
            // Each horizontal offset is the difference of two 0 to 7 draws, so it runs from -7 to
            // 7 and favours the centre; the vertical offset only goes down, 0 to 11 blocks.
            int cx = x + random.nextInt(8) - random.nextInt(8);
            int cy = y - random.nextInt(12);
            int cz = z + random.nextInt(8) - random.nextInt(8);

            if(world.getBlockId(cx, cy, cz) == 0) {
                int neighborCount = 0;

                // Faces 0 to 5 look at -x, +x, -y, +y, -z and +z in turn.
                for(int face = 0; face < 6; face++) {
                    int neighbor = 0;
                    if(face == 0) {
                        neighbor = world.getBlockId(cx - 1, cy, cz);
                    }
                    if(face == 1) {
                        neighbor = world.getBlockId(cx + 1, cy, cz);
                    }
                    if(face == 2) {
                        neighbor = world.getBlockId(cx, cy - 1, cz);
                    }
                    if(face == 3) {
                        neighbor = world.getBlockId(cx, cy + 1, cz);
                    }
                    if(face == 4) {
                        neighbor = world.getBlockId(cx, cy, cz - 1);
                    }
                    if(face == 5) {
                        neighbor = world.getBlockId(cx, cy, cz + 1);
                    }
                    if(neighbor == Tile.clusterBlock.blockID) {
                        neighborCount++;
                    }
                }
                // Grow only where exactly one face touches the cluster
                if(neighborCount == 1) {
                    world.setBlockWithNotify(cx, cy, cz, Tile.clusterBlock.blockID);
                }
            }
        }

        return true;
    }
}
