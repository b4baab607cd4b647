/*
 * Sends a list of Header2 entries as a short count followed by each entry's own encoding. The
 * packet is marked large in its constructor.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.A.io.Header2;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class GroupTag extends Packet {
	public final List<Header2> entries;
	
	public GroupTag() {
		largePacket = true;
		entries = new ArrayList<Header2>();
	}

	@Override
	public void accept(PacketVisitor processor) {
		processor.visit(this);
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		// The count is a signed short, so a negative count reads no entries.
		int size = input.readShort();
		
		for (int i = 0; i < size; i++){
			Header2 header = new Header2();
			header.read(input);
			entries.add(header);
		}
	}

	@Override
	public void write(DataOutputStream output) throws IOException {
		output.writeShort(entries.size());
		
		for (Header2 header : entries)
			header.write(output);
	}

	@Override
	public int getSize() {
		if (entries == null)
			return 0;
		// The size is the sum of each entry's getSize.
		int t = 0;
		for (Header2 h : entries)
			t += h.getSize();
		return t;
	}
}
