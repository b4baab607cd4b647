/*
 * Carries an id, flags, five floats and, above protocol version 16, a name string. A missing name
 * is sent as the default name, and an empty name read back becomes null.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.renvatec.return_.ParticleEffect;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class ParticleTag extends Packet {
	
	public ParticleTag() {}
	
	public ParticleTag(ParticleEffect effect) {
		// Fields are filled from the effect's position, pitch and yaw in the order they are sent,
		// with posY going to scale and posZ to red.
		id = effect.entityId;
		flags = effect.getFlags();
		posX = (float) effect.posX;
		scale = (float) effect.posY;
		red = (float) effect.posZ;
		green = effect.pitch;
		blue = effect.yaw;
		name = effect.getName();
	}

	public int id;
	public int flags;
	public float posX;
	public float scale;
	public float red;
	public float green;
	public float blue;
	public String name;

	@Override
	public void read(DataInputStream input) throws IOException {
		id = input.readInt();
		flags = input.readInt();
		posX = input.readFloat();
		scale = input.readFloat();
		red = input.readFloat();
		green = input.readFloat();
		blue = input.readFloat();
		// Only protocols newer than 16 send the name, so for older ones name keeps its previous
		// value.
		if (protocolVersion > 16) {
			name = readString(input, 255);
			if (name.isEmpty())
				name = null;
		}
	}

	@Override
	public void write(DataOutputStream output) throws IOException {
		output.writeInt(id);
		output.writeInt(flags);
		output.writeFloat(posX);
		output.writeFloat(scale);
		output.writeFloat(red);
		output.writeFloat(green);
		output.writeFloat(blue);
		if (protocolVersion > 16)
			writeString((name == null) ? defaultNames[0] : name, output);
	}

	@Override
	public void accept(PacketVisitor processor) {
		processor.visit(this);
	}
	
	@Override
	public int getSize() {
		// Seven 4-byte fields (28 bytes) plus the name's character count, or none when name is
		// null.
		return (4 + 4 + 4 + 4 + 4 + 4 + 4 + ((name == null) ? 0 : name.length()));
	}
	// Written in place of a missing name
	private static String[] defaultNames;
	static {
		initDefaultNames();
	}
	private static void initDefaultNames() {
		defaultNames = new String[] {""};
	}
}
