/*
 * Carries an effect id, an amplifier, a duration, a green value, an optional item and an RGB tint
 * with a colour int. read and write use the same field order, and the tint fields are only on the
 * wire when protocolVersion is 7 or more.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.brironor.block.ItemStack;
import net.ixtero.packet.Packet;
import net.sytenia.network.PacketVisitor;

public class EffectTag extends Packet {

	public int effectId;
	public int amplifier;
	public int duration;
	public int green;
	public ItemStack target;
	private float tintR, tintG, tintB;
	private int tintColor;

	public EffectTag() {}

	public EffectTag(int effectId, int amplifier, int duration, int green, ItemStack target, float tintR, float tintG, float tintB, int tintColor) {
		this.effectId = effectId;
		this.amplifier = amplifier;
		this.duration = duration;
		this.green = green;
		// The stack is copied, so later changes to the caller's stack do not reach this packet.
		this.target = (target != null) ? target.copy() : null;
		this.tintR = tintR;
		this.tintG = tintG;
		this.tintB = tintB;
		this.tintColor = tintColor;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		effectId = input.readInt();
		// read() returns one unsigned byte, so amplifier and green are in 0 to 255 after reading.
		amplifier = input.read();
		duration = input.readInt();
		green = input.read();

		short targ = input.readShort();
		
		// A negative id means no item follows
		if (targ >= 0) {
			// Count and damage follow the id in the same order write emits them.
			byte face = input.readByte();
			short orientation = input.readShort();
			target = new ItemStack(targ, face, orientation);
		} else {
			target = null;
		}
		
		// Older protocols carry no tint, so the tint fields keep their defaults or constructor
		// values.
		if(protocolVersion >= 7) {
			// Tints travel as sixteenths in one byte: 1.5 is written as 24 and read back as 24 /
			// 16 = 1.5, so only multiples of 1/16 survive the round trip exactly.
			tintR = (float) input.readUnsignedByte() / 16F;
			tintG = (float) input.readUnsignedByte() / 16F;
			tintB = (float) input.readUnsignedByte() / 16F;
			tintColor = input.readInt();
		}
	}

	@Override
	public void write(DataOutputStream output) throws IOException {
		output.writeInt(effectId);
		output.write(amplifier);
		output.writeInt(duration);
		output.write(green);
		
		if (target == null) {
			// -1 marks a missing item; read treats any negative id this way.
			output.writeShort(-1);
		} else {
			output.writeShort(target.itemId);
			output.writeByte(target.stackSize);
			output.writeShort(target.getDamage());
		}
		if(protocolVersion >= 7) {
			output.write((int) (tintR * 16F));
			output.write((int) (tintG * 16F));
			output.write((int) (tintB * 16F));
			output.writeInt(tintColor);
		}
	}

	@Override
	public void accept(PacketVisitor processor) {
		processor.visit(this);
	}

	@Override
	public int getSize() {
		return 23;
	}
}
