/*
 * Keeps ten slots of at most one item each: slots 0 to 8 form a 3x3 grid of cells and slot 9 is
 * checked for a battery. Every slot change goes through markDirty, which also notifies the world
 * at this position. Each tick, update sums what the cells lack and, while that is above zero and
 * slot 9 holds no battery or a full one, sometimes spawns lava particles above the block. The
 * inner SlotInventory reads the same slots to draw each cell as a dark box whose height follows
 * its durability.
 */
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

public class NuclearContainer extends InventoryTile implements Inventory, ObjectMarker {
   private Random random = new Random();
   private ItemStack[] slots;
   private static String[] nbtKeys;

   public NuclearContainer() {
      // The renderer gets this tile as its owner, so it reads the live slots at draw time.
      this.placement = new SlotInventory(new Integer[7], false, this);
      this.slots = new ItemStack[10];
   }

   @Override
   public int getSizeInventory() {
      return 10;
   }

   @Override
   public ItemStack getStackInSlot(int slotIndex) {
      return this.slots[slotIndex];
   }

   @Override
   public ItemStack decrStackSize(int slotIndex, int amount) {
      // If the slot holds no more than the amount asked, the whole stack is handed out and the
      // slot emptied; otherwise splitStack takes the amount off. A stack of 1 asked for 1 takes
      // the first branch.
      if (this.slots[slotIndex] != null) {
         ItemStack taken;
         if (this.slots[slotIndex].stackSize <= amount) {
            taken = this.slots[slotIndex];
            this.slots[slotIndex] = null;
            this.markDirty();
            return taken;
         } else {
            taken = this.slots[slotIndex].splitStack(amount);
            if (this.slots[slotIndex].stackSize == 0) {
               this.slots[slotIndex] = null;
            }

            this.markDirty();
            return taken;
         }
      } else {
         return null;
      }
   }

   @Override
   public void setInventorySlotContents(int slotIndex, ItemStack stack) {
      this.slots[slotIndex] = stack;
      // The stack is stored first and then cut to the limit of one in place, so the caller's own
      // stack object is changed too.
      if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
         stack.stackSize = this.getInventoryStackLimit();
      }

      this.markDirty();
   }

   @Override
   public void markDirty() {
      super.markDirty();
      // The world is told after the base bookkeeping; world is read here without a null check, so
      // it must be set before any slot changes.
      this.world.notifyBlockChange(this.xCoord, this.yCoord, this.zCoord);
   }

   @Override
   public String getName() {
      return nbtKeys[0];
   }

   @Override
   public void readFromNBT(NBTTagCompound nbt) {
      super.readFromNBT(nbt);
      ListTag items = nbt.getTagList(nbtKeys[1]);
      this.slots = new ItemStack[this.getSizeInventory()];

      for(int i = 0; i < items.size(); ++i) {
         NBTTagCompound itemNbt = (NBTTagCompound)items.get(i);
         // The byte is masked to 0..255, so it is never negative; a stored -1 becomes 255, which
         // fails the length check below and that entry is skipped.
         int slot = itemNbt.getByte(nbtKeys[2]) & 255;
         if (slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = new ItemStack(itemNbt);
         }
      }

   }

   @Override
   public void writeToNBT(NBTTagCompound nbt) {
      super.writeToNBT(nbt);
      ListTag items = new ListTag();

      for(int slot = 0; slot < this.slots.length; ++slot) {
         if (this.slots[slot] != null) {
            NBTTagCompound itemNbt = new NBTTagCompound();
            // The slot index is saved as a byte beside the item's own data, under the same key
            // readFromNBT reads back.
            itemNbt.setByte(nbtKeys[3], (byte)slot);
            this.slots[slot].writeToNBT(itemNbt);
            items.add(itemNbt);
         }
      }

      nbt.setTag(nbtKeys[4], items);
   }

   @Override
   public int getInventoryStackLimit() {
      return 1;
   }

   @Override
   public boolean isUsableByPlayer(AbstractPlayer player) {
      // Use is refused once another tile, or none, sits at these coordinates; otherwise the player
      // must be within 8 blocks of the block centre, since 64 is 8 squared.
      if (this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) != this) {
         return false;
      } else {
         return player.getDistanceSq((double)this.xCoord + 0.5D, (double)this.yCoord + 0.5D, (double)this.zCoord + 0.5D) <= 64.0D;
      }
   }

   // Sum of the charge still missing from the cells in the first nine slots
   public int getAvailableCapacity() {
      int missing = 0;

      // Only slots 0 to 8 count and slot 9 is left out; one cell with max damage 100 and
      // durability 40 adds 60.
      for(int slot = 0; slot < 9; ++slot) {
         ItemStack stack = this.getStackInSlot(slot);
         if (stack != null && stack.itemId == Blocks.cellBlock.blockId) {
            missing += stack.getMaxDamage() - stack.getDurability();
         }
      }

      return missing;
   }

   @Override
   public void update() {
      super.update();
      if (this.getAvailableCapacity() > 0) {
         ItemStack battery = this.getStackInSlot(9);
         // Particles need slot 9 to be empty, hold another item, or hold a battery whose
         // durability equals its max damage, and then appear on about one tick in ten.
         if ((battery == null || battery.itemId != Blocks.batteryBlock.blockId || battery.getDurability() == battery.getMaxDamage()) && this.random.nextFloat() < 0.1F) {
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

      public SlotInventory(Integer[] values, boolean visible, NuclearContainer owner) {
         super(values, visible);
         this.owner = owner;
      }

      /**
       * Emits five quads (four sides and the top, no bottom) for a box 0.1675 wide, inset 0.01
       * into the 0.1875 cell at x, z; its height is 1 - charge - 0.02, so charge 0.25 gives 0.73.
       * Each setNormal applies to the four vertices after it.
       */
      private void drawBox(Tessellator tessellator, double x, double y, double z, double charge) {
         double margin = 0.01D;
         double width = 0.1875D - margin * 2.0D;
         double minX = x + margin;
         double minZ = z + margin;
         double height = 1.0D - charge - margin * 2.0D;
         tessellator.setNormal(0.0F, 0.0F, 1.0F);
         tessellator.addVertex(minX, y, minZ + width);
         tessellator.addVertex(minX + width, y, minZ + width);
         tessellator.addVertex(minX + width, y + height, minZ + width);
         tessellator.addVertex(minX, y + height, minZ + width);
         tessellator.setNormal(0.0F, 0.0F, -1.0F);
         tessellator.addVertex(minX, y + height, minZ);
         tessellator.addVertex(minX + width, y + height, minZ);
         tessellator.addVertex(minX + width, y, minZ);
         tessellator.addVertex(minX, y, minZ);
         tessellator.setNormal(1.0F, 0.0F, 0.0F);
         tessellator.addVertex(minX + width, y + height, minZ);
         tessellator.addVertex(minX + width, y + height, minZ + width);
         tessellator.addVertex(minX + width, y, minZ + width);
         tessellator.addVertex(minX + width, y, minZ);
         tessellator.setNormal(-1.0F, 0.0F, 0.0F);
         tessellator.addVertex(minX, y, minZ);
         tessellator.addVertex(minX, y, minZ + width);
         tessellator.addVertex(minX, y + height, minZ + width);
         tessellator.addVertex(minX, y + height, minZ);
         tessellator.setNormal(0.0F, 1.0F, 0.0F);
         tessellator.addVertex(minX, y + height, minZ + width);
         tessellator.addVertex(minX + width, y + height, minZ + width);
         tessellator.addVertex(minX + width, y + height, minZ);
         tessellator.addVertex(minX, y + height, minZ);
      }

      // Draws one box per cell in the 3x3 grid, shorter the more it is charged
      @Override
      public void render() {
         Tessellator tessellator = Tessellator.INSTANCE;
         double offsetX = tessellator.getOffsetX();
         double offsetY = tessellator.getOffsetY();
         double offsetZ = tessellator.getOffsetZ();
         tessellator.beginQuads();
         // Shifts drawing half a block toward -x and -z for this pass; the offset saved above is
         // restored after draw.
         tessellator.setOffset(offsetX - 0.5D, offsetY, offsetZ - 0.5D);
         tessellator.setColor(32, 32, 32, 255);
         GL11.glDisable(GL11.GL_TEXTURE_2D);

         for(int column = 0; column < 3; ++column) {
            for(int row = 0; row < 3; ++row) {
               // Slot index is column + row * 3, with column along x and row along z: column 2,
               // row 1 reads slot 5.
               ItemStack cell = this.owner.getStackInSlot(column + row * 3);
               // Cells start 0.09375 in and repeat every 0.3125, so columns sit at 0.09375,
               // 0.40625 and 0.71875.
               double x = 0.09375D + column * 0.3125D;
               double y = 0.0D;
               double z = 0.09375D + row * 0.3125D;
               if (cell != null && cell.itemId == Blocks.cellBlock.blockId) {
                  this.drawBox(tessellator, x, y, z, (double)cell.getDurability() / (double)cell.getMaxDamage());
               }
            }
         }

         tessellator.draw();
         tessellator.setOffset(offsetX, offsetY, offsetZ);
         GL11.glEnable(GL11.GL_TEXTURE_2D);
      }
   }
}
