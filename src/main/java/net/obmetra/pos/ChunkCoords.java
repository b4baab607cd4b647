package net.obmetra.pos;

/**
 * The position of a chunk: its x and z in chunks (block coordinates divided by 16).
 */
public class ChunkCoords {
   public final int x;
   public final int z;

   public ChunkCoords(int x, int z) {
      this.x = x;
      this.z = z;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof ChunkCoords && ((ChunkCoords) other).x == this.x && ((ChunkCoords) other).z == this.z;
   }

   @Override
   public int hashCode() {
      return 31 * this.x + this.z;
   }

   @Override
   public String toString() {
      return "[" + this.x + ", " + this.z + "]";
   }
}
