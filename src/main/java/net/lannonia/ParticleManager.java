/*
 * Holds live particles in one list per RenderLayer value, ticks them, and draws each layer as a
 * single quad batch turned to face the viewer. addEffect and addBlockDestroyEffects feed the
 * lists; updateEffects removes particles that mark themselves dead; renderParticles and
 * renderLitParticles draw every layer, the CUSTOM layer only through the second. Before a layer is
 * drawn, the viewer's interpolated position is written into Particle's static camera fields, which
 * every particle reads while rendering.
 */
package net.lannonia;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Tessellator;
import net.talrinex.particle.Particle;
import net.zaldetec.Tile;

import org.lwjgl.opengl.GL11;

/**
 * Keeps the live particles by render layer, ticks them, and draws each layer in one batch facing
 * the camera. At most 4000 particles are kept per layer; the oldest go first.
 */
public class ParticleManager {
    private static final int MAX_PER_LAYER = 4000;

    private World world;
    private final TextureLoader textures;
    /**
     * Filled in the constructor with an empty list for every value, so get() on any layer never
     * returns null.
     */
    private final Map<RenderLayer, List<Particle>> layers = new EnumMap<RenderLayer, List<Particle>>(RenderLayer.class);

    public ParticleManager(World world, TextureLoader textures) {
        this.world = world;
        this.textures = textures;
        for (RenderLayer layer : RenderLayer.values()) {
            this.layers.put(layer, new ArrayList<Particle>());
        }
    }

    /**
     * Called on a world change: the new world is kept for later block-break particles and every
     * layer is emptied.
     */
    public void clearEffects(World world) {
        this.world = world;
        for (List<Particle> list : this.layers.values()) {
            list.clear();
        }
    }

    public void addEffect(Particle particle) {
        List<Particle> list = this.layers.get(particle.getRenderLayer());
        if (list.size() >= MAX_PER_LAYER) {
            // Dropping index 0 removes the oldest particle, since new ones are appended: a layer
            // at 4000 stays at 4000 after each add.
            list.remove(0);
        }
        list.add(particle);
    }

    public void updateEffects() {
        for (List<Particle> list : this.layers.values()) {
            for (int i = 0; i < list.size(); ++i) {
                Particle particle = list.get(i);
                particle.onUpdate();
                if (particle.isDead) {
                    // Stepping i back re-reads the slot the removal shifted the next particle
                    // into, which would otherwise skip its tick.
                    list.remove(i--);
                }
            }
        }
    }

    /**
     * Draws every layer but the lit one, each with its texture: terrain-coloured layers use the
     * block atlas, the rest the particle sheet.
     */
    public void renderParticles(Entity viewer, float partialTicks) {
        for (RenderLayer layer : RenderLayer.values()) {
            if (layer != RenderLayer.CUSTOM) {
                this.renderLayer(layer, viewer, partialTicks);
            }
        }
    }

    /**
     * Particles that carry their own lighting, drawn after the world's light is set up.
     */
    public void renderLitParticles(Entity viewer, float partialTicks) {
        this.renderLayer(RenderLayer.CUSTOM, viewer, partialTicks);
    }

    private void renderLayer(RenderLayer layer, Entity viewer, float partialTicks) {
        List<Particle> list = this.layers.get(layer);
        if (list.isEmpty()) {
            return;
        }
        // Viewer angles are in degrees; after conversion they give the billboard axes passed to
        // each particle's render call.
        float yaw = viewer.rotationYaw * (float)Math.PI / 180.0F;
        float pitch = viewer.rotationPitch * (float)Math.PI / 180.0F;
        float cx = MathHelper.cos(yaw);
        float cz = MathHelper.sin(yaw);
        float sx = -cz * MathHelper.sin(pitch);
        float sz = cx * MathHelper.sin(pitch);
        float cy = MathHelper.cos(pitch);
        // Interpolated between ticks: lastTickPosX 10, posX 12 and partialTicks 0.25 give 10.5.
        Particle.cameraX = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * partialTicks;
        Particle.cameraY = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks;
        Particle.cameraZ = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * partialTicks;
        boolean terrain = layer == RenderLayer.TERRAIN || layer == RenderLayer.LIQUID || layer == RenderLayer.FOLIAGE || layer == RenderLayer.CUTOUT;
        this.textures.bindTexture(this.textures.getTextureId(terrain ? "/terrain.png" : "/particles.png"));
        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        for (Particle particle : list) {
            particle.render(t, partialTicks, cx, cy, cz, sx, sz);
        }
        t.draw();
    }

    /**
     * Breaks a block into 4x4x4 fragments flying out from its centre.
     */
    public void addBlockDestroyEffects(int x, int y, int z, int blockId, int metadata) {
        Tile tile = Tile.tileTable[blockId];
        if (tile == null || this.world == null) {
            return;
        }
        int steps = 4;
        for (int i = 0; i < steps; ++i) {
            for (int j = 0; j < steps; ++j) {
                for (int k = 0; k < steps; ++k) {
                    double px = x + (i + 0.5D) / steps;
                    double py = y + (j + 0.5D) / steps;
                    double pz = z + (k + 0.5D) / steps;
                    // The speed is the offset from the block centre, so fragments fly outward;
                    // along each axis positions are 0.125, 0.375, 0.625 and 0.875 into the block,
                    // with speeds of -0.375, -0.125, 0.125 and 0.375, for 64 particles.
                    Particle particle = new Particle(this.world, px, py, pz, px - x - 0.5D, py - y - 0.5D, pz - z - 0.5D);
                    particle.setTextureIndex(tile.getIcon(0, metadata));
                    this.addEffect(particle);
                }
            }
        }
    }
}
