/*
 * Holds a 41-slot inventory for a builder block. Slot 36 carries a plan item, and the three slots
 * after it hold upgrade blocks that widen the interface, add rows and raise the stack limit. Most
 * sizes and limits depend on isSurroundingClear, which queries the world on each call. Putting a
 * stack into the plan slot runs loadPlan, which parses the item's text into a Plan and clears
 * planner; refreshPlanner then builds a BlockRenderer around that Plan when asked. Slots are saved
 * to and loaded from NBT as a list of slot-tagged stacks.
 */
package net.obmetra.tile;

import net.zaldetec.Tile;
import net.lorvalor.Inventory;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.obmetra.item.Blocks;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lannonia.BlockRenderer;
import net.obmetra.render.Plan;

public class BuilderTile extends TileEntity implements Inventory {
	
	static {
        initNbtKeys();
    }

    public Plan plan;
    public BlockRenderer planner;
    /**
     * Indices 0 to 40, where 36 is the plan slot and 37 to 39 are read as upgrade slots by
     * countMatchingSlots.
     */
    private ItemStack[] slots = new ItemStack[41];

    @Override
    public int getSizeInventory() {
        int length = this.slots.length;
        // 41 - 14 = 27, which puts the plan slot 36 and the upgrade slots 37 to 39 outside the
        // reported size.
        if (!isSurroundingClear()) {
        	/* without a clear surrounding the last 14 slots are not offered */
            length -= 14;
        }
        return length;
    }

    @Override
    public ItemStack getStackInSlot(final int i) {
        return this.slots[i];
    }

    @Override
    public ItemStack decrStackSize(final int i, final int j) {
        // A request for at least the whole stack removes and returns it. A smaller request lets
        // splitStack take j items off and leaves the rest, clearing the slot only if it reaches
        // zero. An empty slot gives null.
        if (this.slots[i] != null) {
            if (this.slots[i].stackSize <= j) {
                final ItemStack itemStack = this.slots[i];
                this.slots[i] = null;
                this.markDirty();
                return itemStack;
            }
            final ItemStack itemStack = this.slots[i].splitStack(j);
            if (this.slots[i].stackSize == 0) {
                this.slots[i] = null;
            }
            this.markDirty();
            return itemStack;
        }
        else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(final int i, final ItemStack itemstack) {
        this.slots[i] = itemstack;
        // The given stack itself is clamped: for example, 100 items with a clear surrounding and
        // no stack upgrades become 64.
        if (itemstack != null && itemstack.stackSize > this.getInventoryStackLimit()) {
            itemstack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
        // Reloading here keeps plan in step with the plan slot, and because loadPlan also drops
        // planner, refreshPlanner will build a new renderer.
        if (i == this.getPlanSlot()) {
            this.loadPlan();
        }
    }

    @Override
    public String getName() {
        return BuilderTile.nbtKeys[0];
    }
    
    /**
     * Return how many of the three slots after the plan slot hold the given block's item. */
    private int countMatchingSlots(Block pattern) {
    	int n = 0;
    	// Checks slots 37, 38 and 39, so the result is 0 to 3.
    	int upperLimit = this.getPlanSlot() + 3;
    	for (int i = this.getPlanSlot() + 1; i <= upperLimit; i++) {
    		ItemStack itemStack = this.getStackInSlot(i);

    		if (itemStack != null && itemStack.itemId == pattern.blockId) {
    			n += 1;
    		}
    	}
    	
    	return n;
    }

    /** Return the width of the interface listing the inventory slots. */
    public int getGuiWidth() {
        // 0 to 3 width upgrades give 16, 24, 32 or 40.
        return 16 + 8 * countMatchingSlots(Blocks.widthUpgrade);
    }
    
    /** Return the height of the interface listing the inventory slots.
     * This changes with the surroundings and the upgrade slots. */
    public int getGuiHeight() {
    	// With a clear surrounding, 0, 1 or 2 row upgrades give 18, 27 or 36, and a third counts
    	// no further; otherwise the height is fixed at 27.
    	return isSurroundingClear() ? 18 + 9 * Math.min(2, countMatchingSlots(Blocks.rowUpgrade)) : 27;
    }

    /** Return the index of the plan slot. */
    public int getPlanSlot() {
    	return 36;
    }
    
    /** Return the ItemStack in the plan slot, if there is one. */
    public ItemStack getPlanStack() {
        return this.getStackInSlot(this.getPlanSlot());
    }

    @Override
    public void readFromNBT(final NBTTagCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        final ListTag items = nbttagcompound.getTagList(BuilderTile.nbtKeys[1]);
        // A fresh array replaces the old one, so slots absent from the list end up null. plan and
        // planner are not touched here, and refreshPlanner reloads the plan only while plan is
        // null.
        this.slots = new ItemStack[this.slots.length];
        for (int i = 0; i < items.size(); ++i) {
            final NBTTagCompound tag = (NBTTagCompound)items.get(i);
            // The byte is read as unsigned (0 to 255), and the bound check drops any index of 41
            // or more.
            final int slot = tag.getByte(BuilderTile.nbtKeys[2]) & 0xFF;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = new ItemStack(tag);
            }
        }
    }

    @Override
    public void writeToNBT(final NBTTagCompound nbttagcompound) {
        super.writeToNBT(nbttagcompound);
        final ListTag items = new ListTag();
        for (int slot = 0; slot < this.slots.length; ++slot) {
            if (this.slots[slot] != null) {
                final NBTTagCompound tag = new NBTTagCompound();
                // Keys 3 and 4 must stay equal to keys 2 and 1 used by readFromNBT, or saved slots
                // will not load.
                tag.setByte(BuilderTile.nbtKeys[3], (byte)slot);
                this.slots[slot].writeToNBT(tag);
                items.add(tag);
            }
        }
        nbttagcompound.setTag(BuilderTile.nbtKeys[4], items);
    }

    /**
     * Worked example with a clear surrounding: two stack upgrades give 64 + 128 = 192, and three
     * give 256.
     */
    @Override
    public int getInventoryStackLimit() {
    	/* stack upgrades only count while the surrounding is clear */
        return 64 + (isSurroundingClear() ? 64 * countMatchingSlots(Blocks.stackUpgrade) : 0);
    }

    @Override
    public boolean isUsableByPlayer(final EntityPlayer player) {
        // Usable only while this object is still the world's tile at its position and the player
        // is within squared distance 64, that is 8 blocks, of the block centre.
        return this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this && player.getDistanceSq(this.xCoord + 0.5, this.yCoord + 0.5, this.zCoord + 0.5) <= 64.0;
    }

    @Override
    public void openInventory() { }
    @Override
    public void closeInventory() { }
    
    /**
     * Return the cost of the given tile for lvl; the empty tile
     * returns lvl unchanged.
     */
    public int getCostFor(final int itemID, final int lvl) {
        if (itemID == Tile.emptyTile.id) {
            return lvl;
        }
        // Any other id is used directly as an index into Tile.tileTable, so it must name an
        // existing entry there.
        return Tile.tileTable[itemID].getCost(lvl);
    }

    private boolean loadPlan() {
        // plan and planner are cleared first, so every false return below leaves both null.
        ItemStack itemStack = this.getPlanStack();
        this.plan = null;
        this.planner = null;
        if (itemStack == null) {
        	return false;
        }
    	
        /* verify the text on the item stack follows the known format */
        if (itemStack.itemId != Blocks.plan.blockId) {
            return false;
        }
        // The text is split on single spaces. The first token gives the size as columns 'x' rows,
        // and each later token is one cell, written as id or id:meta.
        String[] split = itemStack.getString(BuilderTile.nbtKeys[5]).split(BuilderTile.nbtKeys[6]);
        if (split.length < 2) {
            return false;
        }
        String[] colon = split[0].split(BuilderTile.nbtKeys[7]);
        if (colon.length < 2) {
            return false;
        }

        /* get all the plan dimensions and data parameters */
        int maxCol;
        int maxRow;
        try {
            maxCol = Integer.parseInt(colon[0]);
            maxRow = Integer.parseInt(colon[1]);
        }
        catch (NumberFormatException e) {
            return false;
        }
        if (maxCol < 0 || maxRow < 0) {
            return false;
        }
        // maxCol and maxRow are the highest indices, so the grid is one larger each way, and long
        // keeps the product from overflowing. Example: '1x2' gives 2 by 3 = 6 cells, and 13 cell
        // tokens give 13 / 6 = 2 layers, with the last token ignored.
        long area = ((long) maxCol + 1) * ((long) maxRow + 1);
        if (area > split.length - 1) {
            return false;
        }
        int layers = (int) ((split.length - 1) / area);

        /* create the Plan object */
        this.plan = new Plan(this.world);
        this.plan.setSize(layers, maxRow + 1, maxCol + 1);
        
        /* copy blocks into the plan array */
        int pos = 1;
        try {
        // layers * area never exceeds split.length - 1, so pos stays in range. A layer that starts
        // on an empty token, as two adjacent spaces produce, ends the copy early and still returns
        // true.
        for (int layer = 0; layer < layers && pos < split.length && !split[pos].isEmpty(); layer++) {
            for (int row = 0; row <= maxRow; row++) {
                for (int col = 0; col <= maxCol; col++) {
                	/* read the tile's ID and metadata parts */
                	int id, meta;
                    // Only a colon after the first character selects id:meta. A token that starts
                    // with a colon goes to the id-only parse, which fails and makes the method
                    // return false.
                    if (split[pos].indexOf(nbtKeys[8]) > 0) {
                    	/* read the id:meta format */
                        String[] values = split[pos].split(nbtKeys[9]);
                        if (values.length < 2) {
                            this.plan = null;
                            return false;
                        }
                        id = Integer.parseInt(values[0]);
                        meta = Integer.parseInt(values[1]);
                    }
                    else {
                    	/* id-only format implies meta == 0 */
                        id = Integer.parseInt(split[pos]);
                        meta = 0;
                    }
                    
                    /* copy the ID and meta back to the plan array */
                    if (id > 0) {
                        // Ids of zero or below are skipped, leaving that cell unset, though their
                        // meta is still parsed and must be a number.
                        this.plan.setBlock(layer, row, col, id, meta);
                    }
                    
                    pos += 1;
                }
            }
        }
        }
        catch (NumberFormatException e) {
            this.plan = null;
            return false;
        }
        
        return true;
    }

    public boolean refreshPlanner() {
        if (this.getPlanStack() == null) {
            this.plan = null;
            this.planner = null;
            return false;
        }
        if (this.planner == null) {
            // An existing plan is reused, and only a null plan triggers loadPlan. A failed load
            // returns false with planner still null.
            if (this.plan == null && !this.loadPlan()) {
                return false;
            }
            this.planner = new BlockRenderer(this.plan);
        }
        return true;
    }
    
    /** Return true if all four horizontal neighbours of this builder are the clear tile. */
    public boolean isSurroundingClear() {
        // The paired offsets give +x, -z, -x and +z at this block's y, and each neighbour must
        // also have meta 0.
        int[] dx = new int[] { 1, 0, -1, 0 };
        int[] dz = new int[] { 0, -1, 0, 1 };
        
        int x = this.xCoord;
        int y = this.yCoord;
        int z = this.zCoord;
        for (int i = 0; i < 4; ++i) {
            if (!this.world.isBlockAt(x + dx[i], y, z + dz[i], Tile.clearTile, 0)) {
                return false;
            }
        }
        return true;
    }
	
	/**
	 * Declared without an initializer because static initializers run in textual order: an
	 * initializer here would run after the static block above and replace the keys it set.
	 */
	private static String[] nbtKeys;

    private static void initNbtKeys() {
        // Entries 3 and 4 are the write-side names for entries 2 and 1, entry 5 is the tag holding
        // the plan text, and entries 6 to 9 are its separators.
        nbtKeys = new String[] { "Builder", "Items", "Slot", "Slot", "Items", "@plan", " ", "x", ":", ":" };
    }
}
