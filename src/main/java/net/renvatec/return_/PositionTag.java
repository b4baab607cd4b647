/*
 * Sends an entity id, three position values in fixed-point form and a floored yaw as five ints.
 * The entity constructor does the conversion, while read and write move the ints unchanged.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.mob.Entity;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;
import net.lannonia.for_.MathHelper;

public class PositionTag extends Packet {

	public int x;
	public int y;
	public int z;
	public int depth;
	public int height;

	public PositionTag() {}

	/**
	 * posX 10.5 becomes floor(336.0) = 336, and -0.1 becomes floor(-3.2) = -4, since floor rounds
	 * down.
	 */
	public PositionTag(Entity entity) {
		x = entity.entityId;
		// Positions are sent as fixed-point values scaled by 32
		y = MathHelper.floor(entity.posX * 32D);
		z = MathHelper.floor(entity.posY * 32D);
		depth = MathHelper.floor(entity.posZ * 32D);
		// Yaw is only floored, not scaled by 32.
		height = MathHelper.floor(entity.rotationYaw);
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		x = input.readInt();
		y = input.readInt();
		z = input.readInt();
		depth = input.readInt();
		height = input.readInt();
	}

	@Override
	public void write(DataOutputStream output) throws IOException {
		output.writeInt(x);
		output.writeInt(y);
		output.writeInt(z);
		output.writeInt(depth);
		output.writeInt(height);
	}

	@Override
	public void accept(PacketVisitor processor) {
		processor.visit(this);
	}

	@Override
	public int getSize() {
		// Five 4-byte ints.
		return 20;
	}
}
