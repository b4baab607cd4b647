/*
 * Carries a new forum post as three strings (topic name, title and body) and nothing else; either
 * constructor or read fills them.
 */
package net.brironor.network.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.ixtero.packet.CustomPacket;

/** A new forum post: the topic name, the post title and its body. */
public class PostPacket extends CustomPacket {

    public String name = "";
    public String title = "";
    public String body = "";

    public PostPacket() {
    }

    public PostPacket(String name, String title, String body) {
        this.name = name;
        this.title = title;
        this.body = body;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        // The read order must match write's: name, then title, then body. Swapping two calls would
        // swap those fields on arrival.
        this.name = readString(stream);
        this.title = readString(stream);
        this.body = readString(stream);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        writeString(stream, this.name);
        writeString(stream, this.title);
        writeString(stream, this.body);
    }
}
