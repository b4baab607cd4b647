package net.lannonia;

public class BlockTemplate {
}
