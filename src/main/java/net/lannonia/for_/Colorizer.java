/*
 * Maps temperature and humidity to a color through a 256-by-256 lookup table, and returns three
 * fixed color constants.
 */
package net.lannonia.for_;

public class Colorizer {
	private static int[] colorMap = new int[65536];

	public static void setColorMap(int[] colormap) {
		colorMap = colormap;
	}

	public static int getColor(double temperature, double humidity) {
		humidity *= temperature;
		temperature = 1.0 - temperature;
		// Humidity is first scaled by temperature; e.g. temperature 1.0 and humidity 0.5 give
		// index 0 | (127 << 8) = 32512. Both inputs must stay within 0..1 to keep the index inside
		// 0..65535.
		return Colorizer.colorMap[(int)(temperature * 255) | (int)((1.0 - humidity) * 255) << 8];
	}

	public static int getFixedColorOne() {
		return 6396257;
	}

	public static int getFixedColorTwo() {
		return 8431445;
	}

	public static int getFixedColorThree() {
		return 4764952;
	}
}
