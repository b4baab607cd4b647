/*
 * Defines a stair block that copies texture, material, hardness and step sound from a base Tile,
 * and takes a third of its resistance. Metadata encodes the shape. onBlockPlacedBy turns the
 * placer's yaw into 0–3 for even eighths of a turn and 8–11 for odd ones, then ORs that onto the
 * metadata already set, where getPlacementMetadata may have added 4. addCollisionBoxes,
 * getTexture, canPlaceAgainst and shouldSideBeRendered all branch on these metadata ranges.
 */
package net.zaldetec;

import java.util.ArrayList;

import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.MathHelper;
import net.raltenex.MobLiving;
import net.lannolor.feature.World;

public class StairBlock extends Tile {

    protected final Tile baseBlock;
    /**
     * This metadata value is passed to the base block for every texture lookup, whatever this
     * stair's own metadata is.
     */
    protected final int baseMetadata;

    public StairBlock(int id, Tile base, int meta) {
        super(id, base.textureIndex, base.material);
        baseBlock = base;
        baseMetadata = meta;
        setHardness(base.hardness);
        setResistance(base.resistance / 3F);
        setStepSound(base.stepSound);
        // Light opacity is set to the full 255 even though isOpaque reports false.
        setLightOpacity(255);
    }

    @Override
    public int getRenderType() {
        return 102;
    }

    @Override
    public int getTexture(int side, int meta) {
        // Only two cases swap textures. On the top face, metadata 8–11 uses 480 + blockId -
        // STONE.blockId + 1, so a stair whose id is two above STONE's gets 483, and metadata 0–3
        // uses the base block's side-2 texture. On the bottom face, the same two substitutions
        // apply to metadata 12–15 and 4–7.
        if (side == 1) {
            if (meta >= 8 && meta <= 11) {
                return 480 + blockId - Tile.STONE.blockId + 1;
            }
            if (meta < 4) {
                return baseBlock.getTexture(2, baseMetadata);
            }
        }
        if (side == 0) {
            if (meta >= 12) {
                return 480 + blockId - Tile.STONE.blockId + 1;
            }
            if (meta >= 4 && meta < 8) {
                return baseBlock.getTexture(2, baseMetadata);
            }
        }
        return baseBlock.getTexture(side, baseMetadata);
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, MobLiving entity) {
        // Yaw is scaled to eighths of a turn, rounded, and masked to 0–7. Yaw 90 gives rotation 2
        // and metadata 1. Yaw 45 gives 1, which is odd, so metadata 8. Yaw -90 floors to -2, and
        // -2 & 7 is 6, which gives metadata 3.
        int rotation = MathHelper.floor((double) ((entity.rotationYaw * 8F) / 360F) + 0.5D) & 7;
        int meta;

        if (rotation % 2 == 0) {
            meta = rotation / 2;
        } else {
            meta = rotation / 2 + 8;
        }

        // ORing keeps bit 4 if placement already set it. For example, existing metadata 4 with
        // rotation 2 becomes 1 | 4 = 5, and diagonal 8 becomes 12.
        world.setBlockMetadata(x, y, z, meta | world.getBlockMetadata(x, y, z));
    }

    @Override
    public boolean canPlaceAgainst(LevelAccess world, int x, int y, int z, int side) {
        // step to the neighbouring block on the given side
        switch (side) {
            case 0:
                y++;
                break;

            case 1:
                y--;
                break;

            case 2:
                z++;
                break;

            case 3:
                z--;
                break;

            case 4:
                x++;
                break;

            case 5:
                x--;
                break;

        }
        // The metadata read here is the neighbour's, taken after the coordinates are shifted by
        // side. Sides 0 and 1 then accept regardless of its value.
        int meta = world.getMetadata(x, y, z);
        if (side == 0) {
            return true;
        }
        if (side == 1) {
            return true;
        }

        // Each horizontal side rejects one facing (metadata % 4) and two diagonal values. For
        // example, on side 2 a neighbour with metadata 4, 8, 11 or 15 is refused, while 5 is
        // accepted.
        if (side == 2 && (meta % 4 != 0) && meta != 11 && meta != 15) {
            return true;
        }
        if (side == 3 && (meta % 4 != 2) && meta != 9 && meta != 13) {
            return true;
        }
        if (side == 4 && (meta % 4 != 3) && meta != 10 && meta != 14) {
            return true;
        }
        if (side == 5 && (meta % 4 != 1) && meta != 8 && meta != 12) {
            return true;
        }
        return false;
    }

    @Override
    public void addCollisionBoxes(World world, int x, int y, int z, AxisAlignedBB axis, ArrayList list) {
        int meta = world.getBlockMetadata(x, y, z);

        // Each metadata value rebuilds its shape by repeatedly setting this block's bounds and
        // calling the Tile version, which adds a box for the current bounds. The loops step f
        // through tenths.
        float step = 0.1F;
        // Metadata 0–3 form ramps of ten thin slabs whose height rises or falls with position. For
        // metadata 3, the slab at f = 0.3 spans x 0.3–0.4 and reaches height 0.4.
        if (meta == 3) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(f, 0F, 0F, f + step, f + step, 1F);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 1) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(f, 0F, 0F, f + step, 1.0F - (f + step), 1F);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 0) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(0F, 0F, f, 1F, f + step, f + step);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 2) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(0F, 0F, f, 1F, 1.0F - (f + step), f + step);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }
        } else if (meta == 7) {
            setBlockBounds(0F, 0F, 0F, 0.5F, 1F, 1F);
            super.addCollisionBoxes(world, x, y, z, axis, list);
            setBlockBounds(0.5F, 0F, 0F, 1F, 1, 1F);
            super.addCollisionBoxes(world, x, y, z, axis, list);

        } else if (meta == 5) {
            setBlockBounds(0F, 0F, 0F, 0.5F, 1F, 1F);
            super.addCollisionBoxes(world, x, y, z, axis, list);
            setBlockBounds(0.5F, 0F, 0F, 1, 1, 1F);
            super.addCollisionBoxes(world, x, y, z, axis, list);

        } else if (meta == 4) {
            setBlockBounds(0F, 0F, 0F, 1F, 1F, 0.5F);
            super.addCollisionBoxes(world, x, y, z, axis, list);
            setBlockBounds(0F, 0F, 0.5F, 1F, 1, 1F);
            super.addCollisionBoxes(world, x, y, z, axis, list);

        } else if (meta == 6) {
            setBlockBounds(0F, 0F, 0F, 1F, 1F, 0.5F);
            super.addCollisionBoxes(world, x, y, z, axis, list);
            setBlockBounds(0F, 0F, 0.5F, 1F, 1, 1F);
            super.addCollisionBoxes(world, x, y, z, axis, list);

        } else if (meta == 8) {
            // Metadata 8–15 stack ten horizontal layers whose footprint shrinks toward one corner
            // or edge. For metadata 8, the layer at f = 0.2 spans y 0.2–0.3, x 0–0.8 and z 0.2–1.
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(0F, f, f, 1.0F - f, f + step, 1F);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 9) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(0F, f, 0F, 1.0F - f, f + step, 1F - f);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 10) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(f, f, 0F, 1F, f + step, 1F - f);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 11) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(f, f, f, 1F, f + step, 1F);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 12) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(0F, f, 1.0F - f, f, f + step, 1F);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 13) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(0F, f, 0F, f, f + step, f);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 14) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(1.0F - f, f, 0F, 1F, f + step, f);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }

        } else if (meta == 15) {
            for (float f = 0F; f < 1.0F; f += step) {
                setBlockBounds(1.0F - f, f, 1.0F - f, 1F, f + step, 1F);
                super.addCollisionBoxes(world, x, y, z, axis, list);
            }
        }
        // The bounds live on this block object, which every placed stair of this id shares, so
        // they are restored to the full cube once the boxes are added.
        setBlockBounds(0F, 0F, 0F, 1F, 1F, 1F);
    }

    @Override
    public int getPlacementMetadata(World world, int x, int y, int z, int side, float cx, float cy, float cz, int meta) {
        // Plus 4 is added when clicking the bottom face (side 0), or a horizontal face above its
        // midpoint. Side 2 with cy 0.7 turns metadata 1 into 5, while the top face always keeps
        // the metadata unchanged.
        if (side != 0 && (side == 1 || cy <= 0.5D)) {
            return meta;
        } else {
            return meta + 4;
        }
    }

    @Override
    public boolean shouldSideBeRendered(World world, int x, int y, int z, int side) {
        // The bottom face is drawn only when bit 4 is set, which covers metadata 4–7 and 12–15.
        // All other faces defer to Tile.
        if (side == 0) {
            return (world.getBlockMetadata(x, y, z) & 4) > 0;
        }
        return super.shouldSideBeRendered(world, x, y, z, side);
    }

    @Override
    public boolean isStairs() {
        return true;
    }

    @Override
    public boolean isOpaqueStairs() {
        return true;
    }

    @Override
    public boolean triggerBlockEvent(World world, int x, int y, int z, int clickX, int clickY, int clickZ, float cx, float cy, float cz) {
        // The event is queued under this block's id with clickY as its parameter. The result is
        // whatever addBlockEvent reports.
        return world.addBlockEvent(x, y, z, blockId, clickY);
    }
}
