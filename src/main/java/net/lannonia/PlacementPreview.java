package net.lannonia;

public class PlacementPreview {
}
