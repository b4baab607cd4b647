package net.brironor.text;

/** A chat line as received; valid is false when it could not be parsed. */
public class ChatMessage {

    public final String text;
    public final boolean valid;

    public ChatMessage(String text, boolean valid) {
        this.text = text;
        this.valid = valid;
    }
}
