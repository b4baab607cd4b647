package net.lannonia;

public class Shader {
}
