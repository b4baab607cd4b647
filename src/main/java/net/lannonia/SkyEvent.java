package net.lannonia;

/**
 * An event in the sky of a world, such as a darkening, as the server reports it: its level, 0 while
 * nothing happens. Above 0 the sky may be drawn with the sky the event asks for.
 */
public class SkyEvent {

    private int level;

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level < 0 ? 0 : level;
    }
}
