package net.brironor.text;

/** Per-entry text state of the server list; an entry gets a fresh one when it is listed. */
public class TextHelper {
}
