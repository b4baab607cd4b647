/*
 * Base for entity renderers. Subclasses implement doRender, and the shared helpers here draw
 * ground shadows, a layered overlay for burning entities, armour in colour-grouped passes with a
 * glint, held and worn items, bounding boxes and name tags. renderLivingLabel is the entry point
 * for the extras. When entity shadows are on and getShadowSize is positive, it fades an opacity by
 * distance and calls renderFramebufferShadow, then calls renderShadowBlocks if the entity is
 * burning. With framebuffer support, the shadow path renders the entity from above into one shared
 * offscreen texture through doRender and projects it onto nearby block tops through
 * renderShadowTiles and renderShadowFace; without it, a fixed shadow texture is projected. Static
 * fields hold the GL names, the lazily fetched black texture and the flag that makes bindTexture
 * substitute black, and setRenderManager must run before any method that reads renderManager.
 */
package net.lannonia;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import net.brironor.block.Block;
import net.raltenex.AnimalBase;
import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.brironor.entity.EntityRenderFlags;
import net.aldavio.String.ArrowKeys;
import net.obmetra.item.Blocks;
import net.brironor.block.EntityData;
import net.brironor.block.ItemSoulSword;
import net.brironor.item.ItemSpecial;
import net.brironor.block.ItemStack;
import net.brironor.block.LevelHolder;
import net.brironor.block.WeaponBase;
import net.welrolor.ArmorBaseModel;
import net.welrolor.ModelBase;
import net.welrolor.ModelHumanoid2;
import net.garrobex.font.FontRenderer2;
import net.A.io.XorStrings;
import net.obmetra.tile.ItemTileRenderer;
import net.zaldetec.Tile;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.Config;
import net.brironor.util.BufferUtil;
import net.lannonia.for_.ItemUseAnimation;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.RenderState;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Subclasses supply doRender and may override getShadowSize, getItemStack and shouldRenderEnchant.
 * The base versions return 0, null and a shader-level check, so a subclass that overrides none of
 * them gets no shadow and no armour drawing.
 */
public abstract class EntityRenderer
{
    /**
     * Set only by setRenderManager and null until then. It supplies the texture loader (world),
     * block access, settings, camera yaw and pitch, and the item renderer (textureManager) that
     * most methods here use.
     */
    protected RenderManager renderManager;
    private final ModelBase renderHelper;
    protected BlockRenderer blockRenderer;
    /**
     * Multiplier on shadow opacity in renderLivingLabel, 1 by default. It differs from
     * getShadowSize, which gives the radius. A value of 0 makes the opacity 0, so no shadow is
     * drawn.
     */
    protected float shadowSize;
    /**
     * Backing store for the offscreen texture: width * height pixels * 4 channels * 4 bytes,
     * matching the RGBA / GL_UNSIGNED_INT upload. It is allocated once together with the GL names.
     */
    private static ByteBuffer pixelBuffer;
    /**
     * One-element buffers holding the generated texture, renderbuffer and framebuffer names. They
     * are filled once and reused by every later shadow pass of every renderer, since they are
     * static.
     */
    private static IntBuffer textureIds;
    private static IntBuffer renderbufferIds;
    private static IntBuffer framebufferIds;
    /**
     * While true, bindTexture and drawString bind blackTextureId instead of the requested texture,
     * so doRender draws a solid black silhouette. renderFramebufferPass sets and clears it around
     * its doRender call.
     */
    public static boolean renderingFramebuffer;
    /**
     * 0 means not yet looked up; renderFramebufferPass fetches it from textureNames[1] on first
     * use.
     */
    private static int blackTextureId;
    /**
     * Guards the one-time creation in renderFramebufferShadow. It turns true as soon as the names
     * are generated, before the texture parameters and storage are set.
     */
    public static boolean framebufferInitialized;
    /**
     * Filled by initStrings. Indices 0 to 8 are fixed and are read by number across the class, so
     * their order must not change.
     */
    private static String[] textureNames;
    /**
     * Shader program for the armour effect, created lazily by initUniforms from renderItemEnchant.
     * The four int fields below hold its uniform locations and are only valid after that call.
     */
    protected RenderState uniforms;
    protected int timerLocation;
    protected int colorMapLocation;
    protected int brightnessLocation;
    protected int enchantLocation;
    
    /**
     * renderManager is not set here, so no drawing method can run until setRenderManager is
     * called.
     */
    public EntityRenderer() {
        this.renderHelper = new ModelHumanoid2();
        this.blockRenderer = new BlockRenderer();
        this.shadowSize = 1.0f;
    }
    
    /**
     * Draws the entity at a camera-relative position. renderFramebufferShadow and
     * renderFramebufferPass also call it at a zero offset inside their own top-down projection, so
     * whatever it draws there goes through those matrices and, in renderFramebufferPass, through
     * the black substitution in bindTexture.
     */
    public abstract void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks);
    
    /**
     * Empty hook; nothing in this class calls it.
     */
    public void renderShadow(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
    }
    
    /**
     * Resolves the name through the texture loader and binds it. During a silhouette pass, every
     * request becomes blackTextureId instead, so subclasses that bind through this method render
     * black into the shadow texture without any changes of their own.
     */
    protected void bindTexture(final String name) {
        final TextureLoader world = this.renderManager.world;
        if (EntityRenderer.renderingFramebuffer) {
            world.bindTexture(EntityRenderer.blackTextureId);
        }
        else {
            world.bindTexture(world.getTextureId(name));
        }
    }
    
    /**
     * Unlike bindTexture, this ignores renderingFramebuffer and binds the named texture even
     * during a silhouette pass.
     */
    protected void bindTextureByName(final String name) {
        this.renderManager.world.bindTexture(this.renderManager.world.getTextureId(name));
    }
    
    /**
     * Binds the downloadable texture for name, with fallback passed to the loader. It returns
     * false when the loader gives a negative id and nothing is bound, so callers can skip drawing.
     * It returns true after binding black during a silhouette pass.
     */
    protected boolean drawString(final String name, final String fallback) {
        final TextureLoader world = this.renderManager.world;
        if (EntityRenderer.renderingFramebuffer) {
            world.bindTexture(EntityRenderer.blackTextureId);
            return true;
        }
        final int textureId = world.getDownloadableTextureId(name, fallback);
        if (textureId >= 0) {
            world.bindTexture(textureId);
            return true;
        }
        return false;
    }
    
    /**
     * Called by renderLivingLabel for burning entities. Builds a camera-facing stack of textured
     * quads, each 1.4 units tall, that climbs 0.45 per layer until the entity's height divided by
     * the scale is used up. Example: height 1.8 at scale 1.4 gives 1.286 remaining, then 0.836,
     * then 0.386, then below zero, so three layers.
     */
    private void renderShadowBlocks(final Entity entity, double x, double y, double z, final float partialTicks) {
        // Lighting is off so the quads are not shaded, and it is re-enabled at the end.
        GL11.glDisable(GL11.GL_LIGHTING);
        // The texture index of Tile.fire packs a grid cell: the low nibble is the column and the
        // next nibble the row, and both become pixel offsets. Index 0x1F gives u = 240 and v = 16,
        // which are divided by 512 below.
        final int packedLight = net.zaldetec.Tile.fire.textureIndex;
        final int textureU = (packedLight & 0xF) << 4;
        final int textureV = packedLight & 0xF0;
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        float scale = 1.4f * entity.scale;
        GL11.glScalef(scale, scale, scale);
        // Goes through bindTexture, so during a silhouette pass this also becomes black.
        this.bindTexture(XorStrings.decodeFirst());
        final Tessellator instance = Tessellator.INSTANCE;
        float halfWidth = 0.5f;
        float sideOffset = 0.0f;
        float remainingHeight = entity.height / scale;
        // Third-person view mode 2 adds 180 degrees to the camera-yaw rotation applied below.
        final float viewRotation = (this.renderManager.settings.thirdPersonView == 2) ? 180.0f : 0.0f;
        // Starts the first quad at the bounding box bottom relative to posY. The offset shrinks by
        // 0.45 per layer, which moves each later quad up.
        float verticalOffset = (float)(entity.posY - entity.boundingBox.minY);
        GL11.glRotatef(-this.renderManager.rotationYaw + viewRotation, 0.0f, 1.0f, 0.0f);
        // Moves the stack 0.3 back along z, less for taller entities: 0.02 per whole unit of
        // scaled height. A height of 2.5 gives -0.3 + 2 * 0.02 = -0.26.
        GL11.glTranslatef(0.0f, 0.0f, -0.3f + (int)remainingHeight * 0.02f);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        float depth = 0.0f;
        int layer = 0;
        instance.beginQuads();
        // Stacks shrinking quads up the entity, alternating between two texture frames
        while (remainingHeight > 0.0f) {
            float minV;
            float maxV;
            float minU;
            float maxU;
            // Even layers take the cell at textureV and odd layers the cell 16 pixels below it.
            // The 15.99 keeps the far coordinate just short of the neighbouring cell's edge.
            if (layer % 2 == 0) {
                final float left = textureU / 512.0f;
                final float right = (textureU + 15.99f) / 512.0f;
                minV = textureV / 512.0f;
                maxV = (textureV + 15.99f) / 512.0f;
                minU = left;
                maxU = right;
            }
            else {
                minU = textureU / 512.0f;
                maxU = (textureU + 15.99f) / 512.0f;
                minV = (textureV + 16) / 512.0f;
                maxV = (textureV + 16 + 15.99f) / 512.0f;
            }
            // Layers 0, 1, 4, 5, 8 and so on swap u, so the image flips horizontally every two
            // layers.
            if (layer / 2 % 2 == 0) {
                final float swap = maxU;
                maxU = minU;
                minU = swap;
            }
            instance.addVertexUV(halfWidth - sideOffset, 0.0f - verticalOffset, depth, maxU, maxV);
            instance.addVertexUV(-halfWidth - sideOffset, 0.0f - verticalOffset, depth, minU, maxV);
            instance.addVertexUV(-halfWidth - sideOffset, 1.4f - verticalOffset, depth, minU, minV);
            instance.addVertexUV(halfWidth - sideOffset, 1.4f - verticalOffset, depth, maxU, minV);
            // Each layer moves up 0.45, narrows by 10% and shifts 0.03 in z, so the layers do not
            // lie in one plane.
            remainingHeight -= 0.45f;
            verticalOffset -= 0.45f;
            halfWidth *= 0.9f;
            depth += 0.03f;
            ++layer;
        }
        // All layers go out in a single draw after the loop; the matrix pop and lighting restore
        // must follow it.
        instance.draw();
        GL11.glPopMatrix();
        GL11.glEnable(GL11.GL_LIGHTING);
    }
    
    /**
     * Walks every block cell in the inclusive range computed by renderFramebufferShadow and adds
     * shadow quads for qualifying cells to one tessellator batch. When the block access is null,
     * the scan is skipped but an empty batch is still begun and drawn.
     */
    private void renderShadowTiles(final Entity entity, final double x, final double y, final double z, final int minX, final int maxX, final int minY, final int maxY, final int minZ, final int maxZ, final double offsetX, final double offsetY, final double offsetZ, final float opacity, final float shadowSize) {
        final World world = this.getWorldRenderer();
        final Tessellator instance = Tessellator.INSTANCE;
        instance.beginQuads();
        if (world != null) {
            for (int i = minX; i <= maxX; ++i) {
                for (int j = minY; j <= maxY; ++j) {
                    for (int k = minZ; k <= maxZ; ++k) {
                        // The block id is read one below the cell, while the metadata is read at
                        // the cell itself. Both conditions must pass before renderShadowFace
                        // builds a face from the block below.
                        final int blockId = world.getBlockId(i, j - 1, k);
                        if (blockId > 0 && world.getBlockMetadata(i, j, k) > 3) {
                            // Both the entity's y and the y offset are lowered by yOffset before
                            // reaching renderShadowFace, matching the lowered entityY used to
                            // build the range.
                            this.renderShadowFace(Tile.tileTable[blockId], x, y - entity.yOffset, z, i, j, k, opacity, shadowSize, offsetX, offsetY - entity.yOffset, offsetZ);
                        }
                    }
                }
            }
        }
        instance.draw();
    }
    
    /**
     * Reads a flag held by xab.StringObject.privateObject. The catch in renderFramebufferShadow
     * clears it when GL setup throws, so later shadows take the plain-texture path.
     */
    protected boolean isFramebufferSupported() {
        return xab.StringObject.privateObject.oÖ0000;
    }
    
    /**
     * True when a numeric field on that same object is positive. It selects renderFramebufferPass
     * instead of the stencil path.
     */
    protected boolean isStencilActive() {
        return xab.StringObject.privateObject.ô00000 > 0;
    }
    
    /**
     * Computes the shadow radius and the block range under the interpolated entity. With
     * framebuffer support, it draws a top-down image of the entity offscreen and then either
     * projects it directly or uses it as a stencil mask. The plain shadow-texture pass at the end
     * runs for the stencil path and the unsupported path, but not after renderFramebufferPass or a
     * setup failure.
     */
    private void renderFramebufferShadow(final Entity entity, final double x, final double y, final double z, final float opacity, final float partialTicks) {
        float shadowSize = this.getShadowSize(entity);
        if (this.isFramebufferSupported()) {
            // With framebuffer support the radius is five times larger, so a base radius of 0.5
            // becomes 2.5. This widens the scanned range, and the projected texture then spans 5
            // blocks.
            shadowSize *= 5.0f;
        }
        if (entity instanceof MobLiving) {
            final MobLiving living = (MobLiving)entity;
            // Scaled again by the living entity's swing factor and halved for children of an
            // AnimalBase.
            shadowSize *= living.getSwingFactor();
            if (living instanceof AnimalBase && ((AnimalBase)living).isChild()) {
                shadowSize *= 0.5f;
            }
        }
        // Position interpolated between the previous and current tick by partialTicks. y is also
        // lowered by yOffset.
        final double entityX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        final double entityY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks - entity.yOffset;
        final double entityZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
        // Inclusive range: radius around x and z, two blocks below, and up to 0.75 above plus
        // fallDistance / 0.4. Example: y = 64.2 with fallDistance 0 gives y from floor(62.2) = 62
        // to floor(64.95) = 64; x = 10.3 with radius 0.5 gives 9 to 10.
        final int minX = MathHelper.floor(entityX - shadowSize);
        final int maxX = MathHelper.floor(entityX + shadowSize);
        final int minY = MathHelper.floor(entityY - 2.0);
        final int maxY = MathHelper.floor(entityY + 0.75 + entity.fallDistance / 0.4);
        final int minZ = MathHelper.floor(entityZ - shadowSize);
        final int maxZ = MathHelper.floor(entityZ + shadowSize);
        // Difference between the camera-relative and world positions; renderShadowFace adds it to
        // world block coordinates to place faces in render space.
        final double offsetX = x - entityX;
        final double offsetY = y - entityY;
        final double offsetZ = z - entityZ;
        if (this.isFramebufferSupported()) {
            // Offscreen size read from xab.StringObject. The same two values size the pixel
            // buffer, texture, depth storage and viewport, so they must not change after the first
            // allocation.
            final int shadowWidth = xab.StringObject.ôÒ0000;
            final int shadowHeight = xab.StringObject.oÓ0000;
            // Creates the offscreen texture, framebuffer and renderbuffer once
            if (!EntityRenderer.framebufferInitialized) {
                try {
                    EntityRenderer.pixelBuffer = BufferUtil.allocateBuffer(shadowWidth * shadowHeight * 4 * 4);
                    EntityRenderer.textureIds = BufferUtil.createIntBuffer(1);
                    EntityRenderer.renderbufferIds = BufferUtil.createIntBuffer(1);
                    EntityRenderer.framebufferIds = BufferUtil.createIntBuffer(1);
                    GL11.glGenTextures(EntityRenderer.textureIds);
                    ARBFramebufferObject.glGenFramebuffers(EntityRenderer.framebufferIds);
                    ARBFramebufferObject.glGenRenderbuffers(EntityRenderer.renderbufferIds);
                    EntityRenderer.framebufferInitialized = true;
                    GL11.glBindTexture(GL11.GL_TEXTURE_2D, EntityRenderer.textureIds.get(0));
                    // Linear filtering for min and mag and clamping on both axes,
                    // so the silhouette's edges do not repeat across the shadow.
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
                    GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, shadowWidth, shadowHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_INT, EntityRenderer.pixelBuffer);
                }
                catch (IllegalStateException ex) {
                    // On failure, framebuffer support is switched off and a method on the same
                    // object is called. This frame draws no shadow; later frames take the
                    // plain-texture path.
                    xab.StringObject.privateObject.oÖ0000 = false;
                    xab.StringObject.privateObject.ô00000();
                    return;
                }
            }
            // Binds the framebuffer with the shared texture as its colour attachment. It then
            // binds the renderbuffer and allocates depth storage at the target size, which happens
            // on every call, not just the first.
            ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, EntityRenderer.framebufferIds.get(0));
            ARBFramebufferObject.glFramebufferTexture2D(ARBFramebufferObject.GL_FRAMEBUFFER, ARBFramebufferObject.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, EntityRenderer.textureIds.get(0), 0);
            ARBFramebufferObject.glBindRenderbuffer(ARBFramebufferObject.GL_RENDERBUFFER, EntityRenderer.renderbufferIds.get(0));
            ARBFramebufferObject.glRenderbufferStorage(ARBFramebufferObject.GL_RENDERBUFFER, GL11.GL_DEPTH_COMPONENT, shadowWidth, shadowHeight);
            GL11.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // Clears colour and depth to transparent black, so texels the entity
            // does not cover keep alpha 0.
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            // The projection is an orthographic box spanning -1 to 1 in x and y. The modelview
            // turns 90 degrees about x and 180 about z, so world up points toward the viewer and
            // the entity is seen from above. Both matrices pushed here are popped by whichever
            // branch follows.
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glPushMatrix();
            GL11.glLoadIdentity();
            GL11.glOrtho(-1.0, 1.0, -1.0, 1.0, -20.0, 140.0);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glPushMatrix();
            GL11.glLoadIdentity();
            GL11.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
            // The entity's render scale shrinks or grows the image; with scale s, the ±1 box
            // covers ±1/s units of the model.
            final float renderScale = entity.getRenderScale();
            GL11.glScalef(renderScale, renderScale, renderScale);
            // Yaw interpolated the same way as the position, so the silhouette turns smoothly
            // between ticks.
            final float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
            // When this is true, renderFramebufferPass draws, pops both matrices and projects the
            // texture with blending. The resets here then end the call without the plain shadow
            // texture.
            if (this.isStencilActive()) {
                GL11.glViewport(0, 0, shadowWidth, shadowHeight);
                this.renderFramebufferPass(entity, x, y, z, opacity, partialTicks, yaw, minX, maxX, minY, maxY, minZ, maxZ, offsetX, offsetY, offsetZ, shadowSize);
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                GL11.glDisable(GL11.GL_BLEND);
                GL11.glDepthMask(true);
                return;
            }
            // Renders the entity seen from above into the offscreen texture
            GL11.glViewport(0, 0, shadowWidth, shadowHeight);
            // renderingFramebuffer stays false on this path, unlike in renderFramebufferPass, so
            // textures are not swapped for black. Here the result serves only as a mask.
            EntityRenderFlags.renderingToFramebuffer = true;
            this.doRender(entity, 0.0, 0.0, 0.0, yaw, partialTicks);
            EntityRenderFlags.renderingToFramebuffer = false;
            GL11.glPopMatrix();
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glPopMatrix();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, 0);
            ARBFramebufferObject.glBindRenderbuffer(ARBFramebufferObject.GL_RENDERBUFFER, 0);
            xab.StringObject.õÒ0000.ô00000();
            // Marks the covered ground in the stencil buffer using the offscreen texture's alpha
            GL11.glClearStencil(0);
            GL11.glEnable(GL11.GL_STENCIL_TEST);
            GL11.glAlphaFunc(GL11.GL_GREATER, 0.0f);
            // With colour writes off, this batch of faces writes only stencil value 1, wherever a
            // fragment passes the alpha test against 0.
            GL11.glColorMask(false, false, false, false);
            GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);
            GL11.glStencilFunc(GL11.GL_ALWAYS, 1, 1);
            GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_REPLACE);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, EntityRenderer.textureIds.get(0));
            this.renderShadowTiles(entity, x, y, z, minX, maxX, minY, maxY, minZ, maxZ, offsetX, offsetY, offsetZ, opacity, shadowSize);
            GL11.glColorMask(true, true, true, true);
            // Colour writes back on. Later draws touch only pixels marked 1, so the shadow texture
            // drawn next appears only where the offscreen image covered the ground.
            GL11.glStencilFunc(GL11.GL_EQUAL, 1, 255);
            GL11.glColor3f(1.0f, 1.0f, 1.0f);
        }
        // Shared final pass: the texture from textureNames[0] is alpha-blended over the same block
        // faces.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        final TextureLoader world = this.renderManager.world;
        world.bindTexture(world.getTextureId(EntityRenderer.textureNames[0]));
        this.renderShadowTiles(entity, x, y, z, minX, maxX, minY, maxY, minZ, maxZ, offsetX, offsetY, offsetZ, opacity, shadowSize);
        // Only the stencil path changed the alpha reference and enabled the stencil test, so only
        // it restores them, putting the reference back to 0.1.
        if (this.isFramebufferSupported()) {
            GL11.glAlphaFunc(GL11.GL_GREATER, 0.1f);
            GL11.glDisable(GL11.GL_STENCIL_TEST);
        }
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDepthMask(true);
    }
    
    /**
     * Block access for the shadow scans; renderShadowTiles skips its loop when this is null.
     */
    private World getWorldRenderer() {
        return this.renderManager.blockAccess;
    }
    
    /**
     * Collects the collision boxes of the block at blockY - 1 within that unit cell. For each box
     * it emits one quad at the box's top, lifted by 0.015625 (1/64), with texture coordinates
     * centred on the entity.
     */
    private void renderShadowFace(final Tile block, final double x, final double y, final double z, final int blockX, final int blockY, final int blockZ, final float opacity, final float shadowSize, final double offsetX, final double offsetY, final double offsetZ) {
        final Tessellator instance = Tessellator.INSTANCE;
        final ArrayList list = new ArrayList();
        final AxisAlignedBB bounds = AxisAlignedBB.getBoundingBox(blockX, blockY - 1, blockZ, blockX + 1, blockY, blockZ + 1);
        block.addCollisionBoxes(this.getWorldRenderer(), blockX, blockY - 1, blockZ, bounds, list);
        // Alpha fades with the entity's height above the block top and scales with the light value
        // at the cell. Example: opacity 1, one unit above, light 1 gives (1 - 0.5) * 0.5 * 1 =
        // 0.25, and three units above gives a negative value.
        final double alpha = (opacity - (y - (blockY + offsetY)) / 2.0) * 0.5 * this.getWorldRenderer().getLightValue(blockX, blockY, blockZ);
        // Faces with negative alpha, or alpha above 0.9, are skipped entirely rather than clamped.
        // The colour set below covers every box of this block.
        if (alpha < 0.0) {
            return;
        }
        if (alpha > 0.9) {
            return;
        }
        instance.setColor(1.0f, 1.0f, 1.0f, (float)alpha);
        for (final AxisAlignedBB box : (ArrayList<AxisAlignedBB>) list) {
            final double x1 = box.minX + offsetX;
            final double x2 = box.maxX + offsetX;
            final double top = box.maxY + offsetY + 0.015625;
            final double z1 = box.minZ + offsetZ;
            final double z2 = box.maxZ + offsetZ;
            // u and v run from 0 to 1 across 2 * shadowSize blocks centred on the entity, and they
            // decrease as a box edge moves toward +x or +z. Example: shadowSize 0.5 with the
            // entity 0.3 past minX gives u1 = 0.3 / 2 / 0.5 + 0.5 = 0.8.
            final float u1 = (float)((x - x1) / 2.0 / shadowSize + 0.5);
            final float u2 = (float)((x - x2) / 2.0 / shadowSize + 0.5);
            final float v1 = (float)((z - z1) / 2.0 / shadowSize + 0.5);
            final float v2 = (float)((z - z2) / 2.0 / shadowSize + 0.5);
            instance.addVertexUV(x1, top, z1, u1, v1);
            instance.addVertexUV(x1, top, z2, u1, v2);
            instance.addVertexUV(x2, top, z2, u2, v2);
            instance.addVertexUV(x2, top, z1, u2, v1);
        }
    }
    
    /**
     * Draws the six faces of box as filled quads with outward normals, shifted by x, y, z through
     * the tessellator offset. Texturing is off for the draw and re-enabled after it.
     */
    public static void renderBoundingBox(final AxisAlignedBB box, final double x, final double y, final double z) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        final Tessellator instance = Tessellator.INSTANCE;
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        instance.beginQuads();
        instance.setOffset(x, y, z);
        instance.setNormal(0.0f, 0.0f, -1.0f);
        instance.addVertex(box.minX, box.maxY, box.minZ);
        instance.addVertex(box.maxX, box.maxY, box.minZ);
        instance.addVertex(box.maxX, box.minY, box.minZ);
        instance.addVertex(box.minX, box.minY, box.minZ);
        instance.setNormal(0.0f, 0.0f, 1.0f);
        instance.addVertex(box.minX, box.minY, box.maxZ);
        instance.addVertex(box.maxX, box.minY, box.maxZ);
        instance.addVertex(box.maxX, box.maxY, box.maxZ);
        instance.addVertex(box.minX, box.maxY, box.maxZ);
        instance.setNormal(0.0f, -1.0f, 0.0f);
        instance.addVertex(box.minX, box.minY, box.minZ);
        instance.addVertex(box.maxX, box.minY, box.minZ);
        instance.addVertex(box.maxX, box.minY, box.maxZ);
        instance.addVertex(box.minX, box.minY, box.maxZ);
        instance.setNormal(0.0f, 1.0f, 0.0f);
        instance.addVertex(box.minX, box.maxY, box.maxZ);
        instance.addVertex(box.maxX, box.maxY, box.maxZ);
        instance.addVertex(box.maxX, box.maxY, box.minZ);
        instance.addVertex(box.minX, box.maxY, box.minZ);
        instance.setNormal(-1.0f, 0.0f, 0.0f);
        instance.addVertex(box.minX, box.minY, box.maxZ);
        instance.addVertex(box.minX, box.maxY, box.maxZ);
        instance.addVertex(box.minX, box.maxY, box.minZ);
        instance.addVertex(box.minX, box.minY, box.minZ);
        instance.setNormal(1.0f, 0.0f, 0.0f);
        instance.addVertex(box.maxX, box.minY, box.minZ);
        instance.addVertex(box.maxX, box.maxY, box.minZ);
        instance.addVertex(box.maxX, box.maxY, box.maxZ);
        instance.addVertex(box.maxX, box.minY, box.maxZ);
        // The offset is cleared before draw, so later batches on the shared tessellator are not
        // shifted.
        instance.setOffset(0.0, 0.0, 0.0);
        instance.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
    
    /**
     * Emits the same six faces as renderBoundingBox at the box's own coordinates, without normals,
     * offset, colour or texture changes, so the caller's current GL state decides how it looks.
     */
    public static void renderBoundingBoxOutline(final AxisAlignedBB box) {
        final Tessellator instance = Tessellator.INSTANCE;
        instance.beginQuads();
        instance.addVertex(box.minX, box.maxY, box.minZ);
        instance.addVertex(box.maxX, box.maxY, box.minZ);
        instance.addVertex(box.maxX, box.minY, box.minZ);
        instance.addVertex(box.minX, box.minY, box.minZ);
        instance.addVertex(box.minX, box.minY, box.maxZ);
        instance.addVertex(box.maxX, box.minY, box.maxZ);
        instance.addVertex(box.maxX, box.maxY, box.maxZ);
        instance.addVertex(box.minX, box.maxY, box.maxZ);
        instance.addVertex(box.minX, box.minY, box.minZ);
        instance.addVertex(box.maxX, box.minY, box.minZ);
        instance.addVertex(box.maxX, box.minY, box.maxZ);
        instance.addVertex(box.minX, box.minY, box.maxZ);
        instance.addVertex(box.minX, box.maxY, box.maxZ);
        instance.addVertex(box.maxX, box.maxY, box.maxZ);
        instance.addVertex(box.maxX, box.maxY, box.minZ);
        instance.addVertex(box.minX, box.maxY, box.minZ);
        instance.addVertex(box.minX, box.minY, box.maxZ);
        instance.addVertex(box.minX, box.maxY, box.maxZ);
        instance.addVertex(box.minX, box.maxY, box.minZ);
        instance.addVertex(box.minX, box.minY, box.minZ);
        instance.addVertex(box.maxX, box.minY, box.minZ);
        instance.addVertex(box.maxX, box.maxY, box.minZ);
        instance.addVertex(box.maxX, box.maxY, box.maxZ);
        instance.addVertex(box.maxX, box.minY, box.maxZ);
        instance.draw();
    }
    
    /**
     * Most instance methods dereference renderManager, so this must be called before any of them.
     */
    public void setRenderManager(final RenderManager renderManager) {
        this.renderManager = renderManager;
    }
    
    /**
     * Entry point for the per-entity extras. Shadow opacity falls linearly with squared distance:
     * at 8 blocks (64) with shadowSize 1 it is 1 - 64/256 = 0.75, and from 16 blocks on it is at
     * most zero, so no shadow is drawn.
     */
    public void renderLivingLabel(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        if (this.renderManager.settings.entityShadows && this.getShadowSize(entity) > 0.0f) {
            final float opacity = (float)((1.0 - this.renderManager.distanceSqTo(entity.posX, entity.posY, entity.posZ) / 256.0) * this.shadowSize);
            if (opacity > 0.0f) {
                this.renderFramebufferShadow(entity, x, y, z, opacity, partialTicks);
            }
        }
        // The burning overlay does not depend on the shadow setting or the distance.
        if (entity.isBurning()) {
            this.renderShadowBlocks(entity, x, y, z, partialTicks);
        }
    }
    
    /**
     * Returns whatever renderManager.getCameraEntity gives, typed as FontRenderer2; renderNameTag
     * draws its text through it.
     */
    public FontRenderer2 getFontRenderer() {
        return this.renderManager.getCameraEntity();
    }
    
    /**
     * Shadow radius in blocks. It is 0 here, so renderLivingLabel skips shadows until a subclass
     * overrides it.
     */
    public float getShadowSize(final Entity entity) {
        return 0.0f;
    }
    
    /**
     * Path used when isStencilActive is true. It draws the silhouette with every bindTexture
     * turned to black, pops the two matrices renderFramebufferShadow pushed, and returns to the
     * default framebuffer. It then alpha-blends the offscreen texture directly onto the block
     * faces, with no stencil and no plain shadow texture.
     */
    private void renderFramebufferPass(final Entity entity, final double x, final double y, final double z, final float opacity, final float partialTicks, final float yaw, final int minX, final int maxX, final int minY, final int maxY, final int minZ, final int maxZ, final double offsetX, final double offsetY, final double offsetZ, final float shadowSize) {
        EntityRenderFlags.renderingToFramebuffer = true;
        // The black texture id is looked up once and then cached in the static field.
        if (EntityRenderer.blackTextureId == 0) {
            EntityRenderer.blackTextureId = this.renderManager.world.getTextureId(EntityRenderer.textureNames[1]);
        }
        // Every texture bound while drawing the silhouette is replaced by the black one
        EntityRenderer.renderingFramebuffer = true;
        this.doRender(entity, 0.0, 0.0, 0.0, yaw, partialTicks);
        EntityRenderer.renderingFramebuffer = false;
        EntityRenderFlags.renderingToFramebuffer = false;
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        // The offscreen texture is bound before the framebuffer is released, and it stays bound
        // for the renderShadowTiles draw at the end.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, EntityRenderer.textureIds.get(0));
        ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, 0);
        ARBFramebufferObject.glBindRenderbuffer(ARBFramebufferObject.GL_RENDERBUFFER, 0);
        xab.StringObject.õÒ0000.ô00000();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        this.renderShadowTiles(entity, x, y, z, minX, maxX, minY, maxY, minZ, maxZ, offsetX, offsetY, offsetZ, opacity, shadowSize);
    }
    
    /**
     * Slots 0 to 3 feed the armour passes and the glint, slot 4 is checked for a LevelHolder item,
     * and slot 5 is checked only for presence. The base returns null, so renderItemEnchant draws
     * nothing.
     */
    protected ItemStack getItemStack(final Entity entity, final int slot) {
        return null;
    }
    
    /**
     * Glint is allowed only at shader level 0, the same level at which the armour pass uses
     * setSwing instead of the shader.
     */
    protected boolean shouldRenderEnchant(final Entity entity) {
        return Config.shaders.level == 0;
    }
    
    /**
     * Returns 0 for an empty slot. Otherwise it returns the stack's int under the key
     * textureNames[2], via getInt with 0 as its second argument.
     */
    private int getEnchantColor(final Entity entity, final int slot) {
        final ItemStack itemStack = this.getItemStack(entity, slot);
        return (itemStack == null) ? 0 : itemStack.getInt(EntityRenderer.textureNames[2], 0);
    }
    
    /**
     * Draws armour slots 0 to 3 in passes. Each pass takes its colour index and sub-model from the
     * first enabled EntityData item at or after start, shows the matching slots, and stops at the
     * first later slot with another index, which becomes the next start. Example: indices A, A, B,
     * A give passes showing slots 0 and 1, then slot 2, then slot 3.
     */
    protected void renderItemEnchant(final Entity entity, final ModelBase model, final float scale, final float partialTicks) {
        // The shader program is created on first use once shaders are enabled.
        if (Config.shaders.isEnabled() && this.uniforms == null) {
            this.initUniforms();
        }
        int start = 0;
        final boolean[] visible = { false, false, false, false };
        final int[] colors = { 0, 0, 0, 0 };
        boolean glint = false;
        int previousStart;
        // Slots sharing a colour index are drawn in one pass; a slot with another index starts the next pass
        do {
            previousStart = start;
            int group = -1;
            ArmorBaseModel armorModel = null;
            for (int j = 0; j < 4; ++j) {
                if (j >= start) {
                    final ItemStack itemStack = this.getItemStack(entity, j);
                    if (itemStack != null && itemStack.getItem() instanceof EntityData) {
                        if (!((EntityData)itemStack.getItem()).isDisabled()) {
                            final int index = ((EntityData)itemStack.getItem()).getColorIndex(entity, itemStack);
                            if (group == -1) {
                                armorModel = (ArmorBaseModel)model.selectSubModel(entity, itemStack);
                                group = index;
                            }
                            else if (group != index && j > start) {
                                start = j;
                                break;
                            }
                            // A slot is shown only if it matches this pass's colour index and its
                            // item is not a block item.
                            visible[j] = (index == group && !itemStack.getItem().isBlockItem());
                            // Any dyed stack records its colour for the glint overlay and enables
                            // that overlay, whichever pass finds it.
                            if (itemStack.hasColor()) {
                                colors[j] = itemStack.getColor();
                                glint = true;
                            }
                        }
                    }
                }
                else {
                    visible[j] = false;
                }
            }
            // A flagged LevelHolder in slot 4 hides slot 0. The presence of a stack in slot 5 sets
            // the fifth visibility flag, together with slot 1.
            final ItemStack extraStack = this.getItemStack(entity, 4);
            final LevelHolder levelHolder = (extraStack != null && extraStack.getItem() instanceof LevelHolder) ? ((LevelHolder)extraStack.getItem()) : null;
            if (group >= 0 && armorModel != null) {
                armorModel.setArmorVisibility(model, visible[0] && (levelHolder == null || !levelHolder.isFlagged()), visible[1], visible[2], visible[3], visible[1] && this.getItemStack(entity, 5) != null);
                this.bindTexture(armorModel.getTexturePath());
                // Level 0 renders through setSwing. Otherwise the shader receives ticksExisted /
                // 20 as its timer, texture unit 0, the entity's brightness and the four per-slot
                // values from getEnchantColor.
                if (Config.shaders.level == 0) {
                    armorModel.setSwing(scale, false);
                }
                else {
                    this.uniforms.bind();
                    this.uniforms.setUniform1f(this.timerLocation, entity.ticksExisted / 20.0f);
                    this.uniforms.setUniform1i(this.colorMapLocation, 0);
                    this.uniforms.setUniform1f(this.brightnessLocation, entity.getBrightness(0.0f));
                    armorModel.renderItem(this.uniforms, this.enchantLocation, scale, this.getEnchantColor(entity, 0), this.getEnchantColor(entity, 1), this.getEnchantColor(entity, 2), this.getEnchantColor(entity, 3));
                    this.uniforms.unbind();
                }
            }
        } while (start != previousStart);
        if (!glint || !this.shouldRenderEnchant(entity)) {
            return;
        }
        // Glint overlay: two scrolling texture layers per coloured slot
        this.bindTexture(EntityRenderer.textureNames[3]);
        // Time includes partialTicks so the glint scrolls smoothly between ticks.
        final float time = entity.ticksExisted + partialTicks;
        GL11.glEnable(GL11.GL_BLEND);
        final float brightness = 0.5f;
        GL11.glColor4f(brightness, brightness, brightness, 1.0f);
        // Depth test EQUAL with depth writes off limits the glint to pixels the armour pass
        // just wrote. SRC_COLOR/ONE blending adds it on top.
        GL11.glDepthFunc(GL11.GL_EQUAL);
        GL11.glDepthMask(false);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
        // Each dyed slot gets two layers, both scaled by 4/3 in the texture matrix. Layer 0
        // scrolls 0.02 per tick, rotated 30 degrees; layer 1 scrolls 0.08 per tick, rotated -30
        // degrees.
        for (int k = 0; k < 4; ++k) {
            final int color = colors[k];
            if (color != 0) {
                final ArmorBaseModel armorBaseModel = (ArmorBaseModel) model.selectSubModel(entity, this.getItemStack(entity, k));
                armorBaseModel.setArmorVisibility(model, k == 0, k == 1, k == 2, k == 3, k == 1 && this.getItemStack(entity, 5) != null);
                for (int l = 0; l < 2; ++l) {
                    // Red comes from the low byte, green from the next byte and blue from bits 16
                    // and up, the reverse of the getItemColorFor decoding in
                    // applyItemHeadTransform, where red comes from bits 16 to 23.
                    GL11.glColor4ub((byte)(color & 0xFF), (byte)(color >> 8 & 0xFF), (byte)(color >> 16), (byte)(-1));
                    GL11.glMatrixMode(GL11.GL_TEXTURE);
                    GL11.glLoadIdentity();
                    final float offset = time * (0.001f + l * 0.003f) * 20.0f;
                    final float glintScale = 1.3333333f;
                    GL11.glScalef(glintScale, glintScale, glintScale);
                    GL11.glRotatef(30.0f - l * 60.0f, 0.0f, 0.0f, 1.0f);
                    GL11.glTranslatef(0.0f, offset, 0.0f);
                    GL11.glMatrixMode(GL11.GL_MODELVIEW);
                    armorBaseModel.setSwing(scale, true);
                }
            }
        }
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Resets the texture matrix so the scroll does not carry into later draws, and puts the
        // depth func back to LEQUAL.
        GL11.glMatrixMode(GL11.GL_TEXTURE);
        GL11.glDepthMask(true);
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
    }
    
    /**
     * Passes a null living entity, which renderItemInHand hands unchanged to the item renderer.
     */
    protected void renderItemInFirstPerson(final ItemStack itemStack) {
        this.renderItemInHand(null, itemStack);
    }
    
    /**
     * Turns the item 180 degrees about y and z and lifts it 0.25. It then draws it at 0.55 scale
     * only if it is a block id whose tile render type BlockRenderer.isSpecial accepts, with a
     * second pass if the item needs one. Any other stack leaves only the transform applied.
     */
    protected void renderItemInHand(final MobLiving entityLiving, final ItemStack itemStack) {
        GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
        GL11.glTranslatef(0.0f, 0.25f, 0.0f);
        // itemId < 256 is tested first, so tileTable is indexed only for block ids.
        if (itemStack.itemId < 256 && BlockRenderer.isSpecial(Tile.tileTable[itemStack.itemId].getRenderType())) {
            final float scale = 0.55f;
            GL11.glScalef(scale, scale, scale);
            this.renderManager.textureManager.renderCachedBlock(entityLiving, itemStack, 0);
            if (itemStack.getItem().requiresMultipleRenderPasses()) {
                this.renderManager.textureManager.renderCachedBlock(entityLiving, itemStack, 1);
            }
        }
    }
    
    protected void renderItemOnHead(final ItemStack itemStack, final boolean mirrored) {
        this.applyItemHeadTransform(null, itemStack, mirrored);
    }
    
    /**
     * Chooses a pose from the first matching case, in this order: special-render tiles, full-3D
     * items, the invisibilityEffect id, two-handed non-block items, ids 1300 to 1399, other
     * non-block non-special items, soul swords and weapons, then everything else. It then draws
     * the stack according to how it renders. An item that fits several cases takes the earliest
     * one.
     */
    protected void applyItemHeadTransform(final MobLiving entityLiving, final ItemStack itemStack, final boolean mirrored) {
        Object useAnimation = null;
        GL11.glTranslatef(-0.0625f, 0.4375f, 0.0625f);
        // Same guard as in renderItemInHand: tileTable is read only for ids below 256.
        if (itemStack.itemId < 256 && BlockRenderer.isSpecial(Tile.tileTable[itemStack.itemId].getRenderType())) {
            final float scale = 0.5f;
            GL11.glTranslatef(0.0f, 0.1875f, -0.3125f);
            final float blockScale = scale * 0.75f;
            GL11.glRotatef(20.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
            GL11.glScalef(blockScale, -blockScale, blockScale);
        }
        else if (itemStack.getItem().isFull3D()) {
            final float scale = 0.625f;
            GL11.glTranslatef(0.0f, 0.125f, 0.3125f);
            GL11.glRotatef(-20.0f, 0.0f, 1.0f, 0.0f);
            GL11.glScalef(scale, -scale, scale);
            GL11.glRotatef(-100.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
        }
        else if (itemStack.itemId == Blocks.invisibilityEffect.blockId) {
            final float scale = 0.375f;
            GL11.glTranslatef(0.25f, 0.1875f, -0.1875f);
            if (useAnimation == ItemUseAnimation.BOW) {
                GL11.glTranslatef(0.3f, 0.1875f, -0.1f);
            }
            GL11.glScalef(scale, scale, scale);
            GL11.glRotatef(60.0f, 0.0f, 0.0f, 1.0f);
            GL11.glRotatef(-125.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(80.0f, 0.0f, 0.0f, 1.0f);
        }
        else if (itemStack.getItem().isTwoHanded() && !itemStack.getItem().isBlockItem()) {
            final float scale = 0.625f;
            if (itemStack.getItem().isHandedFlipped()) {
                GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
                GL11.glTranslatef(0.0f, -0.125f, 0.0f);
            }
            if (useAnimation == ItemUseAnimation.BLOCK) {
                GL11.glTranslatef(0.05f, 0.0f, -0.1f);
                GL11.glRotatef(-50.0f, 0.0f, 1.0f, 0.0f);
                GL11.glRotatef(-10.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(-60.0f, 0.0f, 0.0f, 1.0f);
            }
            if (itemStack.getItem().isUsingBow()) {
                GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                GL11.glTranslatef(0.0f, mirrored ? -0.125f : 0.125f, 1.0f);
            }
            GL11.glTranslatef(0.0f, 0.1875f, 0.0f);
            GL11.glScalef(scale, -scale, scale);
            GL11.glRotatef(-100.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
        }
        else if (itemStack.itemId >= 1300 && itemStack.itemId < 1400) {
            final float scale = 0.75f;
            if (mirrored) {
                GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                GL11.glRotatef(-115.0f, 1.0f, 0.0f, 0.0f);
                GL11.glTranslatef(-0.1f, 0.15f, 0.37f);
                GL11.glScalef(scale, scale, scale);
                GL11.glRotatef(135.0f, 0.0f, 0.0f, 1.0f);
                GL11.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(-10.0f, 0.0f, 0.0f, 1.0f);
            }
            else {
                GL11.glRotatef(-110.0f, 1.0f, 0.0f, 0.0f);
                GL11.glTranslatef(-0.24f, 0.2f, 0.35f);
                GL11.glScalef(scale, scale, scale);
                GL11.glRotatef(145.0f, 0.0f, 0.0f, 1.0f);
                GL11.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(-5.0f, 0.0f, 0.0f, 1.0f);
            }
        }
        else if (!itemStack.getItem().isBlockItem() && !Blocks.isSpecialRender(itemStack.itemId)) {
            final float scale = 0.375f;
            GL11.glTranslatef(0.25f, 0.1875f, -0.1875f);
            GL11.glScalef(scale, scale, scale);
            GL11.glRotatef(60.0f, 0.0f, 0.0f, 1.0f);
            GL11.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(20.0f, 0.0f, 0.0f, 1.0f);
        }
        else if (itemStack.getItem() instanceof ItemSoulSword || itemStack.getItem() instanceof WeaponBase) {
            final float scale = 0.9f;
            GL11.glTranslatef(0.0f, -0.51f, -0.45f);
            GL11.glScalef(scale, -scale, scale);
            GL11.glRotatef(-136.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
        }
        else {
            final float scale = 0.7f;
            GL11.glTranslatef(0.0f, mirrored ? -0.1f : -0.2f, 0.2f);
            GL11.glScalef(scale, -scale, scale);
            GL11.glRotatef(-100.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
        }
        // Drawing order: beds first, then block or special-render items as a voxel chunk at 2.0,
        // then custom renders, then two tinted passes, and otherwise a single pass.
        if (itemStack.isItem(Blocks.bed)) {
            ItemTileRenderer.renderItem(itemStack);
        }
        else if (itemStack.getItem().isBlockItem() || Blocks.isSpecialRender(itemStack.itemId)) {
            this.renderManager.textureManager.renderVoxelChunk(entityLiving, itemStack, 2.0f);
        }
        else if (itemStack.getItem().isCustomRender(itemStack)) {
            this.renderManager.textureManager.renderCachedBlock(null, itemStack, 0);
        }
        else if (itemStack.getItem().requiresMultipleRenderPasses()) {
            // Each pass is tinted by getItemColorFor as 0xRRGGBB; 0xFF8000 gives 1.0, about 0.5
            // and 0.0.
            for (int i = 0; i <= 1; ++i) {
                final int colorFor = itemStack.getItem().getItemColorFor(itemStack, i);
                GL11.glColor4f((colorFor >> 16 & 0xFF) / 255.0f, (colorFor >> 8 & 0xFF) / 255.0f, (colorFor & 0xFF) / 255.0f, 1.0f);
                this.renderManager.textureManager.renderCachedBlock(entityLiving, itemStack, i);
            }
        }
        else {
            this.renderManager.textureManager.renderCachedBlock(entityLiving, itemStack, 0);
        }
    }
    
    protected void renderItemOnEntity(final ItemStack itemStack) {
        this.renderItemOnEntityImpl(null, itemStack);
    }
    
    /**
     * Block ids below 256 reuse renderItemInHand, and beds and block or special-render items get
     * their own flipped pose. Any other stack draws nothing.
     */
    protected void renderItemOnEntityImpl(final MobLiving entityLiving, final ItemStack itemStack) {
        if (itemStack.itemId < 256) {
            this.renderItemInHand(entityLiving, itemStack);
        }
        else if (itemStack.isItem(Blocks.bed)) {
            GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
            GL11.glTranslatef(0.0f, 0.25f, 0.0f);
            GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
            GL11.glScalef(0.51f, 0.51f, 0.51f);
            ItemTileRenderer.renderItem(itemStack);
        }
        else if (itemStack.getItem().isBlockItem() || Blocks.isSpecialRender(itemStack.itemId)) {
            GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
            GL11.glTranslatef(-0.5f, 0.0f, 0.0f);
            GL11.glColor3f(1.0f, 1.0f, 1.0f);
            this.renderManager.textureManager.renderVoxelChunk(entityLiving, itemStack, 2.0f);
        }
    }
    
    protected void renderItemOnGround(final ItemStack itemStack) {
        this.renderItemOnGroundImpl(null, itemStack);
    }
    
    /**
     * Flips and offsets the item, shifting it a further 0.05 in z when the holder is sneaking,
     * then draws it as a voxel chunk or as a sprite.
     */
    protected void renderItemOnGroundImpl(final MobLiving entityLiving, final ItemStack itemStack) {
        GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
        GL11.glTranslatef(-0.25f, -0.6f, 0.2f);
        if (entityLiving != null && entityLiving.isSneaking()) {
            GL11.glTranslatef(0.0f, 0.0f, -0.05f);
        }
        // RESCALE_NORMAL keeps lighting right under the scales below.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        float scale = 0.5f;
        // Registered ids other than 1406, or the three listed non-block items, triple the sprite
        // scale to 1.5 and shift it further; ItemSpecial items use scale 1. This scale only
        // reaches the sprite branch below.
        if ((Blocks.isRegistered(itemStack.itemId) && itemStack.itemId != 1406) || (!itemStack.getItem().isBlockItem() && itemStack.isItem(Blocks.blockTable[1406], Blocks.slot225, Blocks.ladder))) {
            scale *= 3.0f;
            GL11.glTranslatef(-0.5f, -0.6f, 0.05f);
        }
        else if (itemStack.getItem() instanceof ItemSpecial) {
            scale = 1.0f;
            GL11.glTranslatef(-0.23f, -0.3f, 0.0f);
        }
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        // Block items and id 995 use their own scale, 0.7 or 1.0 with an extra shift for the three
        // listed items, and draw as a voxel chunk; everything else draws as a sprite at the scale
        // chosen above.
        if (itemStack.getItem().isBlockItem() || itemStack.itemId == 995) {
            float blockScale = 0.7f;
            float offsetX = -0.15f;
            float offsetY = -0.15f;
            float offsetZ = -0.3f;
            if (itemStack.isItem(Blocks.blockTable[1406], Blocks.slot225, Blocks.ladder)) {
                blockScale = 1.0f;
                offsetX -= 0.1f;
                offsetZ -= 0.05f;
            }
            GL11.glScalef(blockScale, blockScale, blockScale);
            GL11.glTranslatef(offsetX, offsetY, offsetZ);
            this.renderManager.textureManager.renderVoxelChunk(entityLiving, itemStack, 2.0f);
        }
        else {
            GL11.glScalef(scale, scale, scale);
            this.renderManager.textureManager.renderItemSprite(entityLiving, itemStack, 2.0f);
        }
    }
    
    /**
     * Returns early when the squared distance to renderManager.entity exceeds maxDistance, so
     * maxDistance is squared: 64 means 8 blocks. The text is centred on x, 0.5 above the entity's
     * height, and turned to face the camera.
     */
    protected void renderNameTag(final Entity entity, final String text, final double x, final double y, final double z, final int maxDistance, final boolean flag) {
        if (entity.getDistanceSqToEntity(this.renderManager.entity) > maxDistance) {
            return;
        }
        final FontRenderer2 fontRenderer = this.getFontRenderer();
        // 0.01666667 * 1.6 is about 0.0267 units per font pixel. Negating x and y below turns the
        // font's downward y axis into an upright label.
        final float scale = 0.01666667f * 1.6f;
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.0f, (float)y + entity.height + 0.5f, (float)z);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        GL11.glRotatef(-this.renderManager.rotationYaw, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(this.renderManager.rotationPitch, 1.0f, 0.0f, 0.0f);
        GL11.glScalef(-scale, -scale, scale);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        final Tessellator instance = Tessellator.INSTANCE;
        final int lineY = 0;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        final boolean shadow = false;
        // Drawn twice at the same spot with depth testing and depth writes on: first with colour
        // 553648127, then with -1.
        fontRenderer.renderString(text, -fontRenderer.getStringWidth(text) / 2, lineY, 553648127, shadow);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        fontRenderer.renderString(text, -fontRenderer.getStringWidth(text) / 2, lineY, -1, shadow);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }
    
    /**
     * Creates the program from textureNames[4] and looks up the four uniform locations from
     * textureNames[5] to [8]. renderItemEnchant calls it only while uniforms is still null.
     */
    protected void initUniforms() {
        this.uniforms = new RenderState(EntityRenderer.textureNames[4]);
        this.timerLocation = this.uniforms.getUniformLocation(EntityRenderer.textureNames[5]);
        this.colorMapLocation = this.uniforms.getUniformLocation(EntityRenderer.textureNames[6]);
        this.brightnessLocation = this.uniforms.getUniformLocation(EntityRenderer.textureNames[7]);
        this.enchantLocation = this.uniforms.getUniformLocation(EntityRenderer.textureNames[8]);
    }
    
    /**
     * Index order is relied on elsewhere: 0 is the shadow texture, 1 the silhouette texture, 2 the
     * tag key for effect values, 3 the glint texture, 4 the shader path, and 5 to 8 the uniform
     * names in the order initUniforms reads them.
     */
    private static void initStrings() {
        EntityRenderer.textureNames = new String[] { "%clamp%/misc/shadow.png", "%clamp%/misc/black.png", "@effects", "%blur%/misc/glint.png", "/shader/armor_effect", "timer", "colorMap", "brightness", "enchant" };
    }
    
    static {
        // Runs when the class is initialised, before any renderer exists, so textureNames is never
        // null in instance methods. The flags start false and the black id at 0, meaning not yet
        // fetched.
        initStrings();
        EntityRenderer.renderingFramebuffer = false;
        EntityRenderer.blackTextureId = 0;
        EntityRenderer.framebufferInitialized = false;
    }
}
