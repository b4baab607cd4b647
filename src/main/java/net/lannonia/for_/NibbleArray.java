package net.lannonia.for_;

/**
 * Four-bit values for every cell of a column, two to a byte. Cell index is x, then z, then y,
 * with depthBits bits of y (7 for a 128-high chunk, 4 for a 16-high section).
 */
public class NibbleArray {
    public final byte[] data;
    private final int depthBits;
    private final int depthBitsPlusFour;

    public NibbleArray(int cells, int depthBits) {
        this(new byte[cells >> 1], depthBits);
    }

    public NibbleArray(byte[] data, int depthBits) {
        this.data = data;
        this.depthBits = depthBits;
        this.depthBitsPlusFour = depthBits + 4;
    }

    public int getNibble(int x, int y, int z) {
        int index = x << this.depthBitsPlusFour | z << this.depthBits | y;
        int b = this.data[index >> 1];
        return (index & 1) == 0 ? b & 15 : b >> 4 & 15;
    }

    public void setNibble(int x, int y, int z, int value) {
        int index = x << this.depthBitsPlusFour | z << this.depthBits | y;
        int i = index >> 1;
        if ((index & 1) == 0) {
            this.data[i] = (byte)(this.data[i] & 240 | value & 15);
        } else {
            this.data[i] = (byte)(this.data[i] & 15 | (value & 15) << 4);
        }
    }
}
