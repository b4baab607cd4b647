package net.lannonia;

public class FrameBuffer {
}
