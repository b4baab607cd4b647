/*
 * Abstract base for a tool bound to the game: subclasses supply the hold, action, update, reach,
 * use and usability hooks, while this class gives no-op defaults and shared helpers. useAt removes
 * the tile at a position and also breaks matching tiles at offsets the held item reports, skipping
 * any inside a region with flag 4. updateTargetTile writes an item's use result back into the held
 * slot, and offsetPos steps a position one block toward a side. Other helpers pass straight to the
 * player or its open container, and createPlayer picks ClientPlayerSync when game.client is set,
 * else ChatSender.
 */
package net.lannonia.for_;

import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.zaldetec.Tile;
import net.lannolor.feature.World;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.raltenex.ChatSender;
import net.raltenex.ClientPlayerSync;
import net.brironor.mob.Entity;
import net.A.nullcache.ChunkPos;
import net.garrobex.region.Region;
import net.brironor.util.Vec3;

public abstract class Tool extends xab {
    protected final Minecraft game;
    public boolean active = false;

    public Tool(final Minecraft minecraft) {
        this.game = minecraft;
    }

    public void onLevelLoad(World level) {
    }

    public abstract void onHold(final int posX, final int posY, final int posZ, final int heldItem);

    /**
     * Breaks the tile at the given position if it still has the expected id and metadata,
     * unless the region there has flag 4 set.
     */
    private void tryUseAt(int x, int y, int z, int tileId, int meta) {
        // The region check comes first, so a flagged region blocks the break even when the tile
        // matches.
        Region existing = this.game.oo0000.regionManager.getRegionAt(x, y, z);
        if (existing != null && existing.hasFlag(4)) {
            return;
        }

        // Only a tile still matching the expected id and metadata breaks, so offsets that land on
        // other tiles or air are left alone.
        if (this.game.oo0000.getTileId(x, y, z) == tileId && this.game.oo0000.getMetadata(x, y, z) == meta) {
            // The effect data packs the tile id plus metadata times 256; id 3 with meta 2 gives
            // 515.
            this.game.oo0000.playAuxSFX(null, 2001, x, y, z, tileId + meta * 256);
            Tile.tileTable[tileId].dropBlockAsItem(this.game.oo0000, x, y, z, meta);
            this.game.oo0000.setBlock(x, y, z, 0);
        }
    }

    public boolean useAt(int x, int y, int z, int side) {
        World level = this.game.oo0000;
        // An id with no tile table entry makes use return false before anything changes.
        Tile tile = Tile.tileTable[level.getTileId(x, y, z)];
        if (tile == null) {
            return false;
        }
        int meta = level.getMetadata(x, y, z);

        ItemStack item = this.game.ôÔ0000.getCurrentItem();
        int tileId = tile.id;
        if (item != null) {
            // Each row is read as dx, dy, dz from the hit block; a null array means no extra
            // blocks.
            int[][] offsets = item.getItem().getHitboxes(item, this.game.ôÔ0000, x, y, z);
            if (offsets != null) {
                for (int i = 0; i < offsets.length; i++) {
                    int fx = x + offsets[i][0];
                    int fy = y + offsets[i][1];
                    int fz = z + offsets[i][2];
                    // Extra blocks compare against the center's id and meta captured before any
                    // change, so every offset tests the original target.
                    tryUseAt(fx, fy, fz, tileId, meta);
                }
            }
        }

        // The center block is handled apart from tryUseAt: its effect plays first, and harvest
        // with the player runs only when setBlock returns true.
        level.playAuxSFX(null, 2001, x, y, z, tile.id + meta * 256);
        boolean placed = level.setBlock(x, y, z, 0);
        if (placed) {
            tile.harvest(level, this.game.ôÔ0000, x, y, z, meta);
        }
        return placed;
    }

    public abstract void onAction(final int mouseX, final int mouseY, final int button, final int repeatCount);

    public abstract void update();

    public void onPartialTick(final float interpolatedTime) {
    }

    public abstract double getReach();

    public boolean updateTargetTile(final AbstractPlayer player, final World level, final ItemStack hit) {
        int oldItem = hit.stackSize;
        ItemStack hit1 = hit.useItem(level, player);
        // Using the item changed nothing when the same stack object comes back with its size
        // unchanged; then the slot is left as it was and false is returned.
        if (hit1 == hit && (hit1 == null || hit1.stackSize == oldItem)) {
            return false;
        }
        // The returned stack replaces the held slot, and a stack of size 0 empties that slot to
        // null.
        player.inventory.mainInventory[player.inventory.currentItem] = hit1;
        if (hit1.stackSize == 0) {
            player.inventory.mainInventory[player.inventory.currentItem] = null;
        }
        return true;
    }

    protected ChunkPos offsetPos(int x, int y, int z, int side) {
        // Side codes match PathStep.step: 0 and 1 move y down and up, 2 and 3 move z, 4 and 5 move
        // x; any other value returns the position unchanged.
        if (side == 0) {
            --y;
        }

        if (side == 1) {
            ++y;
        }

        if (side == 2) {
            --z;
        }

        if (side == 3) {
            ++z;
        }

        if (side == 4) {
            --x;
        }

        if (side == 5) {
            ++x;
        }

        return new ChunkPos(x, y, z);
    }

    public void onSelect(final AbstractPlayer player) {
    }

    public void onDeselect() {
    }

    public abstract boolean canUse();

    public void onBegin(final AbstractPlayer player) {
    }

    public abstract boolean doUse(final AbstractPlayer player, final World level, final ItemStack stack, final int posX, final int posY, final int posZ, final int face, final Vec3 hitVec, final int slot);

    public AbstractPlayer createPlayer(final World level) {
        if (this.game.client != null) {
            return new ClientPlayerSync(this.game, level, this.game.session, this.game.client);
        }
        // Without a client connection the player is built with the level's dimension id.
        return new ChatSender(this.game, level, this.game.session, level.provider.dimensionId);
    }

    public boolean tryPlaceItem(final AbstractPlayer player, final Entity entity) {
        return player.useCurrentItemOnEntity(entity);
    }

    public void placeItem(final AbstractPlayer player, final Entity entity) {
        player.attackTargetEntityWithCurrentItem(entity);
    }

    public ItemStack getTargetAt(final int i, final int j, int k, final boolean flag, final AbstractPlayer player) {
        // Passes j, k and flag to the open container's slotClick and returns the stack it gives
        // back.
        return player.openContainer.slotClick(j, k, flag, player);
    }

    public void releaseTool(final int k, final AbstractPlayer player) {
        // The open container is told it closed before the player falls back to its own inventory
        // container.
        player.openContainer.onClosed(player);
        player.openContainer = player.inventoryContainer;
    }

    public boolean isRepeatable() {
        return false;
    }

    public void onFinish(final AbstractPlayer player) {
        player.stopUsingItem();
    }

    public boolean isHoldable() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isInstant() {
        return false;
    }

    public boolean isRelevant() {
        return false;
    }

    public void onHit(ItemStack stack, int slot) {
    }

    public void onHitEnd(ItemStack stack) {
    }
}
