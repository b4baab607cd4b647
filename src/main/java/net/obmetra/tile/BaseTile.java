package net.obmetra.tile;

import net.brironor.render.models.scale.PlacementState;
import net.brironor.tile.ContainerTile;
import net.cyvevan.scale.MobAttributes;

/**
 * A tile entity drawn by a renderer that needs its state, and ticked by the world. It may have a
 * lid, opened by the lid event and closed again with closeLid.
 */
public class BaseTile extends ContainerTile {

   /** The lid of the tile: its angle from 0 (shut) to 1 (open), and how it moves. */
   public static class Lid {
      public float angle;
      public float prevAngle;
      /** Set once the lid was sent closing, so it is not sent again. */
      public boolean moved;
      /** Change of the angle per tick: positive while opening, negative while closing. */
      public float speed;
   }

   public final Lid lid = new Lid();

   /** The speed the lid last opened with. */
   private float openSpeed;

   /** How the tile at x, y, z is drawn. */
   public PlacementState getDescriptionPacket(double x, double y, double z) {
      return this.getRenderInfo(x, y, z);
   }

   /**
    * Starts the event animation key, lasting ticks; the lid event also opens the lid over that
    * many ticks.
    */
   public void sendEvent(MobAttributes.AttributeKeys key, float ticks) {
      this.setAttribute(key, ticks);
      if (key == MobAttributes.AttributeKeys.lidEvent) {
         this.lid.speed = this.openSpeed = 1.0F / Math.max(ticks, 1.0F);
      }
   }

   /** Sends the lid closing, at the speed it opened with. */
   public void closeLid() {
      this.lid.moved = true;
      this.lid.speed = -Math.abs(this.lid.speed != 0.0F ? this.lid.speed : this.openSpeed != 0.0F ? this.openSpeed : 0.1F);
   }

   @Override
   public void update() {
      super.update();
      this.updateEntity();
      this.lid.prevAngle = this.lid.angle;
      if (this.lid.speed != 0.0F) {
         this.lid.angle += this.lid.speed;
         // The lid stops at either end.
         if (this.lid.angle >= 1.0F || this.lid.angle <= 0.0F) {
            this.lid.angle = Math.max(0.0F, Math.min(1.0F, this.lid.angle));
            this.lid.speed = 0.0F;
         }
      }
   }
}
