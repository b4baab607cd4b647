package net.lannonia;

public class SceneRenderer {
}
