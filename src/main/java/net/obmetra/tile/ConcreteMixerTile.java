/*
 * Machine tile with one slot that tracks progress, burn time and a mode, and pairs with two
 * FabricNode tiles one level below it. Synced values arrive through setValue or setAllFields, and
 * isBurning reads burnTime. Each update plays the mixing sound before the MachineTile logic in
 * super.update runs. findFacing and getAdjacentTiles share one offset rule to locate the two
 * FabricNode inventories.
 */
package net.obmetra.tile;

import net.zaldetec.Direction;
import net.lorvalor.Inventory;
import net.lorvalor.SlotArray;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.brironor.render.models.scale.PlacementState;
import net.cyvevan.scale.MobAttributes;
import net.pelsaza.crafting.FabricNode;

public class ConcreteMixerTile
extends MachineTile implements Inventory {
    /** The one slot: the fluid the mixer works with. */
    private ItemStack[] slots = new ItemStack[1];
    public int progress = 0;
    public int burnTime = 0;
    private boolean active = false;
    private Direction[] facings = new Direction[]{Direction.SOUTH, Direction.NORTH, Direction.WEST, Direction.EAST};
    private int mode = 0;
    private static String[] labels;

    @Override
    public PlacementState createPlacementInfo(double d, double d2, double d3) {
        PlacementState machinePlacementInfo = super.createPlacementInfo(d, d2, d3);
        machinePlacementInfo.range = 10;
        // Mode 0 asks for 4 placements and any other mode for 2, both within a range of 10.
        machinePlacementInfo.count = this.mode == 0 ? 4 : 2;
        return machinePlacementInfo;
    }

    @Override
    public int getSizeInventory() {
        return 1;
    }

    @Override
    public String getName() {
        return labels[0];
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.slots[slot];
    }

    @Override
    public ItemStack decrStackSize(int slot, int amount) {
        // SlotArray.take returns null when nothing was taken, and only a real removal marks the
        // tile dirty.
        ItemStack part = SlotArray.take(this.slots, slot, amount);
        if (part != null) {
            this.markDirty();
        }
        return part;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        SlotArray.put(this, this.slots, slot, stack);
        this.markDirty();
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    /** Only a player within 8 blocks of the mixer's centre may use it. */
    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // Use also requires the world to still map this position to this exact tile, so a removed
        // or replaced mixer refuses use.
        return this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this
                && player.getDistanceSq(this.xCoord + 0.5D, this.yCoord + 0.5D, this.zCoord + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    /**
     * Index 0 sets progress and 1 sets burnTime; other indices are ignored, and mode is set only
     * through setAllFields.
     */
    public void setValue(int n, int n2) {
        if (n == 0) {
            this.progress = n2;
        } else if (n == 1) {
            this.burnTime = n2;
        }
    }

    // Finds the side on which both blocks below and diagonal to the mixer are fabric nodes
    private Direction findFacing() {
        // Checks the blocks one level down at offsets (dx+dz, dz+dx) and (dx-dz, dz-dx). For a
        // direction with dx 0 and dz 1, those are (1, 1) and (-1, 1), the two diagonals on that
        // side. If no facing matches, SOUTH is returned anyway.
        for (Direction facing : new Direction[]{Direction.SOUTH, Direction.NORTH, Direction.WEST, Direction.EAST}) {
            TileEntity TileEntity2 = this.world.getTileEntity(this.xCoord + facing.dx + facing.dz, this.yCoord - 1, this.zCoord + facing.dz + facing.dx);
            TileEntity TileEntity3 = this.world.getTileEntity(this.xCoord + facing.dx - facing.dz, this.yCoord - 1, this.zCoord + facing.dz - facing.dx);
            if (TileEntity2 instanceof FabricNode && TileEntity3 instanceof FabricNode) {
                return facing;
            }
        }
        return Direction.SOUTH;
    }

    public Inventory[] getAdjacentTiles() {
        Inventory[] IInventoryArray = new Inventory[2];
        Direction dir = this.findFacing();
        // Recomputes the same two positions as findFacing; after the SOUTH fallback, either entry
        // may stay null, so callers must check both.
        TileEntity TileEntity2 = this.world.getTileEntity(this.xCoord + dir.dx + dir.dz, this.yCoord - 1, this.zCoord + dir.dz + dir.dx);
        TileEntity TileEntity3 = this.world.getTileEntity(this.xCoord + dir.dx - dir.dz, this.yCoord - 1, this.zCoord + dir.dz - dir.dx);
        if (TileEntity2 instanceof FabricNode) {
            IInventoryArray[0] = (FabricNode)TileEntity2;
        }
        if (TileEntity3 instanceof FabricNode) {
            IInventoryArray[1] = (FabricNode)TileEntity3;
        }
        return IInventoryArray;
    }

    @Override
    public void setAllFields(int[] nArray) {
        // Expects at least three values, in the order progress, burnTime, mode.
        this.progress = nArray[0];
        this.burnTime = nArray[1];
        this.mode = nArray[2];
    }

    @Override
    public boolean canUpdate() {
        return true;
    }

    @Override
    protected boolean isBurning() {
        return this.burnTime > 0;
    }

    @Override
    protected String getDefaultName() {
        return labels[1];
    }

    @Override
    public void update() {
        // The sound is played on every update, before the shared machine logic in super.update.
        this.playSound(MobAttributes.AttributeKeys.MIXING_SOUND, 40.0f);
        super.update();
    }

    @Override
    protected void reset() {
    }

    private static void initLabels() {
        labels = new String[]{"ConcreteMixer", "tile.concrete-mixer"};
    }

    static {
        ConcreteMixerTile.initLabels();
    }
}
