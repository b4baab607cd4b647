package net.lannonia.for_;

/**
 * Thrown out of drawing code once the game has been told to stop, to unwind to the main loop.
 */
public class GameStoppedException extends RuntimeException {
    public GameStoppedException() {
        super();
    }
}
