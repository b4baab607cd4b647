package net.garrobex.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brironor.util.Vec3;
import net.lannolor.feature.World;
import net.lannonia.for_.PlayerProfile;
import net.minecraft.client.Minecraft;
import net.raltenex.ChatSender;

/**
 * The player of this client with a build mode: while it is on, one placement fills a square of
 * blocks around the aimed block, skipping the excluded block ids.
 */
public class LocalPlayer extends ChatSender {
    private boolean buildMode;
    /** Blocks from the centre to the edge of the square; 0 places one block. */
    private int buildRadius;
    private boolean heightVariation;
    private final Set<Integer> excludedBlocks = new HashSet<Integer>();

    public LocalPlayer(Minecraft minecraft, World world, PlayerProfile profile, int dimension) {
        super(minecraft, world, profile, dimension);
    }

    public boolean isBuildMode() {
        return this.buildMode;
    }

    public void setBuildMode(boolean buildMode, int radius, boolean heightVariation) {
        this.buildMode = buildMode;
        this.buildRadius = Math.max(0, radius);
        this.heightVariation = heightVariation;
    }

    /** Whether the block id is left out when building. */
    public boolean isBlockExcluded(int blockId) {
        return this.excludedBlocks.contains(blockId);
    }

    public void setBlockExcluded(int blockId, boolean excluded) {
        if (excluded) {
            this.excludedBlocks.add(blockId);
        } else {
            this.excludedBlocks.remove(blockId);
        }
    }

    /** Whether the positions may follow the ground up and down instead of one flat layer. */
    public boolean allowsHeightVariation() {
        return this.heightVariation;
    }

    /** The block positions one placement at (x, y, z) fills, the aimed block first. */
    public List<Vec3> getBuildPositions(int x, int y, int z) {
        List<Vec3> positions = new ArrayList<Vec3>();
        positions.add(Vec3.create(x, y, z));
        for (int dx = -this.buildRadius; dx <= this.buildRadius; ++dx) {
            for (int dz = -this.buildRadius; dz <= this.buildRadius; ++dz) {
                if (dx != 0 || dz != 0) {
                    positions.add(Vec3.create(x + dx, y, z + dz));
                }
            }
        }
        return positions;
    }
}
