/*
 * Slab tile that is a lower half slab, or a full opaque double slab when isDouble is set; metadata
 * picks a material whose texture, slab property and source tile are borrowed from other tiles.
 * Placement takes two steps: getPlacedMetadata marks an upper-half placement with bit 0x10, then
 * onBlockPlacedBy swaps in Tile.upperSlab with the low four bits. placeBlockAt and getPickedMeta
 * make the same upper choice from subMeta 2.
 */
package net.zaldetec;

import java.util.Random;

import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;

public class BlockSlab
  extends Tile
{
  public static final String[] subtypeNames;
  private boolean isDouble;
  private static String[] names;
  
  /**
   * initNames must run first because names stays null until it does; subtypeNames then holds one
   * name for each of metadata 0 to 5.
   */
  static
  {
    initNames();
    subtypeNames = new String[] { 
      names[0], names[1], names[2], names[3], names[4], names[5] };
  }
  
  public BlockSlab(int id, boolean isDouble)
  {
    super(id, 6, Modifier.ROCK_DISABLED);
    this.isDouble = isDouble;
    // A half slab gets bounds 0.5 high; a double one keeps full bounds and is registered opaque
    // under its id.
    if (!isDouble) {
      setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
    } else {
      opaqueArray[id] = true;
    }
    setLightOpacity(255);
  }
  
  @Override
  public int getTexture(int side, int meta)
  {
    // Metadata 0 shows texture 6 on top and bottom and 5 on the four sides, 12 shows 6 on every
    // side, and anything above 14 falls back to 7.
    if (meta == 0) {
      return side > 1 ? 5 : 6;
    }
    if (meta == 1) {
      return Tile.sandstone.getDamageValue(side);
    }
    if (meta == 2) {
      return Tile.planks.textureIndex;
    }
    if (meta == 3) {
      return 16;
    }
    if (meta == 4) {
      return Tile.brick.getTexture(0, 0);
    }
    if (meta == 5) {
      return Tile.stoneBrick.textureIndex;
    }
    if (meta == 6) {
      return Tile.brick.getTexture(0, 1);
    }
    if (meta == 7) {
      return Tile.planks.getTexture(side, 1);
    }
    if (meta == 8) {
      return Tile.planks.getTexture(side, 2);
    }
    if (meta == 9) {
      return Tile.planks.getTexture(side, 3);
    }
    if (meta == 10) {
      return Tile.planks.getTexture(side, 4);
    }
    if (meta == 11) {
      return 435;
    }
    if (meta == 12) {
      return 6;
    }
    if (meta == 13) {
      return 215;
    }
    if (meta == 14) {
      return Tile.sandstone.getTexture(side, 3);
    }
    return 7;
  }
  
  @Override
  public int getDamageValue(int side)
  {
    return getTexture(side, 0);
  }
  
  @Override
  public boolean isSolid()
  {
    return isDouble;
  }
  
  @Override
  public void onBlockAdded(World world, int x, int y, int z) {}
  
  @Override
  public int getItemDropped(int meta, Random random)
  {
    // Both variants drop the stone slab id, and getItemQuantity gives two for a double, so
    // breaking one yields two half slabs.
    return Tile.stoneSlab.blockId;
  }
  
  @Override
  public int getItemQuantity(Random random)
  {
    return !isDouble ? 1 : 2;
  }
  
  @Override
  protected int getDroppedMeta(int meta)
  {
    // Metadata 12 drops as metadata 0; every other value drops unchanged.
    return meta == 12 ? 0 : meta;
  }
  
  @Override
  public boolean isFullCube()
  {
    return isDouble;
  }
  
  @Override
  public boolean shouldSideBeRendered(LevelAccess a, int x, int y, int z, int side)
  {
    if (this != Tile.stoneSlab) {
      super.shouldSideBeRendered(a, x, y, z, side);
    }
    // The top face is always drawn. Other faces need the parent check to pass, and side faces are
    // then hidden when the tile at the queried coordinates has this same id.
    if (side == 1) {
      return true;
    }
    if (!super.shouldSideBeRendered(a, x, y, z, side)) {
      return false;
    }
    if (side == 0) {
      return true;
    }
    return a.getTileId(x, y, z) != blockId;
  }
  
  @Override
  public int getPlacedMetadata(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
  {
    // flag 0x10 marks a half slab placed in the upper half of the block
    if ((!isDouble) && (side != 1) && ((side == 0) || (hitY > 0.5D))) {
      // Set only for a half slab not clicked on its top face, when the bottom face was hit or the
      // hit lies above 0.5; a side click at hitY 0.7 with metadata 3 gives 19.
      meta |= 0x10;
    }
    return meta;
  }
  
  @Override
  public void onBlockPlacedBy(World world, int x, int y, int z, int side, int meta)
  {
    if ((!isDouble) && ((meta & 0x10) != 0)) {
      // The 0xF mask strips the flag, so 19 becomes 3 on the upper slab.
      world.setBlockAndMetadata(x, y, z, Tile.upperSlab.blockId, meta & 0xF);
    }
  }
  
  @Override
  public boolean isPartialSlab()
  {
    return !isDouble;
  }
  
  @Override
  public int getPlacedDamage(World world, int x, int y, int z, int side, int meta, int subMeta, float hitX, float hitY, float hitZ)
  {
    // Gives 2 when subMeta is 0, or when subMeta exceeds 1 and the hit is above 0.5; subMeta 1
    // always gives 1.
    int damage = 1;
    if (((subMeta > 1) && (hitY > 0.5D)) || (subMeta == 0)) {
      damage = 2;
    }
    return damage;
  }
  
  @Override
  public boolean placeBlockAt(World world, int x, int y, int z, int side, int subMeta, int meta, float hitX, float hitY, float hitZ)
  {
    int placedId = this.blockId;
    if (subMeta == 2) {
      placedId = Tile.upperSlab.blockId;
    }
    return world.setBlockAndMetadata(x, y, z, placedId, meta);
  }
  
  @Override
  public int getPickedMeta(World world, int x, int y, int z, int side, int subMeta, int meta, float hitX, float hitY, float hitZ)
  {
    // Returns a block id rather than metadata: the upper slab's for subMeta 2, this tile's
    // otherwise.
    if (subMeta == 2) {
      return Tile.upperSlab.blockId;
    }
    return this.blockId;
  }
  
  @Override
  public float getSlabProperty(int meta)
  {
    // Each material asks its source tile, passing that tile's own metadata; 0, 12 and values
    // without a case use the parent's result.
    switch (meta)
    {
    case 1: 
      return Tile.sandstone.getSlabProperty(0);
    case 2: 
      return Tile.planks.getSlabProperty(0);
    case 3: 
      return Tile.cobblestone.getSlabProperty(0);
    case 4: 
      return Tile.brick.getSlabProperty(0);
    case 5: 
      return Tile.stoneBrick.getSlabProperty(0);
    case 6: 
      return Tile.brick.getSlabProperty(1);
    case 7: 
      return Tile.planks.getSlabProperty(1);
    case 8: 
      return Tile.planks.getSlabProperty(2);
    case 9: 
      return Tile.planks.getSlabProperty(3);
    case 10: 
      return Tile.planks.getSlabProperty(4);
    case 11: 
      return Tile.quartzBlock.getSlabProperty(1);
    case 13: 
      return Tile.netherBrick.getSlabProperty(0);
    case 14: 
      return Tile.sandstone.getSlabProperty(3);
    }
    return super.getSlabProperty(meta);
  }
  
  @Override
  public Tile getBlockForSubtype(int subtype)
  {
    // Mirrors the getSlabProperty table, so the two switches must change together.
    switch (subtype)
    {
    case 1: 
      return Tile.sandstone;
    case 2: 
      return Tile.planks;
    case 3: 
      return Tile.cobblestone;
    case 4: 
      return Tile.brick;
    case 5: 
      return Tile.stoneBrick;
    case 6: 
      return Tile.brick;
    case 7: 
      return Tile.planks;
    case 8: 
      return Tile.planks;
    case 9: 
      return Tile.planks;
    case 10: 
      return Tile.planks;
    case 11: 
      return Tile.quartzBlock;
    case 13: 
      return Tile.netherBrick;
    case 14: 
      return Tile.sandstone;
    }
    return super.getBlockForSubtype(subtype);
  }
  
  private static void initNames() {
    names = 
      new String[] { "stone", "sand", "wood", "cobble", "brick", "smoothStoneBrick" };
  }
}
