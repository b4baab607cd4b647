/*
 * Memberless type tag; isMarkerAt checks created tile entities against it.
 */
package net.pelsaza.Object;

public interface ObjectMarker {
}
