package net.lannonia;

public class ParticleManager {
}
