/*
 * Draws a block world through a fixed grid of ChunkRenderer sections that is re-placed around the
 * viewer, then draws entities, tile entities, outlines, previews and overlays, and takes world
 * events (block changes, sounds, particles, skins) through IWorldAccess. changeWorld and
 * loadRenderers build the grid from the render-distance setting. Block-change callbacks and viewer
 * moves queue sections in worldRenderersToUpdate, which updateRenderers drains.
 * clipRenderersByFrustum sets each section's isInFrustum, which sortAndRender reads while it draws
 * the sorted sections in growing batches, using occlusion queries where the hardware supports
 * them. Sound and particle events are dropped when they are too far from mc.ÓÓ0000.
 */
package net.lannonia;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.zaldetec.Tile;
import net.garrobex.block.BoxConsumer;
import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.brironor.entity.EntityPlayer;
import net.garrobex.entity.LocalPlayer;
import net.garrobex.entity.TrackedEntity;
import net.garrobex.entity.particle.AuraParticle;
import net.garrobex.entity.particle.BengalParticle;
import net.garrobex.entity.particle.BlobParticle;
import net.garrobex.entity.particle.BreakingParticle;
import net.talrinex.particle.BubbleParticle;
import net.garrobex.entity.particle.CritParticle;
import net.talrinex.particle.DripParticle;
import net.talrinex.particle.FlameParticle;
import net.garrobex.entity.particle.FootStepParticle;
import net.garrobex.entity.particle.GpartParticle;
import net.garrobex.entity.particle.LargeExplosionParticle;
import net.garrobex.entity.particle.LavaParticle;
import net.garrobex.entity.particle.LightPixelParticle;
import net.garrobex.entity.particle.NiobiumParticle;
import net.garrobex.entity.particle.NoteParticle;
import net.garrobex.entity.particle.PlasmaFlameParticle;
import net.garrobex.entity.particle.PortalParticle;
import net.talrinex.particle.RainbowParticle;
import net.garrobex.entity.particle.RedDustParticle;
import net.garrobex.entity.particle.SnowParticle;
import net.garrobex.entity.particle.SnowShovelParticle;
import net.garrobex.entity.particle.SoulParticle;
import net.garrobex.entity.particle.SpellParticle;
import net.garrobex.entity.particle.StarParticle;
import net.garrobex.entity.particle.SuspendParticle;
import net.lannonia.for_.PlayerProfile;
import net.garrobex.item.BlockPicker;
import net.brironor.block.ItemStack;
import net.garrobex.render.sky.SkyType;
import net.garrobex.tile.PortalTileEntity;
import net.garrobex.tile.ProjectorTileEntity;
import net.garrobex.tile.TileEntityRenderer;
import net.garrobex.util.FluidType;
import net.lannonia.for_.Frustum;
import net.brironor.engine.DisplayListAllocator;
import net.brironor.util.BufferUtil;
import net.garrobex.util.HitType;
import net.brironor.core.HitResult;
import net.garrobex.util.IWorldAccess;
import net.lannonia.for_.ImageTransform;
import net.lannonia.for_.MathHelper;
import net.lannolor.column.render.ChunkRenderer;
import net.garrobex.util.RenderOptions;
import net.garrobex.util.SkinImageProcessor;
import net.lannonia.for_.Language;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.ARBOcclusionQuery;
import org.lwjgl.opengl.GL11;

public class WorldRenderer2 implements IWorldAccess {

	/**
	 * One list object is handed to every ChunkRenderer built in loadRenderers and walked by
	 * renderEntities to draw tile entities; releaseRenderers empties it and pruneTileEntities
	 * removes entries from it.
	 */
	public List tileEntities;
	
	private World world;
	
	/**
	 * Base radius, in blocks, for distance-limited particles. The static initializer sets it to
	 * 32, and the particle methods add 64 to it while xab.OÒ0000() returns true, giving 96.
	 */
	public static double particleRange;
	
	private TextureLoader renderEngine;
	
	/**
	 * Queue of renderers waiting for a rebuild. Most paths add a renderer only when its
	 * needsUpdate was false beforehand, which keeps each renderer in the queue once;
	 * updateRenderers removes entries as it rebuilds them.
	 */
	private List worldRenderersToUpdate = new ArrayList();
	
	/**
	 * Holds the same ChunkRenderer objects as worldRenderers, reordered by EntitySorter whenever
	 * the viewer has moved more than 4 blocks. sortAndRender walks this order, so batch boundaries
	 * and which renderers take part in the occlusion pass follow it.
	 */
	private ChunkRenderer[] sortedWorldRenderers;
	
	/**
	 * Grid indexed (chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX; a renderer
	 * keeps its slot for the life of the grid, while markRenderersForNewPosition changes the world
	 * position it covers.
	 */
	private ChunkRenderer[] worldRenderers;
	
	/**
	 * Grid size in 16-block sections: wide and deep both come from viewDistance / 16 + 1, so they
	 * are equal, and tall spans the whole world height.
	 */
	private int renderChunksWide; 
	private int renderChunksTall;
	private int renderChunksDeep;
	/**
	 * First of the display lists reserved in the constructor; renderer number n in build order
	 * gets glRenderListBase + 3n and the two lists after it.
	 */
	private int glRenderListBase;
	private Minecraft mc;
	private BlockRenderer blockRenderer;
	/**
	 * Query ids generated once in the constructor and handed out in build order by loadRenderers;
	 * left null when queries are unsupported.
	 */
	private IntBuffer glOcclusionQueryBase;
	/**
	 * Set once in the constructor. While it is false, renderSortedRenderers ignores isVisible and
	 * draws every renderer that is in the frustum.
	 */
	private boolean occlusionEnabled = false;
	/**
	 * Advanced by tick rather than by each drawn frame; sortAndRender uses it to spread queries
	 * for distant renderers over several ticks.
	 */
	private int frameCounter = 0;
	private int minBlockX;
	private int minBlockY;
	private int minBlockZ;
	private int maxBlockX;
	private int maxBlockY;
	private int maxBlockZ;
	/**
	 * Render-distance setting the current grid was built for; sortAndRender rebuilds the grid
	 * whenever the live setting differs from it.
	 */
	private int renderDistance = -1;
	private int renderEntitiesStartupCounter = 2;
	private int countEntitiesTotal;
	private int countEntitiesRendered;
	private int countEntitiesHidden;
	int[] dummyBuffer = new int[50000];
	/**
	 * Scratch buffer for query results; only index 0 is read, each time after clear resets the
	 * position.
	 */
	IntBuffer occlusionResult = BufferUtil.createIntBuffer(64);
	/**
	 * Statistics filled by renderSortedRenderers on pass 0 only. Each renderer counts toward
	 * renderersLoaded and toward exactly one of skipping, clipped, occluded or rendered, in that
	 * order of priority.
	 */
	private int renderersLoaded;
	private int renderersBeingClipped;
	private int renderersBeingOccluded;
	private int renderersBeingRendered;
	private int renderersSkippingRenderPass;
	/**
	 * Cursor for the round-robin scan of 10 renderers at the start of sortAndRender; it persists
	 * between calls.
	 */
	private int worldRenderersCheckIndex;
	/**
	 * Renderers picked for drawing by the latest renderSortedRenderers call. It is cleared at the
	 * start of that call, so after a batched sortAndRender it holds only the last batch, and that
	 * is what collectPendingUploads reads.
	 */
	private List<ChunkRenderer> glRenderLists = new ArrayList<ChunkRenderer>();
	/**
	 * Renderers whose upload is finished by finishUpload; renderAllRenderLists takes one from the
	 * end on each call in direct mode.
	 */
	private List<ChunkRenderer> pendingUploads = new ArrayList<ChunkRenderer>();
	/**
	 * Four reusable groups for the non-direct drawing path, matched to renderers by origin through
	 * isAt and reset before each batch is grouped.
	 */
	private RenderList[] allRenderLists = new RenderList[]{ new RenderList(), new RenderList(), new RenderList(), new RenderList()};
	
	/**
	 * Viewer position at the last re-sort. The -9999 start makes the first sortAndRender, and the
	 * first one after changeWorld, see a move far past the 4-block threshold and re-sort.
	 */
	double prevSortX = -9999.0;
	double prevSortY = -9999.0;
	double prevSortZ = -9999.0;
	
	/**
	 * Read by drawBlockBreaking: on pass 0 the crack overlay is drawn only while this is above 0,
	 * and its value also picks the brightness index.
	 */
	public float damagePartialTime;
	/**
	 * Rotating offset that decides which in-frustum renderers clipRenderersByFrustum checks again
	 * on a given call.
	 */
	int frustumCheckOffset;
	
	/**
	 * Table of profiler labels, debug text, texture path, item keys, particle names and sound
	 * names; every method reads it by fixed index, so entries must keep their positions.
	 */
	private static String[] strings;
	
	static {
		// Runs at class load, so the table is filled before any method reads it by index.
		initStrings();
		particleRange = 32.0;
	}
	
	/**
	 * Reserves 34 * 34 * 32 * 3 = 110976 display lists, three for each of up to 36992 renderers,
	 * and 36992 query ids where queries are supported. The grid itself is built later, by
	 * changeWorld through loadRenderers.
	 */
	public WorldRenderer2(Minecraft minecraft, TextureLoader renderEngine) {
		tileEntities = new ArrayList();
		glRenderLists = new ArrayList();
		frustumCheckOffset = 0;
		
		mc = minecraft;
		this.renderEngine = renderEngine;
		int size = 34;
		int height = 32;		
		glRenderListBase = DisplayListAllocator.genLists(size * size * height * 3);
		
		// Support is probed once; a false result turns off the whole query path in sortAndRender
		// and renderSortedRenderers.
		occlusionEnabled = new net.lannonia.for_.OcclusionQuerySupport().isOcclusionQuerySupported();
		if(occlusionEnabled) {
			occlusionResult.clear();
			// Position 0 and a full limit leave all 36992 slots remaining, and LWJGL's
			// glGenQueriesARB fills as many ids as the buffer has remaining.
			glOcclusionQueryBase = BufferUtil.createIntBuffer(size * size * height);
			glOcclusionQueryBase.clear();
			glOcclusionQueryBase.position(0);
			glOcclusionQueryBase.limit(size * size * height);
			
			ARBOcclusionQuery.glGenQueriesARB(glOcclusionQueryBase);
		}
		
		pendingUploads = new ArrayList();
	}
	
	/**
	 * Detaches this renderer from the old world, points RenderManager and a new BlockRenderer at
	 * the new one, then either builds a grid for it or releases the grid when newWorld is null.
	 */
	public void changeWorld(World newWorld)  {
		if(this.world != null) {
			this.world.removeWorldAccess(this);	
		}
		
		// Puts the last sort position far away so the next sortAndRender re-places and re-sorts
		// the renderers for the new world.
		prevSortX = -9999.0;
		prevSortY = -9999.0;
		prevSortZ = -9999.0;
		
		RenderManager.instance.setWorld(newWorld);
		
		this.world = newWorld;
		// Rebuilt for every world change, including a change to null.
		blockRenderer = new BlockRenderer(newWorld);
		
		// Registering before loadRenderers means block-change callbacks for the new world already
		// reach this object while the grid is being built.
		if(newWorld != null) {
			newWorld.addWorldAccess(this);
			loadRenderers();	
		}
		else {
			releaseRenderers();
		}
	}
	
	/**
	 * Stops every renderer in the grid and empties the grid arrays, the rebuild queue, the shared
	 * tile-entity list and both upload lists; the reserved display lists and query ids stay
	 * allocated for the next grid.
	 */
	private void releaseRenderers() {
		if(worldRenderers != null) {
			for(ChunkRenderer renderer : worldRenderers) {
				renderer.stopRendering(); 
			}
		}
		worldRenderers = null;
		sortedWorldRenderers = null;
		
		// Clears the flag on each queued renderer before the queue is emptied, so needsUpdate and
		// queue membership stay in step.
		for(int i = 0; i < worldRenderersToUpdate.size(); i++) {	
			((ChunkRenderer) worldRenderersToUpdate.get(i)).needsUpdate = false;
		}
		worldRenderersToUpdate.clear();
		
		// This is the same list given to every renderer, so clearing it drops their tile entities
		// from renderEntities too.
		tileEntities.clear();
		
		pendingUploads.clear();
		// With glRenderLists empty, collectPendingUploads returns early until a new frame has been
		// drawn.
		glRenderLists.clear();
	}
	
	/**
	 * Rebuilds the whole grid for the current world and render-distance setting, queues every new
	 * renderer for a rebuild, and, when mc.ÓÓ0000 is set, places and sorts the renderers around
	 * it.
	 */
	public void loadRenderers() {
		// Without a world there is nothing to build, and the existing grid is left untouched.
		if(world == null) {
			return;
		}
		renderDistance = mc.privateObject.getRenderDistance();
		
		// Releasing first empties the old queue and tile-entity list before the new renderers are
		// queued.
		releaseRenderers();
		
		// Shift binds looser than subtraction, so this is 64 << (3 - renderDistance): setting 0
		// gives 512, 1 gives 256, 2 gives 128 and 3 gives 64.
		int viewDistance = 64 << 3 - renderDistance;
		
		// Caps the span at 400 blocks, so setting 0 ends up at 400 rather than 512.
		if(viewDistance > 400) {
			viewDistance = 400;
		}
		
		// A 400-block span gives 400 / 16 + 1 = 26 sections across, 256 gives 17, 128 gives 9 and
		// 64 gives 5; the extra section covers the partly visible edge.
		renderChunksWide = viewDistance / 16 + 1;
		renderChunksTall = world.height / 16;
		renderChunksDeep = viewDistance / 16 + 1;
				
		worldRenderers = new ChunkRenderer[renderChunksWide
		        * renderChunksTall * renderChunksDeep];
		sortedWorldRenderers = new ChunkRenderer[renderChunksWide
		        * renderChunksTall * renderChunksDeep];
		
		// listOffset steps by three lists per renderer and queryIndex by one, so the k-th renderer
		// built gets lists base + 3k and query slot k.
		int listOffset = 0;
		int queryIndex = 0;
		
		minBlockX = 0;
		minBlockY = 0;
		minBlockZ = 0;
		maxBlockX = renderChunksWide;
		maxBlockY = renderChunksTall;
		maxBlockZ = renderChunksDeep;
		
		for(int chunkX = 0; chunkX < renderChunksWide; chunkX++) {
			for(int chunkY = 0; chunkY < renderChunksTall; chunkY++) {
				for(int chunkZ = 0; chunkZ < renderChunksDeep; chunkZ++) {
					// Each renderer starts at its grid slot times 16 blocks;
					// markRenderersForNewPosition moves it near the viewer afterwards.
					worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX] = new ChunkRenderer(world, tileEntities, chunkX * 16, chunkY * 16, chunkZ * 16, glRenderListBase + listOffset);
					if(occlusionEnabled) {
						// Absolute get, so the buffer position is unchanged and query ids are
						// paired with renderers strictly in build order.
						worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX].glOcclusionQuery = glOcclusionQueryBase.get(queryIndex);
					}
					// New renderers count as in the frustum and visible, with no query pending, so
					// they are drawn until a frustum check or a query result says otherwise.
					worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX].isWaitingOnOcclusionQuery = false;
					worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX].isVisible = true;
					worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX].isInFrustum = true;
					worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX].chunkIndex = queryIndex++;
					// markDirty and the queue add together put every new renderer on the rebuild
					// list; the queue was emptied by releaseRenderers, so no renderer appears
					// twice.
					worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX].markDirty();
					
					// The sorted array starts in grid order and is re-sorted just below when a
					// view entity exists.
					sortedWorldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX] = worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX];
					worldRenderersToUpdate.add(worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide + chunkX]);
					
					listOffset += 3;
				}
			}
		}
		
		if(world != null) {
			// Without this step every renderer would stay at its grid origin near block 0 until
			// the viewer moved more than 4 blocks.
			Entity viewEntity = mc.ÓÓ0000;
			if(viewEntity != null) {
				markRenderersForNewPosition(MathHelper.floor(viewEntity.posX), MathHelper.floor(viewEntity.posY), MathHelper.floor(viewEntity.posZ));
				Arrays.sort(sortedWorldRenderers, new EntitySorter(viewEntity));
			}
		}
		
		// Reset on every rebuild.
		renderEntitiesStartupCounter = 2;
	}
	
	/**
	 * Draws weather effects, then entities, optional red boxes, tile entities and the current hit
	 * outline, all at positions interpolated by f between the previous and current tick.
	 */
	public void renderEntities(Vec3 cameraPos, Frustum frustum, float f) {
		// Labels from strings[0..3] are passed to mc.class__3 between the phases of this method.
		mc.class__3(strings[0]);
		
		// The tile-entity and entity renderers are given the world, textures, font and view entity
		// before any drawing, since both draw through these cached values.
		TileEntityRenderer.instance.cacheActiveRenderInfo(world, renderEngine, mc.fontRenderer, mc.ÓÓ0000, f);
		RenderManager.instance.cacheActiveRenderInfo(world, renderEngine, mc.fontRenderer, mc.ÓÓ0000, frustum, f);
		TileEntityRenderer.instance.beginFrame();
		
		countEntitiesTotal = 0;
		countEntitiesRendered = 0;
		countEntitiesHidden = 0;
		
		MobLiving viewEntity = mc.ÓÓ0000;
		// Interpolates by f: prevPosX 10, posX 11 and f 0.25 give a render origin of 10.25; the
		// same value is stored for RenderManager and for TileEntityRenderer.
		RenderManager.renderPosX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * f;
		RenderManager.renderPosY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * f;
		RenderManager.renderPosZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * f;
		TileEntityRenderer.staticPlayerX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * f;
		TileEntityRenderer.staticPlayerY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * f;
		TileEntityRenderer.staticPlayerZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * f;
		// renderLightmap here and disableTexture2D at the end bracket all drawing in this method.
		mc.õÒ0000.renderLightmap(f);
		
		List list = world.getLoadedEntityList();
		
		// The total covers loaded entities only, while the rendered count below also grows by one
		// for each weather effect, whether or not it is in range.
		countEntitiesTotal = list.size();
		
		// Weather effects skip the frustum and self checks applied to normal entities; only the
		// range check filters them.
		for(int i = 0; i < world.weatherEffects.size(); i++) {
			Entity effect = world.weatherEffects.get(i);
			
			countEntitiesRendered++;
			
			if(effect.isInRangeToRender(cameraPos)) {
				RenderManager.instance.renderEntity(effect, f);	
			}			
		}
		
		mc.class__3(strings[1]);
		
		for(int i = 0; i < list.size(); i++) {
			Entity entity = (Entity) list.get(i);
			
			if(entity.isInRangeToRender(cameraPos)) {
				// An entity is drawn when it ignores the frustum check or its box is in the
				// frustum, and it is not the view entity unless the view is third-person
				// (thirdPersonView not 0) or that entity is sleeping.
				if((entity.ignoreFrustumCheck || frustum.isBoundingBoxInFrustum(entity.boundingBox)) && (entity != mc.ÓÓ0000 || mc.privateObject.thirdPersonView != 0 || mc.ÓÓ0000.isSleeping())) {
					// Only the column at y 0 under the entity is checked, whatever its height.
					if(world.blockExists(MathHelper.floor(entity.posX), 0, MathHelper.floor(entity.posZ))) {
						countEntitiesRendered++;
						RenderManager.instance.renderEntity(entity, f);							
					}
				}					
			}
		}
		
		// With mc.ôÔ0000.rank equal to 6, every loaded TrackedEntity and every other player gets a
		// red box drawn over the scene.
		if(mc.ôÔ0000.rank == 6) {
			// Depth test, texturing and lighting are off for the boxes
			// and back on at the end. With depth test off, the boxes show through terrain.
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glColor3f(1.0F, 0.0F, 0.0F);
	
			for(int i = 0; i < list.size(); i++) {
				Entity entity = (Entity) list.get(i);
				if((entity instanceof TrackedEntity) || ((entity instanceof EntityPlayer) && entity != mc.ôÔ0000)) {
					// The height is clamped into 0..world.height - 1 before the block check: posY
					// -3.2 floors to -4 and becomes 0, and posY 300 in a 256-high world becomes
					// 255.
					int blockY = MathHelper.floor(entity.posY);
					if(blockY < 0) {
						blockY = 0;
					}
					
					if(blockY >= world.height) {
						blockY = world.height - 1;
					}
					
					if(world.blockExists(MathHelper.floor(entity.posX), blockY, MathHelper.floor(entity.posZ))) {												
						RenderManager.instance.renderEntityBox(entity, f);
					}
				}
			}
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
		}
		
		mc.class__3(strings[2]);
		
		LightingHelper.enableLighting();
		
		// Tile entities are culled by their own frustum test and hidden flag; there is no range
		// check here.
		for(int i = 0; i < tileEntities.size(); i++) {
			net.obmetra.tile.TileEntity tileEntity = (net.obmetra.tile.TileEntity) tileEntities.get(i);
			
			if(tileEntity.isInFrustum(frustum) && !tileEntity.isHidden()) {
				// Portal tile entities are drawn with lighting off, then lighting is turned back
				// on so the next tile entity starts from the same state.
				if(tileEntity instanceof PortalTileEntity) {
					LightingHelper.disableLighting();
					TileEntityRenderer.instance.renderTileEntityDirect(tileEntity, false);
					LightingHelper.enableLighting();
				}
				else {
					TileEntityRenderer.instance.renderTileEntity(tileEntity, f);
				}
			}
		}
		
		mc.class__3(strings[3]);
		
		// An entity hit and a block hit are checked separately, so both outlines are drawn when
		// both are set.
		if(mc.new__3 != null) {
			if(mc.new__3.entityHit != null) {
				RenderManager.instance.renderHitOutline(mc.new__3.entityHit, f);
			}
			
			if(mc.new__3.typeOfHit == HitType.BLOCK) {
				RenderManager.instance.renderHitResult(mc.new__3, f);
			}
		}
		
		mc.õÒ0000.disableTexture2D(f);
	}
	
	/**
	 * Draws outlines of the loaded entities as seen from the given camera, without weather, tile
	 * entities, counters or the TileEntityRenderer position; range uses the camera, while the self
	 * check still compares with mc.ÓÓ0000.
	 */
	public void renderEntitiesFrom(MobLiving camera, Frustum frustum, float f) {
		RenderManager.instance.cacheActiveRenderInfo(world, renderEngine, mc.fontRenderer, camera, frustum, f);
		
		RenderManager.renderPosX = camera.prevPosX + (camera.posX - camera.prevPosX) * f;
		RenderManager.renderPosY = camera.prevPosY + (camera.posY - camera.prevPosY) * f;
		RenderManager.renderPosZ = camera.prevPosZ + (camera.posZ - camera.prevPosZ) * f;
		
		mc.õÒ0000.renderLightmap(f);
		
		Vec3 cameraPos = camera.getPositionVector(f);
		
		List list = world.getLoadedEntityList();
		
		for(int i = 0; i < list.size(); i++) {
			Entity entity = (Entity) list.get(i);
			
			if(entity.isInRangeToRender(cameraPos)) {				
				if((entity.ignoreFrustumCheck || frustum.isBoundingBoxInFrustum(entity.boundingBox)) && (entity != mc.ÓÓ0000 || mc.privateObject.thirdPersonView != 0 || mc.ÓÓ0000.isSleeping())) {
					// Clamped into 0..world.height - 1 the same way as for the red boxes, so the
					// block check never leaves the world's vertical range.
					int blockY = MathHelper.floor(entity.posY);
					
					if(blockY < 0) {
						blockY = 0;
					}
					
					if(blockY >= world.height) {
						blockY = world.height - 1;
					}
					
					if(world.blockExists(MathHelper.floor(entity.posX), blockY, MathHelper.floor(entity.posZ))) {					
						RenderManager.instance.renderEntityOutline(entity, f);
					}
				}
			}
		}
		
		mc.õÒ0000.disableTexture2D(f);
	}
	
	/**
	 * When flag is false, drops every tile entity the world reports as removed from the shared
	 * list; x and z do not take part.
	 */
	public void pruneTileEntities(int x, int z, boolean flag) {
		if(!flag) {
			tileEntities.removeAll(world.getRemovedTileEntities());
		}
	}	
	
	/**
	 * Builds text such as "C: 12/40. F: 10, O: 8, E: 10": rendered/loaded renderers, then clipped,
	 * occluded and skipping counts from the last pass 0.
	 */
	public String getDebugInfoRenders() {
		return strings[4] + renderersBeingRendered + strings[5] + renderersLoaded + strings[6] + renderersBeingClipped + strings[7] + renderersBeingOccluded + strings[8] + renderersSkippingRenderPass;
	}
	
	/**
	 * Builds text such as "E: 20/50. B: 0, I: 30": rendered/total, then hidden, then total minus
	 * hidden minus rendered.
	 */
	public String getDebugInfoEntities() {
		return strings[9] + countEntitiesRendered + strings[10] + countEntitiesTotal + strings[11] + countEntitiesHidden + strings[12] + (countEntitiesTotal - countEntitiesHidden - countEntitiesRendered);
	}
	
	/**
	 * Gives every renderer a world position in a window of renderChunksWide sections centred on
	 * the given block, so that each 16-block column maps to exactly one renderer, and queues the
	 * renderers this newly marks as needing an update.
	 */
	private void markRenderersForNewPosition(int x, int y, int z) {
		// Shifting by half a section centres the window on the middle of the viewer's section
		// rather than on its corner.
		x -= 8;
		y -= 8;
		z -= 8;
		minBlockX = Integer.MAX_VALUE;
		minBlockY = Integer.MAX_VALUE;
		minBlockZ = Integer.MAX_VALUE;
		maxBlockX = Integer.MIN_VALUE;
		maxBlockY = Integer.MIN_VALUE;
		maxBlockZ = Integer.MIN_VALUE;
		// span is the window width in blocks; with 17 sections it is 272 and halfSpan is 136.
		int span = renderChunksWide * 16;
		int halfSpan = span / 2;
		
		for(int chunkX = 0; chunkX < renderChunksWide; chunkX++) {
			int blockX = chunkX * 16;
			int offsetX = blockX + halfSpan - x;
			
			// Integer division truncates toward zero, so negative offsets are pushed down by span
			// - 1 to make the division floor. With x = 992 and blockX = 256 the offset is -600:
			// the plain quotient -2 would give 800, outside the window, while -871 / 272 = -3
			// gives 256 + 816 = 1072.
			if(offsetX < 0) {
				offsetX -= span - 1;
			}
			
			// The result lies in [x - halfSpan, x - halfSpan + span) and equals blockX plus a
			// whole number of spans: with x = 992 and span 272 that is 856 up to 1127, and blockX
			// 0 maps to 1088.
			int wrappedX = blockX - (offsetX / span) * span;
			
			if(wrappedX < minBlockX) {
				minBlockX = wrappedX;
			}
			
			if(wrappedX > maxBlockX) {
				maxBlockX = wrappedX;
			}
			
			for(int chunkZ = 0; chunkZ < renderChunksDeep; chunkZ++) {
				int blockZ = chunkZ * 16;
				int offsetZ = blockZ + halfSpan - z;
				
				if(offsetZ < 0) {
					offsetZ -= span - 1;
				}
				
				int wrappedZ = blockZ - (offsetZ / span) * span;
				
				if(wrappedZ < minBlockZ) {
					minBlockZ = wrappedZ;
				}
				
				if(wrappedZ > maxBlockZ) {
					maxBlockZ = wrappedZ;
				}
				
				// Vertical positions are not wrapped; the grid covers the full height at fixed y =
				// chunkY * 16.
				for(int chunkY = 0; chunkY < renderChunksTall; chunkY++) {
					int blockY = chunkY * 16;
					if(blockY < minBlockY) {
						minBlockY = blockY;
					}
					
					if(blockY > maxBlockY) {
						maxBlockY = blockY;
					}
					
					ChunkRenderer renderer = worldRenderers[(chunkZ * renderChunksTall + chunkY) * renderChunksWide
		                                                                                                                                            + chunkX];
					// A renderer that was already dirty is already queued, so only those that
					// setPosition turns dirty are added, and none is queued twice.
					boolean wasDirty = renderer.needsUpdate;
					renderer.setPosition(wrappedX, blockY, wrappedZ);
					if(!wasDirty) {
						if(renderer.needsUpdate) {
							worldRenderersToUpdate.add(renderer);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Draws one render pass of the world renderers and returns how many were drawn. It keeps the
	 * rebuild queue topped up, rebuilds the grid on a render-distance change, re-places and
	 * re-sorts after a move, then draws either in growing batches with occlusion queries or all at
	 * once.
	 */
	public int sortAndRender(MobLiving viewEntity, int renderPass, double d) {		
		// Checks 10 grid slots per call round-robin and queues any renderer flagged needsUpdate
		// but missing from the queue; a 17 by 16 by 17 grid of 4624 renderers is fully scanned
		// every 463 calls.
		for(int i = 0; i < 10; i++) {
			worldRenderersCheckIndex = (worldRenderersCheckIndex + 1) % worldRenderers.length;
			ChunkRenderer renderer = worldRenderers[worldRenderersCheckIndex];
			if(renderer.needsUpdate && !worldRenderersToUpdate.contains(renderer)) {
				worldRenderersToUpdate.add(renderer);
			}
		}
		
		// Any change of the setting rebuilds the whole grid before drawing, so this call already
		// draws with the new arrays.
		if(mc.privateObject.getRenderDistance() != renderDistance) {
			loadRenderers();
		}
		
		// Counters are cleared on pass 0 only; later passes in the same frame do not touch them.
		if(renderPass == 0) {
			renderersLoaded = 0;
			renderersBeingClipped = 0;
			renderersBeingOccluded = 0;
			renderersBeingRendered = 0;
			renderersSkippingRenderPass = 0;
		}
		
		// Drawing uses the position interpolated by d, while the move test below uses the raw
		// current position.
		double viewX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * d;
		double viewY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * d;
		double viewZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * d;
		double dx = viewEntity.posX - prevSortX;
		double dy = viewEntity.posY - prevSortY;
		double dz = viewEntity.posZ - prevSortZ;

		// Squared distance above 16 means a move of more than 4 blocks: moving 3 along x and 3
		// along z gives 18 and re-sorts, while 2 and 2 gives 8 and keeps the old order.
		if(dx*dx + dy*dy + dz*dz > 16.0) {
			prevSortX = viewEntity.posX;
			prevSortY = viewEntity.posY;
			prevSortZ = viewEntity.posZ;
			markRenderersForNewPosition(MathHelper.floor(viewEntity.posX), MathHelper.floor(viewEntity.posY), MathHelper.floor(viewEntity.posZ));
			Arrays.sort(sortedWorldRenderers, new EntitySorter(viewEntity));
		}	
		
		LightingHelper.disableLighting();
		int start = 0;
		int rendered;
		int first;
		int last;
		
		// Queries run only when supported, advancedOpengl is on, anaglyph is off and this is pass
		// 0; every other case draws the whole sorted array in one call.
		if(occlusionEnabled && mc.privateObject.advancedOpengl && !mc.privateObject.anaglyph && renderPass == 0) {
			first = 0;
			last = 16;
			
			// Reads results pending for the first 16, then forces those 16 visible, so they are
			// drawn whatever their last query reported.
			checkOcclusionQueryResult(first, last);
			
			for(int i = first; i < last; i++) {
				sortedWorldRenderers[i].isVisible = true;
			}
			
			rendered = start + renderSortedRenderers(first, last, renderPass, d);
			
			// Each round doubles the end of the range, capped at the array length: with 4624
			// renderers the batches are 16..32, 32..64 and so on up to 2048..4096, then
			// 4096..4624.
			do {
				int prevLast = last;
				
				last *= 2;
				
				if(last > sortedWorldRenderers.length) {
					last = sortedWorldRenderers.length;
				}
				
				// Query geometry needs no texture, lighting, alpha test or fog. Texture, alpha test
				// and fog are turned back on before drawing.
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glDisable(GL11.GL_LIGHTING);
				GL11.glDisable(GL11.GL_ALPHA_TEST);
				GL11.glDisable(GL11.GL_FOG);
				// Colour and depth writes are off while the query boxes are drawn, so they leave
				// no pixels behind; depth testing is not touched, so the nearer batches already
				// drawn can hide them.
				GL11.glColorMask(false, false, false, false);
				GL11.glDepthMask(false);
				
				// Results are read before new queries are issued, so a renderer whose last query
				// has finished can be queried again in this same round.
				checkOcclusionQueryResult(prevLast, last);
				
				GL11.glPushMatrix();
				
				float offsetX = 0.0F;
				float offsetY = 0.0F;
				float offsetZ = 0.0F;
				
				for(int i = prevLast; i < last; i++) {
					// A renderer with nothing in any pass is marked out of the frustum, which also
					// keeps it out of the draw list.
					if(sortedWorldRenderers[i].skipAllRenderPasses()) {
						sortedWorldRenderers[i].isInFrustum = false;
					}
					else {
						// A renderer outside the frustum is reset to visible, so when it comes
						// back into view it is drawn until a new query says it is hidden.
						if(!sortedWorldRenderers[i].isInFrustum) {
							sortedWorldRenderers[i].isVisible = true;
						}
						
						if(sortedWorldRenderers[i].isInFrustum && !sortedWorldRenderers[i].isWaitingOnOcclusionQuery) {
							// The query interval grows by one for every 128 blocks of distance: at
							// 300 blocks it is (int)(1 + 2.34) = 3, so the renderer is queried
							// only when frameCounter % 3 == i % 3, once every three ticks.
							int interval = (int)(1.0F + MathHelper.sqrt(sortedWorldRenderers[i].distanceToEntitySquared(viewEntity)) / 128.0F);
							
							// distant renderers are queried less often
							if(frameCounter % interval == i % interval) {
								ChunkRenderer renderer = sortedWorldRenderers[i];
								
								// Positions are relative to the interpolated viewer, and only the
								// step from the previous queried renderer is applied, because the
								// translations add up inside one matrix push.
								float relX = (float)(renderer.posX - viewX);
								float relY = (float)(renderer.posY - viewY);
								float relZ = (float)(renderer.posZ - viewZ);
								
								float stepX = relX - offsetX;
								float stepY = relY - offsetY;
								float stepZ = relZ - offsetZ;
								
								if(stepX != 0.0F || stepY != 0.0F || stepZ != 0.0F) {
									GL11.glTranslated(0.0, 0.0, (double)mc.ôÔ0000.cameraZOffset);
									GL11.glTranslatef(stepX, stepY, stepZ);
									offsetX += stepX;
									offsetY += stepY;
									offsetZ += stepZ;
								}
								
								// The query counts samples
								// drawn by the renderer's occlusion list.
								// isWaitingOnOcclusionQuery blocks a second query until
								// checkOcclusionQueryResult has read this one.
								ARBOcclusionQuery.glBeginQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB, sortedWorldRenderers[i].glOcclusionQuery);
								sortedWorldRenderers[i].callOcclusionQueryList();
								ARBOcclusionQuery.glEndQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB);
								
								sortedWorldRenderers[i].isWaitingOnOcclusionQuery = true;
							}
						}
					}
				}
				
				// One pop undoes every step translation made in this round.
				GL11.glPopMatrix();
				
				if(mc.privateObject.anaglyph) {
					if(ViewRenderer.currentPass == 0) {
						GL11.glColorMask(false, true, true, true);
					}
					else {
						GL11.glColorMask(true, false, false, true);
					}
				}
				else {
					// Restores colour writes before the batch is drawn for real.
					GL11.glColorMask(true, true, true, true);
				}
				
				GL11.glDepthMask(true);
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				GL11.glEnable(GL11.GL_ALPHA_TEST);
				GL11.glEnable(GL11.GL_FOG);
				// The batch is drawn right after its queries, so its depth is in the buffer when
				// the next, farther batch is queried.
				rendered += renderSortedRenderers(prevLast, last, renderPass, d);
				
			}
			while(last < sortedWorldRenderers.length);
		}
		else {
			// Without queries every renderer goes into one drawing call.
			rendered = start + renderSortedRenderers(0, sortedWorldRenderers.length, renderPass, d);						
		}
		
		return rendered;		
	}
	
	/**
	 * Reads finished query results for sorted renderers in [start, end). Availability is checked
	 * first, so the call does not wait on the GPU; a renderer whose result is not ready keeps its
	 * old isVisible and stays waiting, which also stops a second query being issued.
	 */
	private void checkOcclusionQueryResult(int start, int end) {
		for(int i = start; i < end; i++) {
			
			if(sortedWorldRenderers[i].isWaitingOnOcclusionQuery) {
				occlusionResult.clear();
				ARBOcclusionQuery.glGetQueryObjectuARB(sortedWorldRenderers[i].glOcclusionQuery, ARBOcclusionQuery.GL_QUERY_RESULT_AVAILABLE_ARB, occlusionResult);
				
				if(occlusionResult.get(0) != 0) {
					sortedWorldRenderers[i].isWaitingOnOcclusionQuery = false;
					
					occlusionResult.clear();
					
					ARBOcclusionQuery.glGetQueryObjectuARB(sortedWorldRenderers[i].glOcclusionQuery, ARBOcclusionQuery.GL_QUERY_RESULT_ARB, occlusionResult);
					
					// Visible means at least one sample passed the depth test; zero samples marks
					// the renderer as hidden until a later query says otherwise.
					sortedWorldRenderers[i].isVisible = occlusionResult.get(0) != 0;
				}
			}
		}
	}
	
	/**
	 * Picks the renderers in [start, end) that have geometry for this pass, are in the frustum
	 * and, where queries are on, are visible, then draws them and returns how many were picked.
	 */
	private int renderSortedRenderers(int start, int end, int renderPass, double d) {
		glRenderLists.clear();
	
		int count = 0;
		
		for(int i = start; i < end; i++) {
			// Statistics are counted on pass 0 only, using the same priority as the draw test
			// below.
			if(renderPass == 0) {
				renderersLoaded++;
				
				if(sortedWorldRenderers[i].skipRenderPass[renderPass]) {
					renderersSkippingRenderPass++;
				}
				else if(!sortedWorldRenderers[i].isInFrustum) {
					renderersBeingClipped++;
				}
				else if(occlusionEnabled && !sortedWorldRenderers[i].isVisible) {
					renderersBeingOccluded++;
				}
				else {
					renderersBeingRendered++;
				}
			}
			
			// A negative list id from getGLCallListForPass means nothing to draw for this pass, so
			// such a renderer is left out and not counted.
			if(!sortedWorldRenderers[i].skipRenderPass[renderPass] && sortedWorldRenderers[i].isInFrustum && (!occlusionEnabled || sortedWorldRenderers[i].isVisible) && sortedWorldRenderers[i].getGLCallListForPass(renderPass) >= 0) {
				glRenderLists.add(sortedWorldRenderers[i]);
				count++;
			}
		}
		
		
		MobLiving viewEntity = mc.ÓÓ0000;
		
		// In direct mode the picked renderers are sorted with RenderSorter and drawn one by one in
		// renderAllRenderLists; otherwise they are grouped by origin into allRenderLists.
		if(mc.privateObject.useDirectRendering()) {
			RenderSorter sorter = new RenderSorter(viewEntity);
			
			Collections.sort(glRenderLists, sorter);
		}
		else {	
			double viewX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * d;
			double viewY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * d;
			double viewZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * d;
			
			int usedLists = 0;
			
			RenderList[] lists = allRenderLists;
			
			for(RenderList list : lists) {
				list.reset();
			}
			
			for(ChunkRenderer renderer : glRenderLists) {
				int listIndex = -1;
				
				// Looks for a group already set up at this renderer's origin.
				for(int i = 0; i < usedLists; i++) {
					if(allRenderLists[i].isAt(renderer.posX, renderer.posY, renderer.posZ)) {
						listIndex = i;
					}
				}
				
				// No match opens the next group, set up with this renderer's origin and the
				// interpolated viewer position.
				if(listIndex < 0) {
					listIndex = usedLists++;
					allRenderLists[listIndex].setup(renderer.posX, renderer.posY, renderer.posZ, viewX, viewY, viewZ);
				}
				
				allRenderLists[listIndex].addGLRenderList(renderer.getGLCallListForPass(renderPass));
			}
		}
		
		// Both paths draw through renderAllRenderLists, which reads either glRenderLists or
		// allRenderLists depending on the same direct-mode setting.
		renderAllRenderLists(renderPass, d);
				
		return count;
	}
	
	/**
	 * Issues the display lists picked for this pass, bracketed by renderLightmap and
	 * disableTexture2D; in direct mode it also finishes one pending upload per call.
	 */
	public void renderAllRenderLists(int renderPass, double d) {		
		mc.õÒ0000.renderLightmap(d);
		
		if(mc.privateObject.useDirectRendering()) {
			MobLiving viewEntity = mc.ÓÓ0000;
			double viewX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * d;
			double viewY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * d;
			double viewZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * d;
			
			// Only the last pending renderer is finished on each call, so the uploads are spread
			// over several calls.
			if(!pendingUploads.isEmpty()) {
				pendingUploads.remove(pendingUploads.size() - 1).finishUpload();
			}
			
			for(ChunkRenderer renderer : glRenderLists) {
				GL11.glPushMatrix();
				// Each renderer is drawn with its own translation relative to the interpolated
				// viewer, inside a push and pop so translations do not add up.
				GL11.glTranslated(renderer.posX - viewX, renderer.posY - viewY, renderer.posZ - viewZ);
				GL11.glCallList(renderer.getGLCallListForPass(renderPass));
				GL11.glPopMatrix();
			}
		}
		else {
			// Calls all four groups; those left unused hold whatever reset cleared them to.
			for(int i = 0; i < allRenderLists.length; i++) {
				allRenderLists[i].callLists();
			}
		}
		
		mc.õÒ0000.disableTexture2D(d);
	}
	
	/**
	 * Advances the tick counter that spaces out occlusion queries in sortAndRender.
	 */
	public void tick() {
		frameCounter++;
	}
	
	/**
	 * Picks the sky renderer. && binds tighter than ||, so the first branch is taken when
	 * xab.OÒ0000() is true with a sky event level above 0, or whenever xab.ÓÒ0000() is true.
	 */
	private SkyType getSkyType() {
		if(xab.OÒ0000() && mc.oo0000.getSkyEvent().getLevel() > 0 || xab.ÓÒ0000()) {
			// xab.ôÕ0000 is used as an index into SkyType.values(), so it must be within the
			// enum's range.
			return SkyType.values()[xab.ôÕ0000];
		}
		// These checks read mc.oo0000, while the drawing below is handed this renderer's world
		// field.
		if(mc.oo0000.provider.hasAlternateSky) {
			return SkyType.ALTERNATE;
		}
		return SkyType.DEFAULT;
	}
	
	/**
	 * Delegates to the selected SkyType.
	 */
	public void renderSky(float f) {
		getSkyType().renderSky(mc, world, renderEngine, f);
	}
	
	public void renderClouds(float f) {
		getSkyType().renderClouds(mc, world, renderEngine, f);
	}
	
	/**
	 * When xab.classnew() returns true, draws four textured vertical faces around a fixed point in
	 * world space, lit at brightness 240 and alpha-blended.
	 */
	public void renderRadiationBox() {
		if(!xab.classnew()) {
			return;
		}
		net.lannonia.for_.Tessellator aa = net.lannonia.for_.Tessellator.INSTANCE;
		
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, renderEngine.getTexture(strings[13]));
		
		// Lighting is off and blending is alpha blending. Face culling is
		// off so the faces show from both sides, and it is re-enabled at the end.
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		aa.beginQuads();
		aa.setBrightness(240);
		int baseX = 0;
		int baseY = 0;
		double minU = 0;
		double minV = 0;
		double maxU = 4;
		double maxV = 4;
		// Half-size of the box: xab.ôÕ0000 + 0.5 when xab.classnew() returns true here, else
		// xab.ÔÔ0000 - 0.01.
		double radius = xab.classnew() ? xab.ôÕ0000 + 0.5 : -0.01 + xab.ÔÔ0000;
		
		aa.setColorOpaque(RenderOptions.overlayColor.value);

		aa.setNormal(0.0F, 0.0F, -1F);
		// Vertices are world positions turned into view positions by subtracting the player
		// position. With this 0.5 x shift the two z faces sit at z = -r and r + 1, spanning x from
		// -r to r + 1, around world height 64: for r = 10.5 that is -10.5 to 11.5.
		aa.setOffset(-TileEntityRenderer.staticPlayerX + 0.5, -TileEntityRenderer.staticPlayerY + 64, -TileEntityRenderer.staticPlayerZ);
		
		// Texture coordinates run 0 to 4 across each face.
		aa.addVertexWithUV(radius + 0.5, radius + 0.5, 	radius + 1, 	minU, 	maxV);
		aa.addVertexWithUV(radius + 0.5, -radius - 0.5, radius + 1, 	minU, 	minV);
		aa.addVertexWithUV(-radius - 0.5, -radius - 0.5, radius + 1, 	maxU, 	minV);
		aa.addVertexWithUV(-radius - 0.5, radius + 0.5, radius + 1, 	maxU, 	maxV);
		
		aa.setNormal(0.0F, 0.0F, 1F);
		aa.addVertexWithUV(-radius - 0.5, radius + 0.5, 	-radius, 	maxU, 	maxV);
		aa.addVertexWithUV(-radius - 0.5, -radius - 0.5, -radius, 	maxU, 	minV);
		aa.addVertexWithUV(radius + 0.5, -radius - 0.5, -radius, 	minU, 	minV);
		aa.addVertexWithUV(radius + 0.5, radius + 0.5, 	-radius, 	minU, 	maxV);
		
		// The x faces use a 0.5 shift in z instead, placing them at x = -r and r + 1 with z from
		// -r to r + 1, so all four faces meet at the same corners.
		aa.setOffset(-TileEntityRenderer.staticPlayerX, -TileEntityRenderer.staticPlayerY + 64, -TileEntityRenderer.staticPlayerZ + 0.5);

		aa.setNormal(1.0F, 0.0F, 0.0F);
		aa.addVertexWithUV(-radius, radius + 0.5, 	-radius - 0.5, 	maxU, 	maxV);
		aa.addVertexWithUV(-radius, -radius - 0.5, 	-radius - 0.5, 	maxU, 	minV);
		aa.addVertexWithUV(-radius, -radius - 0.5, 	radius + 0.5, 	minU, 	minV);
		aa.addVertexWithUV(-radius, radius + 0.5, 	radius + 0.5, 	minU, 	maxV);
		

		aa.setNormal(-1.0F, 0.0F, 0.0F);
		aa.addVertexWithUV(radius + 1, radius + 0.5, 	-radius - 0.5, 	maxU, 	maxV);
		aa.addVertexWithUV(radius + 1, -radius - 0.5, 	-radius - 0.5, 	maxU, 	minV);
		aa.addVertexWithUV(radius + 1, -radius - 0.5, 	radius + 0.5, 	minU, 	minV);
		aa.addVertexWithUV(radius + 1, radius + 0.5, 	radius + 0.5, 	minU, 	maxV);
		
		aa.draw();
		
		aa.setOffset(0.0, 0.0, 0.0);
		GL11.glEnable(GL11.GL_CULL_FACE);
	}
	
	/**
	 * Returns false whatever the arguments.
	 */
	public boolean handleCameraPosition(double x, double y, double z, float yaw) {
		return false;
	}
	
	/**
	 * Rebuilds queued renderers and returns true when every renderer that was queued on entry got
	 * rebuilt. Nearby ones, within 16 blocks, are all rebuilt; farther ones are handled one per
	 * call through nearest, unless renderAll is set, in which case every queued renderer in the
	 * frustum is rebuilt and the rest stay queued.
	 */
	public boolean updateRenderers(MobLiving viewEntity, boolean renderAll) {
		if(0 != 0) {
			Collections.sort(worldRenderersToUpdate, new RenderSorter(viewEntity));
			int last = worldRenderersToUpdate.size() - 1;
			int size = worldRenderersToUpdate.size();
			for(int i = 0; i < size; i++) {
				ChunkRenderer renderer = (ChunkRenderer) worldRenderersToUpdate.get(last - i);
				if(!renderAll) {
					if(renderer.distanceToEntitySquared(viewEntity) > 256.0F) {
						if(renderer.isInFrustum) {
							if(i >= 30) {
								return false;
							}
						}
						else if(i >= 1) {
							return false;
						}
					}					
				}
				else if(!renderer.isInFrustum) {
					continue;
				}
				
				renderer.updateRenderer();
				worldRenderersToUpdate.remove(renderer);
				renderer.needsUpdate = false;
			}
			return worldRenderersToUpdate.size() == 0;
		}
		// From here on, entries picked for a rebuild are set to null in the queue and the list is
		// compacted at the end, so no removal happens while it is being walked.
		int maxNearby = 2;
		RenderSorter sorter = new RenderSorter(viewEntity);
		ChunkRenderer[] nearest = new ChunkRenderer[maxNearby];
		List toUpdate = null;
		
		int size = worldRenderersToUpdate.size();
		int updated = 0;
		
		for(int i = 0; i < size; i++) {
			ChunkRenderer renderer = (ChunkRenderer) worldRenderersToUpdate.get(i);
			if(!renderAll) {
				// 256 is 16 blocks squared.
				if(renderer.distanceToEntitySquared(viewEntity) > 256.0F) {
					// The scan moves past slot k while nearest[k] is null or compare(nearest[k],
					// renderer) <= 0. nearest[0] is not filled in this method, so the scan reaches
					// 2 only when nearest[1] is null or compares <= 0; --slot then gives 1 and the
					// renderer replaces nearest[1]. Any other outcome leaves slot <= 0 and the
					// renderer stays queued.
					int slot;
					
					for(slot = 0; slot < maxNearby && (nearest[slot] == null || sorter.compare(nearest[slot], renderer) <= 0); slot++) {
						
					}
					
					if(--slot <= 0) {
						continue;
					}
					
					// With two slots, slot is 1 here, so --shift is 0 at once and nothing is
					// shifted.
					for(int shift = slot; --shift != 0; nearest[shift - 1] = nearest[shift]) {
						
					}
					
					nearest[slot] = renderer;
					
					continue;
				}
			}
			else if(!renderer.isInFrustum) {
				continue;
			}
			
			// The list is created only on the first near renderer, so a queue of only far
			// renderers allocates nothing.
			if(toUpdate == null) {
				toUpdate = new ArrayList();
			}
			
			updated++;
			toUpdate.add(renderer);
			// The null marks the entry as taken; compaction below drops it.
			worldRenderersToUpdate.set(i, null);
		}
		
		if(toUpdate != null) {
			// Sorted with the same RenderSorter, then rebuilt from the end of the list toward the
			// start.
			if(toUpdate.size() > 1) {
				Collections.sort(toUpdate, sorter);
			}
			
			for(int i = toUpdate.size() - 1; i >= 0; i--) {
				ChunkRenderer renderer = (ChunkRenderer) toUpdate.get(i);
				renderer.updateRenderer();
				renderer.needsUpdate = false;
			}
		}
		
		int updatedNearest = 0;
		
		// Chosen far renderers are rebuilt from the last slot down, and each one counts toward the
		// return value.
		for(int i = maxNearby - 1; i >= 0; i--) {
			ChunkRenderer renderer = nearest[i];
			if(renderer != null) {
				if(!renderer.isInFrustum && i != maxNearby - 1) {
					nearest[i] = null;
					nearest[0] = null;
					break;
				}
				
				nearest[i].updateRenderer();
				nearest[i].needsUpdate = false;
				updatedNearest++;
			}
		}
		
		// Compacts the queue in place, keeping order: nulls and rebuilt nearest entries are
		// dropped. For [A, null, B, C] with B rebuilt, A stays at 0, C is copied to 1, and the two
		// trailing slots are removed, leaving [A, C].
		int read = 0;
		int write = 0;
		int total = worldRenderersToUpdate.size();
		
		for(;read != total; read++) {
			ChunkRenderer renderer = (ChunkRenderer) worldRenderersToUpdate.get(read);
			if(renderer != null) {
				boolean flag1 = false;
				
				for(int i = 0; i < maxNearby && !flag1; i++) {
					if(renderer == nearest[i]) {
						flag1 = true;
					}
				}
				
				if(!flag1) {
					if(write != read) {
						worldRenderersToUpdate.set(write, renderer);
					}
					
					write++;
				}
			}
		}
		
		// read ends at total, so this removes indices total - 1 down to write, the stale tail left
		// after compaction.
		while(--read >= write) {
			worldRenderersToUpdate.remove(read);
		}
		
		// size was taken before any rebuild, so entries added to the queue during this call do not
		// affect the result.
		return size == updated + updatedNearest;
	}
	
	/**
	 * Sets up additive blending with a pulsing alpha and, on pass 0 while damagePartialTime is
	 * above 0, draws a crack overlay on the hit block, either through the portal tile entity or by
	 * re-tessellating the block.
	 */
	public void drawBlockBreaking(EntityPlayer player, HitResult rayTracer, int pass, ItemStack stack, float f) {
		net.lannonia.for_.Tessellator aa = net.lannonia.for_.Tessellator.INSTANCE;
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		// sin gives -1..1, so the alpha pulses between 0.1 and 0.3, one cycle about every 628 ms.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, (MathHelper.sin(System.currentTimeMillis() / 100.0F) * 0.2F + 0.4F) * 0.5F);
		if(pass == 0)
		{
			if(damagePartialTime > 0.0F)
			{
				int blockId = world.getBlockId(rayTracer.x, rayTracer.y, rayTracer.z);
				
				// DST_COLOR with SRC_COLOR multiplies the overlay with what is already on screen,
				// so the crack texture darkens the block face beneath it.
				GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR);
				GL11.glBindTexture(GL11.GL_TEXTURE_2D, renderEngine.getTexture(net.garrobex.texture.BlockTextures.getDestroyTexture()));
				GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
				GL11.glPushMatrix();
				
				// Id 0 or below, or an empty table entry, falls back to stone so there is always a
				// shape to draw the overlay on.
				Tile oC1 = blockId <= 0 ? null : Tile.tileTable[blockId];
				
				GL11.glDisable(GL11.GL_ALPHA_TEST);
				// The negative polygon offset pulls the overlay's depth toward the viewer, so it
				// wins the depth test against the block face it covers.
				GL11.glPolygonOffset(-3F, -3F);
				GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
				double d = player.prevPosX + (player.posX - player.prevPosX) * f;
				double d1 = player.prevPosY + (player.posY - player.prevPosY) * f;
				double d2 = player.prevPosZ + (player.posZ - player.prevPosZ) * f;
				
				if(oC1 == null) {
					oC1 = Tile.stone;
				}
				
				GL11.glEnable(GL11.GL_ALPHA_TEST);

				boolean insidePortal = false;
				
				// Render type 122 blocks holding a primary PortalTileEntity are drawn by their
				// tile entity with the brightness override, and the override is put back to -1
				// right after, so normal drawing of that tile entity is unaffected.
				if (oC1.getRenderType() == 122)
				{
					net.obmetra.tile.TileEntity blockEntity = world.getTileEntity(rayTracer.x, rayTracer.y, rayTracer.z);
					if (blockEntity instanceof PortalTileEntity && !((PortalTileEntity) blockEntity).isSecondary())
					{
						insidePortal = true;
						PortalTileEntity primaryPortalBlockEntity = (PortalTileEntity) blockEntity;
						primaryPortalBlockEntity.view.brightnessOverride = 240 + (int)(damagePartialTime * 10.0F);
						
						TileEntityRenderer.instance.renderTileEntityDirect(blockEntity, false);
						primaryPortalBlockEntity.view.brightnessOverride = -1;
					}
				}
				if (!insidePortal)
				{
					// Other blocks are tessellated in world space shifted by the interpolated
					// player position, with vertex colours off so only the texture and the
					// brightness index show.
					aa.beginQuads();
					aa.setOffset(-d, -d1, -d2);
					aa.disableColor();
					// The crack stage rises with damagePartialTime: atlas cell 240 + (int)(damage * 10),
					// so 0.55 gives 245.
					blockRenderer.renderBlockWithBrightness(oC1, rayTracer.x, rayTracer.y, rayTracer.z, 240 + (int)(damagePartialTime * 10.0F));
					aa.draw();
					aa.setOffset(0.0, 0.0, 0.0);
				}
				// Polygon offset is cleared and depth writes are turned on before the matrix is
				// popped.
				GL11.glDisable(GL11.GL_ALPHA_TEST);
				GL11.glPolygonOffset(0.0F, 0.0F);
				GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
				GL11.glEnable(GL11.GL_ALPHA_TEST);
				GL11.glDepthMask(true);
				GL11.glPopMatrix();
			}
		}
		else if(stack != null) {
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			float f1 = MathHelper.sin(System.currentTimeMillis() / 100.0F) * 0.2F + 0.8F;
			GL11.glColor4f(f1, f1, f1, MathHelper.sin(System.currentTimeMillis() / 200.0F) * 0.2F + 0.5F);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, renderEngine.getTexture(net.garrobex.texture.BlockTextures.getDestroyTexture()));
			int x = rayTracer.x;
			int y = rayTracer.y;
			int z = rayTracer.z;
			
			if(rayTracer.sideHit == 0) {
				y--;
			}
			
			if(rayTracer.sideHit == 1) {
				y++;
			}
			
			if(rayTracer.sideHit == 2) {
				z--;
			}
			
			if(rayTracer.sideHit == 3) {
				z++;
			}
			
			if(rayTracer.sideHit == 4) {
				x--;
			}
			
			if(rayTracer.sideHit == 5) {
				x++;
			}
			
		}
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
	}
	
	/**
	 * Draws a ghost of the block picked in BlockPicker where the held block would be placed, for
	 * pass 0 and a block hit only; players in build mode are left to drawMultiPlacementPreview.
	 */
	public void drawPlacementPreview(EntityPlayer player, HitResult rayTracer, int pass, ItemStack stack, float f) {
		LocalPlayer p = null;
		if(player instanceof LocalPlayer) {
			p = (LocalPlayer) player;
		}
		
		if(p != null && p.isBuildMode()) {
			return;
		}
		
		// Ids 0..255 index Tile.tileTable and must have a non-null entry there.
		if(stack != null && stack.itemID >= 0 && stack.itemID < 256) {
			// Only full-cube blocks or blocks with variants get a preview.
			if(!Tile.tileTable[stack.itemID].isFullCube() && !Tile.tileTable[stack.itemID].hasVariants()) {
				return;
			}
			if((pass == 0) && (rayTracer.typeOfHit == HitType.BLOCK))
			{
				int blockId = this.world.getBlockId(rayTracer.x, rayTracer.y, rayTracer.z);
				GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(net.garrobex.texture.BlockTextures.getDestroyTexture()));
				GL11.glEnable(GL11.GL_ALPHA_TEST);
				GL11.glEnable(GL11.GL_BLEND);
				// Preview mode 1 uses ONE_MINUS_DST_COLOR with ONE, which brightens dark pixels
				// more than bright ones.
				if(mc.privateObject.previewMode == 1) {
					GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE);
				}
				
				// Empty hit blocks and blocks the local player excludes get no preview.
				if(blockId > 0 && (p == null || !p.isBlockExcluded(blockId))) {
					double d = player.prevPosX + (player.posX - player.prevPosX) * f;
					double d1 = player.prevPosY + (player.posY - player.prevPosY) * f;
					double d2 = player.prevPosZ + (player.posZ - player.prevPosZ) * f;
					
					int x = rayTracer.x;
					int y = rayTracer.y;
					int z = rayTracer.z;
					int side = rayTracer.sideHit;
					Vec3 hitVec = rayTracer.hitVec;
					
					net.lannonia.for_.Tessellator aa = net.lannonia.for_.Tessellator.INSTANCE;
					// The scale is applied before the translation in the matrix, so positions
					// relative to the viewer are scaled by 1.004004 around the eye.
					float f1 = 1.004004F;
					GL11.glPushMatrix();
					GL11.glScalef(f1, f1, f1);
					
					GL11.glTranslated(-d, -d1, -d2);
					aa.beginQuads();
					// A PlacementPreview over this world works out where the stack would land;
					// placedX, placedY and placedZ are read from it after simulatePlacement.
					PlacementPreview brw = new PlacementPreview(this.world);
					brw.simulatePlacement(stack, player, x, y, z, side, hitVec);
					BlockRenderer renderblocks = new BlockRenderer(brw);
							
					// The block drawn is the one picked in BlockPicker, not necessarily the held
					// stack's id; 0 or below draws nothing.
					int selectedId = BlockPicker.getSelectedBlockId();
					
					if (selectedId > 0)
					{
						renderblocks.renderBlockByRenderType(Tile.tileTable[selectedId], brw.placedX, brw.placedY, brw.placedZ);
					}
					aa.draw();
					GL11.glPopMatrix();
				}
				// State is put back after the block hit branch whether or not a ghost block was
				// drawn.
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				GL11.glDisable(GL11.GL_BLEND);
				GL11.glDisable(GL11.GL_ALPHA_TEST);
			}
			return;
		}
	}
	
	/**
	 * Simulates placing the held block at every build position of a build-mode player, then draws
	 * each result as an optional ghost block with a coloured outline. stack must be non-null with
	 * an itemID that has a Tile.tileTable entry; drawSelectionBox checks 0..255 before calling.
	 */
	public void drawMultiPlacementPreview(LocalPlayer p, HitResult rayTracer, int pass, ItemStack stack, float f) {
		float f1 = 0.002F;
		
		Tile oC1 = Tile.tileTable[stack.itemID];
		double d = p.prevPosX + (p.posX - p.prevPosX) * f;
		double d1 = p.prevPosY + (p.posY - p.prevPosY) * f;
		double d2 = p.prevPosZ + (p.posZ - p.prevPosZ) * f;
		
		int x = rayTracer.x;
		int y = rayTracer.y;
		int z = rayTracer.z;
		int side = rayTracer.sideHit;
		Vec3 hitVec = rayTracer.hitVec;
		
		PlacementPreview isBlockHighlight = new PlacementPreview(this.world);
		List positions = p.getBuildPositions(x, y, z);
		// The hit point's offset inside the hit block is reapplied at every position: a hit at
		// (10.5, 64.0, 3.25) on block (10, 63, 3) gives 0.5, 1.0, 0.25, so each position is
		// simulated as hit at the same spot on its own block.
		float offsetX = (float) hitVec.x - x;
		float offsetY = (float) hitVec.y - y;
		float offsetZ = (float) hitVec.z - z;
		int j2 = 0;
		int texture = -1;
		int texture2 = -1;
		int t = 0;
		List out = new ArrayList();
		for(Vec3 vec3 : (List<Vec3>) positions) {
			int xx = (int) vec3.x;
			int y1 = (int) vec3.y;
			int z1 = (int) vec3.z;
			Vec3 hit = Vec3.create(offsetX + vec3.x, offsetY + vec3.y, offsetZ + vec3.z);
			// previewActive is set only around the world reads it has to cover, and is turned off
			// for the marker block.
			this.world.previewActive = (oC1.blockID != Tile.markerBlock.blockID);
			isBlockHighlight.simulatePlacement(stack, p, xx, y1, z1, side, hit);
			this.world.previewActive = false;
			// The Vec3 objects from getBuildPositions are overwritten in place with the placed
			// position.
			vec3.x = isBlockHighlight.placedX;
			vec3.y = isBlockHighlight.placedY;
			vec3.z = isBlockHighlight.placedZ;
			// Blocks with variants keep the metadata chosen for the first position; other blocks
			// read it again for every position.
			if(j2 == 0 || !oC1.hasVariants()) {
				texture = BlockPicker.getSelectedMetadata();
			}
			// The first placed height is the reference; a later position landing at a different
			// height is skipped unless the player allows height variation.
			if(j2 == 0) {
				texture2 = texture;
				t = isBlockHighlight.placedY;
			}else if(t != isBlockHighlight.placedY) {
				if(!p.allowsHeightVariation()) {
					continue;
				}
			}
			
			// Only free cells get the preview block and go to the drawing list, and placing the
			// block into the preview keeps a later position from landing in the same cell.
			if (!isBlockHighlight.isOccupied((int) vec3.x, (int) vec3.y, (int) vec3.z))
			{
				isBlockHighlight.setBlock((int) vec3.x, (int) vec3.y, (int) vec3.z, BlockPicker.getSelectedBlockId(), texture);
				out.add(vec3);
			}
			j2++;
		}
		// The first position's metadata becomes the tile's preview metadata, except for the marker
		// block.
		if(oC1.blockID != Tile.markerBlock.blockID) {
			oC1.setPreviewMetadata(texture2);
		}
		int cc = 0;
		for(Vec3 vec3 : (List<Vec3>) out) {
			int xx = (int) vec3.x;
			int y1 = (int) vec3.y;
			int z1 = (int) vec3.z;
			int shade;
			// The first drawn block gets colour 255, blocks the stack can still cover get 0xFF00,
			// and blocks beyond it 0xFF0000: with stackSize 3 the colours by cc are 255, 0xFF00,
			// 0xFF00, then 0xFF0000.
			if(cc == 0) {
				shade = 255;
			}else if(((stack.stackSize - (cc + 1)) < 0)) {
				shade = 0xFF0000;
			}else {
				shade = 0xFF00;
			}
			int color = shade;
			this.world.previewActive = true;
			// The id is read back from the preview under previewActive.
			int id2 = isBlockHighlight.getTileId(xx, y1, z1);
			this.world.previewActive = false;
			// Ids of 0 or outside the table are skipped without advancing cc.
			if(id2 != 0 && id2 < Tile.tileTable.length) {
				Tile oC2 = Tile.tileTable[id2];
				if(oC2 == null) {
					continue;
				}
				// A textured ghost block is drawn only when mc.ôÔ0000.showPreview is on,
				// previewMode is not 0, the stack still covers this block, and the tile is a full
				// cube or has variants.
				if (mc.ôÔ0000.showPreview && mc.privateObject.previewMode != 0 && (stack.stackSize - (cc + 1)) >= 0 && (oC1.isFullCube() || oC1.hasVariants())) {
					GL11.glEnable(GL11.GL_TEXTURE_2D);
					GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(net.garrobex.texture.BlockTextures.getDestroyTexture()));
					GL11.glEnable(GL11.GL_ALPHA_TEST);
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glDepthMask(true);
					if(mc.privateObject.previewMode == 1) {
						GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE);
					}
					
					net.lannonia.for_.Tessellator aa = net.lannonia.for_.Tessellator.INSTANCE;
					float scale = 1.004004F;
					GL11.glPushMatrix();
					GL11.glScalef(scale, scale, scale);
					GL11.glTranslated(-d, -d1, -d2);
					aa.beginQuads();
					BlockRenderer renderblocks = new BlockRenderer(isBlockHighlight);
					renderblocks.renderBlockByRenderType(oC2, xx, y1, z1);
					aa.draw();
					GL11.glPopMatrix();
					GL11.glDepthMask(false);
					GL11.glDisable(GL11.GL_TEXTURE_2D);
					GL11.glDisable(GL11.GL_BLEND);					
					GL11.glDisable(GL11.GL_ALPHA_TEST);
				}
				// The outline is drawn for every preview block, ghost or not, in the colour picked
				// above.
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
				GL11.glLineWidth(2.0F);
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glDepthMask(false);
				this.world.previewActive = true;
				oC2.setBlockBoundsBasedOnState(isBlockHighlight, xx, y1, z1);
				// Cauldrons, brewing stands, end portal frames and CompoundShapeBlock tiles are
				// outlined box by box from the preview; every other tile gets one selection box
				// grown by 0.002 on each side.
				if(id2 != Tile.cauldron.blockID && id2 != Tile.brewingStand.blockID && id2 != Tile.endPortalFrame.blockID && 
						(!(oC2 instanceof net.garrobex.block.CompoundShapeBlock))) {
					drawColoredOutlinedBoundingBox(Tile.tileTable[id2].getSelectedBoundingBox(this.world, xx, y1, z1).expand(0.002f, 0.002f, 0.002f).offset(-d, -d1, -d2), color);
				}
				else {
					Tile.tileTable[id2].forEachSelectionBox(isBlockHighlight, xx, y1, z1, new BoxConsumer() {
						@Override
						public void accept(net.brironor.util.AxisAlignedBB aabb) {
							WorldRenderer2.this.drawColoredOutlinedBoundingBox(aabb.expand(0.002f, 0.002f, 0.002f).offset(-d, -d1, -d2), color);
						}
					});
				}
				this.world.previewActive = false;
				GL11.glDepthMask(true);
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				GL11.glDisable(GL11.GL_BLEND);
				cc++;
			}
		}
		// Preview blocks placed during this call are cleared before returning.
		this.world.clearPreview();
	}
	
	/**
	 * On pass 0 with a block hit, draws a dark, translucent 2-pixel outline of the hit block, or
	 * hands over to drawMultiPlacementPreview for a build-mode player holding a placeable id the
	 * player does not exclude.
	 */
	public void drawSelectionBox(EntityPlayer player, HitResult rayTracer, int pass, ItemStack stack, float f) {
		if((pass == 0) && (rayTracer.typeOfHit == HitType.BLOCK))
		{
			LocalPlayer p = null;
			if(player instanceof LocalPlayer) {
				p = (LocalPlayer) player;
			}
			int blockId = world.getBlockId(rayTracer.x, rayTracer.y, rayTracer.z);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
			GL11.glLineWidth(2.0F);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glDepthMask(false);
			float f1 = 0.002F;
			
			if(blockId > 0) {
				// The 0..255 id check keeps the Tile.tileTable read in drawMultiPlacementPreview
				// within block ids.
				if (p != null && p.isBuildMode() && stack != null && stack.itemID >= 0 && stack.itemID < 256 && !p.isBlockExcluded(blockId)) {
					drawMultiPlacementPreview(p, rayTracer, pass, stack, f);
				}
				else {
					// Bounds are set from the block's state first, so the selected box below
					// matches its current shape.
					Tile.tileTable[blockId].setBlockBoundsBasedOnState((net.lannonia.for_.LevelAccess) world, rayTracer.x, rayTracer.y, rayTracer.z);
					double d = player.prevPosX + (player.posX - player.prevPosX) * f;
					double d1 = player.prevPosY + (player.posY - player.prevPosY) * f;
					double d2 = player.prevPosZ + (player.posZ - player.prevPosZ) * f;
					// The listed blocks are drawn box by box through forEachSelectionBox; every
					// other block gets one box grown by 0.002 and moved into view space.
					if(blockId != Tile.cauldron.blockID && blockId != Tile.brewingStand.blockID && blockId != Tile.endPortalFrame.blockID && blockId != Tile.fence.blockID && blockId != Tile.netherFence.blockID && blockId != Tile.pane.blockID && blockId != Tile.ironBars.blockID && blockId != Tile.pistonBase.blockID && blockId != Tile.pistonHead.blockID && blockId != Tile.stickyPiston.blockID && blockId != Tile.bed.blockID && blockId != Tile.trapdoorBlock.blockID) {
						drawOutlinedBoundingBox(Tile.tileTable[blockId].getSelectedBoundingBox(world, rayTracer.x, rayTracer.y, rayTracer.z).expand(0.002f, 0.002f, 0.002f).offset(-d, -d1, -d2));
					}
					else {
						Tile.tileTable[blockId].forEachSelectionBox(world, rayTracer.x, rayTracer.y, rayTracer.z, new BoxConsumer() {
							@Override
		                    public void accept(net.brironor.util.AxisAlignedBB aabb) {
		                        WorldRenderer2.this.drawOutlinedBoundingBox(aabb.expand(0.002f, 0.002f, 0.002f).offset(-d, -d1, -d2));
		                    }
		                });
					}
				}
			}
			
			GL11.glDepthMask(true);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_BLEND);
		}
	}
	
	/**
	 * Draws grid lines every gridSize blocks along x and z over the edges of solid blocks near the
	 * viewer, tinted with overlayColor scaled by the viewer's brightness.
	 */
	public void drawGridOverlay(MobLiving viewEntity, float f) {
		float brightness = viewEntity.getBrightness(f);
		// Each channel is scaled by brightness: 0x3366FF at 0.5 gives 0.1, 0.2 and 0.5.
		GL11.glColor4f((RenderOptions.overlayColor.value >> 16 & 0xff) / 255.0F * brightness,
				(RenderOptions.overlayColor.value >> 8 & 0xff) / 255.0F * brightness, (RenderOptions.overlayColor.value & 0xff) / 255.0F * brightness,
				1.0F);
		GL11.glLineWidth(2.0F);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		double viewX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * f;
		double viewY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * f;
		double viewZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * f;
		int gridSize = RenderOptions.gridSize.value;
		// Snaps down to a multiple of gridSize. Division truncates toward zero, so negative
		// positions are lowered by gridSize first: with gridSize 8, x -3.5 floors from -11.5 to
		// -12, and -12 / 8 * 8 gives -8 rather than 0.
		int originX = MathHelper.floor(viewX - (viewX < 0.0 ? gridSize : 0)) / gridSize * gridSize + RenderOptions.gridOffsetX.value;
		int originY = MathHelper.floor(viewY);
		int originZ = MathHelper.floor(viewZ - (viewZ < 0.0 ? gridSize : 0)) / gridSize * gridSize + RenderOptions.gridOffsetZ.value;
		// GL_LINES takes the vertices in pairs.
		GL11.glBegin(GL11.GL_LINES);
		// The scan runs from -range to 2 * range blocks from the grid origin along both axes, and
		// 10 blocks above and below the viewer.
		int range = 16 + gridSize;
		for(int line = -range; line <= 2 * range; line += gridSize) {
			double relX = -viewX + originX;
			double relZ = -viewZ + originZ;
			for(int along = -range; along < range * 2; along++) {
				for(int y = originY - 10; y < originY + 10; y++) {
					// Lines on the plane x = originX + line are drawn where that plane touches a
					// solid block on either side, over each face of the cell that has no solid
					// neighbour.
					if(viewEntity.worldObj.isBlockNormalCube(originX + line, y, originZ + along) || viewEntity.worldObj.isBlockNormalCube(originX + line - 1, y, originZ + along)) {
						if(!viewEntity.worldObj.isBlockNormalCube(originX + line, y + 1, originZ + along)) {
							// Top lines are lifted 0.01 above the block so they are not hidden by
							// the top face.
							GL11.glVertex3d(relX + line, y - viewY + 1.01, relZ + along);
							GL11.glVertex3d(relX + line, y - viewY + 1.01, relZ + along + 1.0);
						}
						if(!viewEntity.worldObj.isBlockNormalCube(originX + line, y - 1, originZ + along)) {
							GL11.glVertex3d(relX + line, y - viewY, relZ + along);
							GL11.glVertex3d(relX + line, y - viewY, relZ + along + 1.0);
						}
						if(!viewEntity.worldObj.isBlockNormalCube(originX + line, y, originZ + along + 1)) {
							GL11.glVertex3d(relX + line, y - viewY, relZ + along + 1.0);
							GL11.glVertex3d(relX + line, y - viewY + 1.0, relZ + along + 1.0);
						}
						if(!viewEntity.worldObj.isBlockNormalCube(originX + line, y, originZ + along - 1)) {
							GL11.glVertex3d(relX + line, y - viewY, relZ + along);
							GL11.glVertex3d(relX + line, y - viewY + 1.0, relZ + along);
						}
					}
					// The same test for planes of constant z, with x and z swapped.
					if(viewEntity.worldObj.isBlockNormalCube(originX + along, y, originZ + line) || viewEntity.worldObj.isBlockNormalCube(originX + along, y, originZ + line - 1)) {
						if(!viewEntity.worldObj.isBlockNormalCube(originX + along, y + 1, originZ + line)) {
							GL11.glVertex3d(relX + along, y - viewY + 1.01, relZ + line);
							GL11.glVertex3d(relX + along + 1.0, y - viewY + 1.01, relZ + line);
						}
						if(!viewEntity.worldObj.isBlockNormalCube(originX + along, y - 1, originZ + line)) {
							GL11.glVertex3d(relX + along, y - viewY, relZ + line);
							GL11.glVertex3d(relX + along + 1.0, y - viewY, relZ + line);
						}
						if(!viewEntity.worldObj.isBlockNormalCube(originX + along + 1, y, originZ + line)) {
							GL11.glVertex3d(relX + along + 1.0, y - viewY, relZ + line);
							GL11.glVertex3d(relX + along + 1.0, y - viewY + 1.0, relZ + line);
						}
						if(!viewEntity.worldObj.isBlockNormalCube(originX + along - 1, y, originZ + line)) {
							GL11.glVertex3d(relX + along, y - viewY, relZ + line);
							GL11.glVertex3d(relX + along, y - viewY + 1.0, relZ + line);
						}
					}
				}
			}
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	/**
	 * When the view entity looks at a block within 16 blocks, marks every exposed face of every
	 * solid block in that block's 16 by 16 column, from 20 below to 19 above the hit height, with
	 * a white cross.
	 */
	public void drawChunkOutlines(MobLiving viewEntity, float f) {
		HitResult hit = viewEntity.rayTrace(true, 16.0);
		if(hit != null && hit.typeOfHit == HitType.BLOCK) {
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glLineWidth(2.0F);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			double viewX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * f;
			double viewY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * f;
			double viewZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * f;
			// Arithmetic shifts floor to a multiple of 16 for negative values too: x -5 gives -1
			// after >> 4 and -16 after << 4.
			int chunkX = hit.x >> 4 << 4;
			int hitY = hit.y;
			int chunkZ = hit.z >> 4 << 4;
			double inset = 0.001;
			GL11.glBegin(GL11.GL_LINES);
			for(int dx = 0; dx < 16; dx++) {
				double relX = -viewX + chunkX;
				double relZ = -viewZ + chunkZ;
				for(int dz = 0; dz < 16; dz++) {
					for(int y = hitY - 20; y < hitY + 20; y++) {
						// Each exposed face gets two diagonal lines as GL_LINES pairs, pushed
						// 0.001 outward so the face does not hide them.
						if(viewEntity.worldObj.isBlockNormalCube(chunkX + dx, y, chunkZ + dz)) {
							if(!viewEntity.worldObj.isBlockNormalCube(chunkX + dx, y + 1, chunkZ + dz)) {
								GL11.glVertex3d(relX + dx, y - viewY + 1.0 + inset, relZ + dz);
								GL11.glVertex3d(relX + dx + 1.0, y - viewY + 1.0 + inset, relZ + dz + 1.0);
								GL11.glVertex3d(relX + dx + 1.0, y - viewY + 1.0 + inset, relZ + dz);
								GL11.glVertex3d(relX + dx, y - viewY + 1.0 + inset, relZ + dz + 1.0);
							}
							if(!viewEntity.worldObj.isBlockNormalCube(chunkX + dx, y - 1, chunkZ + dz)) {
								GL11.glVertex3d(relX + dx, y - viewY - inset, relZ + dz);
								GL11.glVertex3d(relX + dx + 1.0, y - viewY - inset, relZ + dz + 1.0);
								GL11.glVertex3d(relX + dx + 1.0, y - viewY - inset, relZ + dz);
								GL11.glVertex3d(relX + dx, y - viewY - inset, relZ + dz + 1.0);
							}
							if(!viewEntity.worldObj.isBlockNormalCube(chunkX + dx - 1, y, chunkZ + dz)) {
								GL11.glVertex3d(relX + dx - inset, y - viewY, relZ + dz);
								GL11.glVertex3d(relX + dx - inset, y - viewY + 1.0, relZ + dz + 1.0);
								GL11.glVertex3d(relX + dx - inset, y - viewY + 1.0, relZ + dz);
								GL11.glVertex3d(relX + dx - inset, y - viewY, relZ + dz + 1.0);
							}
							if(!viewEntity.worldObj.isBlockNormalCube(chunkX + dx + 1, y, chunkZ + dz)) {
								GL11.glVertex3d(relX + dx + 1.0 + inset, y - viewY, relZ + dz);
								GL11.glVertex3d(relX + dx + 1.0 + inset, y - viewY + 1.0, relZ + dz + 1.0);
								GL11.glVertex3d(relX + dx + 1.0 + inset, y - viewY + 1.0, relZ + dz);
								GL11.glVertex3d(relX + dx + 1.0 + inset, y - viewY, relZ + dz + 1.0);
							}
							if(!viewEntity.worldObj.isBlockNormalCube(chunkX + dx, y, chunkZ + dz - 1)) {
								GL11.glVertex3d(relX + dx, y - viewY, relZ + dz - inset);
								GL11.glVertex3d(relX + dx + 1.0, y - viewY + 1.0, relZ + dz - inset);
								GL11.glVertex3d(relX + dx, y - viewY + 1.0, relZ + dz - inset);
								GL11.glVertex3d(relX + dx + 1.0, y - viewY, relZ + dz - inset);
							}
							if(!viewEntity.worldObj.isBlockNormalCube(chunkX + dx, y, chunkZ + dz + 1)) {
								GL11.glVertex3d(relX + dx, y - viewY, relZ + dz + 1.0 + inset);
								GL11.glVertex3d(relX + dx + 1.0, y - viewY + 1.0, relZ + dz + 1.0 + inset);
								GL11.glVertex3d(relX + dx, y - viewY + 1.0, relZ + dz + 1.0 + inset);
								GL11.glVertex3d(relX + dx + 1.0, y - viewY, relZ + dz + 1.0 + inset);
							}
						}
					}
				}
			}
			GL11.glEnd();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_BLEND);
			return;
		}
	}
	
	/**
	 * When the view entity looks at a block within 16 blocks, outlines every box the held item
	 * reports; the entity must be an EntityPlayer holding an OutlineDrawingItem, because both
	 * casts are unchecked.
	 */
	public void drawItemSelection(MobLiving viewEntity, float f) {
		HitResult hit = viewEntity.rayTrace(true, 16.0);
		if(hit != null && hit.typeOfHit == HitType.BLOCK) {
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glLineWidth(2.0F);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			double viewX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * f;
			double viewY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * f;
			double viewZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * f;
			ItemStack stack = ((EntityPlayer) viewEntity).getCurrentEquippedItem();
			((OutlineDrawingItem) stack.getItem()).forEachOutlineBox(stack, world, hit, new BoxConsumer() {
				@Override
				public void accept(net.brironor.util.AxisAlignedBB aabb) {
					// A negative expand shrinks each box by 0.001 on every side.
					WorldRenderer2.this.drawOutlinedBoundingBox(aabb.expand(-0.001, -0.001, -0.001).offset(-viewX, -viewY, -viewZ));
				}
			});
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_BLEND);
			return;
		}
	}
	
	/**
	 * Draws the template of the projector whose position is stored on the held stack at the
	 * targeted block, when that projector is loaded, has a template, has preview on, and the
	 * target is within its range.
	 */
	public void drawProjectorPreview(EntityPlayer player, float f) {
		HitResult hit;
		// A block hit in mc.ÕÓ0000 is preferred; otherwise a block hit in mc.new__3 is used, and
		// without either nothing is drawn.
		if(mc.ÕÓ0000 != null && mc.ÕÓ0000.typeOfHit == HitType.BLOCK) {
			hit = mc.ÕÓ0000;
		}
		else {
			if(mc.new__3 == null || mc.new__3.typeOfHit != HitType.BLOCK) {
				return;
			}
			hit = mc.new__3;
		}
		Vec3 blockVec = hit.getBlockVec();
		ItemStack stack = player.getCurrentEquippedItem();
		// Reads the projector position from the stack under keys strings[14..16], defaulting to 0
		// when missing.
		int projectorX = stack.getInt(strings[14], 0);
		int projectorY = stack.getInt(strings[15], 0);
		int projectorZ = stack.getInt(strings[16], 0);
		// The tile entity is cast to ProjectorTileEntity only after the block there is confirmed
		// to be a projector.
		if(mc.oo0000.getBlockId(projectorX, projectorY, projectorZ) == Tile.projector.blockID) {
			ProjectorTileEntity projector = (ProjectorTileEntity) mc.oo0000.getTileEntity(projectorX, projectorY, projectorZ);
			if(projector.isLoaded() && projector.template != null) {
				// Each axis is checked on its own: range 32, a projector at (100, 64, 100) and a
				// target at (120, 70, 90) give 20, 6 and 10, all within range.
				boolean inRange = Math.abs(blockVec.x - projectorX) <= projector.getRange()
						&& Math.abs(blockVec.y - projectorY) <= projector.getRange()
						&& Math.abs(blockVec.z - projectorZ) <= projector.getRange();
				BlockTemplate template = projector.template;
				if(!projector.isPreviewEnabled() || !inRange) {
					return;
				}
				double d = player.prevPosX + (player.posX - player.prevPosX) * f;
				double d1 = player.prevPosY + (player.posY - player.prevPosY) * f;
				double d2 = player.prevPosZ + (player.posZ - player.prevPosZ) * f;
				float scale = 1.004004F;
				GL11.glPushMatrix();
				GL11.glScalef(scale, scale, scale);
				GL11.glTranslated(-d, -d1, -d2);
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE);
				GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.getTexture(net.garrobex.texture.BlockTextures.getDestroyTexture()));
				net.lannonia.for_.Tessellator.INSTANCE.beginQuads();
				// The tessellator offset places template cell (0, 0, 0) at the targeted block,
				// inside the view-space translation.
				net.lannonia.for_.Tessellator.INSTANCE.setOffset(blockVec.x, blockVec.y, blockVec.z);
				for(int x = 0; x < template.getWidth(); x++) {
					for(int y = 0; y < template.getHeight(); y++) {
						for(int z = 0; z < template.getLength(); z++) {
							// The template's own block renderer draws each cell at its template
							// coordinates.
							int blockId = template.getBlockId(x, y, z);
							// Every template id must be a valid index of Tile.tileTable; empty
							// entries are skipped.
							if(Tile.tileTable[blockId] != null) {
								projector.blockRenderer.renderBlockByRenderType(Tile.tileTable[blockId], x, y, z);
							}
						}
					}
				}
				net.lannonia.for_.Tessellator.INSTANCE.draw();
				GL11.glPopMatrix();
				// The offset is put back to zero so later drawing through the shared tessellator
				// is not shifted.
				net.lannonia.for_.Tessellator.INSTANCE.setOffset(0.0, 0.0, 0.0);
				GL11.glDisable(GL11.GL_BLEND);
			}
		}
	}

	/**
	 * Draws the 12 edges of the box: two closed line strips of five points for the bottom and top
	 * rectangles, then four vertical edges as GL_LINES pairs.
	 */
	private void drawOutlinedBoundingBox(net.brironor.util.AxisAlignedBB aabb)
	{
		net.lannonia.for_.Tessellator aa = net.lannonia.for_.Tessellator.INSTANCE;
		aa.begin(3);// GL_LINE_STRIP
		aa.addVertex(aabb.minX, aabb.minY, aabb.minZ);
		aa.addVertex(aabb.maxX, aabb.minY, aabb.minZ);
		aa.addVertex(aabb.maxX, aabb.minY, aabb.maxZ);
		aa.addVertex(aabb.minX, aabb.minY, aabb.maxZ);
		aa.addVertex(aabb.minX, aabb.minY, aabb.minZ);
		aa.draw();
		aa.begin(3);// GL_LINE_STRIP
		aa.addVertex(aabb.minX, aabb.maxY, aabb.minZ);
		aa.addVertex(aabb.maxX, aabb.maxY, aabb.minZ);
		aa.addVertex(aabb.maxX, aabb.maxY, aabb.maxZ);
		aa.addVertex(aabb.minX, aabb.maxY, aabb.maxZ);
		aa.addVertex(aabb.minX, aabb.maxY, aabb.minZ);
		aa.draw();
		aa.begin(1);// GL_LINES
		aa.addVertex(aabb.minX, aabb.minY, aabb.minZ);
		aa.addVertex(aabb.minX, aabb.maxY, aabb.minZ);
		aa.addVertex(aabb.maxX, aabb.minY, aabb.minZ);
		aa.addVertex(aabb.maxX, aabb.maxY, aabb.minZ);
		aa.addVertex(aabb.maxX, aabb.minY, aabb.maxZ);
		aa.addVertex(aabb.maxX, aabb.maxY, aabb.maxZ);
		aa.addVertex(aabb.minX, aabb.minY, aabb.maxZ);
		aa.addVertex(aabb.minX, aabb.maxY, aabb.maxZ);
		aa.draw();
	}

	/**
	 * Same edges as drawOutlinedBoundingBox, with the colour set before every vertex.
	 */
	private void drawColoredOutlinedBoundingBox(net.brironor.util.AxisAlignedBB aabb, int aa)
	{
		net.lannonia.for_.Tessellator bb = net.lannonia.for_.Tessellator.INSTANCE;
		bb.begin(3);// GL_LINE_STRIP
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.minY, aabb.minZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.maxX, aabb.minY, aabb.minZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.maxX, aabb.minY, aabb.maxZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.minY, aabb.maxZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.minY, aabb.minZ);
		bb.draw();
		bb.begin(3);// GL_LINE_STRIP
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.maxY, aabb.minZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.maxX, aabb.maxY, aabb.minZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.maxX, aabb.maxY, aabb.maxZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.maxY, aabb.maxZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.maxY, aabb.minZ);
		bb.draw();
		bb.begin(1);// GL_LINES
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.minY, aabb.minZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.maxY, aabb.minZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.maxX, aabb.minY, aabb.minZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.maxX, aabb.maxY, aabb.minZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.maxX, aabb.minY, aabb.maxZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.maxX, aabb.maxY, aabb.maxZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.minY, aabb.maxZ);
		bb.setColorOpaque(aa);
		bb.addVertex(aabb.minX, aabb.maxY, aabb.maxZ);
		bb.draw();
	}
	
	/**
	 * Marks every renderer whose grid slot covers a block range for a rebuild; block coordinates
	 * become section numbers and then wrap into the grid, so this matches the layout
	 * markRenderersForNewPosition produces.
	 */
	public void markBlocksForUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		// floorDiv keeps negatives in the right section: -1 maps to section -1, where plain
		// division would give 0.
		int minChunkX = MathHelper.floorDiv(minX, 16);
		int minChunkY = MathHelper.floorDiv(minY, 16);
		int minChunkZ = MathHelper.floorDiv(minZ, 16);
		int maxChunkX = MathHelper.floorDiv(maxX, 16);
		int maxChunkY = MathHelper.floorDiv(maxY, 16);
		int maxChunkZ = MathHelper.floorDiv(maxZ, 16);
		
		for(int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
			// Java's % keeps the sign, so negatives are moved up by the grid width: with 17
			// sections, section -1 gives -1 and then 16.
			int wrappedX = chunkX % renderChunksWide;
			
			if(wrappedX < 0) {
				wrappedX += renderChunksWide;
			}
			
			for(int chunkY = minChunkY; chunkY <= maxChunkY; chunkY++) {
				int wrappedY = chunkY % renderChunksTall;
				
				if(wrappedY < 0) {
					wrappedY += renderChunksTall;
				}
				
				for(int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
					int wrappedZ = chunkZ % renderChunksDeep;
					
					if(wrappedZ < 0) {
						wrappedZ += renderChunksDeep;
					}
					
					int index = (wrappedZ * renderChunksTall + wrappedY) * renderChunksWide + wrappedX;
					ChunkRenderer renderer = worldRenderers[index];
					
					// Renderers already flagged are not queued again, so a range longer than the
					// grid, which visits the same slot several times, still queues each renderer
					// once.
					if(!renderer.needsUpdate) {
						worldRenderersToUpdate.add(renderer);
						renderer.markDirty();
					}
				}
			}
		}
	}
	
	/**
	 * Widens a single block to the 3 by 3 by 3 cube around it, so a change on a section border
	 * also rebuilds the neighbouring section: x 16 covers 15..17, sections 0 and 1.
	 */
	@Override
	public void markBlockNeedsUpdate(int x, int y, int z) {
		markBlocksForUpdate(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
	}

	/**
	 * Grows the range by one block on every side for the same reason as the single-block case.
	 */
	@Override
	public void markBlockRangeNeedsUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		markBlocksForUpdate(minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1);
	}
	
	/**
	 * Updates isInFrustum for renderers that have something to draw: those outside the frustum on
	 * every call, those inside on one call in 16.
	 */
	public void clipRenderersByFrustum(Frustum frustum, float f) {
		for(int i = 0; i < worldRenderers.length; i++) {
			// renderers already in the frustum are rechecked only every 16th frame
			if(!worldRenderers[i].skipAllRenderPasses() && (!worldRenderers[i].isInFrustum || (i + frustumCheckOffset & 15) == 0)) {
				worldRenderers[i].updateInFrustum(frustum);
			}
		}
		
		// Moving the offset lets a different sixteenth of the in-frustum renderers be checked on
		// each call.
		frustumCheckOffset++;
	}
	
	/**
	 * Shows the translated "gui.track." + s message when s is not null, then passes s to
	 * mc.ôÕ0000.playStreaming in every case, null included.
	 */
	@Override
	public void playRecord(String s, int x, int y, int z) {
		if(s != null) {
			mc.Ó00000.setRecordPlayingMessage((new StringBuilder()).append(Language.getInstance().translate(strings[17] + s)).toString());	
		}		
		
		mc.ôÕ0000.playStreaming(s, x, y, z, 1.0F, 1.0F);
	}
	
	/**
	 * Drops sounds farther from mc.ÓÓ0000 than 16 blocks, or 16 times the volume when the volume
	 * is above 1: volume 4 gives 64 blocks, compared as a squared distance of 4096.
	 */
	@Override
	public void playSound(String s, double d, double d1, double d2, float f, float f1) {
		float range = 16F;

		if(f > 1.0F) {
			range *= f;
		}
		
		if(mc.ÓÓ0000.getDistanceSq(d, d1, d2) < (double)(range * range)) {
			mc.ôÕ0000.playSound(s, (float)d, (float)d1, (float)d2, f, f1);
		}
	}

	/**
	 * Same distance rule as playSound before handing both names and the flag to playNamedSound.
	 */
	@Override
	public void playSoundFrom(String s, String s1, double d, double d1, double d2, float f, float f1, boolean flag) {
		float range = 16F;

		if(f > 1.0F) {
			range *= f;
		}
		
		if(mc.ÓÓ0000.getDistanceSq(d, d1, d2) < (double)(range * range)) {
			mc.ôÕ0000.playNamedSound(s, s1, (float)d, (float)d1, (float)d2, f, f1, flag);
		}		
	}

	/**
	 * The particle addParticle creates is not returned here.
	 */
	@Override
	public void spawnParticle(String s, double d, double d1, double d2, double d3, double d4, double d5) {
		addParticle(s, d, d1, d2, d3, d4, d5);
	}

	/**
	 * Needs mc, mc.ÓÓ0000 and mc.øÔ0000 set; distance-limited types farther than the particle
	 * radius are dropped, and createParticle may return null, in which case nothing is added.
	 */
	@Override
	public void spawnParticleOfType(net.garrobex.entity.particle.ParticleType particle, double d, double d1, double d2, double d3, double d4, double d5) {
		if(mc == null || mc.ÓÓ0000 == null || mc.øÔ0000 == null) {
			return;
		}
		
		double d6 = mc.ÓÓ0000.posX - d;
		double d7 = mc.ÓÓ0000.posY - d1;
		double d8 = mc.ÓÓ0000.posZ - d2;
		
		if(particle.isDistanceLimited()) {
			// The radius is 32 blocks, or 96 while xab.OÒ0000() returns true; the test compares
			// squared distances, 1024 or 9216.
			double d9 = particleRange + (xab.OÒ0000() ? 64 : 0);
			
			if(d6*d6 + d7*d7 + d8*d8 > d9*d9) {
				return;
			}
		}
		
		net.talrinex.particle.Particle entityfx = particle.createParticle(world, d, d1, d2, d3, d4, d5);
		
		if(entityfx != null) {
			mc.øÔ0000.addEffect(entityfx);
		}
	}
	
	/**
	 * Creates the particle named by s at (d, d1, d2) with the next three values passed through,
	 * adds it to mc.øÔ0000 and returns it; returns null when nothing is made, the name is unknown,
	 * or the particle is beyond the radius.
	 */
	public net.talrinex.particle.Particle addParticle(String s, double d, double d1, double d2, double d3, double d4, double d5) {
		if(mc == null || mc.ÓÓ0000 == null || mc.øÔ0000 == null) {
			return null;
		}
		
		double d6 = mc.ÓÓ0000.posX - d;
		double d7 = mc.ÓÓ0000.posY - d1;
		double d8 = mc.ÓÓ0000.posZ - d2;
		
		
		net.talrinex.particle.Particle entityfx = null;
		
		// The two explosion particles are added and returned before the distance test, so they
		// appear at any range.
		if(s.equals(strings[18])) {
			entityfx = new net.garrobex.entity.particle.HugeExplosionParticle(world, d, d1, d2, d3, d4, d5);
			mc.øÔ0000.addEffect(entityfx);
		}
		else
		if(s.equals(strings[19])) {
			entityfx = new LargeExplosionParticle(renderEngine, world, d, d1, d2, d3, d4, d5);
			mc.øÔ0000.addEffect(entityfx);
		}
		
		if(entityfx != null) {
			return entityfx;
		}
		
		double d9 = particleRange + (xab.OÒ0000() ? 64 : 0);
		
		if(d6*d6 + d7*d7 + d8*d8 > d9*d9) {
			return null;
		}
		
		if(s.equals(strings[20])) {
			entityfx = new BubbleParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[21])) {
			entityfx = new SuspendParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[22])) {
			entityfx = new AuraParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[23])) {
			entityfx = new AuraParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[24])) {
			entityfx = new CritParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[25])) {
			entityfx = new CritParticle(world, d, d1, d2, d3, d4, d5);
			// The magicCrit variant is a crit particle with red cut to 30% and green to 80%, using
			// the next texture index.
			entityfx.setColor(entityfx.getRed() * 0.3F, entityfx.getGreen() * 0.8F, entityfx.getBlue());
			entityfx.setTextureIndex(entityfx.getTextureIndex() + 1);
		}
		else
		if(s.equals(strings[26])) {
			entityfx = new net.talrinex.particle.SmokeParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[27])) {
			// For mobSpell the three values are a colour, not a velocity; the particle starts
			// still.
			entityfx = new SpellParticle(world, d, d1, d2, 0.0D, 0.0D, 0.0D);
			entityfx.setColor((float)d3, (float)d4, (float)d5);
		}
		else
		if(s.equals(strings[28])) {
			entityfx = new SpellParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[29])) {
			entityfx = new SpellParticle(world, d, d1, d2, d3, d4, d5);
			((SpellParticle) entityfx).setBaseSpellTextureIndex(144);
		}
		else
		if(s.equals(strings[30])) {
			entityfx = new NoteParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[31])) {
			entityfx = new PortalParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[32])) {
			entityfx = new net.garrobex.entity.particle.EnchantmentTableParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[33])) {
			entityfx = new net.garrobex.entity.particle.ExplodeParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[34])) {
			entityfx = new FlameParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[35])) {
			entityfx = new PlasmaFlameParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[36])) {
			entityfx = new LavaParticle(world, d, d1, d2);
		}
		else
		if(s.equals(strings[37])) {
			entityfx = new FootStepParticle(renderEngine, world, d, d1, d2);
		}
		else
		if(s.equals(strings[38])) {
			entityfx = new net.talrinex.particle.SplashParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[39])) {
			entityfx = new net.talrinex.particle.SmokeParticle(world, d, d1, d2, d3, d4, d5, 2.5F);
		}
		else
		if(s.equals(strings[40])) {
			entityfx = new net.garrobex.entity.particle.CloudParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[41])) {
			entityfx = new RedDustParticle(world, d, d1, d2, (float)d3, (float)d4, (float)d5);
		}
		else
		if(s.equals(strings[42])) {
			entityfx = new BreakingParticle(world, d, d1, d2, net.brironor.item.Item.snowball);
		}
		else
		if(s.equals(strings[43])) {
			entityfx = new DripParticle(world, d, d1, d2, FluidType.WATER);
		}
		else
		if(s.equals(strings[44])) {
			entityfx = new DripParticle(world, d, d1, d2, FluidType.LAVA);
		}
		else
		if(s.equals(strings[45])) {
			entityfx = new DripParticle(world, d, d1, d2, FluidType.PLASMA);
		}
		else
		if(s.equals(strings[46])) {
			entityfx = new DripParticle(world, d, d1, d2, FluidType.OIL);
		}
		else
		if(s.equals(strings[47])) {
			entityfx = new DripParticle(world, d, d1, d2, FluidType.ACID);
		}
		else
		if(s.equals(strings[48])) {
			entityfx = new SnowShovelParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[49])) {
			entityfx = new BreakingParticle(world, d, d1, d2, net.brironor.item.Item.slimeBall);
		}
		else
		if(s.equals(strings[50])) {
			entityfx = new net.garrobex.entity.particle.HeartParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.startsWith(strings[51])) {
			// The number is everything after the first "_": "iconcrack_263" gives 263 as the item
			// index. Text that is not a number, such as "iconcrack_12_3", throws
			// NumberFormatException.
			int index = Integer.parseInt(s.substring(s.indexOf(strings[52]) + 1));
			entityfx = new BreakingParticle(world, d, d1, d2, d3, d4, d5, net.brironor.item.Item.itemsList[index]);
		}
		else
		if(s.startsWith(strings[53])) {
			int index = Integer.parseInt(s.substring(s.indexOf(strings[54]) + 1));
			entityfx = new net.garrobex.entity.particle.DiggingParticle(world, d, d1, d2, d3, d4, d5, Tile.tileTable[index], 0, 0);
		}
		else
		if(s.startsWith(strings[55])) {
			int index = Integer.parseInt(s.substring(s.indexOf(strings[56]) + 1));
			entityfx = new net.talrinex.particle.TextParticle(world, d, d1, d2, d3, d4, index);
		}
		else
		if(s.equals(strings[57])) {
			// These four types are added directly without setting entityfx, so the method returns
			// null for them.
			mc.øÔ0000.addEffect(new SnowParticle(world, d, d1, d2, d3, d4, d5));
		}
		else
		if(s.equals(strings[58])) {
			mc.øÔ0000.addEffect(new StarParticle(world, d, d1, d2, d3, d4, d5));
		}
		else
		if(s.equals(strings[59])) {
			mc.øÔ0000.addEffect(new GpartParticle(world, d, d1, d2, d3, d4, d5));
		}
		else
		if(s.equals(strings[60])) {
			mc.øÔ0000.addEffect(new BengalParticle(world, d, d1, d2, d3, d4, d5));
		}
		else
		if(s.equals(strings[61])) {
			entityfx = new net.garrobex.entity.particle.LeafParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[62])) {
			entityfx = new net.garrobex.entity.particle.TeleportParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[63])) {
			entityfx = new net.garrobex.entity.particle.StunParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[64])) {
			entityfx = new net.garrobex.entity.particle.SpeedParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[65])) {
			entityfx = new net.garrobex.entity.particle.HealParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[66])) {
			entityfx = new net.garrobex.entity.particle.PoisonParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[67])) {
			entityfx = new BlobParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[68])) {
			entityfx = new net.garrobex.entity.particle.BleedParticle(world, d, d1, d2, d3, d4, d5);	
		}
		else
		if(s.equals(strings[69])) {
			entityfx = new net.garrobex.entity.particle.GasParticle(world, d, d1, d2, d3, d4, d5);	
		}
		else
		if(s.equals(strings[70])) {
			entityfx = new SoulParticle(world, d, d1, d2, d3, d4, d5);
		}
		else
		if(s.equals(strings[71])) {
			entityfx = new NiobiumParticle(world, d, d1, d2, (float)d3, (float)d4, (float)d5);
		}
		else
		if(s.equals(strings[72])) {
			entityfx = new RainbowParticle(world, d, d1, d2, (float)d3, (float)d4, (float)d5);
		}
		else
		if(s.equals(strings[73])) {
			entityfx = new net.garrobex.entity.particle.NreactParticle(world, d, d1, d2, (float)d3, (float)d4, (float)d5);
		}
		else
		if(s.equals(strings[74])) {
			entityfx = new LightPixelParticle(world, d, d1, d2, (float)d3, (float)d4, (float)d5);
		}
		
		// Every particle assigned to entityfx in the chain above is added here, once.
		if(entityfx != null) {
			mc.øÔ0000.addEffect(entityfx);
		}
		
		return entityfx;
	}
	
	/**
	 * Loads the skin, cloak and extra skin textures. Skins are 64 by 32, or 512 by 256 with hiRes;
	 * a player without the LEGACY_SKIN flag gets double height, 64 by 64 or 512 by 512.
	 */
	@Override
	public void obtainEntitySkin(Entity player) {
		player.updateSkinUrls();
		int height = 32;
		int width = 64;
		if(mc.privateObject.hiRes)
		{
			height = 256;
			width = 512;
		}
		if(player instanceof EntityPlayer && !((EntityPlayer)player).profile.hasFlag(PlayerProfile.Flag.LEGACY_SKIN))
		{
			height *= 2;
		}
		if(player.getSkinUrl() != null)
		{
			// The profile is read through a cast, so an entity with a skin URL must be an
			// EntityPlayer.
			renderEngine.loadTexture(player.getSkinUrl(), new SkinImageProcessor(width, height, ((EntityPlayer)player).profile.getSkinType()));
		}
		if(player.cloakUrl != null)
		{
			// Cloaks always use 64 by 32 with no skin type.
			renderEngine.loadTexture(player.cloakUrl, new SkinImageProcessor(64, 32, null));
		}
		if(player.extraSkin != null && player.extraSkin.getUrl() != null)
		{
			renderEngine.loadTexture(player.extraSkin.getUrl(), (ImageTransform)null);
		}
	}
	
	/**
	 * Releases the same three images obtainEntitySkin loads, each only when its URL is set.
	 */
	@Override
	public void releaseEntitySkin(Entity player) {
		if(player.getSkinUrl() != null) {
			renderEngine.releaseImageData(player.getSkinUrl());
		}
		
		if(player.cloakUrl != null) {
			renderEngine.releaseImageData(player.cloakUrl);
		}
		
		if(player.extraSkin != null && player.extraSkin.getUrl() != null) {
			renderEngine.releaseImageData(player.extraSkin.getUrl());
		}
	}
	
	/**
	 * Releases the skin, deletes the file at the skin URL plus ".png" when it exists, then loads
	 * everything again; nothing happens when the entity has no skin URL.
	 */
	public void reloadEntitySkin(Entity player) {
		if(player.getSkinUrl() != null) {
			releaseEntitySkin(player);
			
			File skin = new File(player.getSkinUrl() + strings[75]);
			
			if(skin.exists()) {
				skin.delete();
			}
			
			obtainEntitySkin(player);
		}
	}

	/**
	 * Queues and marks dirty every renderer flagged isChunkLit that is not already waiting;
	 * requires a built grid.
	 */
	@Override
	public void updateLitRenderers() {
		for(int i = 0; i < worldRenderers.length; i++) {
			if(worldRenderers[i].isChunkLit && !worldRenderers[i].needsUpdate) {
				worldRenderersToUpdate.add(worldRenderers[i]);
				worldRenderers[i].markDirty();
			}
		}
	}

	/**
	 * Queues every renderer not already waiting; returns at once when no grid is built.
	 */
	@Override
	public void markAllRenderersDirty() {
		if(worldRenderers == null) {
			return;			
		}
		
		for(int i = 0; i < worldRenderers.length; i++) {
			if(!worldRenderers[i].needsUpdate) {
				worldRenderersToUpdate.add(worldRenderers[i]);
				worldRenderers[i].markDirty();
			}
		}
	}

	/**
	 * Replaces the pending uploads with the renderers of the last drawn batch that are in the
	 * frustum and have something to draw; an empty draw list leaves the old pending list as it
	 * was.
	 */
	@Override
	public void collectPendingUploads() {
		if(glRenderLists.isEmpty()) {
			return;
		}
		
		pendingUploads.clear();
		
		for(ChunkRenderer renderer : glRenderLists) {
			if(renderer.isInFrustum && !renderer.skipAllRenderPasses()) {
				pendingUploads.add(renderer);
			}
		}
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void doNothingWithTileEntity(int x, int y, int z, net.obmetra.tile.TileEntity tileentity) {
	}

	/**
	 * Frees the display lists reserved at glRenderListBase.
	 */
	public void deleteAllDisplayLists() {
		DisplayListAllocator.deleteLists(glRenderListBase);
	}

	/**
	 * Plays the sound or particle effect for an event type at the block (x, y, z), using data
	 * where the type needs it; unknown types do nothing.
	 */
	@Override
	public void playAuxSFX(EntityPlayer player, int type, int x, int y, int z, int data) {
		Random random = world.rand;
		
		switch(type) {
			case 1000:
				// Types 1000 to 1002 play a click at pitch 1.0, a click at 1.2, and a bow sound at
				// 1.2.
				world.playSound(x, y, z, strings[77], 1.0F, 1.0F);
				break;
			
			case 1001:
				world.playSound(x, y, z, strings[76], 1.0F, 1.2F);
				break;
				
			case 1002:
				world.playSound(x, y, z, strings[78], 1.0F, 1.2F);
				break;
				
			case 1003:
				// Picks the door-open or door-close sound with even odds, at pitch 0.9 to 1.0,
				// from the block centre.
				if(Math.random() < 0.5D) {
					world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[85], 1.0F, world.rand.nextFloat() * 0.1F + 0.9F);
				}
				else {
					world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[86], 1.0F, world.rand.nextFloat() * 0.1F + 0.9F);
				}
				
				break;
				
			case 1004:
				// The difference of two random floats lies in -1..1, so the fizz pitch ranges over
				// 1.8 to 3.4 at half volume.
				world.playSound((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, strings[87], 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F);
				break;
				
			case 1005:
				// data is an item id; a RecordItem plays its record at the block, and any other
				// item passes null, which reaches playRecord as no record.
				if(net.brironor.item.Item.itemsList[data] instanceof net.garrobex.item.RecordItem) {
					world.playRecord(((net.garrobex.item.RecordItem)net.brironor.item.Item.itemsList[data]).recordName, x, y, z);
				}
				else {
					world.playRecord(null, x, y, z);
				}
				
				break;
				
			case 1007:
				// The ghast sounds use volume 10; in playSound a volume above 1 widens the hearing
				// range to 16 times the volume.
				world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[88], 10F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
				break;
				
			case 1008:
				world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[89], 10F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
				break;
				
			case 1009:
				world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[90], 1.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
				break;
				
			case 1010:
				// Types 1010 to 1012 play zombie sounds at volume 2, which doubles the hearing
				// range to 32 blocks.
				world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[91], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
				break;
				
			case 1011:
				world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[93], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
				break;
				
			case 1012:
				world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[92], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
				break;
				
			case 2000: {
				// data 0..8 encodes a direction in a 3 by 3 grid: data 5 gives dirX = 5 % 3 - 1 =
				// 1 and dirZ = 5 / 3 % 3 - 1 = 0, so smoke comes out 0.6 blocks toward +x.
				int dirX = data % 3 - 1;
				int dirZ = data / 3 % 3 - 1;
				double d = (double)x + (double)dirX * 0.6D + 0.5D;
				double d1 = (double)y + 0.5D;
				double d2 = (double)z + (double)dirZ * 0.6D + 0.5D;
				
				// Ten smoke particles, spread sideways across the opening and moving outward along
				// the direction with slight random drift.
				for(int i = 0; i < 10; i++) {
					double d3 = random.nextDouble() * 0.2D + 0.01D;
					double d4 = d + (double)dirX * 0.01D + (random.nextDouble() - 0.5D) * (double)dirZ * 0.5D;
					double d5 = d1 + (random.nextDouble() - 0.5D) * 0.5D;
					double d6 = d2 + (double)dirZ * 0.01D + (random.nextDouble() - 0.5D) * (double)dirX * 0.5D;
					double d7 = (double)dirX * d3 + random.nextGaussian() * 0.01D;
					double d8 = -0.03D + random.nextGaussian() * 0.01D;
					double d9 = (double)dirZ * d3 + random.nextGaussian() * 0.01D;
					spawnParticle(strings[79], d4, d5, d6, d7, d8, d9);
				}
				
				break;
			}
			
			case 2001: {
				// The low byte of data is the block id and the next byte its metadata: 0x0305
				// gives id 5 and metadata 3.
				int blockId = data & 255;
				
				if(blockId > 0) {
					Tile oC1 = Tile.tileTable[blockId];
					// The break sound plays at (volume + 1) / 2 and 80% pitch; id 0 plays no sound
					// but still gets destroy effects.
					mc.ôÕ0000.playSound(oC1.stepSound.getBreakSound(), (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, (oC1.stepSound.getVolume() + 1.0F) / 2.0F, oC1.stepSound.getPitch() * 0.8F);
				}
				
				mc.øÔ0000.addBlockDestroyEffects(x, y, z, data & 255, data >> 8 & 255);
				break;
			}
			
			case 2002: {
				int blockId = data & 255;
				
				if(blockId > 0) {
					Tile oC2 = Tile.tileTable[blockId];
					mc.ôÕ0000.playSound(oC2.stepSound.getBreakSound(), (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, (oC2.stepSound.getVolume() + 1.0F) / 2.0F, oC2.stepSound.getPitch() * 0.8F);
				}
				
				// reducedParticles is forced off only for this one call and put back right after,
				// so this type always gets full block-destroy effects.
				boolean flag = xab.StringObject.privateObject.reducedParticles;
				
				xab.StringObject.privateObject.reducedParticles = false;
				mc.øÔ0000.addBlockDestroyEffects(x, y, z, data & 255, data >> 8 & 255);
				xab.StringObject.privateObject.reducedParticles = flag;
				break;
			}
			
			case 2003: {
				double d = (double)x + 0.5D;
				double d1 = (double)y;
				double d2 = (double)z + 0.5D;
				// The particle name carries the ender eye's item id after "iconcrack_", which
				// addParticle reads back as an item index.
				String s = strings[80] + net.brironor.item.Item.enderEye.id;
				
				for(int i = 0; i < 8; i++) {
					spawnParticle(s, d, d1, d2, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D);
				}
				
				// Steps a full turn in 40 steps; each step spawns two portal particles on a
				// 5-block circle, moving inward at speeds 5 and 7.
				for(double d3 = 0.0D; d3 < 6.283185307179586D; d3 += 0.15707963267948966D) {
					spawnParticle(strings[81], d + Math.cos(d3) * 5D, d1 - 0.4D, d2 + Math.sin(d3) * 5D, Math.cos(d3) * -5D, 0.0D, Math.sin(d3) * -5D);
					spawnParticle(strings[82], d + Math.cos(d3) * 5D, d1 - 0.4D, d2 + Math.sin(d3) * 5D, Math.cos(d3) * -7D, 0.0D, Math.sin(d3) * -7D);
				}
				
				break;
			}
			
			case 2004:
				// Twenty spots within one block of the centre, each getting smoke and flame
				// through the world rather than directly.
				for(int i = 0; i < 20; i++) {
					double d = (double)x + 0.5D + ((double)world.rand.nextFloat() - 0.5D) * 2D;
					double d1 = (double)y + 0.5D + ((double)world.rand.nextFloat() - 0.5D) * 2D;
					double d2 = (double)z + 0.5D + ((double)world.rand.nextFloat() - 0.5D) * 2D;
					world.spawnParticle(strings[83], d, d1, d2, 0.0D, 0.0D, 0.0D);
					world.spawnParticle(strings[84], d, d1, d2, 0.0D, 0.0D, 0.0D);
				}
				
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Fills the string table; every use above reads it by fixed index, so adding or removing an
	 * entry shifts all later lookups.
	 */
	private static void initStrings() {
		strings = new String[] {"re_start", "re_weather", "re_entity", "re_tile", "C: ", "/", ". F: ", ", O: ", ", E: ", "E: ", "/", ". B: ", ", I: ", "//hd/radiation.png", "@bx", "@by", "@bz", "gui.track.", 
				"hugeexplosion", "largeexplode", "bubble", "suspended", "depthsuspend", "townaura", "crit", "magicCrit", "smoke", "mobSpell", "spell", "instantSpell", "note", "portal", 
				"enchantmenttable", "explode", "flame", "plasmaflame", "lava", "footstep", "splash", "largesmoke", "cloud", "reddust", "snowballpoof", "dripWater", "dripLava", "dripPlasma", "dripOil", "dripAcid", 
				"snowshovel", "slime", "heart", "iconcrack_", "_", "tilecrack_", "_", "damage_", "_", "snow", "star", "gpart", "bengal", "leaves", "teleport", "stun", "speed", "heal", "poison", "blob", "bleed", "gas", "soul", "niobium", "rainbow", "nreact", "lightpixel", ".png",
				"random.click", "random.click", "random.bow", "smoke", "iconcrack_", "portal", "portal", "smoke", "flame", "random.door_open", "random.door_close", "random.fizz", "mob.ghast.charge", "mob.ghast.fireball", "mob.ghast.fireball", "mob.zombie.wood", "mob.zombie.woodbreak", "mob.zombie.metal"};
	}
}
