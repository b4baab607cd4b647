/*
 * Movement packet that always carries rotation: yaw and pitch floats come first, then the parent's
 * fields. Both constructors set hasRotation.
 */
package net.renvatec.return_;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FloatPairTag extends MovementPacket {

	public FloatPairTag() {
		hasRotation = true;
	}

	public FloatPairTag(float value1, float value2, boolean enabled) {
		yaw = value1;
		pitch = value2;
		onGround = enabled;
		hasRotation = true;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		yaw = input.readFloat();
		pitch = input.readFloat();
		super.read(input);
	}

	@Override
	public void write(DataOutputStream output) throws IOException {
		// Must match read: yaw, then pitch, then the parent's fields.
		output.writeFloat(yaw);
		output.writeFloat(pitch);
		super.write(output);
	}

	@Override
	public int getSize() {
		return 4 + 4 + 1;
	}
}
