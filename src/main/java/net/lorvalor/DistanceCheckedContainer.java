/*
 * Shows a player's own inventory to a viewer as read-only. slotClick refuses every click without
 * calling super, so neither the base handling nor the listener runs. The view lasts while that
 * player is alive and within 8 units, tested by canInteractWith against the other player and by
 * checkWorldChanged against the client's player.
 */
package net.lorvalor;

import net.brironor.entity.EntityPlayer;
import net.brironor.block.ItemStack;
import net.minecraft.client.Minecraft;

public class DistanceCheckedContainer extends BaseContainer {
   private final EntityPlayer player;

   public DistanceCheckedContainer(EntityPlayer player, BaseContainer.ContainerListener listener) {
      super(player.inventory, player, listener);
      this.player = player;
   }

   @Override
   public ItemStack slotClick(int slotId, int button, boolean shift, EntityPlayer clickingPlayer) {
      return null;
   }

   @Override
   public boolean canInteractWith(EntityPlayer other) {
      // 64 is a squared distance, so the limit is 8 units. At exactly 8 this test fails, while
      // checkWorldChanged, which uses a strict greater-than, keeps the view open.
      return !this.player.isDead && this.player.getDistanceSqToEntity(other) < 64.0D;
   }

   // Closes the view once the watched player is dead or out of range.
   @Override
   public void checkWorldChanged(Minecraft minecraft) {
      if(this.player.isDead || this.player.getDistanceSqToEntity(minecraft.ôÔ0000) > 64.0D) {
         minecraft.ôÔ0000.resetCurrentPath();
      }

   }
}
