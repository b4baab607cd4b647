package net.lannolor.feature;

public class IntConfig extends ChunkCoords {
   /**
    * Sets the count field inherited from ChunkCoords.
    */
   public IntConfig(int count) {
      this.count = count;
   }
}
