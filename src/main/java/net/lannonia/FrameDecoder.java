/*
 * Expands a byte stream into a table of 24-bit values plus a compact list of run-length and
 * single-value ops, then replays those ops one value per advance() call through the public value
 * field. decode appends to the table and to the op buffer. advance walks the op buffer with a
 * cursor and run counter that persist between calls, so decode must run before advance yields
 * anything.
 */
package net.lannonia;

/**
 * A simple RLE decoder which provides one table value at a time.
 */
public class FrameDecoder {

	int[] table = new int[4096];
	byte[] data = new byte[4096];
	
	int tableSize = 0;
	int dataLength = 0;
	private int readPos = 0, runCount = 0;
	
	public int value;
	
	public final int MASK_16 = 65535;
	
	private final int BASE_OFFSET = 1;
	
	/**
	 * Entries are stored from index 1, and slot 0 mirrors the current entry count after every add.
	 */
	public void addTableEntry(int entry) {
		table[BASE_OFFSET + tableSize] = entry;
		tableSize++;
		table[0] = tableSize;
	}
	
	public int unsigned(byte sByte) {
		return (sByte & 0xff);
	}
	
	public void decode(byte[] src, int start, int length) {
		if (start < 0 || length < 4 || start + 3 >= src.length) {
			return;
		}
		int end = (int) Math.min((long) start + length, src.length);
		int currPos = start;
		// Header bytes 2 and 3 form a big-endian entry count, so 0x01 0x02 gives 258. Each
		// following 4-byte record keeps only its low three bytes.
		int entryCount = (unsigned(src[start + 2]) << 8) | unsigned(src[start + 3]);
		currPos+=4;
		for (int i = 0; i < entryCount && currPos + 3 < end && BASE_OFFSET + tableSize < table.length; i++, currPos+=4) {
			int entry = (unsigned(src[currPos + 1]) << 16) | (unsigned(src[currPos + 2]) << 8) | unsigned(src[currPos + 3]); 
			addTableEntry(entry);
		}
		while (currPos < end && dataLength + 4 <= data.length) {
			byte op = src[currPos];
			// Op 1 takes 3 argument bytes, op 0 takes 2, op 2 takes 1, and any other byte stands
			// alone. The whole op must fit before end, and the loop keeps 4 bytes of buffer room
			// for the longest op.
			int args = op == 1 ? 3 : op == 0 ? 2 : op == 2 ? 1 : 0;
			if (currPos + args >= end) {
				break;
			}
			data[dataLength] = src[currPos++];
			if (data[dataLength] == 0) {
				data[dataLength + 1] = src[currPos++];
				dataLength++;
			} else if (data[dataLength] == 1) {
				data[dataLength + 1] = src[currPos++];
				data[dataLength + 2] = src[currPos++];
				dataLength += 2;
			} else if (data[dataLength] == 2) {
				data[dataLength + 1] = src[currPos++];
				dataLength++;
			}
			dataLength++;
			if (op == 0 || op == 1) {
				data[dataLength] = src[currPos++];
				dataLength++;
			}
		}
	}

	public boolean advance() {
		if (readPos >= dataLength) {
			return false;
		} else if (data[readPos] == 0) { // RLE byte
			runCount++;
			value = table[unsigned(data[readPos + 2]) - 10 + BASE_OFFSET];
			if (runCount == unsigned(data[readPos + 1])) {
				readPos += 3;
				runCount = 0;
			}
		} else if (data[readPos] == 1) { // RLE short
			runCount++;
			value = table[unsigned(data[readPos + 3]) - 10 + BASE_OFFSET];
			int size = (unsigned(data[readPos + 1]) << 8) | unsigned(data[readPos + 2]);
			if (runCount == size) {
				readPos += 4;
				runCount = 0;
			}
		} else if (data[readPos] == 2) { // Single table access
			readPos += 1;
			// Op 2 reaches past the entries a single byte covers: a single maps byte 10 to
			// table[1], while op 2 maps byte 0 to table[246].
			value = table[unsigned(data[readPos]) + 245 + BASE_OFFSET];
			readPos += 1;
		} else {// Singular entries
			value = table[unsigned(data[readPos]) - 10 + BASE_OFFSET];
			readPos += 1;
		}
		return true;
	}
}
