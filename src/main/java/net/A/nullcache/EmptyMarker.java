/*
 * Declares a package-private class with no fields or methods.
 */
package net.A.nullcache;

class EmptyMarker {
}
