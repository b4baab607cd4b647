package net.brironor.util;

/** Something that happened to an entity, passed to its listener. */
public class Event {
}
