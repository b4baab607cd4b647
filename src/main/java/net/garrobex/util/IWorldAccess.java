/*
 * Every callback here returns nothing, so a world only tells an implementation what happened and
 * gets no answer back; the interface sets no order between calls.
 */
package net.garrobex.util;

import net.brironor.entity.EntityPlayer;
import net.brironor.mob.Entity;
import net.garrobex.entity.particle.ParticleType;
import net.obmetra.tile.TileEntity;

/**
 * Listens to a world: block changes to redraw, sounds and particles to play, entities whose
 * skins to load or free.
 */
public interface IWorldAccess {
    void markBlockNeedsUpdate(int x, int y, int z);

    void markBlockRangeNeedsUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ);

    void playRecord(String record, int x, int y, int z);

    void playSound(String sound, double x, double y, double z, float volume, float pitch);

    /**
     * Besides the sound name, this call takes a second name and a loop flag; how they are used is
     * left to the implementation.
     */
    void playSoundFrom(String sound, String fallback, double x, double y, double z, float volume, float pitch, boolean loop);

    void spawnParticle(String name, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    /**
     * Names the particle by a ParticleType value where spawnParticle takes a string.
     */
    void spawnParticleOfType(ParticleType particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    void obtainEntitySkin(Entity entity);

    void releaseEntitySkin(Entity entity);

    void updateLitRenderers();

    void markAllRenderersDirty();

    void collectPendingUploads();

    void doNothingWithTileEntity(int x, int y, int z, TileEntity tileEntity);

    void playAuxSFX(EntityPlayer player, int type, int x, int y, int z, int data);
}
