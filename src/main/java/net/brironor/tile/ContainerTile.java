/*
 * Base of the furniture and machine tiles whose look the renderers ask for (getRenderInfo) and
 * whose working state the server sends as a list of numbers (loadState, through setData).
 */
package net.brironor.tile;

import java.util.EnumMap;
import java.util.Map;

import net.brironor.render.models.scale.PlacementState;
import net.cyvevan.scale.MobAttributes;
import net.obmetra.tile.TileEntity;

public class ContainerTile extends TileEntity {
   /** Sizes of a container variant: how many items it holds. */
   public enum Tier {
      SMALL(9),
      LARGE(27);

      public final int capacity;

      Tier(int capacity) {
         this.capacity = capacity;
      }
   }

   /** Which look of the block this tile has, chosen when the block was placed. */
   protected int variant;
   /** The tile's animation state, drawn by its renderer. */
   public PlacementState placement = new PlacementState();
   /** Timing values of the tile's animation, such as its timeout. */
   private final Map<MobAttributes.AttributeKeys, Float> attributes = new EnumMap<>(MobAttributes.AttributeKeys.class);

   /** The tile's working animation: ticks played so far, ticks of one cycle, and the stage playing (-1 when none). */
   public static class Animation {
      public float progress;
      public float maxProgress = 20.0F;
      public int stage = -1;
   }

   public final Animation animation = new Animation();

   /** Starts the animation of the type, one cycle lasting ticks. */
   protected void setAnimationSpeed(MobAttributes.Type type, float ticks) {
      this.animation.maxProgress = ticks;
      this.animation.stage = type.ordinal();
   }

   /** The tile's own work each tick; nothing by default. */
   public void tick() {
   }

   /** Runs the tile's tick, then moves its animation on while one plays. */
   @Override
   public void update() {
      super.update();
      this.tick();
      if (this.animation.stage >= 0) {
         ++this.animation.progress;
      }
   }

   /** The block of the tile was broken; tiles that leave something behind override this. */
   protected void onBreak() {
   }

   @Override
   public void invalidate() {
      super.invalidate();
      this.onBreak();
   }

   /**
    * Asks the tile's model to play its sound for key, again every interval ticks, while the tile
    * is running.
    */
   public void playSound(MobAttributes.AttributeKeys key, float interval) {
      if (!this.isNotRunning()) {
         this.setAttribute(key, interval);
      }
   }

   public void setAttribute(MobAttributes.AttributeKeys key, float value) {
      this.attributes.put(key, value);
   }

   /** The value set for key, or 0 when none was. */
   public float getAttribute(MobAttributes.AttributeKeys key) {
      Float value = this.attributes.get(key);
      return value == null ? 0.0F : value;
   }

   public void setVariant(int variant) {
      this.variant = variant;
   }

   /** Whether the tile is idle; machines that work override this. */
   public boolean isNotRunning() {
      return true;
   }

   /** How the renderers should draw the tile at x, y, z: its metadata and variant. */
   public PlacementState getRenderInfo(double x, double y, double z) {
      PlacementState state = new PlacementState();
      state.metadata = this.world == null ? 0 : this.getBlockMetadata();
      state.textureIndex = this.variant;
      return state;
   }

   /** Takes the working state sent by the server. */
   public void loadState(int[] state) {
   }

   @Override
   public void setData(int[] values) {
      this.loadState(values);
   }

   /** The tile this one works together with, or null when there is none. */
   public TileEntity getSecondaryTile() {
      return null;
   }
}
