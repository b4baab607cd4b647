package net.brironor.mob;

/**
 * What a listener or layer is asked about: the situation an event or tick happens in.
 */
public class Context {
}
