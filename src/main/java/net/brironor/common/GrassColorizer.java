package net.brironor.common;

/** Grass colour from a temperature and a humidity, looked up in the grass colour map. */
public class GrassColorizer {
	private static int[] colorMap = new int[65536];

	/** Stores the array itself; it must hold 65536 entries (a 256x256 image). */
	public static void setColorMap(int[] colormap) {
		colorMap = colormap;
	}

	/** Temperature and humidity run from 0 to 1; humidity is scaled by temperature first. */
	public static int getColor(double temperature, double humidity) {
		humidity *= temperature;
		int i = (int)((1.0D - temperature) * 255.0D);
		int j = (int)((1.0D - humidity) * 255.0D);
		return colorMap[j << 8 | i];
	}
}
