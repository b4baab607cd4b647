/*
 * Checks that inventory tiles keep their slots, stack sizes, damage and item tags through a full
 * save and load. It also checks that slot writes and reads stay within each tile's limits.
 * saveAndLoad mirrors a chunk save by writing the compound as named-tag bytes and reading it back,
 * so the byte encoding is tested as well as the compound. assertStack compares id, count and
 * damage together.
 */
package net.obmetra.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import net.brironor.block.ItemStack;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.lannonia.for_.Tag;
import org.junit.Test;

public class InventoryTileSaveTest {

    /** Writes the tile as a chunk save does, through bytes, and loads it back by its saved id. */
    private static TileEntity saveAndLoad(TileEntity tile) throws Exception {
        NBTTagCompound nbt = new NBTTagCompound();
        tile.writeToNBT(nbt);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Tag.writeNamedTag(nbt, new DataOutputStream(bytes));
        Tag read = Tag.readNamedTag(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // loadTileEntity chooses the class from what writeToNBT stored, which is why each result
        // can be cast back to the saved type.
        return TileEntity.loadTileEntity((NBTTagCompound) read);
    }

    private static void assertStack(int id, int count, int damage, ItemStack stack) {
        assertEquals(id, stack.itemId);
        assertEquals(count, stack.stackSize);
        assertEquals(damage, stack.getItemDamage());
    }

    @Test
    public void collectorKeepsItsSlotsAndOwnerAcrossSaveAndLoad() throws Exception {
        CollectorTile tile = new CollectorTile();
        tile.xCoord = 5; tile.yCoord = 64; tile.zCoord = -7;
        tile.owner = 42;
        tile.setInventorySlotContents(0, new ItemStack(300, 12, 3));
        // A count of 100 survives here because the collector's limit is 128, as the last test
        // shows.
        tile.setInventorySlotContents(44, new ItemStack(301, 100));
        ItemStack tagged = new ItemStack(302, 1);
        // Tag data travels with the stack; getColor reads it back after the round trip.
        tagged.setInt("Color", 0x123456);
        tile.setInventorySlotContents(20, tagged);

        TileEntity loaded = saveAndLoad(tile);

        assertTrue(loaded instanceof CollectorTile);
        CollectorTile copy = (CollectorTile) loaded;
        assertEquals(5, copy.xCoord); assertEquals(64, copy.yCoord); assertEquals(-7, copy.zCoord);
        assertEquals(42, copy.owner);
        assertStack(300, 12, 3, copy.getStackInSlot(0));
        assertStack(301, 100, 0, copy.getStackInSlot(44));
        assertEquals(0x123456, copy.getStackInSlot(20).getColor());
        // A slot that was never filled stays null after loading.
        assertNull(copy.getStackInSlot(1));
    }

    @Test
    public void nuclearTerminalKeepsItsItemAcrossSaveAndLoad() throws Exception {
        NuclearTerminalTileEntity tile = new NuclearTerminalTileEntity();
        tile.setInventorySlotContents(0, new ItemStack(320, 2, 7));
        // The two-argument ItemStack used elsewhere leaves damage at 0; here it is 7 and must
        // survive the round trip.
        assertStack(320, 2, 7, ((NuclearTerminalTileEntity) saveAndLoad(tile)).getStackInSlot(0));
    }

    @Test
    public void safeKeepsItsSlotsAndDropsWhatItHeldBeforeLoading() throws Exception {
        SafeTile tile = new SafeTile();
        tile.setInventorySlotContents(8, new ItemStack(310, 5));
        SafeTile copy = (SafeTile) saveAndLoad(tile);
        assertStack(310, 5, 0, copy.getStackInSlot(8));

        // Loading into a safe that already holds items replaces all of them.
        SafeTile used = new SafeTile();
        used.setInventorySlotContents(0, new ItemStack(311, 1));
        NBTTagCompound nbt = new NBTTagCompound();
        tile.writeToNBT(nbt);
        // This load uses the safe's own compound without the byte round trip; slot 0 is not in it,
        // so the stack already there is cleared.
        used.readFromNBT(nbt);
        assertNull(used.getStackInSlot(0));
        assertStack(310, 5, 0, used.getStackInSlot(8));
    }

    @Test
    public void stacksAboveTheLimitAreTrimmedAndOutOfRangeSlotsIgnored() {
        CollectorTile collector = new CollectorTile();
        ItemStack big = new ItemStack(300, 200);
        collector.setInventorySlotContents(3, big);
        // The limit is applied to the very stack passed in: big itself now holds 128.
        assertEquals(128, big.stackSize);

        SafeTile safe = new SafeTile();
        safe.setInventorySlotContents(0, new ItemStack(300, 65));
        // The safe allows 64 a slot, so 65 is cut by one.
        assertEquals(64, safe.getStackInSlot(0).stackSize);

        // A saved slot past the last one (200, read unsigned) is skipped.
        NBTTagCompound entry = new ItemStack(300, 1).writeToNBT(new NBTTagCompound());
        // The byte cast stores 200 as -56; the reader is expected to take it back as 200, which is
        // past the last slot.
        entry.setByte("Slot", (byte) 200);
        ListTag items = new ListTag();
        items.add(entry);
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.setTag("Items", items);
        collector.readFromNBT(nbt);
        // Checking every slot shows the entry went nowhere, and that the load also cleared slot 3,
        // which still held the trimmed stack.
        for (int i = 0; i < collector.getSizeInventory(); i++) {
            assertNull(collector.getStackInSlot(i));
        }
    }
}
