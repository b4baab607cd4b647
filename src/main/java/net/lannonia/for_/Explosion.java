/*
 * Simulates an explosion at posX/posY/posZ. explode casts rays from the centre to collect in
 * affectedBlocks every position the blast power reaches. It then damages and pushes entities
 * within twice the size, and places fire when causesFire is set. spawnParticles plays the sound
 * and particles, then drops and removes the collected blocks, while spawnSmoke plays the same
 * effects and leaves the blocks alone. Both read affectedBlocks, so explode must run first.
 */
package net.lannonia.for_;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.B.xab;
import net.zaldetec.Tile;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.brironor.util.AxisAlignedBB;
import net.brironor.util.Vec3;
import net.A.nullcache.ChunkPos;
import net.lannolor.feature.World;

public class Explosion {
   /**
    * When true, explode may put fire on affected air positions that sit above an opaque block.
    */
   public boolean causesFire = false;
   private final Random random = new Random();
   protected World world;
   public double posX;
   public double posY;
   public double posZ;
   public Entity exploder;
   public float size;
   /**
    * Positions reached by at least one ray with power left; being a set, it holds each position
    * once even where rays overlap.
    */
   public Set<ChunkPos> affectedBlocks = new HashSet<>();
   /**
    * Index 0 and 4 are sound names; the others are particle names.
    */
   private static String[] sounds;

   public Explosion(World world, Entity exploder, double x, double y, double z, float size) {
      this.world = world;
      this.exploder = exploder;
      this.size = size;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
   }

   public void explode() {
      float originalSize = this.size;
      byte rays = 16;

      double rayX;
      // Cast rays outward from every point on the surface of a 16x16x16 grid.
      for(int i = 0; i < rays; ++i) {
         for(int j = 0; j < rays; ++j) {
            for(int k = 0; k < rays; ++k) {
               // Only cells on the cube's faces are used, which gives 16^3 - 14^3 = 1352 ray
               // directions.
               if(i == 0 || i == rays - 1 || j == 0 || j == rays - 1 || k == 0 || k == rays - 1) {
                  // Maps index 0..15 to -1..1 (i = 0 gives -1, i = 15 gives 1), then normalises
                  // the result to a unit vector.
                  double dirX = (i / (rays - 1.0F) * 2.0F - 1.0F);
                  double dirY = (j / (rays - 1.0F) * 2.0F - 1.0F);
                  double dirZ = (k / (rays - 1.0F) * 2.0F - 1.0F);
                  double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
                  dirX /= length;
                  dirY /= length;
                  dirZ /= length;
                  // Starting power varies randomly from 0.7 to 1.3 times size, so size 4 gives 2.8
                  // to 5.2.
                  float power = this.size * (0.7F + this.world.rand.nextFloat() * 0.6F);
                  rayX = this.posX;
                  double rayY = this.posY;
                  double rayZ = this.posZ;

                  // Each 0.3-block step costs 0.225 power, so power 4 through open air lasts 18
                  // steps, about 5.4 blocks.
                  for(float step = 0.3F; power > 0.0F; power -= step * 0.75F) {
                     int blockX = MathHelper.floor(rayX);
                     int blockY = MathHelper.floor(rayY);
                     int blockZ = MathHelper.floor(rayZ);
                     int blockId = this.world.getBlockId(blockX, blockY, blockZ);
                     if(blockId > 0) {
                        // A solid block costs an extra (resistance + 0.3) * 0.3, so resistant
                        // blocks stop the ray sooner.
                        power -= (Tile.tileTable[blockId].getExplosionResistance(this.exploder) + 0.3F) * step;
                     }

                     // A position, air included, is recorded only if power stays positive after
                     // paying for it.
                     if(power > 0.0F) {
                        this.affectedBlocks.add(new ChunkPos(blockX, blockY, blockZ));
                     }

                     rayX += dirX * step;
                     rayY += dirY * step;
                     rayZ += dirZ * step;
                  }
               }
            }
         }
      }

      // The entity pass uses twice the size, and size is restored after the loop.
      this.size *= 2.0F;
      int minX = MathHelper.floor(this.posX - this.size - 1.0D);
      int maxX = MathHelper.floor(this.posX + this.size + 1.0D);
      int minY = MathHelper.floor(this.posY - this.size - 1.0D);
      int maxY = MathHelper.floor(this.posY + this.size + 1.0D);
      int minZ = MathHelper.floor(this.posZ - this.size - 1.0D);
      int maxZ = MathHelper.floor(this.posZ + this.size + 1.0D);
      List entities = this.world.getEntitiesWithinAABBExcludingEntity(this.exploder, AxisAlignedBB.getBoundingBox((double)minX, (double)minY, (double)minZ, (double)maxX, (double)maxY, (double)maxZ));
      Vec3 center = Vec3.create(this.posX, this.posY, this.posZ);

      for(int index = 0; index < entities.size(); ++index) {
         Entity entity = (Entity)entities.get(index);
         // Distance as a fraction of the doubled size; entities farther away than that are
         // skipped.
         double distance = entity.getDistance(this.posX, this.posY, this.posZ) / (double)this.size;
         if(distance <= 1.0D) {
            double dx = entity.posX - this.posX;
            double dy = entity.posY - this.posY;
            double dz = entity.posZ - this.posZ;
            double length = (double)MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz);
            dx /= length;
            dy /= length;
            dz /= length;
            // Impact falls linearly to 0 at the edge and is scaled by getBlockDensity between the
            // centre and the entity's box.
            double impact = (1.0D - distance) * this.world.getBlockDensity(center, entity.boundingBox);
            if(!this.world.isRemote) {
               // Impact 0.5 with a doubled size of 8 gives (0.25 + 0.5) / 2 * 8 * 8 + 1 = 25
               // damage; damage applies only when isRemote is false, but the push below applies
               // either way.
               entity.attackEntityFrom(DamageSource.explosion, (int)(((impact * impact + impact) / 2.0D) * 8.0D * this.size + 1.0D));
            }

            entity.motionX += dx * impact;
            entity.motionY += dy * impact;
            entity.motionZ += dz * impact;
         }
      }

      this.size = originalSize;
      ArrayList blocks = new ArrayList(this.affectedBlocks);
      if(this.causesFire) {
         for(int index = blocks.size() - 1; index >= 0; --index) {
            ChunkPos pos = (ChunkPos)blocks.get(index);
            int x = pos.x;
            int y = pos.y;
            int z = pos.z;
            int blockId = this.world.getBlockId(x, y, z);
            int belowId = this.world.getBlockId(x, y - 1, z);
            // Only positions that are air at this point and rest on an opaque block qualify, each
            // with a one-in-three chance.
            if(blockId == 0 && Tile.opaqueArray[belowId] && this.random.nextInt(3) == 0) {
               this.world.setBlock(x, y, z, Tile.FIRE.id);
            }
         }
      }

   }

   public void spawnParticles(boolean spawnEffects) {
      // Volume is four times the configured sound volume; pitch ranges from about 0.56 to 0.84.
      this.world.playSound(this.posX, this.posY, this.posZ, sounds[0], Config.settings.soundVolume * 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);
      this.world.spawnParticle(sounds[1], this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
      ArrayList blocks = new ArrayList(this.affectedBlocks);

      for(int index = blocks.size() - 1; index >= 0; --index) {
         ChunkPos pos = (ChunkPos)blocks.get(index);
         int x = pos.x;
         int y = pos.y;
         int z = pos.z;
         int blockId = this.world.getBlockId(x, y, z);
         Tile tile;
         // Each block gets two particles at a random point inside it, moving away from the centre.
         if(spawnEffects) {
            double px = (double)((float)x + this.world.rand.nextFloat());
            double py = (double)((float)y + this.world.rand.nextFloat());
            double pz = (double)((float)z + this.world.rand.nextFloat());
            double dx = px - this.posX;
            double dy = py - this.posY;
            double dz = pz - this.posZ;
            double distance = (double)MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz);
            dx /= distance;
            dy /= distance;
            dz /= distance;
            // Speed falls as distance grows relative to size; a block at distance equal to size
            // gets 0.5 / 1.1, about 0.45, before a random factor of 0.3 to 1.3.
            double speed = 0.5D / (distance / this.size + 0.1D);
            speed *= (double)(this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F);
            dx *= speed;
            dy *= speed;
            dz *= speed;
            // The first particle starts halfway between the block point and the centre.
            this.world.spawnParticle(sounds[2], (px + this.posX * 1.0D) / 2.0D, (py + this.posY * 1.0D) / 2.0D, (pz + this.posZ * 1.0D) / 2.0D, dx, dy, dz);
            this.world.spawnParticle(sounds[3], px, py, pz, dx, dy, dz);
         }

         // When xab.ObjectObject() returns true, only grass and leaves are destroyed; otherwise
         // every non-air block is.
         if(blockId > 0 && (!xab.ObjectObject() || blockId == Tile.GRASS.id || blockId == Tile.LEAVES.id)) {
            tile = Tile.tileTable[blockId];
            int metadata = this.world.getBlockMetadata(x, y, z);
            // Metadata is read before setBlock clears the position; drops use chance 0.3, and
            // onBlockDestroyedByExplosion runs after removal.
            tile.dropBlockAsItemWithChance(this.world, x, y, z, metadata, 0.3F);
            this.world.setBlock(x, y, z, 0);
            tile.onBlockDestroyedByExplosion(this.world, x, y, z);
         }
      }

   }

   /**
    * Same sound and particles as spawnParticles, but blocks are not dropped or removed.
    */
   public void spawnSmoke() {
      this.world.playSound(this.posX, this.posY, this.posZ, sounds[4], Config.settings.soundVolume * 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);
      this.world.spawnParticle(sounds[5], this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
      ArrayList blocks = new ArrayList(this.affectedBlocks);

      for(int index = blocks.size() - 1; index >= 0; --index) {
         ChunkPos pos = (ChunkPos)blocks.get(index);
         int x = pos.x;
         int y = pos.y;
         int z = pos.z;
         double px = (double)((float)x + this.world.rand.nextFloat());
         double py = (double)((float)y + this.world.rand.nextFloat());
         double pz = (double)((float)z + this.world.rand.nextFloat());
         double dx = px - this.posX;
         double dy = py - this.posY;
         double dz = pz - this.posZ;
         double distance = (double)MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz);
         dx /= distance;
         dy /= distance;
         dz /= distance;
         double speed = 0.5D / (distance / this.size + 0.1D);
         speed *= (double)(this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F);
         dx *= speed;
         dy *= speed;
         dz *= speed;
         this.world.spawnParticle(sounds[6], (px + this.posX * 1.0D) / 2.0D, (py + this.posY * 1.0D) / 2.0D, (pz + this.posZ * 1.0D) / 2.0D, dx, dy, dz);
         this.world.spawnParticle(sounds[7], px, py, pz, dx, dy, dz);
      }

   }

   private static void initSounds() {
      sounds = new String[]{"random.explode", "explode", "explode", "smoke", "random.explode", "explode", "explode", "smoke"};
   }

   static {
      initSounds();
   }
}
