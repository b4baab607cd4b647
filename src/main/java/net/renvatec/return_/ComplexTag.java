/*
 * Reads a packet of counters, position and velocity doubles, two ints, a label and two optional
 * item stacks, and dispatches it to a visitor. Its write method sends nothing.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.block.ItemStack;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class ComplexTag extends Packet {

	public int ticks;
	public double scale;
	public double posX;
	public double posY;
	public double posZ;
	public double velX;
	public double velY;
	public int extra;
	public int flags;
	public String label;
	public ItemStack primaryPart;
	public ItemStack secondaryPart;

	@Override
	public void write(DataOutputStream output) throws IOException {
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		ticks = input.readInt();
		scale = input.readDouble();
		posX = input.readDouble();
		posY = input.readDouble();
		posZ = input.readDouble();
		velX = input.readDouble();
		velY = input.readDouble();
		extra = input.readInt();
		flags = input.readInt();
		// The label is read with a limit of 64.
		label = readString(input, 64);

		// A size of zero marks a missing stack; any other value goes to the ItemStack constructor,
		// which reads the rest of the stack from the same stream.
		short primarySize = input.readShort();

		if (primarySize == 0) {
			primaryPart = null;
		} else {
			primaryPart = new ItemStack(primarySize, input);
		}

		short secondarySize = input.readShort();

		if (secondarySize == 0) {
			this.secondaryPart = null;
		} else {
			secondaryPart = new ItemStack(secondarySize, input);
		}
	}

	@Override
	public void accept(PacketVisitor processor) {
		processor.visit(this);
	}

	@Override
	public int getSize() {
		// Adds the label's character count to a fixed 64.
		return (60 + label.length() + 4);
	}
}
