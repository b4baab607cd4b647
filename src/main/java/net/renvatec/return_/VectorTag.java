/*
 * Sends an entity id and three motion components as shorts. The converting constructor clamps each
 * component to a bound taken from xab.super__14, scales it by a second factor from the same method
 * and keeps the integer part.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.entity.Mob;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;
import net.minecraft.B.xab;

public class VectorTag extends Packet {

	public int id;
	public int dx;
	public int dy;
	public int dz;

	public VectorTag() {}

	public VectorTag(Mob en) {
		// Uses the mob's entity id and motion on all three axes.
		this(en.entityId, en.motionX, en.motionY, en.motionZ);
	}
	
	public VectorTag(int id, double dx, double dy, double dz) {
		this.id = id;
		// Clamp each component before scaling it to a fixed-point value
		final double max = xab.super__14(3.9, 19.5);
		// Each component is clamped on its own, into the range -max to max.
		if (dx < -max) dx = -max;
		if (dy < -max) dy = -max;
		if (dz < -max) dz = -max;
		if (dx > max) dx = max;
		if (dy > max) dy = max;
		if (dz > max) dz = max;
		final double b = xab.super__14(8000D, 40000D);
		// The cast drops the fraction toward zero, so small motions of either sign can become 0.
		this.dx = (int) (dx * b);
		this.dy = (int) (dy * b);
		this.dz = (int) (dz * b);
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		id = input.readInt();
		// Shorts are sign-extended into the int fields, so negative motion keeps its sign.
		dx = input.readShort();
		dy = input.readShort();
		dz = input.readShort();
	}

	@Override
	public void write(DataOutputStream output) throws IOException {
		output.writeInt(id);
		output.writeShort(dx);
		output.writeShort(dy);
		output.writeShort(dz);
	}

	@Override
	public void accept(PacketVisitor processor) {
		processor.visit(this);
	}
	
	@Override
	public int getSize() {
		return (4 + 2 + 2 + 2);
	}
}
