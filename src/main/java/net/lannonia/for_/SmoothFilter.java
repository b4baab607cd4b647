/*
 * Smooths a stream of deltas. Each call adds delta to a target and moves by a fraction of the
 * remaining gap, capped by a velocity that eases halfway toward that move on each call.
 */
package net.lannonia.for_;

public class SmoothFilter {
   private float target;
   private float current;
   private float velocity;

   public float smooth(float delta, float factor) {
      this.target += delta;
      float step = (this.target - this.current) * factor;
      this.velocity += (step - this.velocity) * 0.5F;
      // Delta 10 with factor 0.5 gives step 5 and velocity 2.5, so the call returns 2.5.
      if(step > 0.0F && step > this.velocity || step < 0.0F && step < this.velocity) {
         step = this.velocity;
      }

      this.current += step;
      return step;
   }
}
