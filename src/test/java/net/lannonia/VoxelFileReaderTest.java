package net.lannonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The shared voxel file: a directory of (key, key, offset, length), then RLE-coded entries. */
public class VoxelFileReaderTest {

    /** An entry: a 4-byte header with the table size, 4-byte table values, then the records. */
    private static byte[] entry(int[] table, int... records) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(table.length);
        for (int value : table) {
            out.writeInt(0x7F000000 | value); // the top byte is not part of the value
        }
        for (int b : records) {
            out.writeByte(b);
        }
        return bytes.toByteArray();
    }

    private static VoxelFileReader file(byte[] first, byte[] second) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(2);
        out.writeShort(1); out.writeShort(0x34); out.writeInt(0); out.writeInt(first.length);
        out.writeShort(1); out.writeShort(0x35); out.writeInt(first.length); out.writeInt(second.length);
        out.write(first);
        out.write(second);
        File f = File.createTempFile("voxels", ".dat");
        f.deleteOnExit();
        Files.write(f.toPath(), bytes.toByteArray());
        return new VoxelFileReader(f);
    }

    private static byte[] firstEntry() throws Exception {
        int[] table = new int[250];
        for (int i = 0; i < table.length; i++) {
            table[i] = 1000 + i;
        }
        // single 12 (entry 2), byte run of 3 x entry 0, short run of 0x0100 x entry 1,
        // op 2 with 3 (entry 248), singles 255 and 254 (entries 245, 244)
        return entry(table, 12, 0, 3, 10, 1, 1, 0, 11, 2, 3, 255, 254);
    }

    @Test
    public void findsAnEntryByItsKeysAndDecodesItsValues() throws Exception {
        FrameDecoder decoder = file(firstEntry(), entry(new int[] {7}, 10)).findEntry(1, 0x34);
        int[] expected = new int[1 + 3 + 256 + 3];
        expected[0] = 1002;
        for (int i = 1; i < 4; i++) expected[i] = 1000;
        for (int i = 4; i < 260; i++) expected[i] = 1001;
        expected[260] = 1248;
        expected[261] = 1245;
        expected[262] = 1244;
        for (int i = 0; i < expected.length; i++) {
            assertTrue("value " + i, decoder.advance());
            assertEquals("value " + i, expected[i], decoder.value);
        }
        // the entry ends here: the bytes of the next entry are not read as more values
        assertFalse(decoder.advance());
    }

    @Test
    public void eachEntryStartsAfterTheDirectoryAndUnknownKeysGiveNull() throws Exception {
        VoxelFileReader reader = file(firstEntry(), entry(new int[] {0x102030}, 10, 10));
        FrameDecoder second = reader.findEntry(1, 0x35);
        assertTrue(second.advance());
        assertEquals(0x102030, second.value);
        assertTrue(second.advance());
        assertFalse(second.advance());

        assertNull(reader.findEntry(1, 0x36));
        assertNull(reader.findEntry(0x34, 1));
    }

    @Test
    public void aTruncatedRunAtTheEndOfAnEntryIsNotDecoded() throws Exception {
        // single 12 (entry 2), then a byte run cut off before its index byte
        FrameDecoder decoder = file(entry(new int[] {5, 6, 7}, 12, 0, 3), entry(new int[] {7}, 10)).findEntry(1, 0x34);
        assertTrue(decoder.advance());
        assertEquals(7, decoder.value);
        assertFalse(decoder.advance());
    }
}
