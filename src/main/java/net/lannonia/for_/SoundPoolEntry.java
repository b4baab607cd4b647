package net.lannonia.for_;

import java.net.URL;

/**
 * One sound file of a pool: the name it is played under and where it is read from.
 */
public class SoundPoolEntry {
    public final String soundName;
    public final URL soundUrl;

    public SoundPoolEntry(String soundName, URL soundUrl) {
        this.soundName = soundName;
        this.soundUrl = soundUrl;
    }
}
