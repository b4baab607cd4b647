package net.lannolor.feature;

/**
 * What a save keeps about a world besides its chunks, as the chunk provider hands it around.
 */
public class WorldInfo {
}
