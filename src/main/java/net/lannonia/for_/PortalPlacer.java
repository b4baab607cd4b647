/*
 * Places an entity near a portal. It first tries to move the entity onto the nearest air cell
 * resting on a non-air block within 128 columns; only if none exists does it build an obsidian
 * frame and search again. createPortalFrame scores sites within 16 columns by squared distance. It
 * falls back from a three-deep check to a flat single-plane check, and finally to a forced build.
 * The random field only chooses which orientation each frame search tries first.
 */
package net.lannonia.for_;

import java.util.Random;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.zaldetec.Tile;

public class PortalPlacer {
    private Random random = new Random();

    public void placeEntity(World world, Entity entity) {
        // Returns as soon as an existing spot is found; a frame is built only otherwise.
        if (moveToNearestSurface(world, entity)) {
            return;
        }

        createPortalFrame(world, entity);
        moveToNearestSurface(world, entity);
    }

    public boolean moveToNearestSurface(World level, Entity entity) {
        // The scan covers 257 × 257 columns, each from height 127 down to 0.
        int range = 128;
        double bestDist = -1;
        int bestX = 0, bestY = 0, bestZ = 0;
        int ex = MathHelper.floor(entity.posX);
        int ez = MathHelper.floor(entity.posZ);

        for (int x = ex - range; x <= ex + range; ++x) {
            double dx = x + 0.5 - entity.posX;
            for (int z = ez - range; z <= ez + range; ++z) {
                double dz = z + 0.5 - entity.posZ;
                for (int y = 127; y >= 0; --y) {
                    if (level.getBlockId(x, y, z) != Tile.AIR.id) {
                        continue;
                    }
                    // Slides down through a run of air so the candidate is its lowest cell; the
                    // outer loop then resumes below that cell.
                    while (level.getBlockId(x, y - 1, z) == Tile.AIR.id) {
                        --y;
                    }
                    double dy = y + 0.5 - entity.posY;
                    double distSq = dx * dx + dy * dy + dz * dz;
                    // bestDist below zero means no candidate yet; afterwards only a strictly
                    // closer cell replaces the best one.
                    if (bestDist < 0 || distSq < bestDist) {
                        bestDist = distSq;
                        bestX = x;
                        bestY = y;
                        bestZ = z;
                    }
                }
            }
        }

        if (bestDist >= 0) {
            double px = bestX + 0.5;
            double py = bestY + 0.5;
            double pz = bestZ + 0.5;

            // Shifts the position half a block toward each open horizontal neighbour; air on both
            // sides of an axis cancels out.
            if (level.getBlockId(bestX - 1, bestY, bestZ) == Tile.AIR.id) px -= 0.5;
            if (level.getBlockId(bestX + 1, bestY, bestZ) == Tile.AIR.id) px += 0.5;
            if (level.getBlockId(bestX, bestY, bestZ - 1) == Tile.AIR.id) pz -= 0.5;
            if (level.getBlockId(bestX, bestY, bestZ + 1) == Tile.AIR.id) pz += 0.5;

            entity.setPositionAndRotation(px, py, pz, entity.rotationYaw, 0);
            // Velocity is cleared so the entity arrives at rest.
            entity.motionX = entity.motionY = entity.motionZ = 0;
            return true;
        }

        return false;
    }

    public boolean createPortalFrame(World level, Entity entity) {
        int range = 16;
        double bestDist = -1;
        int cx = MathHelper.floor(entity.posX);
        int cy = MathHelper.floor(entity.posY);
        int cz = MathHelper.floor(entity.posZ);
        int bx = cx;
        int by = cy;
        int bz = cz;
        int bestDirIdx = 0;
        // Starting orientation, 0 to 3; each search tries orientations in turn from here.
        int order = random.nextInt(4);

        int x, z, y;
        for (x = cx - range; x <= cx + range; ++x) {
            double dx = x + 0.5 - entity.posX;
            for (z = cz - range; z <= cz + range; ++z) {
                double dz = z + 0.5 - entity.posZ;
                for (y = 127; y >= 0; --y) {
                    if (!level.isSolidBlock(x, y, z)) continue;
                    while (y > 0 && level.isSolidBlock(x, y - 1, z)) --y;

                    // Variant maps to (dx2, dz2) as 0 → (0,1), 1 → (1,0), 2 → (0,-1), 3 → (-1,0).
                    for (int variant = order; variant < order + 4; ++variant) {
                        int dx2 = variant % 2;
                        int dz2 = 1 - dx2;
                        if (variant % 4 >= 2) {
                            dx2 = -dx2;
                            dz2 = -dz2;
                        }

                        boolean valid = true;

                        // Checks a block 3 deep, 4 along the orientation and 5 high: the layer k =
                        // -1 needs a material whose isActive() is true, and layers 0 to 3 must
                        // satisfy isSolidBlock.
                        for (int i = 0; i < 3 && valid; ++i) {
                            for (int j = 0; j < 4 && valid; ++j) {
                                for (int k = -1; k < 4 && valid; ++k) {
                                    // j - 1 runs from -1 to 2 along the orientation, and i steps 0
                                    // to 2 along the perpendicular.
                                    int bxx = x + (j - 1) * dx2 + i * dz2;
                                    int byy = y + k;
                                    int bzz = z + (j - 1) * dz2 - i * dx2;
                                    if (k < 0 && !level.getMaterial(bxx, byy, bzz).isActive() || k >= 0 && !level.isSolidBlock(bxx, byy, bzz)) {
                                        valid = false;
                                    }
                                }
                            }
                        }

                        if (valid) {
                            double dy = y + 0.5 - entity.posY;
                            double distSq = dx * dx + dy * dy + dz * dz;
                            if (bestDist < 0 || distSq < bestDist) {
                                bestDist = distSq;
                                bx = x;
                                by = y;
                                bz = z;
                                // Keeps the full variant % 4 so the sign of the direction can be
                                // rebuilt after the search.
                                bestDirIdx = variant % 4;
                            }
                        } else {
                            // an obstructed orientation ends the search at this column
                            break;
                        }
                    }
                }
            }
        }

        // Fallback scan used when no site passed the deep check: it tries only two orientations
        // and tests a flat plane 4 wide and 5 high.
        if (bestDist < 0) {
            for (x = cx - range; x <= cx + range; ++x) {
                double dx = x + 0.5 - entity.posX;
                for (z = cz - range; z <= cz + range; ++z) {
                    double dz = z + 0.5 - entity.posZ;
                    for (y = 127; y >= 0; --y) {
                        if (!level.isSolidBlock(x, y, z)) continue;
                        while (level.isSolidBlock(x, y - 1, z)) --y;

                        for (int variant = order; variant < order + 2; ++variant) {
                            int dx2 = variant % 2;
                            int dz2 = 1 - dx2;
                            boolean valid = true;

                            for (int i = 0; i < 4 && valid; ++i) {
                                for (int j = -1; j < 4 && valid; ++j) {
                                    int bxx = x + (i - 1) * dx2;
                                    int byy = y + j;
                                    int bzz = z + (i - 1) * dz2;
                                    if (j < 0 && !level.getMaterial(bxx, byy, bzz).isActive() || j >= 0 && !level.isSolidBlock(bxx, byy, bzz)) {
                                        valid = false;
                                    }
                                }
                            }

                            if (valid) {
                                double dy = y + 0.5 - entity.posY;
                                double distSq = dx * dx + dy * dy + dz * dz;
                                if (bestDist < 0 || distSq < bestDist) {
                                    bestDist = distSq;
                                    bx = x;
                                    by = y;
                                    bz = z;
                                    // variant % 2 is 0 or 1, so the later % 4 >= 2 test never
                                    // negates a direction chosen here.
                                    bestDirIdx = variant % 2;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }

        int bestX = bx;
        int bestY = by;
        int bestZ = bz;
        // Rebuilds the direction as bestDir along x and dz along z, negated for indices 2 and 3;
        // when nothing was found, bestDirIdx stays 0, giving (0,1).
        int bestDir = bestDirIdx % 2;
        int dz = 1 - bestDir;

        if (bestDirIdx % 4 >= 2) {
            bestDir = -bestDir;
            dz = -dz;
        }

        if (bestDist < 0) {
            // With no site anywhere, the frame is forced at the entity's own column with its
            // height clamped to 70..118; for example, an entity at y 40 builds at y 70.
            if (by < 70) by = 70;
            if (by > 118) by = 118;
            bestY = by;

            // Build support base
            for (int i = -1; i <= 1; ++i) {
                // Lays an obsidian floor at k = -1 over a 3 × 2 footprint and clears three layers
                // of air above it.
                for (int j = 1; j < 3; ++j) {
                    for (int k = -1; k < 3; ++k) {
                        int bxx = bestX + (j - 1) * bestDir + i * dz;
                        int byy = bestY + k;
                        int bzz = bestZ + (j - 1) * dz - i * bestDir;
                        level.setBlock(bxx, byy, bzz, k < 0 ? Tile.obsidian.id : 0);
                    }
                }
            }
        }

        // The frame is 4 wide and 5 tall (k from -1 to 3). Border cells become obsidian and the
        // inner 2 × 3 becomes air. All 20 cells are written while suppressNotify is set, and
        // neighbour notifications go out only afterwards.
        for (int i = 0; i < 4; ++i) {
            level.suppressNotify = true;
            for (int j = 0; j < 4; ++j) {
                for (int k = -1; k < 4; ++k) {
                    int bxx = bestX + (j - 1) * bestDir;
                    int byy = bestY + k;
                    int bzz = bestZ + (j - 1) * dz;
                    boolean edge = j == 0 || j == 3 || k == -1 || k == 3;
                    level.setBlock(bxx, byy, bzz, edge ? Tile.obsidian.id : Tile.AIR.id);
                }
            }

            level.suppressNotify = false;
            for (int j = 0; j < 4; ++j) {
                for (int k = -1; k < 4; ++k) {
                    int bxx = bestX + (j - 1) * bestDir;
                    int byy = bestY + k;
                    int bzz = bestZ + (j - 1) * dz;
                    level.notifyNeighbors(bxx, byy, bzz, level.getBlockId(bxx, byy, bzz));
                }
            }
        }

        // Reports success in every case, including a forced build.
        return true;
    }
}
