package net.lannonia;

public class RenderSettings {
}
