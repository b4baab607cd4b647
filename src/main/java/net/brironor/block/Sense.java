/*
 * What a sensor item can sense.
 */
package net.brironor.block;

public enum Sense {
   VISION,
   HEARING
}
