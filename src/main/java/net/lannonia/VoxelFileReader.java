/*
 * Reads a whole voxel data file into memory, from disk or, when the file is absent, from a
 * classpath resource. findEntry then scans a directory of records, each two short keys, an offset
 * and a length, and decodes the first matching entry into a FrameDecoder. Failures are printed,
 * not thrown.
 */
package net.lannonia;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class VoxelFileReader {
	private byte[] data;
	private static String errors[];

	public VoxelFileReader(File file) {
		loadFile(file);
	}

	public void loadFile(File file) {
		try {
			// Where the file is not unpacked in the working directory, it is read from the game's
			// classpath (/itemdata on).
			if (!file.exists()) {
				String path = file.getPath().replace(File.separatorChar, '/');
				// A path without /itemdata/ makes indexOf return -1 and substring throw, and a
				// missing resource gives a null stream; both are caught below and leave data
				// unset.
				try (InputStream resourcestream = VoxelFileReader.class.getResourceAsStream(path.substring(path.indexOf("/itemdata/")))) {
					data = resourcestream.readAllBytes();
				}
				return;
			}
			FileInputStream fileinputstream = new FileInputStream(file);
			data = new byte[(int) file.length()];
			// A single read may return fewer bytes than asked for; that only prints a message and
			// keeps the partly filled array.
			if (fileinputstream.read(data) != data.length) {
				System.err.println(errors[0]);
			}
			fileinputstream.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public FrameDecoder findEntry(int firstKey, int secondKey) {
		try {
			DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(data));
			int count = datainputstream.readInt();
			for (int index = 0; index < count; index++) {
				short entryFirst = datainputstream.readShort();
				short entrySecond = datainputstream.readShort();
				int offset = datainputstream.readInt();
				int length = datainputstream.readInt();
				// The short keys widen to int, so a key outside the short range never matches.
				if (entryFirst == firstKey && secondKey == entrySecond) {
					FrameDecoder decoder = new FrameDecoder();
					// entries are stored after the directory of 12-byte records
					decoder.decode(data, 4 + count * 4 * 3 + offset, length);
					return decoder;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Reached when no record matches or reading fails, including when loading left data null.
		return null;
	}

	private static void initErrors() {
		errors = (new String[] { "Voxel directory read error" });
	}

	static {
		initErrors();
	}
}
