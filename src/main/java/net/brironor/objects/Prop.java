/*
 * Base of the placed decoration props (banners, chairs, crates...): entities that stand where
 * they are put, block movement and keep their variant across saves.
 */
package net.brironor.objects;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.lannonia.for_.NBTTagCompound;

public abstract class Prop extends Entity {
   /** Which look of the prop this is. */
   public int variant;

   protected Prop(World world) {
      super(world);
   }

   @Override
   public boolean canCollide() {
      return !this.isDead;
   }

   @Override
   protected void writeEntityToNBT(NBTTagCompound tag) {
      tag.setByte("Variant", (byte)this.variant);
   }

   @Override
   protected void readEntityFromNBT(NBTTagCompound tag) {
      this.variant = tag.getByte("Variant");
   }
}
