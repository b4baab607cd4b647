package net.brironor.render;

/** The song the player has picked to play; one shared instance. */
public class SongSettings {

    public static final SongSettings active = new SongSettings();

    /** The picked song as listed, or empty for none. */
    public String currentSong = "";

    public void setSong(String song) {
        this.currentSong = song == null ? "" : song;
    }
}
