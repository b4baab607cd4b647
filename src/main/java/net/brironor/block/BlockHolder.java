/*
 * Holds a reference to one entry of Block's table that is set after the table is built.
 */
package net.brironor.block;

public class BlockHolder {
   public Block block;

}
