/*
 * Works out the shape of a wire cell, stored as metadata codes 0–9, and the two neighbour
 * positions each code links. updateShape probes the four horizontal neighbours, each at the same
 * height or one up or down, then picks a straight, sloped or corner shape and writes it. If the
 * metadata changed or forceUpdate is set, each linked neighbour is rebuilt from its metadata,
 * pruned by traceNodes, checked with shouldConnect, and told to link back through addNeighbor.
 * Powerable tiles keep bit 0x8 and never take a corner shape.
 */
package net.zaldetec;

import java.util.ArrayList;
import java.util.List;

import net.A.nullcache.ChunkPos;
import net.lannolor.feature.World;

class WireNode {
  private World world;
  private int posX;
  private int posY;
  private int posZ;
  /**
   * Set once from DoorBlock.isPowerableBlock for the tile at this position; it keeps bit 0x8 out
   * of the shape and turns off corners.
   */
  private final boolean isPowerable;
  /**
   * Holds ChunkPos links, filled by setConnections and later pruned by traceNodes or extended by
   * addNeighbor.
   */
  private List nodes;
  final DoorBlock owner;

  public WireNode(DoorBlock owner, World world, int x, int y, int z) {
    this.owner = owner;
    this.nodes = new ArrayList();
    this.world = world;
    this.posX = x;
    this.posY = y;
    this.posZ = z;
    
    int tileId = world.getTileId(x, y, z);
    int meta = world.getMetadata(x, y, z);
    // The cast needs the tile at this position to be a DoorBlock.
    if (DoorBlock.isPowerableBlock((DoorBlock)Tile.tileTable[tileId])) {
      this.isPowerable = true;
      // strip the 0x8 flag bit, leaving only the shape
      meta &= 0xFFFFFFF7;
    } else {
      this.isPowerable = false;
    }
    setConnections(meta);
  }

  // Shape codes: 0/1 straight, 2-5 ascending, 6-9 corners
  private void setConnections(int shape) {
    // Shape 0 links z-1 and z+1, and shape 1 links x-1 and x+1. Shapes 2 and 3 raise the x+1 or
    // x-1 end by one, and 4 and 5 raise the z-1 or z+1 end. Shapes 6 to 9 pair x+1/z+1, x-1/z+1,
    // x-1/z-1 and x+1/z-1. Any other value leaves no links.
    this.nodes.clear();

    if (shape == 0) {
      this.nodes.add(new ChunkPos(this.posX, this.posY, this.posZ - 1));
      this.nodes.add(new ChunkPos(this.posX, this.posY, this.posZ + 1));
    } else if (shape == 1) {
      this.nodes.add(new ChunkPos(this.posX - 1, this.posY, this.posZ));
      this.nodes.add(new ChunkPos(this.posX + 1, this.posY, this.posZ));
    } else if (shape == 2) {
      this.nodes.add(new ChunkPos(this.posX - 1, this.posY, this.posZ));
      this.nodes.add(new ChunkPos(this.posX + 1, this.posY + 1, this.posZ));
    } else if (shape == 3) {
      this.nodes.add(new ChunkPos(this.posX - 1, this.posY + 1, this.posZ));
      this.nodes.add(new ChunkPos(this.posX + 1, this.posY, this.posZ));
    } else if (shape == 4) {
      this.nodes.add(new ChunkPos(this.posX, this.posY + 1, this.posZ - 1));
      this.nodes.add(new ChunkPos(this.posX, this.posY, this.posZ + 1));
    } else if (shape == 5) {
      this.nodes.add(new ChunkPos(this.posX, this.posY, this.posZ - 1));
      this.nodes.add(new ChunkPos(this.posX, this.posY + 1, this.posZ + 1));
    } else if (shape == 6) {
      this.nodes.add(new ChunkPos(this.posX + 1, this.posY, this.posZ));
      this.nodes.add(new ChunkPos(this.posX, this.posY, this.posZ + 1));
    } else if (shape == 7) {
      this.nodes.add(new ChunkPos(this.posX - 1, this.posY, this.posZ));
      this.nodes.add(new ChunkPos(this.posX, this.posY, this.posZ + 1));
    } else if (shape == 8) {
      this.nodes.add(new ChunkPos(this.posX - 1, this.posY, this.posZ));
      this.nodes.add(new ChunkPos(this.posX, this.posY, this.posZ - 1));
    } else if (shape == 9) {
      this.nodes.add(new ChunkPos(this.posX + 1, this.posY, this.posZ));
      this.nodes.add(new ChunkPos(this.posX, this.posY, this.posZ - 1));
    }
  }

  private void traceNodes() {
    for (int j = 0; j < this.nodes.size(); j++) {
      // A link is kept only if a wire there, or one up or down, links back; the kept entry takes
      // that wire's real height. The j-- stops a removal from skipping the next entry.
      WireNode node = traceFrom((ChunkPos)this.nodes.get(j));
      if ((node == null) || (!node.containsNode(this))) {
        this.nodes.remove(j--);
      } else {
        this.nodes.set(j, new ChunkPos(node.posX, node.posY, node.posZ));
      }
    }
  }

  private boolean isConnectedAt(int x, int y, int z) {
    if (DoorBlock.isWireAt(this.world, x, y, z)) {
      return true;
    }
    if (DoorBlock.isWireAt(this.world, x, y + 1, z)) {
      return true;
    }
    return DoorBlock.isWireAt(this.world, x, y - 1, z);
  }

  private WireNode traceFrom(ChunkPos pos) {
    if (DoorBlock.isWireAt(this.world, pos.x, pos.y, pos.z)) {
      return new WireNode(this.owner, this.world, pos.x, pos.y, pos.z);
    }
    if (DoorBlock.isWireAt(this.world, pos.x, pos.y + 1, pos.z)) {
      return new WireNode(this.owner, this.world, pos.x, pos.y + 1, pos.z);
    }
    if (DoorBlock.isWireAt(this.world, pos.x, pos.y - 1, pos.z)) {
      return new WireNode(this.owner, this.world, pos.x, pos.y - 1, pos.z);
    }
    return null;
  }

  private boolean containsNode(WireNode other) {
    for (int j = 0; j < this.nodes.size(); j++) {
      ChunkPos pos = (ChunkPos)this.nodes.get(j);
      // Only x and z are compared, so a link at another height still matches.
      if ((pos.x == other.posX) && (pos.z == other.posZ)) {
        return true;
      }
    }
    return false;
  }

  private boolean containsPos(int x, int y, int z) {
    for (int j = 0; j < this.nodes.size(); j++) {
      ChunkPos pos = (ChunkPos)this.nodes.get(j);
      // Height is ignored here as well.
      if ((pos.x == x) && (pos.z == z)) {
        return true;
      }
    }
    return false;
  }

  private int countConnections() {
    int j = 0;
    // Counts horizontal neighbours with a wire at any of three heights, giving 0 to 4.
    if (isConnectedAt(this.posX, this.posY, this.posZ - 1)) j++;
    if (isConnectedAt(this.posX, this.posY, this.posZ + 1)) j++;
    if (isConnectedAt(this.posX - 1, this.posY, this.posZ)) j++;
    if (isConnectedAt(this.posX + 1, this.posY, this.posZ)) j++;
    return j;
  }

  private boolean shouldConnect(WireNode other) {
    // Accepts a node already linked, refuses once two links are held, and otherwise accepts,
    // including when one link is held.
    if (containsNode(other))
      return true;
    if (this.nodes.size() == 2)
      return false;
    if (this.nodes.size() == 0) {
      return true;
    }
    ChunkPos first = (ChunkPos)this.nodes.get(0);
    return other.posY == this.posY && first.y == this.posY ? true : true;
  }

  private void addNeighbor(WireNode other) {
    // The new link is added before the shape is recomputed. z links give 0 and x links give 1; if
    // both axes appear, x wins because it is tested later.
    this.nodes.add(new ChunkPos(other.posX, other.posY, other.posZ));
    boolean f1 = containsPos(this.posX, this.posY, this.posZ - 1);
    boolean f2 = containsPos(this.posX, this.posY, this.posZ + 1);
    boolean f3 = containsPos(this.posX - 1, this.posY, this.posZ);
    boolean f4 = containsPos(this.posX + 1, this.posY, this.posZ);
    int j = -1;

    if ((f1) || (f2)) j = 0;
    if ((f3) || (f4)) j = 1;

    // For non-powerable wires, exactly two perpendicular links become corner 6 to 9.
    if (!this.isPowerable) {
      if ((f2) && (f4) && (!f1) && (!f3)) j = 6;
      if ((f2) && (f3) && (!f1) && (!f4)) j = 7;
      if ((f1) && (f3) && (!f2) && (!f4)) j = 8;
      if ((f1) && (f4) && (!f2) && (!f3)) j = 9;

    }

    // A straight shape slopes when a wire sits one up beyond an end: z-1 gives 4, z+1 gives 5, x+1
    // gives 2 and x-1 gives 3. If both ends rise, the later test wins.
    if (j == 0) {
      if (DoorBlock.isWireAt(this.world, this.posX, this.posY + 1, this.posZ - 1)) j = 4;
      if (DoorBlock.isWireAt(this.world, this.posX, this.posY + 1, this.posZ + 1)) j = 5;

    }

    if (j == 1) {
      if (DoorBlock.isWireAt(this.world, this.posX + 1, this.posY + 1, this.posZ)) j = 2;
      if (DoorBlock.isWireAt(this.world, this.posX - 1, this.posY + 1, this.posZ)) j = 3;

    }

    if (j < 0) {
      j = 0;
    }


    int k = j;

    if (this.isPowerable) {
      // Keeps the stored 0x8 bit and puts the shape in the low bits.
      k = this.world.getMetadata(this.posX, this.posY, this.posZ) & 0x8 | j;
    }

    // Always writes, but unlike updateShape, it neither resets the link list nor touches further
    // neighbours.
    this.world.setBlockMetadata(this.posX, this.posY, this.posZ, k);
  }

  private boolean tracePos(int x, int y, int z) {
    // Rebuilds the neighbour from its metadata, prunes its links, then asks whether it would
    // accept this cell.
    WireNode node = traceFrom(new ChunkPos(x, y, z));
    if (node == null)
      return false;
    node.traceNodes();
    return node.shouldConnect(this);
  }

  public void updateShape(boolean altCornerOrder, boolean forceUpdate) {
    boolean f1 = tracePos(this.posX, this.posY, this.posZ - 1);
    boolean f2 = tracePos(this.posX, this.posY, this.posZ + 1);
    boolean f3 = tracePos(this.posX - 1, this.posY, this.posZ);
    boolean f4 = tracePos(this.posX + 1, this.posY, this.posZ);
    int j = -1;

    // Neighbours on one axis only give a straight shape; for example, z-1 alone gives 0 before the
    // slope tests.
    if (((f1) || (f2)) && (!f3) && (!f4)) j = 0;
    if (((f3) || (f4)) && (!f1) && (!f2)) j = 1;

    if (!this.isPowerable) {
      // Exactly two perpendicular neighbours give a corner; for example, z-1 and x+1 give 9, which
      // links x+1 and z-1.
      if ((f2) && (f4) && (!f1) && (!f3)) j = 6;
      if ((f2) && (f3) && (!f1) && (!f4)) j = 7;
      if ((f1) && (f3) && (!f2) && (!f4)) j = 8;
      if ((f1) && (f4) && (!f2) && (!f3)) j = 9;

    }

    // Reached with three or four sides, or with mixed axes. The x-axis beats the z-axis, and the
    // corner tests below skip powerable blocks.
    if (j == -1) {
      if ((f1) || (f2)) {
        j = 0;
      }
      if ((f3) || (f4)) {
        j = 1;
      }
      if (!this.isPowerable) {
      // Later tests win, so altCornerOrder decides which corner is kept. With neighbours at z-1,
      // x-1 and x+1, true gives 8 and false gives 9; with all four, true gives 8 and false gives
      // 6.
      if (altCornerOrder) {
        if ((f2) && (f4)) j = 6;
        if ((f3) && (f2)) j = 7;
        if ((f4) && (f1)) j = 9;
        if ((f1) && (f3)) j = 8; 
      } else {
        if ((f1) && (f3)) j = 8;
        if ((f4) && (f1)) j = 9;
        if ((f3) && (f2)) j = 7;
        if ((f2) && (f4)) j = 6;
      }
      }
    }

    if (j == 0) {
      if (DoorBlock.isWireAt(this.world, this.posX, this.posY + 1, this.posZ - 1)) j = 4;
      if (DoorBlock.isWireAt(this.world, this.posX, this.posY + 1, this.posZ + 1)) j = 5;

    }

    if (j == 1) {
      if (DoorBlock.isWireAt(this.world, this.posX + 1, this.posY + 1, this.posZ)) j = 2;
      if (DoorBlock.isWireAt(this.world, this.posX - 1, this.posY + 1, this.posZ)) j = 3;

    }

    // With no neighbour, j is still -1 here and becomes straight shape 0.
    if (j < 0) {
      j = 0;
    }

    // The link list is reset to the chosen shape's two positions before they are walked below.
    setConnections(j);

    int k = j;

    if (this.isPowerable) {
      k = this.world.getMetadata(this.posX, this.posY, this.posZ) & 0x8 | j;
    }

    // Neighbours are updated only when this wire's metadata changes or forceUpdate is set.
    if ((forceUpdate) || (this.world.getMetadata(this.posX, this.posY, this.posZ) != k)) {
      this.world.setBlockMetadata(this.posX, this.posY, this.posZ, k);
      for (int m = 0; m < this.nodes.size(); m++) {
        WireNode node = traceFrom((ChunkPos)this.nodes.get(m));
        if (node != null) {
          node.traceNodes();
          // addNeighbor rewrites the neighbour's metadata so that it includes this cell.
          if (node.shouldConnect(this))
            node.addNeighbor(this);
        }
      }
    }
  }

  /**
   * Gives package code access to countConnections.
   */
  static int getConnectionCount(WireNode node) {
    return node.countConnections();
  }
}
