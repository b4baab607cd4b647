package net.obmetra.tile;

import java.util.Random;

import net.brironor.render.models.scale.PlacementState;
import net.lorvalor.Inventory;
import net.raltenex.AbstractPlayer;
import net.obmetra.item.Blocks;
import net.brironor.block.ItemStack;
import net.pelsaza.Object.ObjectMarker;
import net.lannonia.for_.ListTag;
import net.lannonia.for_.NBTTagCompound;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;

/**
 * Ten slots holding one item each. Slots 0 to 8 are the cells drawn as a 3x3 grid, and slot 9 is
 * checked for a battery in update.
 */
public class NuclearContainer extends InventoryTile implements Inventory, ObjectMarker {
   private Random random = new Random();
   private ItemStack[] slots;
   private static String[] nbtKeys;

   public NuclearContainer() {
      this.placement = new SlotInventory(new Integer[7], false, this);
      this.slots = new ItemStack[10];
   }

   @Override
   public int getSizeInventory() {
      return 10;
   }

   @Override
   public ItemStack getStackInSlot(int var1) {
      return this.slots[var1];
   }

   @Override
   public ItemStack decrStackSize(int var1, int var2) {
      // An empty slot returns null. Asking for at least the whole stack empties the slot and
      // returns the stored object itself.
      if (this.slots[var1] != null) {
         ItemStack var3;
         if (this.slots[var1].stackSize <= var2) {
            var3 = this.slots[var1];
            this.slots[var1] = null;
            this.markDirty();
            return var3;
         } else {
            var3 = this.slots[var1].splitStack(var2);
            if (this.slots[var1].stackSize == 0) {
               this.slots[var1] = null;
            }

            this.markDirty();
            return var3;
         }
      } else {
         return null;
      }
   }

   @Override
   public void setInventorySlotContents(int var1, ItemStack var2) {
      // The stack passed in is stored and clamped in place to the limit of 1. The excess is not
      // returned.
      this.slots[var1] = var2;
      if (var2 != null && var2.stackSize > this.getInventoryStackLimit()) {
         var2.stackSize = this.getInventoryStackLimit();
      }

      this.markDirty();
   }

   @Override
   public void markDirty() {
      // Unlike the base method, this needs world set, because the notification below is not
      // guarded.
      super.markDirty();
      this.world.notifyBlockChange(this.xCoord, this.yCoord, this.zCoord);
   }

   @Override
   public String getName() {
      return nbtKeys[0];
   }

   @Override
   public void readFromNBT(NBTTagCompound var1) {
      super.readFromNBT(var1);
      ListTag var2 = var1.getTagList(nbtKeys[1]);
      // A fresh array, so slots missing from the list end up empty.
      this.slots = new ItemStack[this.getSizeInventory()];

      for(int var3 = 0; var3 < var2.size(); ++var3) {
         NBTTagCompound var4 = (NBTTagCompound)var2.get(var3);
         // The slot byte is read as 0 to 255. Entries at 10 or above are dropped.
         int var5 = var4.getByte(nbtKeys[2]) & 255;
         if (var5 >= 0 && var5 < this.slots.length) {
            this.slots[var5] = new ItemStack(var4);
         }
      }

   }

   @Override
   public void writeToNBT(NBTTagCompound var1) {
      super.writeToNBT(var1);
      ListTag var2 = new ListTag();

      for(int var3 = 0; var3 < this.slots.length; ++var3) {
         if (this.slots[var3] != null) {
            NBTTagCompound var4 = new NBTTagCompound();
            var4.setByte(nbtKeys[3], (byte)var3);
            this.slots[var3].writeToNBT(var4);
            var2.add(var4);
         }
      }

      var1.setTag(nbtKeys[4], var2);
   }

   @Override
   public int getInventoryStackLimit() {
      return 1;
   }

   @Override
   public boolean isUsableByPlayer(AbstractPlayer var1) {
      // Usable only while this is still the tile at its position and the player is within 8 blocks
      // of its centre (64 = 8²).
      if (this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) != this) {
         return false;
      } else {
         return var1.getDistanceSq((double)this.xCoord + 0.5D, (double)this.yCoord + 0.5D, (double)this.zCoord + 0.5D) <= 64.0D;
      }
   }

   // Sum of the charge still missing from the cells in the first nine slots
   public int getAvailableCapacity() {
      int var1 = 0;

      for(int var2 = 0; var2 < 9; ++var2) {
         ItemStack var3 = this.getStackInSlot(var2);
         if (var3 != null && var3.itemId == Blocks.cellBlock.blockId) {
            var1 += var3.getMaxDamage() - var3.getDurability();
         }
      }

      return var1;
   }

   @Override
   public void update() {
      super.update();
      // Sparks only while some cell has room and slot 9 holds no battery or a full one. About one
      // call in ten emits a particle at a random point on the top face, rising at under 0.125.
      if (this.getAvailableCapacity() > 0) {
         ItemStack var1 = this.getStackInSlot(9);
         if ((var1 == null || var1.itemId != Blocks.batteryBlock.blockId || var1.getDurability() == var1.getMaxDamage()) && this.random.nextFloat() < 0.1F) {
            this.world.spawnParticle(nbtKeys[5], (double)this.xCoord + this.random.nextDouble(), (double)this.yCoord + 1.0D, (double)this.zCoord + this.random.nextDouble(), 0.0D, this.random.nextDouble() / 8.0D, 0.0D);
         }
      }

   }

   @Override
   public void openInventory() {
   }

   @Override
   public void closeInventory() {
   }

   static {
      initStrings();
   }

   private static void initStrings() {
      nbtKeys = new String[]{"NuclearContainer", "Items", "Slot", "Slot", "Items", "lava"};
   }

   private class SlotInventory extends PlacementState {
      private final double pixel = 0.0625D;
      private final NuclearContainer owner;

      public SlotInventory(Integer[] var2, boolean var3, NuclearContainer var4) {
         super(var2, var3);
         this.owner = var4;
      }

      /**
       * Draws five faces and leaves out the bottom. The width is 0.1875 minus a 0.01 margin on
       * each side, or 0.1675. The height is 1 minus the charge fraction minus both margins, so a
       * half-charged cell gives 0.48.
       */
      private void drawBox(Tessellator var1, double var2, double var4, double var6, double var8) {
         double var10 = 0.01D;
         double var12 = 0.1875D - var10 * 2.0D;
         double var14 = var2 + var10;
         double var16 = var6 + var10;
         double var18 = 1.0D - var8 - var10 * 2.0D;
         var1.setNormal(0.0F, 0.0F, 1.0F);
         var1.addVertex(var14, var4, var16 + var12);
         var1.addVertex(var14 + var12, var4, var16 + var12);
         var1.addVertex(var14 + var12, var4 + var18, var16 + var12);
         var1.addVertex(var14, var4 + var18, var16 + var12);
         var1.setNormal(0.0F, 0.0F, -1.0F);
         var1.addVertex(var14, var4 + var18, var16);
         var1.addVertex(var14 + var12, var4 + var18, var16);
         var1.addVertex(var14 + var12, var4, var16);
         var1.addVertex(var14, var4, var16);
         var1.setNormal(1.0F, 0.0F, 0.0F);
         var1.addVertex(var14 + var12, var4 + var18, var16);
         var1.addVertex(var14 + var12, var4 + var18, var16 + var12);
         var1.addVertex(var14 + var12, var4, var16 + var12);
         var1.addVertex(var14 + var12, var4, var16);
         var1.setNormal(-1.0F, 0.0F, 0.0F);
         var1.addVertex(var14, var4, var16);
         var1.addVertex(var14, var4, var16 + var12);
         var1.addVertex(var14, var4 + var18, var16 + var12);
         var1.addVertex(var14, var4 + var18, var16);
         var1.setNormal(0.0F, 1.0F, 0.0F);
         var1.addVertex(var14, var4 + var18, var16 + var12);
         var1.addVertex(var14 + var12, var4 + var18, var16 + var12);
         var1.addVertex(var14 + var12, var4 + var18, var16);
         var1.addVertex(var14, var4 + var18, var16);
      }

      // Draws one box per cell in the 3x3 grid, shorter the more it is charged
      @Override
      public void render() {
         Tessellator var1 = Tessellator.INSTANCE;
         double var2 = var1.getOffsetX();
         double var4 = var1.getOffsetY();
         double var6 = var1.getOffsetZ();
         var1.beginQuads();
         // The grid spans 0 to 1 in x and z, so shifting by 0.5 centres it on the current offset.
         // The old offset is restored after drawing.
         var1.setOffset(var2 - 0.5D, var4, var6 - 0.5D);
         var1.setColor(32, 32, 32, 255);
         // Turned off only for these flat coloured boxes and turned back on after draw(). Keep the
         // two calls paired.
         GL11.glDisable(GL11.GL_TEXTURE_2D);

         for(int var8 = 0; var8 < 3; ++var8) {
            for(int var9 = 0; var9 < 3; ++var9) {
               // Slot i + 3j sits in column i and row j. Slot 5 is column 2, row 1, whose box
               // starts at x 0.71875.
               ItemStack var10 = this.owner.getStackInSlot(var8 + var9 * 3);
               double var11 = 0.09375D + var8 * 0.3125D;
               double var13 = 0.0D;
               double var15 = 0.09375D + var9 * 0.3125D;
               if (var10 != null && var10.itemId == Blocks.cellBlock.blockId) {
                  this.drawBox(var1, var11, var13, var15, (double)var10.getDurability() / (double)var10.getMaxDamage());
               }
            }
         }

         var1.draw();
         var1.setOffset(var2, var4, var6);
         GL11.glEnable(GL11.GL_TEXTURE_2D);
      }
   }
}
