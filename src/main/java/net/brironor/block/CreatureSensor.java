/*
 * A sensor that reports 1.0 for VISION only when it is not daytime, the player's light level is
 * above 0, and isSpawnable holds for the offset. Every other sense or condition gives
 * DEFAULT_VALUE. Its description is one fixed label.
 */
package net.brironor.block;

import net.raltenex.AbstractPlayer;

public class CreatureSensor extends SensorBase {
	private static String[] labels;
	static {
		initLabels();
	}
	
	public CreatureSensor(int id) {
		// Registers just the one SENSE_CODE byte and marks itself active from construction.
		super(id, new byte[] { SENSE_CODE });
		super.setHarvestLevel(10000);
		super.active = true;
	}

	@Override
	public float getSensorValue(AbstractPlayer ap, int offset, int radius, Sense s) {
		switch(s) {
		case VISION:
			if(!ap.world.isDaytime() && ap.getLightLevel() > 0 && isSpawnable(ap, offset)) {
				return 1.0F;
			}
			break;
		default:
		}
		return DEFAULT_VALUE;
	}

	@Override
	protected void appendDescription(int offset, StringBuilder sb) {
		sb.append(labels[0]);
	}
	
	private static void initLabels() {
		labels = new String[] {
			"видимость существ ночью\n",
		};
	}
}
