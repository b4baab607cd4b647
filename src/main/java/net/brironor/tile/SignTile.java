/*
 * A sign plate that shows an item: it keeps the shown stack and the rotation the sign faces, and
 * tells its renderer how it is placed.
 */
package net.brironor.tile;

import net.brironor.block.ItemStack;
import net.brironor.render.models.scale.PlacementState;
import net.lannonia.for_.NBTTagCompound;

public class SignTile extends ContainerTile implements PlacementProvider {
   private ItemStack stack;
   /** Facing of the sign, 0 to 3 (a quarter turn each). */
   private int rotation;

   public ItemStack getItemStack() {
      return this.stack;
   }

   public int getRotation() {
      return this.rotation;
   }

   @Override
   public PlacementState getPlacementState(double x, double y, double z) {
      PlacementState state = this.getRenderInfo(x, y, z);
      state.rotation = this.rotation;
      return state;
   }

   /** State sent by the server: rotation, then item id, count and damage (id 0 for none). */
   @Override
   public void loadState(int[] state) {
      this.rotation = state[0];
      this.stack = state.length > 3 && state[1] != 0 ? new ItemStack(state[1], state[2], state[3]) : null;
   }

   @Override
   public void readFromNBT(NBTTagCompound nbt) {
      super.readFromNBT(nbt);
      this.rotation = nbt.getByte("Rot");
      this.stack = nbt.hasKey("Item") ? new ItemStack(nbt.getCompoundTag("Item")) : null;
   }

   @Override
   public void writeToNBT(NBTTagCompound nbt) {
      super.writeToNBT(nbt);
      nbt.setByte("Rot", (byte)this.rotation);
      if (this.stack != null) {
         nbt.setTag("Item", this.stack.writeToNBT(new NBTTagCompound()));
      }
   }
}
