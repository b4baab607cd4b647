package net.brironor.util;

/** An entity that is spawned through its own spawn type rather than the generic one. */
public interface EntityAdditionalData {

    int getSpawnType();
}
