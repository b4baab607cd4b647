/*
 * Defines the base item-and-block type that every registered entry extends, holding default
 * behaviour that subclasses override. Each instance registers itself in the shared static BLOCKS
 * array at construction, so that array must be allocated before any subclass is built.
 * Configuration uses chained setters that return this, and most query hooks take an ItemStack and
 * return a fixed default. The right-click handler, mining-speed classification and tooltip builder
 * are the only methods with real logic, reading stack data and shared global state.
 */
package net.brironor.block;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.renvatec.return_.ActionData;
import net.lorvalor.OutputSlot2;
import net.lorvalor.ReflectiveSlotPanel;
import net.lorvalor.Slot;
import net.raltenex.AbstractPlayer;
import net.brironor.mob.Achievement;
import net.A.nullcache.BlockPos;
import net.raltenex.ChatSender;
import net.raltenex.LivingEntity;
import net.brironor.registry.ItemColors;
import net.lannonia.for_.ItemUseAnimation;
import net.brironor.render.SongSettings;
import net.zaldetec.Tile;
import net.cyvevan.scale.ItemModel;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.minecraft.client.A;

import org.lwjgl.input.Keyboard;

public class Block
{
  /**
   * Global registry indexed by blockId, written only by the constructor; it must be large enough
   * to hold 256 plus the largest id passed in.
   */
  public static Block[] BLOCKS;
  public static Block NONE;
  public static Block sand;
  public static Block sand2;
  public static Block wool;
  public static Block slot003;
  public static Block invisibilityEffect;
  public final int blockId;
  /**
   * Only consulted by setParentBlock and getMaxStackSize; getStackLimit returns its own constant
   * and ignores this value.
   */
  protected int maxStackSize = 256;
  
  /**
   * Holds the harvest level despite its name: setHarvestLevel writes it and getHarvestLevelValue
   * reads it.
   */
  private int lightOpacity = 0;
  
  protected int textureIndex;
  protected boolean hasTileEntity = false;
  
  protected boolean isFlammable = false;
  private Block parentBlock = null;
  private String unlocalizedName;
  protected boolean guiEnabled = false;
  private boolean isTransparent;
  public static Block air;
  public static Block grassBlock;
  public static Block dirtBlock;
  public static Block stoneBlock;
  public static Block cobbleBlock;
  public static Block jumpEffect;
  public static Block bedrock;
  public static Block gravel;
  public static Block log;
  public static Block leaves;
  public static Block glass;
  public static Block ore;
  public static Block blindnessEffect;
  public static Block NULL_BLOCK;
  public static Block levitationEffect;
  public static Block slot124;
  public static Block slot128;
  public static Block aboveBlock;
  public static Block slot201;
  public static Block absorptionEffect;
  public static Block slot235;
  public static Block cactus;
  /**
   * Lookup table for every literal text used here (message parts, file path, separators, tag keys,
   * name prefixes), indexed by position.
   */
  private static String[] strings;
  
  protected Block(int id)
  {
    // Registry slots are offset by 256
    this.blockId = (256 + id);
    // A taken slot produces a report through A built from the new id and the existing occupant's
    // class name, but the new instance still overwrites the slot on the next line.
    if (BLOCKS[(256 + id)] != null) {
      A.Ó00000.Ò00000(strings[0] + id + strings[1] + BLOCKS[(256 + id)].getClass().getName());
      A.Ó00000.o00000();
    }
    BLOCKS[(256 + id)] = this;
  }
  
  public void onStackCreated(ItemStack stack) {}
  
  public ItemStack createItemStack(int damage)
  {
    return new ItemStack(this, 1, damage);
  }
  
  public ItemStack createStack(int damage, int count)
  {
    return new ItemStack(this, count, damage);
  }
  
  public ItemStack createSingleStack(int damage)
  {
    return new ItemStack(this, damage);
  }
  
  public Block setTextureIndex(int textureIndex)
  {
    this.textureIndex = textureIndex;
    return this;
  }
  
  public Block setMaxStackSize(int maxStackSize)
  {
    this.maxStackSize = maxStackSize;
    return this;
  }
  
  /**
   * Textures sit in a grid sixteen columns wide, so for example (3, 2) gives index 3 + 2 * 16 =
   * 35.
   */
  public Block setTextureCoords(int x, int y)
  {
    this.textureIndex = (x + y * 16);
    return this;
  }
  
  /**
   * The side argument is ignored, so every face shares one index.
   */
  public int getTextureIndex(int side)
  {
    return this.textureIndex;
  }
  
  public int getTextureIndexFor(ItemStack stack)
  {
    // The stack's damage value is passed where a side is expected, which has no effect in this
    // base version.
    return getTextureIndex(stack.getItemDamage());
  }
  
  public int getBlockTextureOffset(ItemStack stack)
  {
    // Uses the offset id, so the constructor argument 1 becomes blockId 257 and yields 257 << 8 =
    // 65792.
    return this.blockId << 8;
  }
  
  public boolean useOn(ItemStack stack, AbstractPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
  {
    // Drops the hit position and meta and forwards to the shorter overload, so subclasses can
    // override whichever signature they need.
    return useOn(stack, player, world, x, y, z, side);
  }
  
  public boolean useOn(ItemStack stack, AbstractPlayer player, World world, int x, int y, int z, int side)
  {
    return false;
  }
  
  public float getDestroySpeed(ItemStack stack, Tile tile)
  {
    return 1.0F;
  }
  
  public ItemStack onItemRightClick(ItemStack stack, World world, AbstractPlayer player)
  {
    int k;
    // The player must be a ChatSender or the casts throw, and the stored value k must be a valid
    // Achievement ordinal or values()[k] throws.
    if (stack.hasKey(strings[2]))
    {
      k = stack.getInt(strings[3], 0);
      ((ChatSender)player).sendAction(new ActionData(k));
      if (!((ChatSender)player).achievements.isUnlocked(Achievement.values()[k])) {
        switch (Achievement.values()[k])
        {
        case FALL_RESET: 
          player.fallDistance = 1.0D;
          break;
        }
      }
    }
    // Cycles the active song through a list read from a text file on every use.
    if (stack.matchesIds(800, 876, 1514)) {
      try
      {
        String[] lines = new String(Files.readAllBytes(Paths.get(strings[4]))).split(strings[5]);
        int index = -1;
        // Stops at the first line equal to the current song, so a duplicated entry always resolves
        // to its earliest position.
        for (int i = 0; (i < lines.length) && (index == -1); i++) 
          if (lines[i].equals(SongSettings.active.currentSong)) {
            index = i;
          }
        // Advance to the next listed entry, wrapping around to the first
        if ((index == -1) || (index == lines.length - 1)) {
          index = 0;
        } else {
          index++;
        }
        SongSettings.active.setSong(lines[index]);
        // Only the part of the line before the strings[7] separator is shown in chat.
        player.addChatMessage(strings[6] + lines[index].split(strings[7])[0]);
      }
      catch (IOException e)
      {
        // A read failure is printed and leaves the song unchanged, and the stack is still
        // returned.
        e.printStackTrace();
      }
    }
    return stack;
  }
  
  public ItemStack onItemUseFinish(ItemStack stack, World world, AbstractPlayer player)
  {
    return stack;
  }
  
  public int getMaxStackSize()
  {
    return this.maxStackSize;
  }
  
  public int getDamageValue(int damage)
  {
    return 0;
  }
  
  public boolean isFlammable()
  {
    return this.isFlammable;
  }
  
  protected Block setFlammable(boolean isFlammable)
  {
    this.isFlammable = isFlammable;
    return this;
  }
  
  public int getHarvestLevel(ItemStack stack)
  {
    return getHarvestLevelValue();
  }
  
  public int getHarvestLevelValue()
  {
    return this.lightOpacity;
  }
  
  protected Block setHarvestLevel(int level)
  {
    this.lightOpacity = level;
    return this;
  }
  
  public boolean canBeHarvested()
  {
    // Requires a positive harvest level and a non-flammable entry; the default level of 0 makes
    // this false.
    return (this.lightOpacity > 0) && (!this.isFlammable);
  }
  
  public boolean canSpawn(ItemStack stack, LivingEntity entity1, LivingEntity entity2)
  {
    return false;
  }
  
  public boolean onBlockEvent(ItemStack stack, int x, int y, int z, int side, LivingEntity entity)
  {
    return false;
  }
  
  public void onStackChanged(ItemStack stack, int damage) {}
  
  public int canPlaceBlock(ItemStack stack, AbstractPlayer player, BlockPos pos)
  {
    return 1;
  }
  
  public float getBlockHardness(ItemStack stack, AbstractPlayer player, BlockPos pos)
  {
    return 0.0F;
  }
  
  public float getPlayerRelativeHardness(ItemStack stack, AbstractPlayer player, BlockPos pos, int side)
  {
    return 1.0F;
  }
  
  public boolean canPlaceCrystal(ItemStack stack, ItemStack stack2, EnderCrystal crystal)
  {
    return false;
  }
  
  public boolean canCombine(ItemStack stack1, ItemStack stack2)
  {
    return false;
  }
  
  public boolean canBeReplaced(Tile tile)
  {
    return false;
  }
  
  public boolean canBeReplaced(ItemStack stack, Tile tile)
  {
    return canBeReplaced(tile);
  }
  
  public void onEntityCollision(ItemStack stack, LivingEntity entity) {}
  
  public Block enableTileEntity()
  {
    this.hasTileEntity = true;
    return this;
  }
  
  public boolean hasTileEntity()
  {
    return this.hasTileEntity;
  }
  
  public boolean isOpaque()
  {
    return false;
  }
  
  public Block enableGui()
  {
    this.guiEnabled = true;
    return this;
  }
  
  public boolean hasGuiFlag()
  {
    // Both the instance flag and the global flag on xab must be set.
    return (this.guiEnabled) && (xab.StringObject.privateObject.ôo0000);
  }
  
  public boolean canRenderTop(ItemStack stack)
  {
    return false;
  }
  
  public boolean isClickable(LivingEntity entity, ItemStack stack)
  {
    return false;
  }
  
  public ItemModel getItemModel(ItemStack stack)
  {
    return null;
  }
  
  public boolean isFullCube()
  {
    return false;
  }
  
  public boolean isBlockNormalCube()
  {
    return false;
  }
  
  public Block setUnlocalizedName(String name)
  {
    this.unlocalizedName = (strings[8] + name);
    return this;
  }
  
  public String getUnlocalizedName()
  {
    if (this.unlocalizedName == null)
    {
      // Derives a name from the class when none was set: the last segment of the class name loses
      // its first four characters and its first letter is lowercased, so a segment "ItemFoo"
      // becomes "foo"; that segment must be longer than four characters.
      String[] parts = getClass().getName().split(strings[9]);
      String name = parts[(parts.length - 1)].substring(4);
      return strings[10] + name.substring(0, 1).toLowerCase() + name.substring(1);
    }
    return this.unlocalizedName;
  }
  
  public String getItemName(ItemStack stack)
  {
    // Returns the stored field directly, so unlike getUnlocalizedName this is null when no name
    // was set.
    return this.unlocalizedName;
  }
  
  public Block setParentBlock(Block block)
  {
    // A parent may only be set on entries whose max stack size is 1 or less; the default of 256
    // makes this throw.
    if (this.maxStackSize > 1) {
      throw new IllegalArgumentException(strings[11]);
    }
    this.parentBlock = block;
    return this;
  }
  
  public boolean canSilkHarvest(ItemStack stack)
  {
    return true;
  }
  
  public Block getParentBlock()
  {
    return this.parentBlock;
  }
  
  public boolean hasParentBlock()
  {
    return this.parentBlock != null;
  }
  
  public String getLocalizedName()
  {
    return net.lannonia.for_.Translate.translate(getUnlocalizedName() + strings[12]);
  }
  
  public int getRenderColor(int x, int y)
  {
    return 16777215;
  }
  
  public int getBlockColor(ItemStack stack, int tint)
  {
    // Damage is passed as x and tint as y to getRenderColor.
    return getRenderColor(stack.getItemDamage(), tint);
  }
  
  public void onNeighborChange(ItemStack stack, World world, BlockPos pos, int side, boolean flag) {}
  
  public void onBlockAdded(ItemStack stack, World world, AbstractPlayer player) {}
  
  public ItemUseAnimation getItemUseAnimation(ItemStack stack)
  {
    return ItemUseAnimation.NONE;
  }
  
  public int getExplosionResistance2(ItemStack stack)
  {
    return 0;
  }
  
  public Block setTransparent(boolean isTransparent)
  {
    this.isTransparent = isTransparent;
    return this;
  }
  
  public boolean isTransparentFlag(ItemStack stack)
  {
    return this.isTransparent;
  }
  
  public void onBlockDestroyed(ItemStack stack, World world, AbstractPlayer player, int side) {}
  
  public boolean isSideSolid(ItemStack stack, AbstractPlayer player)
  {
    return false;
  }
  
  public String getDisplayName(ItemStack stack)
  {
    return getUnlocalizedName();
  }
  
  public Class<? extends ReflectiveSlotPanel> getItemClass(ItemStack stack)
  {
    return ReflectiveSlotPanel.class;
  }
  
  public Class<? extends Slot> getTileEntityClassFor(ItemStack stack, int meta)
  {
    return OutputSlot2.class;
  }
  
  public int[][] getHitboxes(ItemStack stack, AbstractPlayer player, int x, int y, int z)
  {
    return null;
  }
  
  public int getLightLevel()
  {
    return 0;
  }
  
  public boolean isTileEntityBlock()
  {
    return false;
  }
  
  public int getItemColorFor(ItemStack stack, int tint)
  {
    // Returns the texture index for the stack's damage, not a colour, and ignores tint.
    return getTextureIndex(stack.getItemDamage());
  }
  
  public boolean isFlameSource(ItemStack stack)
  {
    return false;
  }
  
  public int getMapColor(ItemStack stack)
  {
    return 16777215;
  }
  
  public boolean canUseItem(AbstractPlayer player, ItemStack stack)
  {
    return true;
  }
  
  public int getDropCount(ItemStack stack)
  {
    return 0;
  }
  
  public ItemStack getContainerItem(ItemStack stack)
  {
    // A parent yields a fresh stack of the parent and leaves the input untouched.
    if (hasParentBlock()) {
      return new ItemStack(getParentBlock());
    }
    // Exactly one item left means nothing remains; otherwise the input is decremented in place,
    // for example 3 becomes 2, and the same instance is returned.
    if (stack.stackSize == 1) {
      return null;
    }
    stack.stackSize -= 1;
    return stack;
  }
  
  public int getExpDrop(ItemStack stack)
  {
    return 0;
  }
  
  public ItemStack getDroppedStack(ItemStack stack, int meta)
  {
    return null;
  }
  
  public ItemStack getPickBlock(ItemStack stack, int x, int y)
  {
    return null;
  }
  
  public void onStackChangedAt(ItemStack stack, int meta, ItemStack stack2) {}
  
  public int getStackLimit(ItemStack stack)
  {
    return 64;
  }
  
  public void onBlockClicked(ItemStack stack) {}
  
  public boolean canHarvestFrom(ItemStack stack, int meta)
  {
    return true;
  }
  
  public ItemStack getRecipeResult(ItemStack stack)
  {
    return stack;
  }
  
  public boolean hasSpecialDrops()
  {
    return false;
  }
  
  public MiningSpeed getMiningSpeedType(ItemStack stack)
  {
    // Checks run in order, so id 973 is SPECIAL even if it would also pass a later test.
    if (stack.itemId == 973) {
      return MiningSpeed.SPECIAL;
    }
    if ((stack.itemId == 1540) || (stack.itemId == 1541) || (stack.itemId == 1542) || (stack.matches(slot201))) {
      return MiningSpeed.MARKED;
    }
    if (stack.matches(slot124, levitationEffect)) {
      return MiningSpeed.MARKED;
    }
    if (stack.matches(aboveBlock)) {
      return MiningSpeed.MARKED;
    }
    return MiningSpeed.PLAIN;
  }
  
  public void appendTooltip(ItemStack stack, StringBuilder builder, StringBuilder builder1)
  {
    // A missing colour entry falls back to fixed text for both the name and the description.
    ItemColor color = ItemColors.get(stack.itemId, stack.getItemDamage());
    builder.append(color == null ? strings[13] : color.displayName);
    builder1.append(color == null ? strings[14] : color.description);
    // The tag is probed with strings[15] but read with strings[16], and the suffix is added only
    // when the value read is non-empty.
    if ((stack.tag != null) && (stack.tag.hasKey(strings[15]))) {
      String s1 = stack.tag.getString(strings[16]);
      if (!s1.isEmpty()) {
        builder1.append(strings[17]).append(strings[18]).append(s1).append(strings[19]);
      }
    }
    // Item id and damage are added to the description only while the global xab flag is set and
    // key code 29 is held.
    if ((xab.Õ00000) && (Keyboard.isKeyDown(29))) {
      builder1.append(strings[20]).append(strings[21]).append(strings[22]).append(stack.itemId).append(strings[23]).append(stack.getItemDamage()).append(strings[24]);
    }
  }
}
