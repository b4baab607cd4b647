package net.garrobex.data;

/**
 * Data a screen was opened with, as the server sent it; the screen reads what it needs from it.
 */
public class Buffer {
    private final byte[] data;

    public Buffer(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }
}
