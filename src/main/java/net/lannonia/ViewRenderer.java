/*
 * Drives the 3D view. updateCamera runs once per tick: it saves the previous camera values, eases
 * the field of view and fog brightness, advances torch flicker and spawns weather particles.
 * renderWorld runs once per frame: it turns the camera from mouse input, calls renderWorldPass,
 * and then draws the HUD or the open screen. renderWorldPass loops over renderSettings.passCount
 * passes. On the shadowsOn path it draws the scene, a reflectionState pass and, when there is a
 * third pass, a mirrored pass into frameBuffer targets, then blends them through the water program
 * onto a full-screen quad. Otherwise it draws straight to the window, once per eye in anaglyph
 * mode. updateFogColor and setupFog share the fogColor fields, and block lighting comes from a
 * 16x16 lightmap texture that updateLightmapColors rebuilds.
 */
package net.lannonia;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Random;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.A.nullcache.ChunkCache;
import net.brironor.util.AxisAlignedBB;
import net.brironor.util.BufferUtil;
import net.A.nullcache.ChunkProvider;
import net.lannonia.for_.Frustum;
import net.garrobex.core.FrustumHelper;
import net.brironor.core.HitResult;
import net.brironor.util.Material;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.SmoothFilter;
import net.garrobex.core.Options;
import net.lannonia.for_.ScreenScaler;
import net.lannonia.for_.Tessellator;
import net.brironor.util.Vec3;
import net.A.effect.EffectType;
import net.brironor.mob.Entity;
import net.raltenex.LivingEntity;
import net.brironor.entity.Player;
import net.garrobex.entity.particle.LavaSmokeParticle;
import net.garrobex.entity.particle.RainParticle;
import net.garrobex.entity.pose.Pose;
import net.zallenex.world.biome.Biome;
import net.brironor.item.Item;
import net.garrobex.region.Region;
import net.brironor.util.TextureNames;
import net.garrobex.resource.WeatherTextures;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.NVFogDistance;
import org.lwjgl.util.glu.GLU;

public class ViewRenderer {

    /**
     * Set once the shader programs and their uniform locations exist, so later calls to
     * updateShaders only rebuild the frame buffer and adjust the shader counters.
     */
    private boolean stringsLoaded = false;

    /** Blocks that stop the zoomed camera from moving further. */
	private static int[] liquidBlockIds;

    /**
     * Millisecond mark that starts the current one-second window counted by fpsCounter on the
     * no-world path of renderWorld.
     */
    private long lastFpsTime = 0;

    /**
     * Frames counted since lastFpsTime; reset to zero once more than 1000 ms have passed.
     */
    private long fpsCounter = 0;
    
    /** Reference to the Minecraft object. */
    private Minecraft mc;

    /** Distance of the far clipping plane. */
    private float farPlaneDistance = 0.0F;

    /**
     * Draws the first-person hand and screen overlays in renderEyeView and advances its equip
     * animation once per tick.
     */
    public WorldRenderer handRenderer;

    /** Number of camera updates so far, drives time based animations. */
    private int rendererUpdateCount = 0;

    /**
     * Closest collidable entity found by the last updateMouseOver call, or null when none lies
     * along the ray.
     */
    private Entity pointedEntity = null;
    /**
     * Smooths the yaw input accumulated between ticks for the smooth-camera option; stepped once
     * per tick by updateCamera.
     */
    private SmoothFilter mouseFilterX = new SmoothFilter();
    /**
     * Pitch counterpart of mouseFilterX.
     */
    private SmoothFilter mouseFilterY = new SmoothFilter();
    private SmoothFilter cameraFilterYaw = new SmoothFilter();
    private SmoothFilter cameraFilterPitch = new SmoothFilter();
    private SmoothFilter cameraFilterRoll = new SmoothFilter();
    private SmoothFilter cameraFilterZoom = new SmoothFilter();
    /**
     * Third-person camera distance in blocks, before aspect correction and wall clipping; the prev
     * copy lets applyCameraTransform interpolate between ticks.
     */
    private float thirdPersonDistance = 4.0F;
    private float prevThirdPersonDistance = 4.0F;
    /**
     * Debug camera orbit angles, read only when debugCamEnable is set; each has a prev copy saved
     * per tick for interpolation.
     */
    private float debugCamYaw = 0.0F;
    private float prevDebugCamYaw = 0.0F;
    private float debugCamPitch = 0.0F;
    private float prevDebugCamPitch = 0.0F;
    /**
     * Extra degrees that getFov adds to the field of view, interpolated with prevDebugCamFov.
     */
    private float debugCamFov = 0.0F;
    /**
     * Raw mouse yaw summed by renderWorld between ticks; updateCamera filters it and then resets
     * it to zero.
     */
    private float smoothCamYaw;
    private float smoothCamPitch;
    /**
     * Filtered yaw for the current tick, produced by mouseFilterX; renderWorld hands out a share
     * of it each frame in proportion to how far partialTicks advanced.
     */
    private float smoothCamFilterX;
    private float smoothCamFilterY;
    /**
     * Partial tick at the previous smooth-camera frame; reset to 0 each tick, so the per-frame
     * shares within one tick add up to the whole filtered amount.
     */
    private float smoothCamPartialTicks;
    private float prevDebugCamFov = 0.0F;
    /**
     * Roll in degrees, applied first in applyCameraTransform and interpolated with prevCamRoll.
     */
    private float camRoll = 0.0F;
    private float prevCamRoll = 0.0F;

    /**
     * Texture id of the 16x16 lightmap, allocated in the constructor and filled by
     * updateLightmapColors.
     */
    public int lightmapTexture;

    /** Color buffer for rendering lightmap into */
    private int[] lightmapColors;

    /**
     * Eased field-of-view multiplier: each tick it moves halfway toward the player's current
     * modifier, and getFov interpolates between it and fovModifierHandPrev.
     */
    private float fovModifierHand;
    private float fovModifierHandPrev;
    /**
     * Latest raw modifier read from the player by updateCameraSway.
     */
    private float fovMultiplierTemp;

    /** Whether the camera is inside a cloud. */
    private boolean cloudFog = false;

    /**
     * Projection zoom factor: the zoom level while zooming, otherwise 1.0; several steps of
     * renderWorldPass run only when it equals exactly 1.0.
     */
    private double cameraZoom = 1.0D;

    /**
     * Offsets applied to the projection before the zoom scale in renderStereoPass, renderEyeView
     * and renderOverlaysPass.
     */
    private double cameraYaw = 0.0D;

    private double cameraPitch = 0.0D;

    /** Time in milliseconds at which the display was last active. */
    private long prevFrameTime = System.currentTimeMillis();

    /** The end time of the last render (nanosecond). */
    private long renderEndNanoTime = 0L;

    /**
     * Set every tick by updateCameraShake; renderWorld rebuilds the lightmap at the start of a
     * frame while it is set.
     */
    private boolean lightmapUpdateNeeded = false;

    /** Torch flicker X */
    float torchFlickerX = 0.0F;

    /** Torch flicker DX, used in calculating motion */
    float torchFlickerDX = 0.0F;

    /** Torch flicker Y */
    float torchFlickerY = 0.0F;

    /** Torch flicker DY, used in calculating motion */
    float torchFlickerDY = 0.0F;

    /**
     * Shared generator that is reseeded before weather work, so the results repeat for the same
     * tick or the same column.
     */
    private Random random = new Random();
    /**
     * Counts ticks that produced drops since the last rain sound; it raises the chance of the next
     * sound, as traced in spawnRainParticles.
     */
    private int rainSoundCounter = 0;

    /**
     * 32x32 table of normalized direction components used to orient the rain quads
     */
    float[] rainXCoords;

    /**
     * 32x32 table of normalized direction components used to orient the rain quads
     */
    float[] rainYCoords;

    volatile int frameState = 0;

    volatile int frameCounter = 0;

    /**
     * Scratch buffer handed to glFog; getAlphaFromFog fills only its first four values on each
     * call.
     */
    FloatBuffer fogColorBuffer = BufferUtil.createFloatBuffer(16);

    /**
     * Fog brightness of the previous tick, kept so that updateFogColor can interpolate with
     * partialTicks.
     */
    private float prevFogBrightness;
    /**
     * Factor applied to the fog colour; it eases toward the light level at the eye by 10 percent
     * per tick.
     */
    private float fogBrightness;

    /**
     * Zero for the normal view. Values above zero force a 90 degree field of view and skip the
     * hand, entities and particles, and panoramaFace minus one picks the view rotation in
     * renderStereoPass.
     */
    public int panoramaFace;

    /**
     * Fixed strings looked up by index: shader paths, uniform names, labels passed to mc.class__3,
     * sound names and texture paths.
     */
    private static String[] texts;

    static {
        // initStrings has to run first, because everything that reads texts depends on the table,
        // including updateShaders from the constructor.
        initStrings();
        liquidBlockIds = new int[] {
            Tile.flowingWater.blockID, Tile.stillWater.blockID, Tile.flowingLava.blockID, Tile.lava.blockID
        };
        // Starts out false; renderWorld overwrites it every frame with the anaglyph option.
        shadersEnabled = false;
    }

	/**
	 * Constructor. Args: mc
	 */
	public ViewRenderer(Minecraft minecraft) {
		mc = minecraft;
		handRenderer = new WorldRenderer(minecraft);
		// A 16x16 texture matches the 256 entries of lightmapColors, one texel per pair of sky and
		// block light levels.
		lightmapTexture = minecraft.øÕ0000.allocateTexture(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB));
		lightmapColors = new int[256];

        // renderSettings must exist before readSettings copies the options into it.
        renderSettings = new RenderSettings();

        // readSettings runs before updateShaders because updateShaders decides on shadowsOn from
        // renderSettings.passCount.
        readSettings();
        updateShaders();
	}

    /**
     * Derives shadowsOn from passCount. shaderMode 1 or 2 gives passCount 2 or 3 and turns it on;
     * shaderMode 0 or 3 gives 1 or 4 and turns it off. ShaderCounters change only on an off-to-on
     * or on-to-off transition, so repeated calls in the same state leave them alone.
     */
    private void updateShaders() {
        boolean previous = shadowsOn;

        if (renderSettings.passCount != 1 && renderSettings.passCount != 4)
            shadowsOn = true;
        else
            shadowsOn = false;

        if (shadowsOn) {
            if (!previous) {
                ShaderCounters.activeCount++;
                ShaderCounters.userCount++;
            }

            // Programs and uniform locations are built once. The water program gets timer, colour,
            // reflection, stencil and tint uniforms, waterState gets an inverse view uniform, and
            // the transparency program gets seven settings uniforms.
            if (!stringsLoaded) {
                System.out.println(texts[0]);

                shaderProgram = new Shader(texts[1]);

                timerUniform = shaderProgram.getUniform(texts[2]);
                colorMapUniform = shaderProgram.getUniform(texts[3]);
                reflectedMapUniform = shaderProgram.getUniform(texts[4]);
                stencilMapUniform = shaderProgram.getUniform(texts[5]);
                waterColorUniform = shaderProgram.getUniform(texts[6]);

                reflectionState = new Shader(texts[7]);
                waterState = new Shader(texts[8]);
                waterReflectionTex = waterState.getUniform(texts[9]);

                settingsState = new Shader(texts[10]);

                settingsUniform1 = settingsState.getUniform(texts[11]);
                settingsUniform2 = settingsState.getUniform(texts[12]);
                settingsUniform3 = settingsState.getUniform(texts[13]);
                settingsUniform4 = settingsState.getUniform(texts[14]);
                settingsUniform5 = settingsState.getUniform(texts[15]);
                settingsUniform6 = settingsState.getUniform(texts[16]);
                settingsUniform7 = settingsState.getUniform(texts[17]);

                stringsLoaded = true;
            }

            // A new frame buffer at the window size is created on every call while shadowsOn is
            // set, using the attachment and sample counts from renderSettings.
            frameBuffer = new FrameBuffer(mc.ôÒ0000, mc.oÓ0000, renderSettings.bufferTextures, renderSettings.samples);
        } else {
            if (stringsLoaded && previous) {
                ShaderCounters.activeCount--;
                ShaderCounters.userCount--;
            }
        }

        // Off the shadow path, shaderMode 3 with antialiasing builds a single-target multisampled
        // buffer; antialiasing 2 asks for 3 samples. renderWorld then draws into it and copies the
        // result to the window.
        if (frameBuffer ==  null && mc.privateObject.antialiasing > 0 && mc.privateObject.shaderMode == 3) {
            frameBuffer = new FrameBuffer(mc.ôÒ0000, mc.oÓ0000, 1, mc.privateObject.antialiasing + 1);
        }
    }

    /**
     * Re-reads the options and rebuilds GPU state. The frame buffer is dropped unless the shadow
     * path or shaderMode 3 still needs it, and mc.Stringsuper reloads its renderers afterwards.
     */
    public void refreshSettings() {
        readSettings();
        updateShaders();

        if (!shadowsOn && mc.privateObject.shaderMode != 3) {
            frameBuffer = null;
        }

        mc.Stringsuper.loadRenderers();
    }

    public void readSettings() {
        // passCount is shaderMode plus one, so shaderMode 0 to 3 gives 1 to 4 passes; samples is
        // antialiasing plus one.
        renderSettings.passCount = mc.privateObject.shaderMode + 1;
        renderSettings.samples = mc.privateObject.antialiasing + 1;

        renderSettings.reflectPlayer = mc.privateObject.reflectPlayer;
        renderSettings.reflectClouds = mc.privateObject.reflectClouds;
        renderSettings.reflectEntities = mc.privateObject.reflectEntities;
    }

	/**
	 * Updates the entity renderer
	 */
	public void updateCamera() {

		// Runs once per tick. The prev copies below are taken before any new value is written, so
		// render code can interpolate between the two with partialTicks.
		updateCameraSway();
        updateCameraShake();
        prevFogBrightness = fogBrightness;
        prevThirdPersonDistance = thirdPersonDistance;
        prevDebugCamYaw = debugCamYaw;
        prevDebugCamPitch = debugCamPitch;
        prevDebugCamFov = debugCamFov;
        prevCamRoll = camRoll;

        // The mouse deltas that renderWorld accumulated since the last tick pass through the
        // filters, then the accumulators reset. s = value * 0.6 + 0.2 and scale = s cubed times 8,
        // so value 0.5 gives s 0.5, scale 1.0 and a filter step of 0.05.
        if (Options.SMOOTH_CAMERA.isEnabled()) {
            float sensitivity = Options.MOUSE_SENSITIVITY.value * 0.6F + 0.2F;
            // A zoom above 5 divides sensitivity by zoomLevel / 5, which slows turning while
            // zoomed in far.
            if (mc.ôÔ0000.isZooming && mc.ôÔ0000.zoomLevel > 5) {
                sensitivity /= mc.ôÔ0000.zoomLevel / 5;
            }

            float scale = sensitivity * sensitivity * sensitivity * 8.0F;
            smoothCamFilterX = mouseFilterX.smooth(smoothCamYaw, (0.05F * scale));
            smoothCamFilterY = mouseFilterY.smooth(smoothCamPitch, (0.05F * scale));
            // One chained assignment clears both accumulators and the partial-tick mark.
            smoothCamPartialTicks = (smoothCamYaw = (smoothCamPitch = 0.0F));
        }

        // When mc.ÓÓ0000 is unset it takes mc.ôÔ0000, because the code below reads its position.
        if (mc.ÓÓ0000 == null) {
            mc.ÓÓ0000 = mc.ôÔ0000;
        }
        // Light value of the block that contains the entity's position.
        float brightness = mc.oo0000.getLightValue(MathHelper.floor(mc.ÓÓ0000.posX), MathHelper.floor(mc.ÓÓ0000.posY), MathHelper.floor(mc.ÓÓ0000.posZ));
        // Short render distances push the fog brightness target toward 1. Distance index 0 gives
        // factor 1, a target of 1.0 whatever the light; index 3 gives 0, a target equal to the
        // light value. Each tick closes 10 percent of the gap.
        float distanceFactor = (3 - mc.privateObject.getRenderDistance()) / 3.0f;
        fogBrightness += ((brightness * (1.0f - distanceFactor) + distanceFactor) - fogBrightness) * 0.1f;

        // Tick counter that drives rain scrolling, the portal spin and the particle seed.
        rendererUpdateCount++;
        handRenderer.updateEquipProgress();
        spawnRainParticles();
	}

	/**
	 * Finds what block or object the mouse is over. Args: partialTickTime
	 */
	public void updateMouseOver(float partialTicks) {
		// Needs both mc.ÓÓ0000 and a world; otherwise the previous hit in mc.new__3 is kept.
		if (mc.ÓÓ0000 == null) {
			return;
		}

		if (mc.oo0000 == null) {
			return;
		}

		// The block hit along the look ray is stored in mc.new__3 first, and its distance limits
		// how far the entity search reaches.
		double reach = mc.õÕ0000.getBlockReachDistance();
		mc.new__3 = mc.ÓÓ0000.rayTraceDistance(reach, partialTicks);
		double distance = reach;
		Vec3 eyePosition = mc.ÓÓ0000.getPositionVector(partialTicks);

		if (mc.new__3 != null) {
			distance = mc.new__3.hitVec.distanceTo(eyePosition);
		}

		double range;

		// With extended reach, entities are searched 6 blocks out. Otherwise the block distance is
		// capped at the capability reach and used as the range, so a block hit 3 blocks away
		// limits entity picks to 3 blocks.
		if (mc.õÕ0000.hasExtendedReach()) {
			range = 6.0D;
			double extendedRange = 6.0D;
		} else {
			if (distance > mc.ÓÓ0000.getCapabilities().getReachDistance()) {
				distance = mc.ÓÓ0000.getCapabilities().getReachDistance();
			}

			range = distance;
		}

		Vec3 look = mc.ÓÓ0000.getVectorForRotation(partialTicks);
		Vec3 rayEnd = eyePosition.addVector(look.x * range, look.y * range, look.z * range);
		pointedEntity = null;
		float border = 1.0F;
		// Candidates come from the entity's box stretched along the ray and grown by one block on
		// every side, leaving out the entity itself.
		List list = mc.oo0000.getEntitiesWithinAABBExcludingEntity(mc.ÓÓ0000, mc.ÓÓ0000.boundingBox.addCoord(look.x * range, look.y * range, look.z * range).expand(border, border, border));
		double closest = 0.0D;

		for (int index = 0; index < list.size(); ++index) {
			Entity entity = (Entity) list.get(index);

			// Each candidate's box is grown by its collision border. A box that contains the eye
			// is taken at distance 0; otherwise the nearest intercept along the ray wins.
			if (entity.canBeCollidedWith()) {
				float borderSize = entity.getCollisionBorderSize();
				AxisAlignedBB box = entity.boundingBox.expand(borderSize, borderSize, borderSize);
				HitResult hit = box.calculateIntercept(eyePosition, rayEnd);

				if (box.isVecInside(eyePosition)) {
					if (0.0D < closest || closest == 0.0D) {
						pointedEntity = entity;
						closest = 0.0D;
					}
				} else if (hit != null) {
					double hitDistance = eyePosition.distanceTo(hit.hitVec);

					if (hitDistance < closest || closest == 0.0D) {
						pointedEntity = entity;
						closest = hitDistance;
					}
				}
			}
		}

		// An entity picked within range replaces the block hit in mc.new__3.
		if (pointedEntity != null) {
			AxisAlignedBB box = pointedEntity.boundingBox.expand(pointedEntity.getCollisionBorderSize(), pointedEntity.getCollisionBorderSize(), pointedEntity.getCollisionBorderSize());

			if (box.isVecInside(eyePosition) || box.calculateIntercept(eyePosition, rayEnd) != null) {
				mc.new__3 = new HitResult(pointedEntity);
			}
		}
	}

    /**
     * Eases fovModifierHand halfway toward the player's modifier each tick: going from 1.0 toward
     * 1.2 it reads 1.1, 1.15, 1.175. mc.ÓÓ0000 must be a Player, or the cast throws.
     */
    private void updateCameraSway() {
        fovMultiplierTemp = ((Player)mc.ÓÓ0000).getFovModifier();
        fovModifierHandPrev = fovModifierHand;
        fovModifierHand += (fovMultiplierTemp - fovModifierHand) * 0.5f;
    }

	/**
	 * Returns degrees built from a base of 70, the option, the eased modifier, death, a water
	 * block at the eye and the debug offset; panorama faces always get 90.
	 */
	private float getFov(float partialTicks, boolean useFovSetting) {
        if (panoramaFace > 0) {
            return 90f;
        }

        Player entityplayer = (Player) mc.ÓÓ0000;
        float fov = 70.0F;

        if (useFovSetting) {
			// The option adds fovSetting times 40, so 0.5 gives 90, which is then multiplied by
			// the interpolated hand modifier.
			fov = (fov + mc.privateObject.fovSetting * 40f) * (fovModifierHandPrev + (fovModifierHand - fovModifierHandPrev) * partialTicks);
		}

        // Dead entities get a narrowing view: the divisor is 1 at deathTimer 0, 2 at deathTimer
        // 500, and approaches 3.
        if (entityplayer.getHealth() <= 0) {
            fov /= (1.0F - 500F / (entityplayer.deathTimer + partialTicks + 500F)) * 2.0F + 1.0F;
        }

        // A water block at eye level narrows the view to 60/70 of its value, so 90 becomes about
        // 77.1.
        int blockId = ViewHelper.getBlockAtEye(mc.oo0000, entityplayer, partialTicks);

        if (blockId != 0 && Tile.tileTable[blockId].blockMaterial == Material.WATER) {
            fov = fov * 60F / 70F;
		}

		return fov + prevDebugCamFov + (debugCamFov - prevDebugCamFov) * partialTicks;
	}

	/**
	 * Adds a roll while dying and a short tilt after being hurt, the tilt turned toward the attack
	 * angle.
	 */
	private void applyHurtTilt(float partialTicks) {
		LivingEntity entityliving = mc.ÓÓ0000;
		float hurtTime = entityliving.hurtTime - partialTicks;

        if (entityliving.getHealth() <= 0) {
            // The death roll grows from 0 at deathTimer 0 toward 40 degrees; at 200 ticks it is 40
            // - 8000/400 = 20.
            GL11.glRotatef(40F - 8000F / (entityliving.deathTimer + partialTicks + 200F), 0.0F, 0.0F, 1.0F);
        }

        // hurtTime counts down; once it falls below partialTicks the shake is over.
        if (hurtTime < 0.0F) {
			return;
		}

		// Normalised time t goes into sin(t^4 * pi): the tilt is zero at both ends and peaks at 14
		// degrees when t^4 is 0.5, at t of about 0.84.
		hurtTime /= entityliving.maxHurtTime;
		float tilt = MathHelper.sin(hurtTime * hurtTime * hurtTime * hurtTime * 3.141593F);
		float attackYaw = entityliving.attackAngle;
		// Turning to the attack yaw, rolling, then turning back makes the tilt lean along the
		// direction of the hit.
		GL11.glRotatef(-attackYaw, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(-tilt * 14.0F, 0.0F, 0.0F, 1.0F);
		GL11.glRotatef(attackYaw, 0.0F, 1.0F, 0.0F);
	}

	/**
	 * Applies the view bobbing translation and rotation of the walking player
	 */
	private void applyViewBobbing(float partialTicks) {
		// Only players carry walk distance and bob values.
		if (!(mc.ÓÓ0000 instanceof Player)) {
			return;
		}

		Player entityplayer = (Player) mc.ÓÓ0000;
		// walked is the negated, interpolated walk distance. sin(walked * pi) repeats every 2
		// units, and the absolute cosine bottoms out twice in that span, giving one side sway and
		// two bounces per cycle.
		float walkedDelta = entityplayer.distanceWalkedModified - entityplayer.prevDistanceWalkedModified;
		float walked = -(entityplayer.distanceWalkedModified + walkedDelta * partialTicks);
		float bobYaw = entityplayer.prevCameraYaw + (entityplayer.cameraYaw - entityplayer.prevCameraYaw) * partialTicks;
		float bobPitch = entityplayer.prevCameraPitch + (entityplayer.cameraPitch - entityplayer.prevCameraPitch) * partialTicks;
		// Sideways sway is half the bob amount and the drop is its full amount; the roll uses 3
		// times and the pitch 5 times the same wave, and bobPitch adds the tilt stored on the
		// player.
		GL11.glTranslatef(MathHelper.sin(walked * 3.141593F) * bobYaw * 0.5F, -Math.abs(MathHelper.cos(walked * 3.141593F) * bobYaw), 0.0F);
		GL11.glRotatef(MathHelper.sin(walked * 3.141593F) * bobYaw * 3.0F, 0.0F, 0.0F, 1.0F);
		GL11.glRotatef(Math.abs(MathHelper.cos(walked * 3.141593F - 0.2F) * bobYaw) * 5.0F, 1.0F, 0.0F, 0.0F);
		GL11.glRotatef(bobPitch, 1.0F, 0.0F, 0.0F);
	}

	/**
	 * sets up player's eye (or camera in third person mode)
	 */
	private void applyCameraTransform(float partialTicks) {
		// Builds the eye modelview in order: roll, then the sleeping, third-person or first-person
		// placement, then entity pitch and yaw, and finally the eye height.
		LivingEntity entityliving = mc.ÓÓ0000;
		float yOffset = entityliving.yOffset;
        float cameraY;

        // The eye sits this far below yOffset according to the pose: 1.62 standing, 1.2 sneaking,
        // 0.7 crawling, 0.81 sitting, 0.415 prone, swimming or gliding, 1.82 or 2.43 mounted.
        // Sleeping uses 1.62.
        if (!entityliving.isSleeping()) {
            switch (entityliving.pose.getType()) {
                case PRONE:
                case SWIMMING:
                case GLIDING:
                    cameraY = yOffset - 0.41500002F;
                    break;
                case SITTING:
                    cameraY = yOffset - 0.81f;
                    break;
                case MOUNTED:
                    cameraY = yOffset - (entityliving.isSneaking() ? 1.82f : 2.43f);
                    break;
                default:
                    if (entityliving.isCrawling())
                        cameraY = yOffset - 0.7f;
                    else if (entityliving.isSneaking())
                        cameraY = yOffset - 1.2f;
                    else
                        cameraY = yOffset - 1.62f;
                    break;
            }
        } else {
            cameraY = yOffset - 1.62f;
        }

        // Interpolated eye position, which is the start point of the clip rays below.
        double cameraX = entityliving.prevPosX + (entityliving.posX - entityliving.prevPosX) * partialTicks;
        double cameraPlayerY = entityliving.prevPosY + (entityliving.posY - entityliving.prevPosY) * partialTicks - cameraY;
        double cameraZ = entityliving.prevPosZ + (entityliving.posZ - entityliving.prevPosZ) * partialTicks;
		GL11.glRotatef(prevCamRoll + (camRoll - prevCamRoll) * partialTicks, 0.0F, 0.0F, 1.0F);

		// Sleeping lifts the eye. Unless the debug camera is on, the view turns to the bed's
		// facing, taken from the low two metadata bits as 0 to 3 quarter turns.
		if (entityliving.isSleeping()) {
            cameraY += 1.0D;
			GL11.glTranslatef(0.0F, 0.3F, 0.0F);

			if (!mc.privateObject.debugCamEnable) {
				int blockId = mc.oo0000.getBlockId(MathHelper.floor(entityliving.posX), MathHelper.floor(entityliving.posY), MathHelper.floor(entityliving.posZ));

				if (blockId == Tile.BED.blockID) {
					int metadata = mc.oo0000.getBlockMetadata(MathHelper.floor(entityliving.posX), MathHelper.floor(entityliving.posY), MathHelper.floor(entityliving.posZ));
					metadata &= 3;
					GL11.glRotatef(metadata * 90, 0.0F, 1.0F, 0.0F);
				}

				GL11.glRotatef(entityliving.prevRotationYaw + (entityliving.rotationYaw - entityliving.prevRotationYaw) * partialTicks + 180.0F, 0.0F, -1.0F, 0.0F);
				GL11.glRotatef(entityliving.prevRotationPitch + (entityliving.rotationPitch - entityliving.prevRotationPitch) * partialTicks, -1.0F, 0.0F, 0.0F);
			}
		} else if (mc.privateObject.thirdPersonView > 0) {
			// The distance is divided by an aspect factor: long side over short side, held at 1
			// below 1.3 and otherwise reduced by 0.3. At 1920x1080, 1.78 becomes 1.48 and a
			// distance of 4 shrinks to about 2.71.
			double aspect = Math.max((double) mc.ôÒ0000 / (double) mc.oÓ0000, (double) mc.oÓ0000 / (double) mc.ôÒ0000);

			if (aspect < 1.3) {
				aspect = 1.0D;
			} else {
				aspect -= 0.3D;
			}

			double distance = prevThirdPersonDistance + (thirdPersonDistance - prevThirdPersonDistance) * partialTicks;
			distance /= aspect;

			// The debug camera orbits at the unclipped distance using its own interpolated angles.
			if (mc.privateObject.debugCamEnable) {
				float yaw = prevDebugCamYaw + (debugCamYaw - prevDebugCamYaw) * partialTicks;
				float pitch = prevDebugCamPitch + (debugCamPitch - prevDebugCamPitch) * partialTicks;
				GL11.glTranslatef(0.0F, 0.0F, (float) (-distance));
				GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(yaw, 0.0F, 1.0F, 0.0F);
			} else {
				float viewFlip = 0.0F;

				// Mode 2 looks back at the entity from the front, so the offset direction is
				// turned by 180 degrees.
				if (mc.privateObject.thirdPersonView == 2) {
					viewFlip = 180.0F;
				}

				float yaw = entityliving.rotationYaw;

				float pitch = entityliving.rotationPitch;

				// Offset from the eye to the camera along the look direction, scaled by the
				// distance.
				double offsetX = -MathHelper.sin(((yaw + viewFlip) / 180F) * 3.141593F) * MathHelper.cos((pitch / 180F) * 3.141593F) * distance;

				double offsetZ = MathHelper.cos(((yaw + viewFlip) / 180F) * 3.141593F) * MathHelper.cos((pitch / 180F) * 3.141593F) * distance;

				double offsetY = -MathHelper.sin((pitch + viewFlip) / 180F * 3.141593F) * distance;

				// Eight rays start 0.1 around the eye, one per corner of a small cube; bits 0, 1
				// and 2 of corner pick -1 or +1 for x, y and z. Each block hit nearer than
				// distance shortens it, keeping the camera out of walls.
				for (int corner = 0; corner < 8; ++corner) {
					float cornerX = (corner & 1) * 2 - 1;

					float cornerY = (corner >> 1 & 1) * 2 - 1;

					float cornerZ = (corner >> 2 & 1) * 2 - 1;
					cornerX *= 0.1F;
					cornerY *= 0.1F;
					cornerZ *= 0.1F;
					HitResult hit = mc.oo0000.rayTraceBlocks(Vec3.create(cameraX + cornerX, cameraPlayerY + cornerY, cameraZ + cornerZ), Vec3.create(cameraX - offsetX + cornerX + cornerZ, cameraPlayerY - offsetY + cornerY, cameraZ - offsetZ + cornerZ));

					if (hit != null) {
						double hitDistance = hit.hitVec.distanceTo(Vec3.create(cameraX, cameraPlayerY, cameraZ));

						if (hitDistance < distance) {
							distance = hitDistance;
						}
					}
				}

				// Because yaw and pitch were copied straight from the entity, the paired rotations
				// are zero, and the net effect is a pull-back by distance plus the viewFlip turn.
				GL11.glRotatef(entityliving.rotationPitch - pitch, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(entityliving.rotationYaw - yaw, 0.0F, 1.0F, 0.0F);
				GL11.glTranslatef(0.0F, 0.0F, (float) (-distance));
				GL11.glRotatef(yaw - entityliving.rotationYaw + viewFlip, 0.0F, 1.0F, 0.0F);
				GL11.glRotatef(pitch - entityliving.rotationPitch, 1.0F, 0.0F, 0.0F);
			}
		} else {
            // A first-person zoom moves the eye forward along the look direction by up to
            // zoomLevel blocks, stopped short by liquids and by blocks that the corner rays hit.
            if (mc.ôÔ0000.isZooming) {
                double zoomDistance = -mc.ôÔ0000.zoomLevel;

                float yaw = entityliving.rotationYaw;
                float pitch = entityliving.rotationPitch;

                double dirX = -MathHelper.sin((yaw / 180f) * 3.141593F) * MathHelper.cos((pitch / 180f) * 3.141593F);
                double dirZ = MathHelper.cos((yaw / 180f) * 3.141593F) * MathHelper.cos((pitch / 180f) * 3.141593F);
                double dirY = -MathHelper.sin((pitch / 180f) * 3.141593F);

                // Steps from the far end back toward the eye one block at a time. A liquid sets
                // the limit one block nearer than itself, and the last one found, nearest the eye,
                // wins: zoomLevel 8 with a liquid at step -3 limits zoomDistance to -2.
                for (double step = zoomDistance; step < 0.0; step += 1.0) {
                    int block = mc.oo0000.getBlockId((int) (cameraX - dirX * step), (int) (cameraPlayerY - dirY * step), (int) (cameraZ - dirZ * step));
                    for (int index = 0; index < liquidBlockIds.length; index++) {
                        if (block == liquidBlockIds[index]) {
                            zoomDistance = step + 1.0;
                            break;
                        }
                    }
                }

                double offsetX = dirX * zoomDistance;
                double offsetZ = dirZ * zoomDistance;
                double offsetY = dirY * zoomDistance;

                // The same eight corner rays as in third person. A hit nearer than the current
                // reach sets zoomDistance to minus the hit distance plus 0.1, stopping 0.1 short
                // of the surface.
                for (int corner = 0; corner < 8; ++corner) {
                    float cornerX = (corner & 1) * 2 - 1;
                    float cornerY = (corner >> 1 & 1) * 2 - 1;
                    float cornerZ = (corner >> 2 & 1) * 2 - 1;
                    cornerX *= 0.1F;
                    cornerY *= 0.1F;
                    cornerZ *= 0.1F;
                    HitResult hit = mc.oo0000.rayTraceBlocks(Vec3.create(cameraX + cornerX, cameraPlayerY + cornerY, cameraZ + cornerZ), Vec3.create(cameraX - offsetX + cornerX + cornerZ, cameraPlayerY - offsetY + cornerY, cameraZ - offsetZ + cornerZ));

                    if (hit != null) {
                        double hitDistance = hit.hitVec.distanceTo(Vec3.create(cameraX, cameraPlayerY, cameraZ));

                        if (hitDistance < -zoomDistance) {
                            zoomDistance = -hitDistance + 0.1D;
                        }
                    }
                }

                GL11.glTranslated(0, 0, -zoomDistance);
            }
            // A fixed 0.1 pull-back applied in the first-person branch, whether zoomed or not.
            GL11.glTranslatef(0.0F, 0.0F, -0.1F);
		}

		// With the debug camera the entity rotation is left out, because the orbit angles already
		// set the view.
		if (!mc.privateObject.debugCamEnable) {
			GL11.glRotatef(entityliving.prevRotationPitch + (entityliving.rotationPitch - entityliving.prevRotationPitch) * partialTicks, 1.0F, 0.0F, 0.0F);
			GL11.glRotatef(entityliving.prevRotationYaw + (entityliving.rotationYaw - entityliving.prevRotationYaw) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
		}

		// The eye height is applied last, after the rotations. The eye position is then recomputed
		// to test whether it sits inside a cloud, which decides the fog.
		GL11.glTranslatef(0.0F, cameraY, 0.0F);
		cameraX = entityliving.prevPosX + (entityliving.posX - entityliving.prevPosX) * partialTicks;
		cameraPlayerY = entityliving.prevPosY + (entityliving.posY - entityliving.prevPosY) * partialTicks - cameraY;
		cameraZ = entityliving.prevPosZ + (entityliving.posZ - entityliving.prevPosZ) * partialTicks;
		cloudFog = mc.Stringsuper.isInCloud(cameraX, cameraPlayerY, cameraZ, partialTicks);
	}

    /**
     * Far distance from the render distance index: 0 gives 256, 1 gives 128, 2 gives 64 and 3
     * gives 32; the projection's far plane is twice this.
     */
    private void renderStereoPass(float partialTicks, int pass) {
        farPlaneDistance = (256 >> mc.privateObject.getRenderDistance());
        cameraZoom = mc.ôÔ0000.isZooming ? mc.ôÔ0000.zoomLevel : 1.0D;

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        float eyeOffset = 0.07F;

        // Anaglyph shifts the projection sideways by 0.07, +0.07 for pass 0 and -0.07 for pass 1,
        // and below shifts the modelview by 0.1 the opposite way.
        if (mc.privateObject.anaglyph) {
            GL11.glTranslatef(-(pass * 2 - 1) * eyeOffset, 0.0F, 0.0F);
        }

        // The near plane shrinks as the FOV option grows: 0.04 at fovSetting 0 and 0.005 at 1.
        float near = 0.04F - 0.035f * mc.privateObject.fovSetting;

        if (cameraZoom != 1.0D) {
            GL11.glTranslatef((float) cameraYaw, (float) (-cameraPitch), 0.0F);
            GL11.glScaled(cameraZoom, cameraZoom, 1.0D);
            GLU.gluPerspective(getFov(partialTicks, true), (float) mc.ôÒ0000 / (float) mc.oÓ0000, near, farPlaneDistance * 2.0F);
        } else {
            GLU.gluPerspective(getFov(partialTicks, true), (float) mc.ôÒ0000 / (float) mc.oÓ0000, near, farPlaneDistance * 2.0F);
        }

        // Widescreen squashes the projection vertically to two thirds.
        if (mc.õÕ0000.isWidescreen()) {
            float heightScale = 0.6666667F;
            GL11.glScalef(1.0F, heightScale, 1.0F);
        }

        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();

        if (mc.privateObject.anaglyph) {
            GL11.glTranslatef((pass * 2 - 1) * 0.10F, 0.0F, 0.0F);
        }

        applyHurtTilt(partialTicks);

        // Bobbing is skipped while flying.
        if (mc.privateObject.viewBobbing && !mc.ôÔ0000.getCapabilities().isFlying()) {
            applyViewBobbing(partialTicks);
        }

        // Portal effect: distortion = (5/(t*t + 5) - 0.04t) squared, which is 1 at t = 0 so
        // nothing shows. As t grows it shrinks and the x scale 1/distortion widens, wrapped in a
        // spin that advances 20 degrees per tick.
        float portalTime = mc.ôÔ0000.prevTimeInPortal + (mc.ôÔ0000.timeInPortal - mc.ôÔ0000.prevTimeInPortal) * partialTicks;

        if (portalTime > 0.0F) {
            float distortion = 5.0F / (portalTime * portalTime + 5.0F) - portalTime * 0.04F;
            distortion *= distortion;
            GL11.glRotatef((rendererUpdateCount + partialTicks) * 20F, 0.0F, 1.0F, 1.0F);
            GL11.glScalef(1.0F / distortion, 1.0F, 1.0F);
            GL11.glRotatef(-(rendererUpdateCount + partialTicks) * 20F, 0.0F, 1.0F, 1.0F);
        }

        applyCameraTransform(partialTicks);
        // Panorama faces 1 to 5 (panoramaFace 2 to 6) turn the view a quarter, half or reverse
        // quarter turn about Y, or up or down about X; face 0 keeps the forward view.
        if (panoramaFace > 0) {
            int face = panoramaFace - 1;

            if (face == 1) {
                GL11.glRotatef(90F, 0.0F, 1.0F, 0.0F);
            }

            if (face == 2) {
                GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);
            }

            if (face == 3) {
                GL11.glRotatef(-90F, 0.0F, 1.0F, 0.0F);
            }

            if (face == 4) {
                GL11.glRotatef(90F, 1.0F, 0.0F, 0.0F);
            }

            if (face == 5) {
                GL11.glRotatef(-90F, 1.0F, 0.0F, 0.0F);
            }
        }
    }

    /**
     * Draws the hand and overlays with their own projection, which ignores the FOV option and uses
     * a 0.05 near plane; it does nothing during panorama rendering.
     */
    private void renderEyeView(float partialTicks, int pass) {
        if (panoramaFace > 0) return;

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        float eyeOffset = 0.07F;

        if (mc.privateObject.anaglyph) {
            GL11.glTranslatef(-(pass * 2 - 1) * eyeOffset, 0.0F, 0.0F);
        }

        if (cameraZoom != 1.0D) {
            GL11.glTranslatef((float) cameraYaw, (float) (-cameraPitch), 0.0F);
            GL11.glScaled(cameraZoom, cameraZoom, 1.0D);
            GLU.gluPerspective(getFov(partialTicks, false), (float) mc.ôÒ0000 / (float) mc.oÓ0000, 0.05F, farPlaneDistance * 2.0F);
        } else {
            GLU.gluPerspective(getFov(partialTicks, false), (float) mc.ôÒ0000 / (float) mc.oÓ0000, 0.05F, farPlaneDistance * 2.0F);
        }

        if (mc.õÕ0000.isWidescreen()) {
            float heightScale = 0.6666667F;
            GL11.glScalef(1.0F, heightScale, 1.0F);
        }

        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();

        if (mc.privateObject.anaglyph) {
            GL11.glTranslatef((pass * 2 - 1) * 0.10F, 0.0F, 0.0F);
        }

        // The hand draws between push and pop so its tilt and bobbing stay local. After the pop
        // the overlays draw without them, and tilt and bobbing are then applied again and left on
        // the modelview.
        GL11.glPushMatrix();

        applyHurtTilt(partialTicks);

        if (mc.privateObject.viewBobbing) {
            applyViewBobbing(partialTicks);
        }

        // The hand is drawn only in first person, awake, with hudMode below 2 and not widescreen,
        // and the lightmap unit is on only for that draw.
        if (mc.privateObject.thirdPersonView == 0 && !mc.ÓÓ0000.isSleeping() && mc.privateObject.hudMode < 2 && !mc.õÕ0000.isWidescreen()) {
            renderLightmap(partialTicks);
            handRenderer.renderHand(partialTicks);
            disableTexture2D(partialTicks);
        }

        GL11.glPopMatrix();

        if (mc.privateObject.thirdPersonView == 0 && !mc.ÓÓ0000.isSleeping()) {
            handRenderer.renderOverlays(partialTicks);
            applyHurtTilt(partialTicks);
        }

        if (mc.privateObject.viewBobbing) {
            applyViewBobbing(partialTicks);
        }
    }

    /**
     * Switches texturing off on the lightmap unit and reselects the default unit, so later draws
     * are not lit through the lightmap.
     */
    public void disableTexture2D(double partialTicks)
    {
        GlStateUtil.setActiveTexture(GlStateUtil.lightmapTexUnit);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GlStateUtil.setActiveTexture(GlStateUtil.defaultTexUnit);
    }

    /**
     * Counterpart of disableTexture2D; it too leaves the default unit active.
     */
    public void enableTexture2D()
    {
        GlStateUtil.setActiveTexture(GlStateUtil.lightmapTexUnit);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GlStateUtil.setActiveTexture(GlStateUtil.defaultTexUnit);
    }

    /**
     * Makes the view renderer's own target current again after another framebuffer was used:
     * its frame buffer when it has one, otherwise the window.
     */
    public void ô00000()
    {
        if (frameBuffer != null) {
            frameBuffer.bind(0);
        } else {
            GL11.glViewport(0, 0, mc.ôÒ0000, mc.oÓ0000);
        }
    }

    /**
     * Public alias for disableTexture2D.
     */
    public void new__5(float partialTicks)
    {
        this.disableTexture2D(partialTicks);
    }

    /**
     * Public alias for enableTexture2D.
     */
    public void oO0000()
    {
        this.enableTexture2D();
    }

    /**
     * Turns the lightmap on its texture unit. The texture matrix maps a light coordinate c to (c +
     * 8)/256, so 0 lands at 0.5/16, the centre of texel 0, and 240 at 248/256, the centre of texel
     * 15.
     */
    public void renderLightmap(double partialTicks)
    {
        GlStateUtil.setActiveTexture(GlStateUtil.lightmapTexUnit);
        GL11.glMatrixMode(GL11.GL_TEXTURE);
        GL11.glLoadIdentity();
        float scale = 0.00390625F;
        GL11.glScalef(scale, scale, scale);
        GL11.glTranslatef(8F, 8F, 8F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        mc.øÕ0000.bindTexture(lightmapTexture);
        // Linear filtering blends neighbouring light levels, and clamping keeps coordinates at the
        // edges from wrapping to the opposite level.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GlStateUtil.setActiveTexture(GlStateUtil.defaultTexUnit);
    }

	/**
	 * Updates the torch flicker values and marks the lightmap for an update
	 */
	private void updateCameraShake() {
        // Random walk: each tick adds the difference of two randoms times two more randoms, then
        // damps by 0.9. Because the follow factor is 1.0, X and Y simply take the new DX and DY
        // values.
        torchFlickerDX = (float) (torchFlickerDX + (Math.random() - Math.random()) * Math.random() * Math.random());
        torchFlickerDY = (float) (torchFlickerDY + (Math.random() - Math.random()) * Math.random() * Math.random());
        torchFlickerDX *= 0.9D;
        torchFlickerDY *= 0.9D;
        torchFlickerX += (torchFlickerDX - torchFlickerX) * 1.0F;
        torchFlickerY += (torchFlickerDY - torchFlickerY) * 1.0F;
		lightmapUpdateNeeded = true;
	}

	/**
	 * Recomputes the lightmap colors and uploads them to the lightmap texture
	 */
	private void updateLightmapColors() {
        // Without a world nothing is uploaded and the old texture stays.
        World world = mc.oo0000;

        if (world == null) {
            return;
        }

        // Entry i holds sky level i/16 and block level i%16, so texture rows are sky light and
        // columns are block light; i = 37 is sky 2, block 5.
        for (int i = 0; i < 256; ++i) {
            // Sky light is the table value times the sun brightness scaled by 0.95 and lifted by
            // 0.05; block light is scaled by 1.5 plus a tenth of the flicker.
            float sunBrightness = world.getSunBrightness(1.0F) * 0.95F + 0.05F;
            float skyLight = world.provider.lightBrightnessTable[i / 16] * sunBrightness;
            float blockLight = world.provider.lightBrightnessTable[i % 16] * (torchFlickerX * 0.1F + 1.5F);

            // During a lightning flash, sky light drops the sun factor.
            if (world.lightningFlash > 0) {
                skyLight = world.provider.lightBrightnessTable[i / 16];
            }

            // Sky red and green dim further at low sun while blue keeps the full level, so dark
            // sky light turns bluish.
            float skyRed = skyLight * (world.getSunBrightness(1.0F) * 0.65F + 0.35F);
            float skyGreen = skyLight * (world.getSunBrightness(1.0F) * 0.65F + 0.35F);
            float skyBlue = skyLight;
            float blockRed = blockLight;
            // Block light gets a warm tint: at level 1.0 all three channels are 1, at 0.5 red is
            // 0.5, green 0.41 and blue 0.275.
            float blockGreen = blockLight * ((blockLight * 0.6F + 0.4F) * 0.6F + 0.4F);
            float blockBlue = blockLight * (blockLight * blockLight * 0.6F + 0.4F);
            float mixedRed = skyRed + blockRed;
            float mixedGreen = skyGreen + blockGreen;
            float mixedBlue = skyBlue + blockBlue;
            // The sums of sky and block colour are scaled by 0.96 and lifted by 0.03 before
            // clamping.
            float red = mixedRed * 0.96F + 0.03F;
            float green = mixedGreen * 0.96F + 0.03F;
            float blue = mixedBlue * 0.96F + 0.03F;

            // Dimension 1 ignores sky light and uses a fixed base colour plus three quarters of
            // the block tint.
            if (world.provider.dimensionId == 1) {
                red = 0.22F + blockRed * 0.75F;
                green = 0.28F + blockGreen * 0.75F;
                blue = 0.25F + blockBlue * 0.75F;
            }

            // The gamma weight is a quarter of the option. If armour slot 3 stores, under the key
            // texts[23], an integer equal to this entity's id while goggles are worn, the weight
            // rises by 0.8.
            float gamma = mc.privateObject.gammaSetting / 4.0F;

            if (mc.ôÔ0000.inventory.hasArmorItem(Item.GOGGLES.blockId) && mc.ôÔ0000.inventory.armorInventory[3].getInt(texts[23], 0) == mc.ôÔ0000.entityId) {
                gamma = (float)((double) gamma + 0.8D);
            }
            if (red > 1F) {
                red = 1F;
            }
            if (green > 1F) {
                green = 1F;
            }
            if (blue > 1F) {
                blue = 1F;
            }
            // The curve 1 - (1 - x)^4 lifts dark values, and the result blends linear and curved
            // by the gamma weight: red 0.5 with weight 0.5 gives curved 0.9375, blend 0.71875 and
            // final 0.72.
            float invRed = 1F - red;
            float invGreen = 1F - green;
            float invBlue = 1F - blue;
            float curvedRed = 1F - invRed * invRed * invRed * invRed;
            float curvedGreen = 1F - invGreen * invGreen * invGreen * invGreen;
            float curvedBlue = 1F - invBlue * invBlue * invBlue * invBlue;
            float gammaRed = red * (1F - gamma) + curvedRed * gamma;
            float gammaGreen = green * (1F - gamma) + curvedGreen * gamma;
            float gammaBlue = blue * (1F - gamma) + curvedBlue * gamma;
            float finalRed = gammaRed * 0.96F + 0.03F;
            float finalGreen = gammaGreen * 0.96F + 0.03F;
            float finalBlue = gammaBlue * 0.96F + 0.03F;
            // These clamps keep each channel within 0..1 before it becomes a byte, whatever the
            // gamma weight.
            if (finalRed > 1F) {
                finalRed = 1F;
            }
            if (finalGreen > 1F) {
                finalGreen = 1F;
            }
            if (finalBlue > 1F) {
                finalBlue = 1F;
            }
            if (finalRed < 0F) {
                finalRed = 0F;
            }
            if (finalGreen < 0F) {
                finalGreen = 0F;
            }
            if (finalBlue < 0F) {
                finalBlue = 0F;
            }
            int alpha = 255;
            int r = (int)(finalRed * 255F);
            int g = (int)(finalGreen * 255F);
            int b = (int)(finalBlue * 255F);
            // Packed as ARGB with alpha 255.
            lightmapColors[i] = alpha << 24 | r << 16 | g << 8 | b;
        }

		// Replaces all 16x16 texels of lightmapTexture.
		mc.øÕ0000.uploadTexture(lightmapColors, 16, 16, lightmapTexture);
	}

	/**
	 * Will update any inputs that effect the camera angle (mouse) and then render the world and GUI
	 */
	public void renderWorld(float partialTicks) {
        // The lightmap is rebuilt at the start of a frame whenever the tick has flagged it.
        if (lightmapUpdateNeeded) {
            updateLightmapColors();
        }

        // mc.class__3 is called with a label from texts at each stage of the frame.
        mc.class__3(texts[24]);

        // If the window has been inactive for more than 500 ms, mc.class__2 is called; every
        // active frame renews the mark.
        if (!Display.isActive()) {
            if (System.currentTimeMillis() - prevFrameTime > 500L) {
                mc.class__2();
            }
        } else {
            prevFrameTime = System.currentTimeMillis();
        }

        // When mc.ÔÒ0000 is set, the mouse delta from mc.nullObject turns mc.ôÔ0000 this frame,
        // using the same cubic sensitivity curve as updateCamera.
        if (mc.ÔÒ0000) {
            mc.nullObject.update();
            float sensitivity = Options.MOUSE_SENSITIVITY.value * 0.6F + 0.2F;
            if (mc.ôÔ0000.isZooming && mc.ôÔ0000.zoomLevel > 5) {
                // Here the divisor is zoomLevel / 5.0, so zoom 12 divides by 2.4.
                sensitivity /= mc.ôÔ0000.zoomLevel / 5.0D;
            }
            float scale = sensitivity * sensitivity * sensitivity * 8F;
            float deltaYaw = mc.nullObject.deltaX * scale;
            float deltaPitch = mc.nullObject.deltaY * scale;

            // The vertical direction flips for the invert option and again in third-person mode 2;
            // with both set they cancel.
            int direction = 1;
            if (Options.INVERT_MOUSE.isEnabled()) {
                direction = -1;
            }

            direction *= mc.privateObject.thirdPersonView == 2 ? -1 : 1;

            // Smooth camera: raw deltas only feed the accumulators for the next tick's filter. The
            // turn applied now is the filtered value times the partial-tick advance since the last
            // frame, so the frames within one tick add up to the filtered amount.
            if (Options.SMOOTH_CAMERA.isEnabled()) {
                smoothCamYaw += deltaYaw;
                smoothCamPitch += deltaPitch;
                float tickDelta = partialTicks - smoothCamPartialTicks;
                smoothCamPartialTicks = partialTicks;
                float smoothYaw = smoothCamFilterX * tickDelta;
                float smoothPitch = smoothCamFilterY * tickDelta;
                mc.ôÔ0000.turn(smoothYaw, smoothPitch * direction);
            } else {
                mc.ôÔ0000.turn(deltaYaw, deltaPitch * direction);
            }
        }

        // When mc.OÔ0000 is set, nothing further is drawn this frame.
        if (mc.OÔ0000) {
			return;
		}

        shadersEnabled = mc.privateObject.anaglyph;

        // Mouse position in scaled GUI coordinates, with y flipped because Mouse counts up from
        // the bottom: in a 720-pixel window scaled to 360, raw y 0 becomes 359.
        ScreenScaler res = new ScreenScaler(mc.privateObject, mc.ôÒ0000, mc.oÓ0000);
        final int scaledWidth = res.getWidth();
        final int scaledHeight = res.getHeight();

        int mx = Mouse.getX() * scaledWidth / mc.ôÒ0000;
        int my = scaledHeight - Mouse.getY() * scaledHeight / mc.oÓ0000 - 1;

        // limitFramerate 1 caps at 120 and 2 at 40; 0 passes no deadline at all, and the 200 only
        // shapes the value for the other cases.
        int targetFps = 200;

        if(mc.privateObject.limitFramerate == 1)
            targetFps = 120;

        if(mc.privateObject.limitFramerate == 2)
            targetFps = 40;

        mc.class__3(texts[25]);

        if (mc.oo0000 != null) {
            boolean zr = false;

            // Multisample path: with shadows off and shaderMode 3 with antialiasing on, the world
            // is drawn into frameBuffer and copied to the window afterwards.
            if (!shadowsOn && mc.privateObject.antialiasing > 0 && mc.privateObject.shaderMode == 3) {
                frameBuffer.bind(0);
                zr = true;
            }

            // Deadline for chunk updates in renderWorldPass. 0 allows a single update call;
            // otherwise it is one frame budget after the previous frame end, 8,333,333 ns at 120
            // fps.
            if (mc.privateObject.limitFramerate == 0) {
                renderWorldPass(partialTicks, 0L, zr);
            } else {
                renderWorldPass(partialTicks, renderEndNanoTime + 1000000000 / targetFps, zr);
            }

            // Resolves the multisampled image: its texture is bound, the buffer unbound, and a
            // full-screen quad drawn through an orthographic -1..1 projection at z -1, which is
            // exactly the near plane of 1.
            if (zr) {
                frameBuffer.bindTexture(0);
                frameBuffer.unbind();

                GL13.glActiveTexture(GL13.GL_TEXTURE0);

                GL11.glMatrixMode(GL11.GL_PROJECTION);
                GL11.glLoadIdentity();

                GL11.glOrtho(-1.0, 1.0, -1.0, 1.0, 1.0, 40.0);

                GL11.glMatrixMode(GL11.GL_MODELVIEW);
                GL11.glLoadIdentity();
                GL11.glViewport(0, 0, mc.ôÒ0000, mc.oÓ0000);

                GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_STENCIL_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

                GL11.glColor3f(1.0F, 1.0F, 1.0F);

                GL11.glBegin(GL11.GL_QUADS);
                GL11.glTexCoord2f(0.0f, 1.0f);
                GL11.glVertex3f(-1.0f, 1.0f, -1.0f);
                GL11.glTexCoord2f(0.0f, 0.0f);
                GL11.glVertex3f(-1.0f, -1.0f, -1.0f);
                GL11.glTexCoord2f(1.0f, 0.0f);
                GL11.glVertex3f(1.0f, -1.0f, -1.0f);
                GL11.glTexCoord2f(1.0f, 1.0f);
                GL11.glVertex3f(1.0f, 1.0f, -1.0f);
                GL11.glEnd();

                frameBuffer.release();
            }

            mc.class__3(texts[26]);

            // Sleep limiter, only for the 40 fps cap: with a 25 ms budget and 10 ms used it sleeps
            // 15 ms, and waits outside 1..499 ms are skipped. renderEndNanoTime is taken after any
            // sleep in both branches.
            if (mc.privateObject.limitFramerate == 2) {
                long remaining = renderEndNanoTime + 1000000000 / targetFps - System.nanoTime();
                long ms = remaining / 1000000;
                if (ms > 0L && ms < 500L) {
                    try {
                        Thread.sleep(ms);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                renderEndNanoTime = System.nanoTime();
            } else
                renderEndNanoTime = System.nanoTime();

            // The HUD draws when hudMode is 0 and not zooming, or whenever a screen is open;
            // otherwise the zoom overlay draws while zooming.
            if ((mc.privateObject.hudMode == 0 && !mc.ôÔ0000.isZooming) || mc.forsuper != null)
                mc.Ó00000.renderGameOverlay(partialTicks, mc.forsuper != null, mx, my);
            else if (mc.ôÔ0000.isZooming)
                mc.Ó00000.renderZoomOverlay(partialTicks, mx, my);
		} else {
            // Without a world only the GUI camera is set up, and the frame rate is held near 40.
            GL11.glViewport(0, 0, mc.ôÒ0000, mc.oÓ0000);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            this.setupOrthoCamera();

            final int targetfps2 = 40;

            long remaining = renderEndNanoTime + 1000000000 / targetfps2 - System.nanoTime();
            long ms = remaining / 1000000;

            // A negative remainder gets 10 ms added, so a frame 3 ms late still sleeps 7 ms, and
            // one more than 10 ms late sleeps not at all.
            if(ms < 0)
                ms += 10;

            if(ms > 0 && ms < 500)
            {
                try
                {
                    Thread.sleep(ms);
                }
                catch(InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            renderEndNanoTime = System.nanoTime();

            // Counts frames since lastFpsTime and starts a new window once more than a second has
            // passed.
            long now = System.currentTimeMillis();
            if(now - lastFpsTime > 1000)
            {
                lastFpsTime = now;
                fpsCounter = 0;
            }
            else
            {
                fpsCounter++;
            }
		}

        mc.class__3(texts[27]);

        // An open screen draws over everything after a depth clear, followed by its particles.
        if (mc.forsuper != null) {
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            mc.forsuper.drawScreen(mx, my, partialTicks);

            if (mc.forsuper != null && mc.forsuper.particles != null) {
                mc.forsuper.particles.renderParticles(partialTicks);
            }
        }

        mc.class__3(texts[28]);
	}

    /**
     * Builds a row-major 4x4 matrix T2 * R2 * R1 * I: R1 turns about X by minus the pitch
     * argument, R2 about Y by minus the yaw argument, and T2 moves by minus the position.
     * renderWorldPass passes the origin, so only the rotations remain.
     */
    private float[] createViewMatrix(double px, double py, double pz, double yaw, double pitch) {
        double radYaw = Math.toRadians(pitch);
        double radPitch = Math.toRadians(yaw);

        float matrixT[] = new float[]{
                1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 1, 0,
                0, 0, 0, 1,
        };
        float matrixR1[] = new float[]{
                1, 0, 0, 0,
                0, (float) Math.cos(-radYaw), (float) -Math.sin(-radYaw), 0,
                0, (float) Math.sin(-radYaw), (float) Math.cos(-radYaw), 0,
                0, 0, 0, 1,
        };
        float matrixR2[] = new float[]{
                (float) Math.cos(-radPitch), 0, (float) Math.sin(-radPitch), 0,
                0, 1, 0, 0,
                (float) -Math.sin(-radPitch), 0, (float) Math.cos(-radPitch), 0,
                0, 0, 0, 1,
        };

        float matrixT2[] = new float[]{
                1, 0, 0, (float) -px,
                0, 1, 0, (float) -py,
                0, 0, 1, (float) -pz,
                0, 0, 0, 1,
        };

        // With this order, a column vector is turned by R1, then by R2, then translated.
        return multiplyMatrices(matrixT2, multiplyMatrices(matrixR2, multiplyMatrices(matrixR1, matrixT)));
    }

    /**
     * Plain 4x4 product with elements at row*4 + col: entry (i, j) is the dot product of row i of
     * matrix1 with column j of matrix2, so multiplyMatrices(a, b) is a times b.
     */
    private float[] multiplyMatrices(float[] matrix1, float[] matrix2) {
        float[] result = new float[16];

        result[0] = matrix1[0] * matrix2[0] + matrix1[1] * matrix2[4] + matrix1[2] * matrix2[8] + matrix1[3] * matrix2[12];
        result[1] = matrix1[0] * matrix2[1] + matrix1[1] * matrix2[5] + matrix1[2] * matrix2[9] + matrix1[3] * matrix2[13];
        result[2] = matrix1[0] * matrix2[2] + matrix1[1] * matrix2[6] + matrix1[2] * matrix2[10] + matrix1[3] * matrix2[14];
        result[3] = matrix1[0] * matrix2[3] + matrix1[1] * matrix2[7] + matrix1[2] * matrix2[11] + matrix1[3] * matrix2[15];
        result[4] = matrix1[4] * matrix2[0] + matrix1[5] * matrix2[4] + matrix1[6] * matrix2[8] + matrix1[7] * matrix2[12];
        result[5] = matrix1[4] * matrix2[1] + matrix1[5] * matrix2[5] + matrix1[6] * matrix2[9] + matrix1[7] * matrix2[13];
        result[6] = matrix1[4] * matrix2[2] + matrix1[5] * matrix2[6] + matrix1[6] * matrix2[10] + matrix1[7] * matrix2[14];
        result[7] = matrix1[4] * matrix2[3] + matrix1[5] * matrix2[7] + matrix1[6] * matrix2[11] + matrix1[7] * matrix2[15];
        result[8] = matrix1[8] * matrix2[0] + matrix1[9] * matrix2[4] + matrix1[10] * matrix2[8] + matrix1[11] * matrix2[12];
        result[9] = matrix1[8] * matrix2[1] + matrix1[9] * matrix2[5] + matrix1[10] * matrix2[9] + matrix1[11] * matrix2[13];
        result[10] = matrix1[8] * matrix2[2] + matrix1[9] * matrix2[6] + matrix1[10] * matrix2[10] + matrix1[11] * matrix2[14];
        result[11] = matrix1[8] * matrix2[3] + matrix1[9] * matrix2[7] + matrix1[10] * matrix2[11] + matrix1[11] * matrix2[15];
        result[12] = matrix1[12] * matrix2[0] + matrix1[13] * matrix2[4] + matrix1[14] * matrix2[8] + matrix1[15] * matrix2[12];
        result[13] = matrix1[12] * matrix2[1] + matrix1[13] * matrix2[5] + matrix1[14] * matrix2[9] + matrix1[15] * matrix2[13];
        result[14] = matrix1[12] * matrix2[2] + matrix1[13] * matrix2[6] + matrix1[14] * matrix2[10] + matrix1[15] * matrix2[14];
        result[15] = matrix1[12] * matrix2[3] + matrix1[13] * matrix2[7] + matrix1[14] * matrix2[11] + matrix1[15] * matrix2[15];

        return result;
    }

    /**
     * Multiplies a column major 4x4 matrix with a 4 component vector.
     */
    private float[] transposeMatrix(float[] matrix, float[] vector) {
        float[] result = new float[4];

        result[0] = matrix[0] * vector[0] + matrix[4] * vector[1] + matrix[8] * vector[2] + matrix[12] * vector[3];
        result[1] = matrix[1] * vector[0] + matrix[5] * vector[1] + matrix[9] * vector[2] + matrix[13] * vector[3];
        result[2] = matrix[2] * vector[0] + matrix[6] * vector[1] + matrix[10] * vector[2] + matrix[14] * vector[3];
        result[3] = matrix[3] * vector[0] + matrix[7] * vector[1] + matrix[11] * vector[2] + matrix[15] * vector[3];

        return result;
    }

    /**
     * Swaps rows and columns, element r*4 + c taking c*4 + r; applying it twice returns the input.
     */
    private float[] transposeMatrix4(float[] matrix) {
        float[] result = new float[16];

        result[0] = matrix[0];
        result[1] = matrix[4];
        result[2] = matrix[8];
        result[3] = matrix[12];
        result[4] = matrix[1];
        result[5] = matrix[5];
        result[6] = matrix[9];
        result[7] = matrix[13];
        result[8] = matrix[2];
        result[9] = matrix[6];
        result[10] = matrix[10];
        result[11] = matrix[14];
        result[12] = matrix[3];
        result[13] = matrix[7];
        result[14] = matrix[11];
        result[15] = matrix[15];

        return result;
    }

    /**
     * Inverts a column-major matrix made of an orthogonal 3x3 part and a translation: the 3x3 part
     * is transposed and the new translation is minus that transpose times the old one. A rotation
     * combined with the mirror's -1 scale still fits this form.
     */
    private float[] invertViewMatrix(float[] matrixInput) {
        float[] out = new float[16];

        out[0] = matrixInput[0];
        out[1] = matrixInput[4];
        out[2] = matrixInput[8];
        out[3] = 0;

        out[4] = matrixInput[1];
        out[5] = matrixInput[5];
        out[6] = matrixInput[9];
        out[7] = 0;

        out[8] = matrixInput[2];
        out[9] = matrixInput[6];
        out[10] = matrixInput[10];
        out[11] = 0;

        // A pure translation by (2, 0, 0) gives element 12 = -2.
        out[12] = -matrixInput[12] * matrixInput[0] - matrixInput[13] * matrixInput[1] - matrixInput[14] * matrixInput[2];
        out[13] = -matrixInput[12] * matrixInput[4] - matrixInput[13] * matrixInput[5] - matrixInput[14] * matrixInput[6];
        out[14] = -matrixInput[12] * matrixInput[8] - matrixInput[13] * matrixInput[9] - matrixInput[14] * matrixInput[10];
        out[15] = 1;

        return out;
    }

    /**
     * Replaces the near plane of the projection matrix with the given clip plane (oblique clipping).
     */
    private void loadProjectionMatrix(float[] p) {
        // Reads the current projection and replaces its third row (elements 2, 6, 10 and 14 in
        // column-major order), so the near plane becomes the eye-space plane p; this is the known
        // oblique near-plane clipping technique.
        float[] projectionMatrix = new float[16];
        float[] q = new float[4];

        // The buffer position has to be 0 before GL writes into it; clear resets it.
        projectionBuffer.clear();
        projectionBuffer.order(ByteOrder.nativeOrder());
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projectionBuffer.asFloatBuffer());
        projectionBuffer.asFloatBuffer().get(projectionMatrix);

        // q is the clip-space corner opposite the plane, (sign px, sign py, 1, 1), taken back into
        // eye space through the perspective matrix's inverse.
        q[0] = (Math.signum(p[0]) + projectionMatrix[8]) / projectionMatrix[0];
        q[1] = (Math.signum(p[1]) + projectionMatrix[9]) / projectionMatrix[5];
        q[2] = -1.0f;
        q[3] = (1.0f + projectionMatrix[10]) / projectionMatrix[14];

        float[] c = new float[4];

        // Scaling p by 2/dot(p, q) makes the new far plane pass through q. The third row becomes
        // that scaled plane minus the fourth row (0, 0, -1, 0), which is why element 10 gets +1.
        float dot = p[0] * q[0] + p[1] * q[1] + p[2] * q[2] + p[3] * q[3];
        c[0] = p[0] * (2.0f / dot);
        c[1] = p[1] * (2.0f / dot);
        c[2] = p[2] * (2.0f / dot);
        c[3] = p[3] * (2.0f / dot);

        projectionMatrix[2] = c[0];
        projectionMatrix[6] = c[1];
        projectionMatrix[10] = c[2] + 1.0f;
        projectionMatrix[14] = c[3];

        // Loads the result as the projection and leaves modelview mode active for the drawing that
        // follows.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        projectionBuffer = ByteBuffer.allocateDirect(16 * 4);
        projectionBuffer.order(ByteOrder.nativeOrder());
        projectionBuffer.asFloatBuffer().put(projectionMatrix);
        GL11.glLoadMatrix(projectionBuffer.asFloatBuffer());
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
    }

    /**
     * Searches the view cone for a still water surface and returns its height, or 0 if none was found.
     */
    private double renderReflection(double cameraX, double cameraY, double cameraZ) {
        Vec3 playerLook = mc.ÓÓ0000.getLookVec();

        Vec3 right = Vec3.create(playerLook.z, playerLook.y, -playerLook.x);
        right.normalize();

        // forward = right cross look, normalized
        Vec3 forward = right.crossProduct(playerLook).normalize();

        // Steps along the look direction stay 0.8 blocks apart, while both sideways spacings start
        // at 0.01 and grow by 0.05 per forward step, so the sampled fan widens with distance.
        float[] baseCorrection = new float[]{0.8f, 0.01f, 0.01f};
        float[] correctionIncrement = new float[]{0.8f, 0.05f, 0.05f};

        int maxRight = 14;
        int maxUp = 14;

        int maxForward = 30;

        // One flag per sideways sample. It is cleared once a block with another non-zero id is
        // met, so later steps skip samples behind that obstacle.
        boolean[][] isNotBlocked = new boolean[maxRight * 2][maxUp * 2];

        for (int up = 0; up < maxRight * 2; up++) {
            for (int r = 0; r < maxUp * 2; r++) {
                isNotBlocked[up][r] = true;
            }
        }

        // forward
        for (int i = 1; i < maxForward; i++) {
            // Forward steps 1 to 29 at 0.8 blocks reach about 23 blocks ahead; each step scans 28
            // rows along the second axis and up to 14 samples to each side.
            double testPointX = cameraX + i * playerLook.x * baseCorrection[0];
            double testPointY = cameraY + i * playerLook.y * baseCorrection[0];
            double testPointZ = cameraZ + i * playerLook.z * baseCorrection[0];

            for (int r = -maxUp; r < maxUp; r++) {
                double testPointRX = testPointX - r * forward.x * baseCorrection[1];
                double testPointRY = testPointY - r * forward.y * baseCorrection[1];
                double testPointRZ = testPointZ - r * forward.z * baseCorrection[1];

                for (int u = 0; u < maxRight; u++) {
                    if (isNotBlocked[maxRight - u][r + maxUp]) {
                        double rTestPointX = testPointRX - u * right.x * baseCorrection[2];
                        double rTestPointY = testPointRY - u * right.y * baseCorrection[2];
                        double rTestPointZ = testPointRZ - u * right.z * baseCorrection[2];

                        int blockId = mc.oo0000.getBlockId((int) rTestPointX, (int) rTestPointY, (int) rTestPointZ);

                        // Block id 9 with metadata 0 ends the search, returning the floor of the
                        // sample's y plus 0.62.
                        if (blockId == 9) {
                            if (mc.oo0000.getBlockMetadata((int) rTestPointX, (int) rTestPointY, (int) rTestPointZ) == 0) {
                                return Math.floor(rTestPointY) + 0.62000000476837;
                            }
                        } else if (blockId != 0) {
                            // Any other non-zero id closes this sample line for the rest of the
                            // search.
                            isNotBlocked[maxRight - u][r + maxUp] = false;
                        }
                    }

                    if (isNotBlocked[maxRight + u][r + maxUp]) {
                        double rTestPointX = testPointRX + u * right.x * baseCorrection[2];
                        double rTestPointY = testPointRY + u * right.y * baseCorrection[2];
                        double rTestPointZ = testPointRZ + u * right.z * baseCorrection[2];

                        int blockId = mc.oo0000.getBlockId((int) rTestPointX, (int) rTestPointY, (int) rTestPointZ);

                        if (blockId == 9) {
                            mc.oo0000.scheduleBlockUpdate((int) rTestPointX, (int) rTestPointY, (int) rTestPointZ, mc.oo0000.getTileId((int) rTestPointX, (int) rTestPointY, (int) rTestPointZ), 20);
                            if (mc.oo0000.getBlockMetadata((int) rTestPointX, (int) rTestPointY, (int) rTestPointZ) == 0) {
                                return Math.floor(rTestPointY) + 0.62000000476837;
                            }
                        } else if (blockId != 0) {
                            isNotBlocked[maxRight + u][r + maxUp] = false;
                        }
                    }
                }
            }

            // next correction step
            baseCorrection[1] += correctionIncrement[1];
            baseCorrection[2] += correctionIncrement[2];
        }

        // 0 means nothing was found; the caller then keeps the previous reflectionHeight.
        return 0.0;
    }

    /**
     * Renders all world passes (normal, water shader and reflection passes).
     */
    public void renderWorldPass(float partialTicks, long frameDeadline, boolean rd) {
        // Runs all world passes for one frame. rd is true when renderWorld has already bound the
        // multisample buffer, so the viewport is left alone; frameDeadline 0 means no time budget.
        GL11.glEnable(GL11.GL_CULL_FACE);

        GL11.glEnable(GL11.GL_DEPTH_TEST);

		// Falls back to mc.ôÔ0000 so the picking and camera code below has an entity.
		if (mc.ÓÓ0000 == null) {
			mc.ÓÓ0000 = mc.ôÔ0000;
		}

        // Picking runs first so that this frame's selection boxes use a fresh mc.new__3.
        updateMouseOver(partialTicks);

        LivingEntity entityliving = mc.ÓÓ0000;
        SceneRenderer renderglobal = mc.Stringsuper;
        ParticleManager entityrenderer = mc.øÔ0000;
        // Camera position interpolated from lastTickPos; it feeds the frustum, the chunk centre
        // and the water search.
        double cameraX = entityliving.lastTickPosX + (entityliving.posX - entityliving.lastTickPosX) * partialTicks;
        double cameraY = entityliving.lastTickPosY + (entityliving.posY - entityliving.lastTickPosY) * partialTicks;
        double cameraZ = entityliving.lastTickPosZ + (entityliving.posZ - entityliving.lastTickPosZ) * partialTicks;
        Frustum frustum = FrustumHelper.update();
        frustum.setPosition(cameraX, cameraY, cameraZ);
        ChunkProvider chunkProvider = mc.oo0000.getChunkProvider();

        // Chunk coordinates come from a 4-bit shift of the floored position: x -1 gives chunk -1,
        // and x 17 gives 1.
        if (chunkProvider instanceof ChunkCache) {
			((ChunkCache) chunkProvider).setCenter(MathHelper.floor(cameraX) >> 4, MathHelper.floor(cameraZ) >> 4);
		}

        // m is set during pass 1 of the shadow path; it turns on reflectionState for the opaque
        // draws and is cleared when that pass ends.
        int m = 0;

        // Keeps the frame buffer sized to the window every frame.
        if(frameBuffer != null) {
            frameBuffer.resize(mc.ôÒ0000, mc.oÓ0000);
        }

        // Pass k: 0 is the main scene. On the shadow path, 1 draws the scene again with
        // reflectionState after clearing to zero, and 2 draws it mirrored at the water height,
        // each into frame buffer target k. Off that path, k is the anaglyph eye.
        for (int k = 0; k < renderSettings.passCount; k++) {
            mc.class__3(texts[29]);

            // Anaglyph turns shadowsOn off, and only updateShaders in this class turns it back on;
            // pass 0 writes green and blue, pass 1 writes red.
            if (mc.privateObject.anaglyph) {
                shadowsOn = false;
                currentPass = k;

                if (currentPass == 0)
                    GL11.glColorMask(false, true, true, false);
                else
                    GL11.glColorMask(true, false, false, false);
            }

            // The shadow path binds target k. Otherwise the viewport covers the window unless the
            // multisample buffer is already bound.
            if (shadowsOn) {
                frameBuffer.bind(k);

                if (k == 1)
                    m = 1;

            }
            else
                if (!rd) {
                    GL11.glViewport(0, 0, mc.ôÒ0000, mc.oÓ0000);
                }

            // Pass 1 skips the fog colour and fog setup throughout, so its clear colour and fog
            // carry over from the previous pass.
            if (k != 1) {
                updateFogColor(partialTicks);
            }

            mc.class__3(texts[30]);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glEnable(GL11.GL_CULL_FACE);
            mc.class__3(texts[31]);

            // The shadow path always uses eye 0 for the camera.
            if(shadowsOn) {
                renderStereoPass(partialTicks, 0);

                // Passes 0 and 1 keep counter-clockwise front faces. The mirror in pass 2 reverses
                // the winding, hence clockwise front faces there.
                if (k == 0 || k == 1) {
                    GL11.glFrontFace(GL11.GL_CCW);
                } else {
                    // mirror the scene at the water surface for the reflection pass
                    GL11.glPushMatrix();

                    // Geometry is flipped about the plane y = hd/2 in the coordinates reaching
                    // this matrix: with cameraY 70 and reflectionHeight 0, hd = 127.64 - 140 =
                    // -12.36 and the plane lies at -6.18.
                    double height = 127.64 - cameraY * 2.0;

                    // The water height is searched again only when reflectionCounter reaches 10,
                    // and the counter advances only on frames where the entity is moving, so a
                    // still camera keeps the last height. Inside water the search is skipped, but
                    // the counter still resets.
                    if (reflectionCounter == 10) {
                        if (!entityliving.isInWater()) {
                            double d = renderReflection(cameraX, cameraY, cameraZ);
                            if (d != 0.0) {
                                // reflectionHeight = 127.24 - 2d, so a search result of 63.62
                                // gives 0.
                                reflectionHeight = 127.24000000953674 - 2.0 * d;
                            }
                        }
                        reflectionCounter = 0;
                    }

                    if (entityliving.isMoving)
                        reflectionCounter++;

                    double hd = height - reflectionHeight;
                    GL11.glTranslatef(0.0F, (float) hd, 0.0F);
                    GL11.glScalef(1.0F, -1.0F, 1.0F);

                    // Reads back the whole modelview, mirror included, so that the clip plane can
                    // be put into eye space.
                    float[] viewMatrix = new float[16];

                    directBuffer.clear();
                    directBuffer.order(ByteOrder.nativeOrder());
                    GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, directBuffer.asFloatBuffer());
                    directBuffer.asFloatBuffer().get(viewMatrix);

                    // The plane (0, 1, 0, D) with D = (127.64 - hd)/2 - 63.7 is y = hd/2 - 0.12,
                    // just below the mirror plane; for hd -12.36 it lies at -6.30. Multiplying by
                    // the transposed inverse modelview moves it into eye space for the oblique
                    // near plane.
                    float p[] = transposeMatrix(transposeMatrix4(invertViewMatrix(viewMatrix)),
                            new float[]{0.0F, 1.0F, 0.0F, (float) ((hd - 127.64) / -2.0 - 63.7)});

                    loadProjectionMatrix(p);
                    GL11.glFrontFace(GL11.GL_CW);
                }

                mc.class__3(texts[32]);
            }
            else {
                renderStereoPass(partialTicks, k);
                mc.class__3(texts[33]);
            }

            // From pass 1 on, clears use colour zero.
            if (k == 1) {
                GL11.glClearColor(0, 0, 0, 0);
            }

            // Pass 0 refreshes the frustum helper once the camera is set.
            if (k == 0) {
                FrustumHelper.update();
            }

            // The sky draws only at render distance index 0 or 1, using the sky fog variant (-1).
            if(mc.privateObject.getRenderDistance() < 2) {
                setupFog(-1, partialTicks);
                renderglobal.renderSky(partialTicks);
            }

            if (k != 1) {
                GL11.glEnable(GL11.GL_FOG);
                setupFog(1, partialTicks);
                if (mc.privateObject.smoothLighting)
                    GL11.glShadeModel(GL11.GL_SMOOTH);
            }

            mc.class__3(texts[34]);
            renderglobal.clipRenderersByFrustum(frustum, partialTicks);

            // Chunk renderers update only in pass 0, repeating until updateRenderers returns true
            // or the deadline runs out. Deadline 0 allows one call, and a remainder that is
            // negative or over one second also stops after one call.
            if(k == 0)
                while(!renderglobal.updateRenderers(entityliving, false) && frameDeadline != 0)
                {
                    long remaining = frameDeadline - System.nanoTime();

                    if(remaining < 0L || remaining > 1000000000L)
                    {
                        break;
                    }
                }

			if (k != 1) {
                setupFog(0, partialTicks);

                GL11.glEnable(GL11.GL_FOG);
            }

            mc.class__3(texts[35]);

            // Clouds draw here only when the option puts them before terrain; in the mirror pass
            // they need reflectClouds.
            if(mc.privateObject.clouds && !xab.Öo0000() && mc.privateObject.renderCloudsFirst()) {
                if(renderSettings.reflectClouds || k != 2)
                {
                    GL11.glPushMatrix();
                    renderglobal.renderClouds(partialTicks);
                    GL11.glPopMatrix();
                }
            }

            GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(TextureNames.blockAtlas()));

            // Pass 1 with m set clears once more with colour zero and draws without textures.
            if(m != 0) {
				GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_STENCIL_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
				GL11.glDisable(GL11.GL_TEXTURE_2D);
			}

            LightingHelper.disableLighting();

			if (m != 0) {
                reflectionState.use();
            }

			mc.class__3(texts[36]);
            // Terrain layer 0.
            renderglobal.sortAndRender(entityliving, 0, partialTicks);

            GL11.glShadeModel(GL11.GL_FLAT);

            // Entities, particles and the underwater selection draw only outside panorama
            // rendering.
            if (panoramaFace == 0) {
                LightingHelper.enableLighting();

                if (renderSettings.reflectEntities || k == 0) {

                    // In the mirror pass with reflectPlayer, third-person mode 2 becomes 1 while
                    // the entities draw and is restored afterwards; mode 0 stays 0.
                    if(renderSettings.reflectPlayer && k == 2) {
                        savedThirdPersonView = mc.privateObject.thirdPersonView;
                        mc.privateObject.thirdPersonView = savedThirdPersonView > 0 ? 1 : 0;
                    }

                    renderglobal.renderEntities(entityliving.getPositionVector(partialTicks), frustum, partialTicks);
                }

				// prepare draw list
				renderglobal.prepareDrawList();

                renderLightmap(partialTicks);

                // Particles draw in every pass except the mirror pass when reflectEntities is off.
                if (renderSettings.reflectEntities || k != 2) {
                    if(renderSettings.reflectPlayer && k == 2) {
                        mc.privateObject.thirdPersonView = savedThirdPersonView;
                    }

                    entityrenderer.renderParticles(entityliving, partialTicks);
                }

				LightingHelper.disableLighting();

				if (k != 1) {
                    setupFog(0, partialTicks);
                }

                if (k == 0) {
                    entityrenderer.renderLitParticles(entityliving, partialTicks);
                }

                disableTexture2D(partialTicks);

                // Underwater, pass 0 draws the selection box and breaking progress here, before
                // the translucent layers; above water they draw later.
                if (k == 0 && mc.new__3 != null && entityliving.isInsideOfMaterial(Material.WATER) && entityliving instanceof Player) {
                    Player entityplayer = (Player) entityliving;
                    GL11.glDisable(GL11.GL_ALPHA_TEST);
                    renderglobal.drawSelectionBox(entityplayer, mc.new__3, 0, entityplayer.inventory.getCurrentItem(), partialTicks);
                    renderglobal.drawBlockBreaking(entityplayer, mc.new__3, 0, entityplayer.inventory.getCurrentItem(), partialTicks);
                    GL11.glEnable(GL11.GL_ALPHA_TEST);
                }
			}

            // Resets blending, culling and depth writes after pass 0's opaque work.
            if (k ==  0) {
                GL11.glDisable(GL11.GL_BLEND);
                GL11.glEnable(GL11.GL_CULL_FACE);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GL11.glDepthMask(true);
                setupFog(0, partialTicks);
            }

            if (m != 0) {
                reflectionState.release();
            }
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(TextureNames.blockAtlas()));

            mc.class__3(texts[37]);

            // Layer 2 draws in pass 0 only when ShaderCounters.activeCount equals 2. With fancy
            // graphics, sortAndRender runs with all colour writes off, then the mask is restored
            // (per eye in anaglyph) and renderAllRenderLists runs for the layer if anything was
            // rendered.
            if (k == 0 && ShaderCounters.activeCount == 2) {

                if (mc.privateObject.fancyGraphics) {
                    if (mc.privateObject.smoothLighting)
                        GL11.glShadeModel(GL11.GL_SMOOTH);

                    GL11.glColorMask(false, false, false, false);
                    int rendered = renderglobal.sortAndRender(entityliving, 2, partialTicks);
                    if (mc.privateObject.anaglyph) {
                        if (currentPass == 0)
                            GL11.glColorMask(false, true, true, true);
                        else
                            GL11.glColorMask(true, false, false, true);
                    }
                    else {
                        GL11.glColorMask(true, true, true, true);
                    }

                    if (rendered > 0) {
                        renderglobal.renderAllRenderLists(2, partialTicks);
                    }

                    GL11.glShadeModel(GL11.GL_FLAT);
                }

                else {
                    renderglobal.sortAndRender(entityliving, 2, partialTicks);
                }

            }

            mc.class__3(texts[38]);

            // Pass 1 with m set switches to waterState, whose inverse view uniform gets a
            // rotation-only matrix built from the entity's yaw and pitch.
            if (m != 0) {
                GL11.glEnable(GL11.GL_TEXTURE_2D);
                waterState.use();

                waterState.set(waterReflectionTex, createViewMatrix(0.0, 0.0, 0.0, entityliving.rotationYaw, entityliving.rotationPitch));
            }

            // Layer 1 draws in passes 0 and 1. On the shadow path, pass 0 uses the transparency
            // program: the alpha test always passes, the colorMap, pseudoLightMap and
            // pseudoReflections uniforms name units 0, 1 and 2, and target 0 is bound on unit 2.
            if (k == 0 || k == 1) {
                if (shadowsOn && k == 0) {
                    GL11.glAlphaFunc(GL11.GL_ALWAYS, 0.0F);

                    settingsState.use();
                    settingsState.set(settingsUniform1, renderSettings.settingV3);
                    settingsState.set(settingsUniform2, renderSettings.waterTransparency);
                    settingsState.set(settingsUniform3, renderSettings.waterfallTransparency);
                    settingsState.set(settingsUniform4, renderSettings.waterfallColor[0], renderSettings.waterfallColor[1], renderSettings.waterfallColor[2]);
                    settingsState.set(settingsUniform5, 0);
                    settingsState.set(settingsUniform6, 1);
                    settingsState.set(settingsUniform7, 2);

                    GL13.glActiveTexture(GL13.GL_TEXTURE2);
                    frameBuffer.bindTexture(0);
                    GL13.glActiveTexture(GL13.GL_TEXTURE0);

                    GL11.glEnable(GL11.GL_BLEND);
                    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                }

                // Same colour-off, then colour-on sequence as layer 2.
                if (mc.privateObject.fancyGraphics) {
                    if (mc.privateObject.smoothLighting)
                        GL11.glShadeModel(GL11.GL_SMOOTH);

                    GL11.glColorMask(false, false, false, false);
                    int rendered = renderglobal.sortAndRender(entityliving, 1, partialTicks);
                    if (mc.privateObject.anaglyph)
                        if (currentPass == 0)
                            GL11.glColorMask(false, true, true, true);
                        else
                            GL11.glColorMask(true, false, false, true);
                    else {
                        GL11.glColorMask(true, true, true, true);
                    }

                    if (rendered > 0) {
                        renderglobal.renderAllRenderLists(1, partialTicks);
                    }

                    GL11.glShadeModel(GL11.GL_FLAT);

                }

                else {
                    renderglobal.sortAndRender(entityliving, 1, partialTicks);
                }

                // Restores the 0.01 alpha threshold once the transparency program is released.
                if (shadowsOn && k == 0) {
                    settingsState.release();
                    GL11.glAlphaFunc(GL11.GL_GREATER, 0.01F);
                }

            }

            mc.class__3(texts[39]);

            // Pass 1 returns from waterState to reflectionState for the remaining draws.
            if (k == 1 && m != 0) {
                waterState.release();
                reflectionState.use();
            }

            LightingHelper.enableLighting();
            renderglobal.renderTransparentEntities(entityliving, frustum, partialTicks);
            LightingHelper.disableLighting();

            mc.class__3(texts[40]);

            // The item selection highlight needs both the checked inventory item and the option.
            if(mc.ôÔ0000.inventory.hasItem(939) && Options.ITEM_HIGHLIGHT.isEnabled())
                renderglobal.drawItemSelection(entityliving, partialTicks);

            // An equipped OVERLAY_HELMET takes precedence over a held OverlayItem.
            if (mc.ôÔ0000.hasEquipped(Item.OVERLAY_HELMET)) {
                renderglobal.renderGearOverlay(entityliving, partialTicks);
            }
            else
            if (mc.ôÔ0000.getHeldItem() != null && mc.ôÔ0000.getHeldItem().getItem() instanceof OverlayItem) {
                renderglobal.renderItemOverlay(entityliving, partialTicks);
            }

            GL11.glDepthMask(true);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);

            // The selection box draws only unzoomed, for a Player with a hit, outside water;
            // breaking progress draws only in pass 0 and not with MASK or VISOR equipped.
            if (cameraZoom == 1.0D && entityliving instanceof Player && mc.new__3 != null && !entityliving.isInsideOfMaterial(Material.WATER)) {
                Player entityplayer = (Player) entityliving;
                GL11.glDisable(GL11.GL_ALPHA_TEST);
                renderglobal.drawSelectionBox(entityplayer, mc.new__3, 0, entityplayer.inventory.getCurrentItem(), partialTicks);

                if (k == 0 && !entityplayer.hasEquipped(Item.MASK) && !entityplayer.hasEquipped(Item.VISOR)) {
                    renderglobal.drawBlockBreaking(entityplayer, mc.new__3, 0, entityplayer.inventory.getCurrentItem(), partialTicks);
                }

                GL11.glEnable(GL11.GL_ALPHA_TEST);
            }

            // Rain and snow are left out of the mirror pass.
            if (k != 2) {
				renderRain(partialTicks);
			}

            // Passes 0 and 2 turn fog off and push the matrix around cloud drawing; the matching
            // pop follows the clouds.
            if (k != 1) {
				GL11.glDisable(GL11.GL_FOG);
				GL11.glPushMatrix();
				setupFog(0, partialTicks);
			}

            // Clouds draw after the terrain when the option does not put them first.
            if(mc.privateObject.clouds && !xab.Öo0000()
                    && (renderSettings.reflectClouds || k != 2)
                    && !mc.privateObject.renderCloudsFirst()) {
				GL11.glEnable(GL11.GL_FOG);
                renderglobal.renderClouds(partialTicks);
                GL11.glDisable(GL11.GL_FOG);
			}

            if (k != 1) {
                setupFog(1, partialTicks);
                GL11.glPopMatrix();
            }

            // The block outline draws in pass 0 only, under the same conditions as the selection
            // box plus the two outline flags.
            if (mc.ôÔ0000.showBlockOutline && mc.privateObject.blockOutline != 0 && cameraZoom == 1.0D && entityliving instanceof Player && mc.new__3 != null && !entityliving.isInsideOfMaterial(Material.WATER)) {
				Player entityplayer = (Player) entityliving;
				GL11.glDisable(GL11.GL_ALPHA_TEST);
                if (k == 0) {
                    renderglobal.drawBlockOutline(entityplayer, mc.new__3, 0, entityplayer.inventory.getCurrentItem(), partialTicks);
                }
				GL11.glEnable(GL11.GL_ALPHA_TEST);
			}

            if (k == 0 && entityliving instanceof Player) {
                Player pay = (Player) entityliving;
                if (pay.hasEquipped(Item.CHARM))
                    renderglobal.renderEffectOverlay(pay, partialTicks);
            }

			// Hand and overlays go on top after a depth clear, except in the mirror pass or while
			// zoomed.
			if(k != 2 && cameraZoom == 1.0D) {
				GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
                renderEyeView(partialTicks, k);
			}

            // Pass 1 ends by releasing reflectionState and turning textures back on; pass 2 pops
            // the mirror matrix it pushed.
            if (shadowsOn) {
                if (k == 1) {
                    if (m != 0)
                        reflectionState.release();

                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                    m = 0;
                }

                frameBuffer.unbind();

                if (k == 2)
                    GL11.glPopMatrix();
            }

            else {
                // Direct path: the second view from renderOverlaysPass draws when overlays are not
                // hidden and mc.õO0000 is visible. Without anaglyph the method returns after the
                // first pass.
                if (!mc.privateObject.hideOverlays && mc.õO0000.isVisible() && !xab.öÒ0000())
                    renderOverlaysPass(partialTicks, cameraX, cameraY, cameraZ);

                if (!mc.privateObject.anaglyph)
                    return;
            }

        }

        // Compositing: the water program reads target 0 as colour, target 1 as stencil and, when
        // passCount is 3 or less, target 2 as the reflection, and draws them as one full-screen
        // quad.
        if (shadowsOn) {

            GL11.glFrontFace(GL11.GL_CCW);

            GL11.glPushMatrix();
            shaderProgram.use();
            // The timer uniform gets the value from before this frame's advance.
            shaderProgram.set(timerUniform, waterTimer);

            long c = System.nanoTime();
            // The timer grows by elapsed nanoseconds times 0.002 / 1.3e7, about 0.154 per second,
            // and wraps to 0 on reaching 1, roughly every 6.5 seconds.
            waterTimer += ((float)(c - lastFrameNanos) * 0.002f) / 1.3e7f;

            if (waterTimer >= 1.0f) {
                waterTimer = 0.0f;
            }

            lastFrameNanos = c;

            frameBuffer.bindTexture(0);
            shaderProgram.set(colorMapUniform, 0);

            GL13.glActiveTexture(GL13.GL_TEXTURE1);
            frameBuffer.bindTexture(1);
            shaderProgram.set(stencilMapUniform, 1);

            if(renderSettings.passCount <= 3) {
                GL13.glActiveTexture(GL13.GL_TEXTURE2);
                frameBuffer.bindTexture(2);
                shaderProgram.set(reflectedMapUniform, 2);
            }

            shaderProgram.set(waterColorUniform, renderSettings.waterColor[0], renderSettings.waterColor[1], renderSettings.waterColor[2]);

            GL13.glActiveTexture(GL13.GL_TEXTURE0);

            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();

            GL11.glOrtho(-1.0, 1.0, -1.0, 1.0, 1.0, 40.0);

            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glViewport(0, 0, mc.ôÒ0000, mc.oÓ0000);

            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_STENCIL_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

            GL11.glColor3f(1.0F, 1.0F, 1.0F);

            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(0.0f, 1.0f);
            GL11.glVertex3f(-1.0f, 1.0f, -1.0f);
            GL11.glTexCoord2f(0.0f, 0.0f);
            GL11.glVertex3f(-1.0f, -1.0f, -1.0f);
            GL11.glTexCoord2f(1.0f, 0.0f);
            GL11.glVertex3f(1.0f, -1.0f, -1.0f);
            GL11.glTexCoord2f(1.0f, 1.0f);
            GL11.glVertex3f(1.0f, 1.0f, -1.0f);
            GL11.glEnd();

            shaderProgram.release();

            frameBuffer.release();
            GL11.glPopMatrix();
            // The hand draws after compositing, so the water program does not touch it.
            renderEyeView(partialTicks, 0);

        }

        else {
            // The direct path ends with alpha writes turned off.
            GL11.glColorMask(true, true, true, false);
        }
	}

	/**
	 * Draws a second, square-aspect view into the viewport that mc.õO0000 sets, turned 90 degrees
	 * about X and -90 about Y so it looks down the vertical axis: terrain, entities, particles,
	 * then translucent layer 1. The full window viewport is restored at the end.
	 */
	private void renderOverlaysPass(float partialTicks, double cameraX, double cameraY, double cameraZ) {
        LivingEntity entityliving = mc.ÓÓ0000;
        SceneRenderer renderglobal = mc.Stringsuper;
        ParticleManager entityrenderer = mc.øÔ0000;

        mc.õO0000.updateViewport();
        GL11.glEnable(GL11.GL_FOG);
        setupFog(1, partialTicks);

        if (mc.privateObject.smoothLighting)
            GL11.glShadeModel(GL11.GL_SMOOTH);

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        if (cameraZoom != 1.0D) {
            GL11.glTranslatef((float) cameraYaw, (float) (-cameraPitch), 0.0F);
            GL11.glScaled(cameraZoom, cameraZoom, 1.0D);
            GLU.gluPerspective(getFov(partialTicks, true), 1.0F, 0.05F, 256 >> mc.privateObject.getRenderDistance());
        } else {
            GLU.gluPerspective(getFov(partialTicks, true), 1.0F, 0.05F, 256 >> mc.privateObject.getRenderDistance());
        }
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();

        // The zoom keys are polled every frame while this view draws.
        if (Keyboard.isKeyDown(this.mc.privateObject.keyZoomIn.keyCode)) {
            mc.õO0000.zoomIn();
        } else if (Keyboard.isKeyDown(this.mc.privateObject.keyZoomOut.keyCode)) {
            mc.õO0000.zoomOut();
        }
        GL11.glRotatef(90, 1, 0, 0);
        GL11.glRotatef(-90, 0, 1, 0);

        // Below y 64 the view shifts by the difference (posY 40 gives 24), on top of
        // mc.õO0000.zoom.
        int off = 0;

        if (mc.ôÔ0000.posY < 64) {
            off = 64 - (int) mc.ôÔ0000.posY;
        }

        GL11.glTranslatef(0.0F, -mc.õO0000.zoom - off, 0.0F);

        // A fresh frustum from these matrices, before the chunk renderers are clipped.
        Frustum frustum = FrustumHelper.update();
        frustum.setPosition(cameraX, cameraY, cameraZ);
        mc.Stringsuper.clipRenderersByFrustum(frustum, partialTicks);
        setupFog(0, partialTicks);

        GL11.glEnable(GL11.GL_FOG);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(TextureNames.blockAtlas()));
        LightingHelper.disableLighting();
        renderglobal.sortAndRender(entityliving, 0, partialTicks);
        GL11.glShadeModel(GL11.GL_FLAT);
        if (panoramaFace == 0) {
            LightingHelper.enableLighting();
            renderglobal.renderEntities(entityliving.getPositionVector(partialTicks), frustum, partialTicks);
            renderLightmap(partialTicks);
            entityrenderer.renderParticles(entityliving, partialTicks);
            LightingHelper.disableLighting();
            setupFog(0, partialTicks);
            entityrenderer.renderLitParticles(entityliving, partialTicks);

            disableTexture2D(partialTicks);

            if (mc.new__3 != null && entityliving.isInsideOfMaterial(Material.WATER) && entityliving instanceof Player) {
                Player entityplayer = (Player) entityliving;
                GL11.glDisable(GL11.GL_ALPHA_TEST);
                renderglobal.drawSelectionBox(entityplayer, mc.new__3, 0, entityplayer.inventory.getCurrentItem(), partialTicks);
                renderglobal.drawBlockBreaking(entityplayer, mc.new__3, 0, entityplayer.inventory.getCurrentItem(), partialTicks);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
            }
        }

        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDepthMask(true);
        setupFog(0, partialTicks);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(TextureNames.blockAtlas()));

        if(mc.privateObject.fancyGraphics) {
            if (mc.privateObject.smoothLighting)
                GL11.glShadeModel(GL11.GL_SMOOTH);

            GL11.glColorMask(false, false, false, false);
            int rendered = renderglobal.sortAndRender(entityliving, 1, partialTicks);
            if (mc.privateObject.anaglyph)
                if (currentPass == 0)
                    GL11.glColorMask(false, true, true, true);
                else
                    GL11.glColorMask(true, false, false, true);
            else {
                GL11.glColorMask(true, true, true, true);
            }

            if (rendered > 0) {
                renderglobal.renderAllRenderLists(1, partialTicks);
            }

            GL11.glShadeModel(GL11.GL_FLAT);

        }

        else {
            renderglobal.sortAndRender(entityliving, 1, partialTicks);
        }

        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_FOG);

        GL11.glViewport(0, 0, mc.ôÒ0000, mc.oÓ0000);
    }

	/**
	 * Reloads the frame buffer when shaderMode is above 0 and a buffer exists.
	 */
	public void refreshFrame() {
		if (mc.privateObject.shaderMode > 0 && frameBuffer != null) {
            frameBuffer.reload();
        }
	}

	private void spawnRainParticles() {
		// Runs each tick from updateCamera; fast graphics halves the strength.
		float rainStrength = mc.oo0000.getRainStrength(1.0f);

		if (!mc.privateObject.fancyGraphics) {
			rainStrength /= 2.0f;
		}

		if (rainStrength == 0.0f) {
			return;
		}

		// Seeded from the tick count, so one tick's drop positions are reproducible.
		random.setSeed(rendererUpdateCount * 312987231L);

		LivingEntity viewEnt = mc.ÓÓ0000;
        World world = mc.oo0000;

		int vX = MathHelper.floor(viewEnt.posX);
		int vY = MathHelper.floor(viewEnt.posY);
		int vZ = MathHelper.floor(viewEnt.posZ);

		int r = 10;

        double drop_x = 0;
        double drop_y = 0;
        double drop_z = 0;
        int drop_particles = 0;

		// Drop count is 100 times strength squared: strength 1 gives 100, 0.5 gives 25.
		int drops = (int) (100.0f * rainStrength * rainStrength);

		for (int j = 0; j < drops; ++j) {
			// Each offset is the difference of two draws in 0..9, so columns lie within 9 blocks
			// and cluster near the viewer.
			int rX = vX + random.nextInt(r) - random.nextInt(r);
			int rZ = vZ + random.nextInt(r) - random.nextInt(r);
			int depth = world.getPrecipitationHeight(rX, rZ);
			int block = world.getBlockId(rX, depth - 1, rZ);

			// A particle spawns only where the precipitation height is within 10 blocks of the
			// viewer's height, the column allows rain and the top block id is non-zero.
			if (depth <= vY + r && depth >= vY - r && world.getTileRenderer().getColumnAt(rX, rZ).canRain()) {
				float particleX = random.nextFloat();
				float particleZ = random.nextFloat();

				if (block > 0) {
                    if (Tile.tileTable[block].blockMaterial == Material.LAVA) {
						mc.øÔ0000.addEffect(new LavaSmokeParticle(world, (double) ((float) rX + particleX),
								(double) ((float) depth + 0.1F) - Tile.tileTable[block].minY, (double) ((float) rZ + particleZ), 0.0D, 0.0D, 0.0D));
                    } else {
                        drop_particles++;
                        // Reservoir choice: the n-th rain drop replaces the remembered position
                        // with chance 1/n, so every drop is equally likely to become the sound
                        // source.
                        if (random.nextInt(drop_particles) == 0) {
                            drop_x = (double) ((float) rX + particleX);
                            drop_y = (double) ((float) depth + 0.1F) - Tile.tileTable[block].minY;
                            drop_z = (double) ((float) rZ + particleZ);
                        }
                        mc.øÔ0000.addEffect(new RainParticle(world, (double) ((float) rX + particleX),
                                (double) ((float) depth + 0.1F) - Tile.tileTable[block].minY, (double) ((float) rZ + particleZ)));
                    }
				}
			}
		}

        // The sound chance rises on each tick with drops: the counter compared is 0, then 1, 2 and
        // 3, giving chances 0, 1/3, 2/3 and then certain; it resets after a sound.
        if (drop_particles > 0 && random.nextInt(3) < rainSoundCounter++) {
            rainSoundCounter = 0;
            // A source more than one block above the viewer, while the precipitation height above
            // the viewer is higher than its floored y, plays quieter and lower (0.1 volume, pitch
            // 0.5) than the other case (0.2, pitch 1.0).
            if (drop_y > viewEnt.posY + 1 && world.getPrecipitationHeight(MathHelper.floor(viewEnt.posX), MathHelper.floor(viewEnt.posZ)) > MathHelper.floor(viewEnt.posY))
                mc.oo0000.playSound(drop_x, drop_y, drop_z, texts[41], (Options.SOUND_VOLUME.value * 0.1f), 0.5f);
            else
                mc.oo0000.playSound(drop_x, drop_y, drop_z, texts[42], (Options.SOUND_VOLUME.value * 0.2f), 1.0f);
        }
	}

	/**
	 * Renders rain and snow
	 */
	protected void renderRain(float partialTicks) {
        // Nothing draws without rain or with weather effects off.
        float rainStrength = mc.oo0000.getRainStrength(partialTicks);
        if (!(rainStrength > 0.0F)||!mc.privateObject.weatherEffects) {
            return;
        }
        renderLightmap(partialTicks);

        // The direction tables are built once. For a column at (dx, dz) from centre 16 they hold
        // (-dz, dx) normalised, a unit vector across the line of sight, so each quad faces the
        // viewer; dx 3, dz 0 gives (0, 1).
        if (rainXCoords == null) {
            rainXCoords = new float[1024];
            rainYCoords = new float[1024];

            for (int row = 0; row < 32; ++row) {
                for (int column = 0; column < 32; ++column) {
                    float offsetX = (float) (column - 16);
                    float offsetZ = (float) (row - 16);
                    float length = MathHelper.sqrt(offsetX * offsetX + offsetZ * offsetZ);
                    rainXCoords[row << 5 | column] = -offsetZ / length;
                    rainYCoords[row << 5 | column] = offsetX / length;
                }
            }
        }

        LivingEntity viewEnt = mc.ÓÓ0000;
        World world = mc.oo0000;
        int vX = MathHelper.floor(viewEnt.posX);
        int vY = MathHelper.floor(viewEnt.posY);
        int vZ = MathHelper.floor(viewEnt.posZ);
        Tessellator tessellator = Tessellator.INSTANCE;
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.01F);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(texts[43]));
        double playerX = viewEnt.lastTickPosX + (viewEnt.posX - viewEnt.lastTickPosX) * (double) partialTicks;
        double playerY = viewEnt.lastTickPosY + (viewEnt.posY - viewEnt.lastTickPosY) * (double) partialTicks;
        double playerZ = viewEnt.lastTickPosZ + (viewEnt.posZ - viewEnt.lastTickPosZ) * (double) partialTicks;
        int playerYint = MathHelper.floor(playerY);
        // Columns within 5 blocks of the viewer, or 10 with fancy graphics.
        int drawRange = 5;

        if (mc.privateObject.fancyGraphics) {
            drawRange = 10;
        }

        int lastType = -1;
        float worldTickF = (float) rendererUpdateCount + partialTicks;

        if (mc.privateObject.fancyGraphics) {
            drawRange = 10;
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        for (int iterZ = vZ - drawRange; iterZ <= vZ + drawRange; ++iterZ) {
            for (int iterX = vX - drawRange; iterX <= vX + drawRange; ++iterX) {
                // Table index of the column relative to the viewer, 16 plus the offset on each
                // axis; ranges up to 10 keep it within 0..1023.
                int idx = (iterZ - vZ + 16) * 32 + iterX - vX + 16;
                // A half-width of 0.5 along the perpendicular makes each quad one block wide.
                float distX = rainXCoords[idx] * 0.5F;
                float distZ = rainYCoords[idx] * 0.5F;
                Biome biome = world.getBiome(iterX, iterZ);

                if (!biome.canRain() && !biome.canSnow()) {
                    continue;
                }

                // The quad spans from max(viewer y - range, precipitation height) to max(viewer y
                // + range, that height); when both ends equal that height, the column's surface is
                // above the range and it is skipped.
                int rainPeriod = world.getPrecipitationHeight(iterX, iterZ);
                int drawX = vY - drawRange;
                int drawZ = vY + drawRange;

                if (drawX < rainPeriod) {
                    drawX = rainPeriod;
                }

                if (drawZ < rainPeriod) {
                    drawZ = rainPeriod;
                }

                float fill_in_y = 1.0f;
                // Light is sampled at the precipitation height or at the viewer's floored y,
                // whichever is higher.
                int mx = rainPeriod;

                if (mx < playerYint) {
                    mx = playerYint;
                }

                if (drawX == drawZ) {
                    continue;
                }

                // A per-column seed keeps the random speeds and snow offsets stable from frame to
                // frame.
                random.setSeed(iterX * iterX * 3121 + iterX * 45238971 ^ iterZ * iterZ * 418711 + iterZ * 13761);

                float temperature = biome.getTemperature();
                // A value of 0.15 or more from adjustLight selects the rain texture, a lower one
                // the snow texture. Quads are batched, and the tessellator is drawn and the
                // texture rebound only when the type changes.
                if (world.getTileRenderer().adjustLight(temperature, rainPeriod) >= 0.15f) {
                    if (lastType != 0) {
                        if (lastType >= 0)
                            tessellator.draw();
                        lastType = 0;
                        GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(texts[44] + WeatherTextures.getPrefix() + texts[45]));
                        tessellator.beginQuads();
                    }

                    // Rain scroll: a per-column phase in 0..31 plus the tick, divided by 32, times
                    // a speed between 3 and 4.
                    float rainWorldTickF = ((float)(rendererUpdateCount + iterX * iterX * 3121 + iterX * 45238971 + iterZ * iterZ * 418711 + iterZ * 13761 & 31) + partialTicks) / 32.0F * (3.0F + random.nextFloat());
                    double rainX = (double)((float)iterX + 0.5F) - viewEnt.posX;
                    double rainZ = (double)((float)iterZ + 0.5F) - viewEnt.posZ;
                    // Fades toward the edge: alpha = ((1 - d^2) * 0.5 + 0.5) * strength with d =
                    // distance / range, so at half range it is 0.875 times strength.
                    float distV = MathHelper.sqrtDouble(rainX * rainX + rainZ * rainZ) / (float)drawRange;
                    float a = 1.0F;
                    tessellator.setBrightness(world.getData(iterX, mx, iterZ, 0));
                    tessellator.setColor(a, a, a, ((1.0F - distV * distV) * 0.5F + 0.5F) * rainStrength);
                    // Vertices are given in world coordinates and shifted by minus the
                    // interpolated player position.
                    tessellator.setOffset(-playerX * 1.0D, -playerY * 1.0D, -playerZ * 1.0D);
                    tessellator.addVertexWithUV(iterX - distX + 0.5D, drawX, iterZ - distZ + 0.5D, 0.0F * fill_in_y, drawX * fill_in_y / 4.0F + rainWorldTickF * fill_in_y);
                    tessellator.addVertexWithUV(iterX + distX + 0.5D, drawX, iterZ + distZ + 0.5D, 1.0F * fill_in_y, drawX * fill_in_y / 4.0F + rainWorldTickF * fill_in_y);
                    tessellator.addVertexWithUV(iterX + distX + 0.5D, drawZ, iterZ + distZ + 0.5D, 1.0F * fill_in_y, drawZ * fill_in_y / 4.0F + rainWorldTickF * fill_in_y);
                    tessellator.addVertexWithUV(iterX - distX + 0.5D, drawZ, iterZ - distZ + 0.5D, 0.0F * fill_in_y, drawZ * fill_in_y / 4.0F + rainWorldTickF * fill_in_y);
                    tessellator.setOffset(0.0, 0.0, 0.0);
                } else {
                    if (lastType != 1) {
                        if (lastType >= 0) {
                            tessellator.draw();
                        }

                        lastType = 1;
                        GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(texts[46]));
                        tessellator.beginQuads();
                    }

                    // Snow scrolls over a 512-tick cycle and drifts by random u and v offsets that
                    // grow with time.
                    float snowWorldTickF = ((rendererUpdateCount & 0x1ff) + partialTicks) / 512.0F;
                    float u = random.nextFloat() + worldTickF * 0.01F * (float) random.nextGaussian();
                    float v = random.nextFloat() + worldTickF * (float) random.nextGaussian() * 0.001F;
                    double snowX = iterX + 0.5F - viewEnt.posX;
                    double snowZ = iterZ + 0.5F - viewEnt.posZ;
                    float distV = MathHelper.sqrtDouble(snowX * snowX + snowZ * snowZ) / (float)drawRange;
                    float colorBlend = 1.0F;
                    // Brightness averages three parts of the sampled value with one part of a
                    // fixed constant. The alpha factor is 0.3 instead of 0.5, running from 0.5 at
                    // the edge to 0.8 at the centre.
                    tessellator.setBrightness((world.getData(iterX, mx, iterZ, 0) * 3 + 15728880) / 4);
                    tessellator.setColor(colorBlend, colorBlend, colorBlend, ((1.0F - distV * distV) * 0.3F + 0.5F) * rainStrength);
                    tessellator.setOffset(-playerX * 1.0D, -playerY * 1.0D, -playerZ * 1.0D);
                    tessellator.addVertexWithUV(iterX - distX + 0.5D, drawX, iterZ - distZ + 0.5D, 0.0F * fill_in_y + u, drawX * fill_in_y / 4.0F + snowWorldTickF * fill_in_y + v);
                    tessellator.addVertexWithUV(iterX + distX + 0.5D, drawX, iterZ + distZ + 0.5D, 1.0F * fill_in_y + u, drawX * fill_in_y / 4.0F + snowWorldTickF * fill_in_y + v);
                    tessellator.addVertexWithUV(iterX + distX + 0.5D, drawZ, iterZ + distZ + 0.5D, 1.0F * fill_in_y + u, drawZ * fill_in_y / 4.0F + snowWorldTickF * fill_in_y + v);
                    tessellator.addVertexWithUV(iterX - distX + 0.5D, drawZ, iterZ - distZ + 0.5D, 0.0F * fill_in_y + u, drawZ * fill_in_y / 4.0F + snowWorldTickF * fill_in_y + v);
                    tessellator.setOffset(0.0, 0.0, 0.0);
                }
            }
        }

        // Flushes the last batch, then restores culling, blending and the 0.1 alpha threshold.
        if (lastType >= 0) {
            tessellator.draw();
        }

        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        disableTexture2D(partialTicks);
    }

	/**
	 * GUI projection in scaled pixels with y growing downward; depth runs from 1000 to 3000, and
	 * the -2000 shift puts z 0 in the middle.
	 */
	public void setupOrthoCamera() {
        ScreenScaler res = new ScreenScaler(mc.privateObject, mc.ôÒ0000, mc.oÓ0000);

        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, res.scaledWidth, res.scaledHeight, 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
	}

    private void updateFogColor(float partialTicks) {
        World world = mc.oo0000;
        LivingEntity viewEnt = mc.ÓÓ0000;
        // Weight toward the sky colour, 1 - (1/(4 - d))^0.25 for distance index d: 0.29 at 0, 0.24
        // at 1, 0.16 at 2 and 0 at 3, so far views fade more into the sky.
        float fov = 1.0F - (float) Math.pow(1.0F / (4 - mc.privateObject.getRenderDistance()), 0.25D);
        Vec3 skyColor = world.getSkyColor(mc.ÓÓ0000, partialTicks);
        float sunsetRed = (float)skyColor.x;
        float sunsetGreen = (float)skyColor.y;
        float sunsetBlue = (float)skyColor.z;
        Vec3 fogColor = world.getFogColor(partialTicks);
        fogColorRed = (float)fogColor.x;
        fogColorGreen = (float)fogColor.y;
        fogColorBlue = (float)fogColor.z;

        // At distance index 0 or 1, looking toward the sun's side mixes in the sunrise colour,
        // weighted by the dot product of the look direction with +Z or -Z and by the colour's
        // alpha.
        if (mc.privateObject.getRenderDistance() < 2) {
            Vec3 sunDir = MathHelper.sin(world.getCelestialAngleRadians(partialTicks)) <= 0.0F ? Vec3.create(0.0D, 0.0D, -1.0D) : Vec3.create(0.0D, 0.0D, 1.0D);
            float sunX = (float)viewEnt.getVectorForRotation(partialTicks).dotProduct(sunDir);

            if (sunX < 0.0F) {
                sunX = 0.0F;
            }

            if (sunX > 0.0F) {
                float[] sunsetColors = world.provider.getSunriseColors(world.getCelestialAngle(partialTicks), partialTicks);

                if (sunsetColors != null) {
                    sunX *= sunsetColors[3];
                    fogColorRed = fogColorRed * (1.0F - sunX) + sunsetColors[0] * sunX;
                    fogColorGreen = fogColorGreen * (1.0F - sunX) + sunsetColors[1] * sunX;
                    fogColorBlue = fogColorBlue * (1.0F - sunX) + sunsetColors[2] * sunX;
                }
            }
        }

        fogColorRed += (sunsetRed - fogColorRed) * fov;
        fogColorGreen += (sunsetGreen - fogColorGreen) * fov;
        fogColorBlue += ( sunsetBlue - fogColorBlue) * fov;
        float overcast = world.getRainStrength(partialTicks);
        float fogTicket;

        // Rain darkens red and green by half its strength and blue by 0.4 of it; strength 1
        // multiplies them by 0.5, 0.5 and 0.6.
        if (overcast > 0.0F) {
            fogTicket = 1.0F - overcast * 0.5F;
            float fogTicket2 = 1.0F - overcast * 0.4F;
            fogColorRed *= fogTicket;
            fogColorGreen *= fogTicket;
            fogColorBlue *= fogTicket2;
        }

        // Thunder darkens all three channels by half its strength.
        fogTicket = world.getThunderStrength(partialTicks);

        if (fogTicket > 0.0F) {
            float fogTicket2 = 1.0F - fogTicket * 0.5F;
            fogColorRed *= fogTicket2;
            fogColorGreen *= fogTicket2;
            fogColorBlue *= fogTicket2;
        }

        // The surrounding medium overrides the colour in this order: cloud, water, the coloured
        // fluids, lava, MURK, then the blindness case.
        if (cloudFog) {
            Vec3 cloudColor = world.getCloudColor(partialTicks);
            fogColorRed = (float)cloudColor.x;
            fogColorGreen = (float)cloudColor.y;
            fogColorBlue = (float)cloudColor.z;
        } else if (viewEnt.isInsideOfMaterial(Material.WATER)) {
            fogColorRed = 0.02f;
            fogColorGreen = 0.02f;
            fogColorBlue = 0.2f;
        } else if (viewEnt.isInsideOfMaterial(Material.GREEN_FLUID)) {
            fogColorRed = 0.1f;
            fogColorGreen = 0.8f;
            fogColorBlue = 0.1f;
        } else if (viewEnt.isInsideOfMaterial(Material.RED_FLUID)) {
            fogColorRed = 1.0f;
            fogColorGreen = 0.2f;
            fogColorBlue = 0.2f;
        } else if (viewEnt.isInsideOfMaterial(Material.GREY_FLUID)) {
            fogColorRed = 0.2f;
            fogColorGreen = 0.2f;
            fogColorBlue = 0.2f;
        } else if (viewEnt.isInsideOfMaterial(Material.LAVA)) {
            fogColorRed = 0.6f;
            fogColorGreen = 0.1f;
            fogColorBlue = 0.0f;
        } else if (viewEnt.isInsideOfMaterial(Material.CYAN_FLUID)) {
            fogColorRed = 0.0f;
            fogColorGreen = 1.0f;
            fogColorBlue = 1.0f;
        } else if(viewEnt.isEffectActive(EffectType.MURK)) {
            fogColorRed = 0.0f;
            fogColorGreen = 0.13f;
            fogColorBlue = 0.17f;
        }
        else if(xab.voidsuper()) {
            if(mc.ôÔ0000.blindnessTicks > 0) {
                fogColorRed = 0.5f;
                fogColorGreen = 0.5f;
                fogColorBlue = 0.5f;
            }
        }

        // Then the colour is scaled by the interpolated fog brightness and darkened near the
        // bottom of the world: below y 32 by (y/32)^2, so y 16 gives 0.25 and y 0 or less gives
        // black.
        float worldBright = prevFogBrightness + (fogBrightness - prevFogBrightness) * partialTicks;
        fogColorRed *= worldBright;
        fogColorGreen *= worldBright;
        fogColorBlue *= worldBright;
        double voidPower = (viewEnt.lastTickPosY + (viewEnt.posY - viewEnt.lastTickPosY) * (double) partialTicks) / 32.0D;
        if (voidPower < 1.0D) {
            if (voidPower < 0.0D) {
                voidPower = 0.0D;
            }
            voidPower *= voidPower;
            fogColorRed = (float) ((double)fogColorRed * voidPower);
            fogColorGreen = (float) ((double)fogColorGreen * voidPower);
            fogColorBlue = (float) ((double)fogColorBlue * voidPower);
        }

        // Anaglyph mixes the channels: red becomes a weighted grey, and green and blue each blend
        // with red.
        if (mc.privateObject.anaglyph) {
            float grey = (fogColorRed * 30.0f + fogColorGreen * 59.0f + fogColorBlue * 11.0f) / 100.0f;
            float anaglyphGreen = (fogColorRed * 30.0f + fogColorGreen * 70.0f) / 100.0f;
            float anaglyphBlue = (fogColorRed * 30.0f + fogColorBlue * 70.0f) / 100.0f;
            fogColorRed = grey;
            fogColorGreen = anaglyphGreen;
            fogColorBlue = anaglyphBlue;
        }

        // The fog colour becomes the clear colour; setupFog later reads the same fields.
        GL11.glClearColor(fogColorRed, fogColorGreen, fogColorBlue, 0.0F);
    }

    /**
     * True when mc.ôÔ0000 is more than xab.ÔÔ0000 - 5 from the origin on X or Z and the sub-region
     * there, or failing that the region, is null or lacks flag 4.
     */
    private boolean isPlayerNearWorldEdge() {
        if (Math.abs(mc.ôÔ0000.posX) > xab.ÔÔ0000 - 5 || Math.abs(mc.ôÔ0000.posZ) > xab.ÔÔ0000 - 5) {
            Region region = mc.oo0000.regionManager.getRegionAt(mc.ôÔ0000.posX, mc.ôÔ0000.posY, mc.ôÔ0000.posZ);
            Region subRegion = mc.oo0000.regionManager.getSubRegionAt(mc.ôÔ0000.posX, mc.ôÔ0000.posY, mc.ôÔ0000.posZ);
            if (subRegion != null) {
                region = subRegion;
            }
            if (region == null || !region.hasFlag(4)) {
                return true;
            }
        }

        return false;
    }

	/**
	 * sets up the fog for the world
	 */
    private void setupFog(int height, float partialTicks) {
        // height picks the variant: 999 sets black fog from 0 to 8, a negative value sets the sky
        // variant, and other values take the normal path.
        LivingEntity entityliving = mc.ÓÓ0000;

        if (height == 999) {
            GL11.glFog(GL11.GL_FOG_COLOR, getAlphaFromFog(0.0F, 0.0F, 0.0F, 1.0F));
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
            GL11.glFogf(GL11.GL_FOG_START, 0.0F);
            GL11.glFogf(GL11.GL_FOG_END, 8.0F);
            // Uses radial eye distance where the extension exists, so fog does not shift when the
            // view turns.
            if (GLContext.getCapabilities().GL_NV_fog_distance) {
                GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
            }
            GL11.glFogf(GL11.GL_FOG_START, 0.0F);

            return;
        }

        // Every other case uses the colour from updateFogColor; the branches below choose the mode
        // and the distances or density.
        GL11.glFog(GL11.GL_FOG_COLOR, getAlphaFromFog(fogColorRed, fogColorGreen, fogColorBlue, 1.0F));

        GL11.glNormal3f(0.0F, -1.0F, 0.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Exponential fog: density 0.1 in clouds and plain water, 0.1 in green fluid, 0.05 in red
        // fluid, 2.0 in grey fluid and lava, 0.3 in cyan fluid and 0.22 under MURK.
        if (cloudFog) {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 0.1F);

            float f1_gb = 1.0F;
            float f2_gb = 1.0F;
            float f3 = 1.0F;

            if (mc.privateObject.anaglyph) {
                float f4 = (f1_gb * 30.0F + f2_gb * 59.0F + f3 * 11.0F) / 100.0F;
                float f5 = (f1_gb * 30.0F + f2_gb * 70.0F) / 100.0F;
                float f6 = (f1_gb * 30.0F + f3 * 70.0F) / 100.0F;
                float f_r = f4;
                float f_g = f5;
                float f_gb = f6;
            }
        } else if (entityliving.isInsideOfMaterial(Material.WATER)) {
            // With the WATER_VISION flag the fog gets a fixed bluish colour and linear mode; start
            // is set to 48 and then to 0, so the fog spans 0 to 96.
            if (!entityliving.pose.hasFlag(Pose.Flag.WATER_VISION)) {
                GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
                GL11.glFogf(GL11.GL_FOG_DENSITY, 0.1F);

                float f1_gb = 0.4F;
                float f2_gb = 0.4F;
                float f3 = 0.9F;

                if (mc.privateObject.anaglyph) {
                    float f4 = (f1_gb * 30.0F + f2_gb * 59.0F + f3 * 11.0F) / 100.0F;
                    float f5 = (f1_gb * 30.0F + f2_gb * 70.0F) / 100.0F;
                    float f6 = (f1_gb * 30.0F + f3 * 70.0F) / 100.0F;
                    float f_r = f4;
                    float f_g = f5;
                    float f_gb = f6;
                }
            }
            else {
                GL11.glFog(GL11.GL_FOG_COLOR, getAlphaFromFog(0.2f, 0.2f, 1.0f, 0.8f));
                GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
                GL11.glFogf(GL11.GL_FOG_START, 48.0f);
                GL11.glFogf(GL11.GL_FOG_END, 96.0f);
                if(GLContext.getCapabilities().GL_NV_fog_distance)
                {
                    GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
                }
                GL11.glFogf(GL11.GL_FOG_START, 0.0F);
            }
        } else if (entityliving.isInsideOfMaterial(Material.GREEN_FLUID)) {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 0.1F);

            float f1_gb = 0.7F;
            float f2_gb = 1.0F;
            float f3 = 0.7F;

            if (mc.privateObject.anaglyph) {
                float f4 = (f1_gb * 30.0F + f2_gb * 59.0F + f3 * 11.0F) / 100.0F;
                float f5 = (f1_gb * 30.0F + f2_gb * 70.0F) / 100.0F;
                float f6 = (f1_gb * 30.0F + f3 * 70.0F) / 100.0F;
                float f_r = f4;
                float f_g = f5;
                float f_gb = f6;
            }
        } else if (entityliving.isInsideOfMaterial(Material.RED_FLUID)) {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 0.05F);

            float f1_gb = 0.4F;
            float f2_gb = 0.3F;
            float f3 = 0.3F;

            if (mc.privateObject.anaglyph) {
                float f4 = (f1_gb * 30.0F + f2_gb * 59.0F + f3 * 11.0F) / 100.0F;
                float f5 = (f1_gb * 30.0F + f2_gb * 70.0F) / 100.0F;
                float f6 = (f1_gb * 30.0F + f3 * 70.0F) / 100.0F;
                float f_r = f4;
                float f_g = f5;
                float f_gb = f6;
            }
        } else if (entityliving.isInsideOfMaterial(Material.GREY_FLUID)) {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 2.0F);

            float f1_gb = 0.4F;
            float f2_gb = 0.3F;
            float f3 = 0.3F;

            if (mc.privateObject.anaglyph) {
                float f4 = (f1_gb * 30.0F + f2_gb * 59.0F + f3 * 11.0F) / 100.0F;
                float f5 = (f1_gb * 30.0F + f2_gb * 70.0F) / 100.0F;
                float f6 = (f1_gb * 30.0F + f3 * 70.0F) / 100.0F;
                float f_r = f4;
                float f_g = f5;
                float f_gb = f6;
            }
        } else if (entityliving.isInsideOfMaterial(Material.LAVA)) {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 2.0F);

            float f1_gb = 0.4F;
            float f2_gb = 0.3F;
            float f3 = 0.3F;

            if (mc.privateObject.anaglyph) {
                float f4 = (f1_gb * 30.0F + f2_gb * 59.0F + f3 * 11.0F) / 100.0F;
                float f5 = (f1_gb * 30.0F + f2_gb * 70.0F) / 100.0F;
                float f6 = (f1_gb * 30.0F + f3 * 70.0F) / 100.0F;
                float f_r = f4;
                float f_g = f5;
                float f_gb = f6;
            }
        } else if (entityliving.isInsideOfMaterial(Material.CYAN_FLUID)) {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 0.3F);
            float f1_gb = 0.7F;
            float f2_gb = 1.0F;
            float f3 = 0.7F;

            if (mc.privateObject.anaglyph) {
                float f4 = (f1_gb * 30.0F + f2_gb * 59.0F + f3 * 11.0F) / 100.0F;
                float f5 = (f1_gb * 30.0F + f2_gb * 70.0F) / 100.0F;
                float f6 = (f1_gb * 30.0F + f3 * 70.0F) / 100.0F;
                float f_r = f4;
                float f_g = f5;
                float f_gb = f6;
            }
        }
        else if(entityliving.isEffectActive(EffectType.MURK)) {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 0.22f);

            float f1_gb = 1.0f;
            float f2_gb = 0.1f;
            float f3 = 0.1f;

            if (mc.privateObject.anaglyph) {
                float f4 = (f1_gb * 30.0F + f2_gb * 59.0F + f3 * 11.0F) / 100.0F;
                float f5 = (f1_gb * 30.0F + f2_gb * 70.0F) / 100.0F;
                float f6 = (f1_gb * 30.0F + f3 * 70.0F) / 100.0F;
                float f_r = f4;
                float f_g = f5;
                float f_gb = f6;
            }
        }
        else if (xab.voidsuper() && mc.ôÔ0000.blindnessTicks > 0) {
            // Blindness case: linear fog from 5 to 40.
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
            GL11.glFogf(GL11.GL_FOG_START, 5.0f);
            GL11.glFogf(GL11.GL_FOG_END, 40.0f);
        } else {
            // Normal fog starts at a quarter of farPlaneDistance and ends at it, 64 to 256 at
            // distance index 0.
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
            GL11.glFogf(GL11.GL_FOG_START, farPlaneDistance * 0.25f);
            GL11.glFogf(GL11.GL_FOG_END, farPlaneDistance);

            // Near the edge both ends shrink with borderDistance, which is 0 at 5 blocks from the
            // limit and 5 at it: with far 128 and border 2.5 the fog runs from 24 to 96, and the
            // end never drops below 5.
            if (isPlayerNearWorldEdge()) {
                double borderDistance = Math.max(Math.abs(mc.ôÔ0000.posX) - xab.ÔÔ0000 + 5.0, Math.abs(mc.ôÔ0000.posZ) - xab.ÔÔ0000 + 5.0);
                GL11.glFogf(GL11.GL_FOG_START, Math.max(0.0F, farPlaneDistance * 0.25f * (1f - (float) borderDistance / 10f)));
                GL11.glFogf(GL11.GL_FOG_END, Math.max(5.0F, farPlaneDistance * (1f - (float) borderDistance / 10f)));
            }

            // Sky fog starts at the eye and ends at 0.8 of the far distance, overriding the edge
            // adjustment.
            if (height < 0) {
                GL11.glFogf(GL11.GL_FOG_START, 0.0f);
                GL11.glFogf(GL11.GL_FOG_END, farPlaneDistance * 0.8f);
            }

            if (GLContext.getCapabilities().GL_NV_fog_distance) {
                GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
            }

            // Worlds with hasNearFog start the fog at the eye.
            if (mc.oo0000.provider.hasNearFog) {
                GL11.glFogf(GL11.GL_FOG_START, 0.0F);
            }
        }

        // Colour material feeds the current colour into the front ambient term.
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT);
    }

    /**
     * Fills the fog color buffer with the given RGBA values and returns it
     */
    private FloatBuffer getAlphaFromFog(float r, float g, float b, float a) {
        // One shared buffer: each call overwrites the previous result, so the value has to reach
        // glFog before the next call. flip leaves exactly four floats readable from position 0.
        fogColorBuffer.clear();
        fogColorBuffer.put(r).put(g).put(b).put(a);
        fogColorBuffer.flip();
        return fogColorBuffer;
    }

    /**
     * More than one sample builds a one-target multisampled buffer; otherwise the buffer is
     * dropped unless the shadow path still needs it.
     */
    public void updateMultisample(int samples) {
        if (samples > 1) {
            frameBuffer = new FrameBuffer(mc.ôÒ0000, mc.oÓ0000, 1, samples);
        } else if (!shadowsOn) {
            frameBuffer = null;
        }
    }

    /**
     * Current fog colour, written by updateFogColor and read by setupFog.
     */
    private float fogColorRed, fogColorGreen, fogColorBlue;

    /**
     * Pass count, samples, reflection switches, water settings and colours read during the passes.
     */
    private RenderSettings renderSettings;

    /**
     * Water compositing program and its uniform locations, created once in updateShaders.
     */
    private Shader shaderProgram;
    private int timerUniform;

    private int colorMapUniform;
    private int reflectedMapUniform;
    private int stencilMapUniform;
    private int waterColorUniform;
    /**
     * reflectionState draws pass 1's opaque parts and waterState its translucent layers;
     * settingsState draws pass 0's translucent layers on the shadow path.
     */
    private Shader reflectionState;
    private Shader waterState;
    private int waterReflectionTex;

    private Shader settingsState;
    private int settingsUniform1;
    private int settingsUniform2;
    private int settingsUniform3;
    private int settingsUniform4;
    private int settingsUniform5;
    private int settingsUniform6;
    private int settingsUniform7;

    private final boolean debugOutput = false;

    private FrameBuffer frameBuffer;

    /**
     * System.nanoTime of the previous composite, used to advance waterTimer.
     */
    private long lastFrameNanos = 0L;

    /**
     * Water animation phase, wrapped back to 0 on reaching 1.
     */
    private float waterTimer = 0.0F;

    /**
     * Result of the last water search as 127.24 - 2 * height; it starts at 0 and keeps its value
     * when a search finds nothing.
     */
    private double reflectionHeight = 0.0D;

    /**
     * Counts moving frames toward the next water search at 10.
     */
    private int reflectionCounter = 0;

    /**
     * 64 bytes, room for one 4x4 float matrix read back from GL.
     */
    private ByteBuffer directBuffer = ByteBuffer.allocateDirect(16 * 4);
    private ByteBuffer projectionBuffer = ByteBuffer.allocateDirect(16 * 4);

    /**
     * True while the multi-pass water path is active; updateShaders sets it and anaglyph rendering
     * turns it off.
     */
    boolean shadowsOn = false;

    /**
     * Third-person mode saved while the mirror pass draws the player.
     */
    private int savedThirdPersonView = 0;

    boolean waterEnabled = false;

    public static boolean shadersEnabled;

    /**
     * Anaglyph eye of the current pass, 0 or 1, used to choose colour masks.
     */
    public static int currentPass;

    /**
     * Entries are positional: each use refers to a fixed slot, so an entry can change in place,
     * but inserting or removing one shifts every later index.
     */
    private static void initStrings()
    {
        texts = new String[]
        {
                "Init water shaders",							//0
                "/shader/water",								//1
                "timer",										//2
                "colorMap",										//3
                "reflectedColorMap",							//4
                "stencilMap",									//5
                "water_color",									//6
                "/shader/color_black",							//7
                "/shader/color_white",							//8
                "inverse_view",									//9
                "/shader/transparency",							//10
                "setting_v3",									//11
                "water_transparency",							//12
                "waterfall_transparency",						//13
                "waterfall_color",								//14
                "colorMap",										//15
                "pseudoLightMap",								//16
                "pseudoReflections",							//17
                "/shader/post_entity",							//18
                "colorMap",										//19
                "/shader/post_texture",							//20
                "colorMap",										//21
                "size",											//22
                "@uid",											//23
                "up_light_map",									//24
                "up_player",									//25
                "render_world",									//26
                "render_gui",									//27
                "screen_draw",									//28
                "rw_start",										//29
                "rw_fog_setup",									//30
                "rw_cam_setup_start",							//31
                "rw_can_w_sr",									//32
                "rw_cam_setup",									//33
                "rw_sky",										//34
                "rw_up_renders",								//35
                "rw_clouds",									//36
                "rw_particles",									//37
                "rw_sort",										//38
                "rw_sort",										//39
                "rw_shadow",									//40
                "ambient.weather.rain",							//41
                "ambient.weather.rain",							//42
                "/environment/snow.png",						//43
                "/environment/",								//44
                "rain.png",										//45
                "/environment/snow.png"							//46
        };
    }
}
