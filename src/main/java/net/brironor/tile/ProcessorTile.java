/*
 * A processing machine: an input and an output slot that its output screen shows.
 */
package net.brironor.tile;

public class ProcessorTile extends SlotTile {
   public ProcessorTile() {
      super(2, "Processor");
   }
}
