/*
 * Subclass of the paulscode CodecJOrbis codec that adds no members.
 */
package net.lannonia.for_;

import paulscode.sound.codecs.CodecJOrbis;

public class JOrbisCodecAdapter extends CodecJOrbis {
}
