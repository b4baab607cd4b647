/*
 * Keeps a table from entity classes to the renderers that draw them, sends each entity draw to the
 * matching renderer, and also draws floating text labels, block hover text and bounding-box
 * outlines. One shared instance is built when the class loads; its constructor fills the table and
 * then gives every renderer a back-reference to the manager. Each frame, cacheActiveRenderInfo has
 * to run first, because it stores the world, the font renderer and the view entity's interpolated
 * rotation and position that the label, hover and distance methods read later. The entity draw
 * methods blend each entity between its last-tick and current state by partialTicks, then subtract
 * the static renderPos fields so renderers receive offsets relative to the camera. A class with no
 * entry of its own is resolved by walking up its superclasses, and the result is stored under that
 * class.
 */
package net.lannonia;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.brironor.entity.Ape;
import net.brironor.mob.Arrow;
import net.brironor.entity.Bandit;
import net.brironor.entity.Banshee;
import net.brironor.entity.Basilisk;
import net.raltenex.Bat;
import net.brironor.entity.Beam;
import net.brironor.entity.Bear;
import net.brironor.entity.Beetle;
import net.brironor.entity.Behemoth;
import net.brironor.entity.Bird;
import net.brironor.entity.Blob;
import net.brironor.entity.Boat;
import net.brironor.entity.Brute;
import net.brironor.entity.Cannon;
import net.brironor.entity.Centaur;
import net.brironor.entity.Chicken;
import net.brironor.entity.Cow;
import net.brironor.entity.Crab;
import net.raltenex.Creeper;
import net.raltenex.CustomPainting;
import net.brironor.entity.Cyclops;
import net.brironor.entity.Dragon;
import net.raltenex.Drone;
import net.brironor.entity.DroppedItem;
import net.brironor.entity.Druid;
import net.brironor.entity.Dwarf;
import net.brironor.entity.Eel;
import net.brironor.entity.Elf;
import net.brironor.entity.EntityPlayer;
import net.brironor.mob.Entity;
import net.raltenex.MobLiving;
import net.brironor.entity.FallingBlock;
import net.brironor.entity.Firefly;
import net.brironor.entity.Firework;
import net.brironor.entity.Fish;
import net.brironor.mob.FishingHook;
import net.brironor.entity.Frog;
import net.brironor.entity.Gargoyle;
import net.raltenex.Ghost;
import net.brironor.entity.Ghoul;
import net.brironor.entity.Giant;
import net.brironor.entity.Gladiator;
import net.brironor.entity.Gnome;
import net.brironor.entity.Goblin;
import net.brironor.entity.Golem;
import net.raltenex.GuardMob;
import net.brironor.entity.Halfling;
import net.brironor.entity.Harpy;
import net.brironor.entity.Hermit;
import net.brironor.entity.Hobgoblin;
import net.brironor.entity.Horse;
import net.brironor.entity.Hydra;
import net.brironor.entity.Imp;
import net.brironor.entity.Jellyfish;
import net.brironor.entity.Knight;
import net.brironor.entity.Kobold;
import net.brironor.entity.Kraken;
import net.brironor.entity.LargeFireball;
import net.brironor.entity.LavaBlob;
import net.brironor.entity.Lich;
import net.brironor.entity.Lightning;
import net.brironor.entity.Marker;
import net.brironor.entity.Merchant;
import net.brironor.entity.Mimic;
import net.brironor.entity.Mine;
import net.brironor.entity.Minecart;
import net.brironor.entity.Minotaur;
import net.brironor.entity.Monk;
import net.brironor.entity.Moth;
import net.brironor.entity.Mummy;
import net.brironor.entity.Ninja;
import net.brironor.entity.Nomad;
import net.brironor.entity.Ogre;
import net.brironor.entity.Orc;
import net.raltenex.Painting;
import net.brironor.entity.Paladin;
import net.brironor.entity.Phantom;
import net.brironor.entity.Pharaoh;
import net.brironor.entity.Phoenix;
import net.brironor.entity.Pirate;
import net.brironor.entity.Pixie;
import net.brironor.entity.Poltergeist;
import net.brironor.entity.Portal;
import net.raltenex.PrimedBomb;
import net.brironor.entity.Rabbit;
import net.brironor.entity.Ranger;
import net.brironor.entity.Rat;
import net.brironor.entity.Revenant;
import net.raltenex.Robot;
import net.brironor.entity.Rocket;
import net.brironor.entity.Salamander;
import net.brironor.entity.Samurai;
import net.brironor.entity.Satyr;
import net.brironor.entity.Scorpion;
import net.brironor.entity.Sentinel;
import net.brironor.entity.Serpent;
import net.brironor.entity.Shade;
import net.brironor.entity.Shaman;
import net.raltenex.Sheep;
import net.brironor.entity.Skeleton;
import net.brironor.entity.SkeletonArcher;
import net.brironor.entity.Slime;
import net.brironor.entity.SmallFireball;
import net.brironor.entity.Snowball;
import net.brironor.entity.Specter;
import net.brironor.entity.Spider;
import net.brironor.entity.Sprite;
import net.raltenex.Squid;
import net.brironor.entity.Thief;
import net.brironor.entity.ThrownEgg;
import net.brironor.entity.ThrownPearl;
import net.brironor.mob.ThrownPotion;
import net.brironor.entity.Titan;
import net.brironor.entity.Tornado;
import net.brironor.entity.Totem;
import net.brironor.entity.Troll;
import net.brironor.entity.Turret;
import net.brironor.entity.Turtle;
import net.brironor.entity.Unicorn;
import net.brironor.entity.Vampire;
import net.brironor.entity.Viking;
import net.entity.Villager;
import net.brironor.entity.Warlock;
import net.brironor.entity.Werewolf;
import net.brironor.entity.Wight;
import net.raltenex.Wisp;
import net.brironor.entity.Witch;
import net.raltenex.Wolf;
import net.brironor.entity.Worm;
import net.brironor.entity.Wraith;
import net.brironor.entity.XpOrb;
import net.brironor.entity.Yeti;
import net.brironor.entity.Zealot;
import net.raltenex.Zombie;
import net.brironor.entity.hostile.Hound;
import net.brironor.entity.hostile.Reaper;
import net.brironor.entity.hostile.Vulture;
import net.brironor.entity.hostile.Wendigo;
import net.brironor.entity.neutral.Fox;
import net.brironor.entity.passive.Deer;
import net.brironor.entity.passive.Owl;
import net.brironor.entity.vehicle.Wagon;
import net.brironor.gui.item.GuiItemRenderer;
import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.brironor.model.ApeModel;
import net.brironor.model.BearModel;
import net.brironor.model.BeetleModel;
import net.welrolor.BipedModel;
import net.brironor.model.BlobModel;
import net.welrolor.ModelChicken;
import net.brironor.model.CowModel;
import net.brironor.model.CrateModel;
import net.brironor.model.FishModel;
import net.brironor.model.GhostShroudModel;
import net.brironor.model.HorseModel;
import net.brironor.model.HorseSaddleModel;
import net.welrolor.ModelPig2;
import net.brironor.model.RabbitModel;
import net.brironor.model.SheepModel;
import net.brironor.model.SheepWoolModel;
import net.brironor.model.WolfModel;
import net.brironor.objects.Banner;
import net.brironor.objects.Barrel;
import net.brironor.objects.Chair;
import net.brironor.objects.Crate;
import net.brironor.objects.Lamp;
import net.brironor.objects.Mannequin;
import net.brironor.objects.Scarecrow;
import net.brironor.objects.Statue;
import net.brironor.objects.Table;
import net.brironor.objects.Vase;
import net.minecraft.client.GameSettings;
import net.garrobex.font.FontRenderer2;
import net.brironor.render.mob.AnimatedMobRenderer;
import net.cyvevan.scale.ItemModelRenderer;
import net.brironor.render.mob.GenericMobRenderer;
import net.A.nullcache.BlockPos;
import net.lannonia.for_.Frustum;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class RenderManager {
    
    /** A map of entity classes and the associated renderer. */
    private final Map<Class<? extends Entity>, EntityRenderer> renderers = new HashMap<>();
    
    /** Pointer to the static instance of the RenderManager. */
    public static RenderManager instance = new RenderManager();
    /**
     * Font renderer passed to cacheActiveRenderInfo and returned by getCameraEntity; it stays null
     * until the first cache call.
     */
    private FontRenderer2 cameraEntity;
    
    /** Camera position that entities are rendered relative to. */
    public static double renderPosX;
    /**
     * Like renderPosX, the code here only reads these two. Each entity draw subtracts them from
     * the interpolated world position.
     */
    public static double renderPosY;
    public static double renderPosZ;
    public TextureLoader world;
    public WorldRenderer textureManager;
    /**
     * World set by cacheActiveRenderInfo or setWorld; renderHoverInfo reads block ids and hover
     * lines from it.
     */
    public World blockAccess;
    /**
     * The view entity from the most recent cacheActiveRenderInfo call.
     */
    public MobLiving entity;
    /** Text a name label is sized to when its mob has no name of its own. */
    public String displayName = "";
    /**
     * Camera facing, applied in reverse by the label and item preview code so flat text turns
     * toward the viewer. A cache call leaves these unchanged when the view entity is sneaking and
     * the block at its position is not air.
     */
    public float rotationYaw;
    public float rotationPitch;
    public Frustum frustum;
    /**
     * The game's options, taken each frame in cacheActiveRenderInfo.
     */
    public GameSettings settings;
    /**
     * Camera position blended between ticks, rewritten on every cacheActiveRenderInfo call;
     * distanceSqTo measures against it.
     */
    public double interpPosX;
    public double interpPosY;
    public double interpPosZ;

    /**
     * Runs once, from the static instance field, so both conditional renderer choices below are
     * fixed for the rest of the run.
     */
    private RenderManager() {
        renderers.put(Creeper.class, new ItemModelRenderer(1.0F));
        renderers.put(Zombie.class, new ZombieRenderer());
        renderers.put(Ghost.class, new GhostRenderer(new BipedModel(), new BipedModel(0.5F), new GhostShroudModel(), new GhostShroudModel(0.5F), 0.7F));
        renderers.put(Wolf.class, new WolfRenderer(new WolfModel(), new ModelPig2(), 0.7F));
        renderers.put(Sheep.class, new SheepRenderer(new SheepModel(), new SheepWoolModel(), 0.7F));
        renderers.put(Cow.class, new CowRenderer(new CowModel(), 0.5F));
        renderers.put(Chicken.class, new ChickenRenderer(new ModelChicken(), 0.3F));
        renderers.put(Squid.class, new SquidRenderer());
        // Villager.useBasicRenderer() is read only at this point, so a later change to it does not
        // swap the renderer.
        renderers.put(Villager.class, Villager.useBasicRenderer()?new GenericMobRenderer(1.0F):new VillagerRenderer());
        renderers.put(Spider.class, new SpiderRenderer());
        renderers.put(Skeleton.class, new SkeletonRenderer());
        renderers.put(Bandit.class, new HumanoidRenderer(new BipedModel(), 0.5F));
        renderers.put(Slime.class, new SlimeRenderer());
        renderers.put(Knight.class, new HumanoidRenderer(new BipedModel(), 0.5F));
        renderers.put(Blob.class, new BlobRenderer(new BlobModel(16), new BlobModel(0), 0.25F));
        renderers.put(Phantom.class, new PhantomRenderer());
        renderers.put(Marker.class, new PropRenderer());
        renderers.put(Giant.class, new GiantRenderer(new BipedModel(), 0.5F, 4.0F));
        renderers.put(Dragon.class, new DragonRenderer());
        renderers.put(Bear.class, new BearRenderer(new BearModel(), 0.7F));
        renderers.put(Bird.class, new BirdRenderer());
        // Any MobLiving subclass without an entry of its own falls back to this biped renderer
        // through the superclass walk in getRendererByClass.
        renderers.put(MobLiving.class, new LivingModelRenderer(new BipedModel(), 0.5F));
        // The players, the own one too: the hand and the flash particle draw with this renderer.
        renderers.put(EntityPlayer.class, new EntityModel());
        renderers.put(Boat.class, new BoatRenderer());
        renderers.put(Minecart.class, new MinecartRenderer());
        renderers.put(Arrow.class, new ArrowRenderer());
        // The Entity entry is where the superclass walk stops, so every Entity subclass resolves
        // to at least this renderer.
        renderers.put(Entity.class, new FallbackRenderer());
        renderers.put(Painting.class, new PaintingRenderer());
        renderers.put(CustomPainting.class, new ShadowRenderer2());
        renderers.put(DroppedItem.class, new DroppedItemRenderer());
        renderers.put(Snowball.class, new ThrownItemRenderer(Item.snowball.getTextureIndex(0)));
        renderers.put(ThrownEgg.class, new ThrownItemRenderer(Item.egg.getTextureIndex(0)));
        renderers.put(ThrownPearl.class, new ThrownItemRenderer(Item.pearl.getTextureIndex(0)));
        renderers.put(ThrownPotion.class, new ThrownItemRenderer(Item.potion.getTextureIndex(0)));
        renderers.put(LargeFireball.class, new FireballRenderer(2.0F));
        renderers.put(SmallFireball.class, new FireballRenderer(0.5F));
        renderers.put(PrimedBomb.class, new PrimedBombRenderer());
        renderers.put(FallingBlock.class, new FallingBlockRenderer());
        renderers.put(Lightning.class, new LightningRenderer());
        renderers.put(FishingHook.class, new FishingHookRenderer());
        renderers.put(XpOrb.class, new XpOrbRenderer());
        renderers.put(Firework.class, new FireworkRenderer());
        renderers.put(Rocket.class, new RocketRenderer());
        renderers.put(Drone.class, new DroneRenderer());
        renderers.put(Mine.class, new MineRenderer());
        renderers.put(Robot.class, new RobotRenderer());
        renderers.put(Wisp.class, new WispRenderer());
        renderers.put(Banner.class, new BannerRenderer());
        renderers.put(Crate.class, new PropRenderer(new CrateModel(0.0F)));
        renderers.put(GuardMob.class, new LivingModelRenderer(new BipedModel(), 0.5F));
        renderers.put(Bat.class, new BatRenderer());
        renderers.put(Vampire.class, new HumanoidRenderer(new BipedModel(), 0.5F));
        renderers.put(Troll.class, new AnimatedMobRenderer(1.1F));
        renderers.put(Mummy.class, new MummyRenderer());
        renderers.put(Pharaoh.class, new MummyRenderer());
        renderers.put(Chair.class, new PropRenderer());
        renderers.put(Table.class, new PropRenderer());
        renderers.put(Lamp.class, new PropRenderer());
        renderers.put(Barrel.class, new PropRenderer());
        renderers.put(Statue.class, new PropRenderer());
        renderers.put(Vase.class, new PropRenderer());
        renderers.put(Scarecrow.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Mannequin.class, new HumanoidRenderer(new BipedModel(), 0.5F));
        renderers.put(Turret.class, new TurretRenderer());
        renderers.put(Cannon.class, new CannonRenderer());
        renderers.put(Tornado.class, new TornadoRenderer());
        renderers.put(Rabbit.class, new RabbitRenderer(new RabbitModel(), 0.4F));
        renderers.put(Horse.class, new HorseRenderer(new HorseModel(), new HorseSaddleModel(), 0.7F));
        renderers.put(Fish.class, new FishRenderer(new FishModel(), 0.1F));
        renderers.put(Eel.class, new EelRenderer(new FishModel(), 0.1F));
        renderers.put(Ape.class, new LivingModelRenderer(new ApeModel(), 0.5F));
        renderers.put(Beam.class, new BeamRenderer());
        renderers.put(Portal.class, new PortalRenderer());
        renderers.put(Titan.class, new TitanRenderer(0.5F, 4.0F));
        renderers.put(Goblin.class, new GenericMobRenderer(1.0F));
        renderers.put(Orc.class, new GenericMobRenderer(1.0F));
        renderers.put(Imp.class, new GenericMobRenderer(1.0F));
        renderers.put(Ogre.class, new GenericMobRenderer(1.0F));
        renderers.put(Kobold.class, new GenericMobRenderer(1.0F));
        renderers.put(Gnome.class, new GenericMobRenderer(1.0F));
        renderers.put(Wraith.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Hydra.class, new HydraRenderer());
        // The item-model setting is read once here; if it changes later, the Mimic renderer stays
        // the one chosen now.
        renderers.put(Mimic.class, GameSettings.instance.privateObject.useItemModels()?new MimicRenderer(new ItemStack(Block.chest), 0.5F):new AnimatedMobRenderer(1.0F));
        renderers.put(Dwarf.class, new GenericMobRenderer(1.0F));
        renderers.put(Wyvern.class, new WyvernRenderer());
        renderers.put(Elf.class, new GenericMobRenderer(1.0F));
        renderers.put(Golem.class, new GolemRenderer());
        renderers.put(Witch.class, new GenericMobRenderer(1.0F));
        renderers.put(Pixie.class, new GenericMobRenderer(0.5F));
        renderers.put(Serpent.class, new ItemModelRenderer(1.0F));
        renderers.put(Banshee.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Basilisk.class, new ItemModelRenderer(1.0F));
        renderers.put(Sprite.class, new GenericMobRenderer(0.5F));
        renderers.put(Hobgoblin.class, new GenericMobRenderer(1.0F));
        renderers.put(Warlock.class, new GenericMobRenderer(1.0F));
        renderers.put(Firefly.class, new FireflyRenderer(0.025F));
        renderers.put(Jellyfish.class, new JellyfishRenderer());
        renderers.put(Scorpion.class, new ItemModelRenderer(1.0F));
        renderers.put(Minotaur.class, new GenericMobRenderer(1.0F));
        renderers.put(Lich.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Crab.class, new CrabRenderer());
        renderers.put(Totem.class, new PropRenderer());
        renderers.put(Centaur.class, new ItemModelRenderer(1.0F));
        renderers.put(Satyr.class, new GenericMobRenderer(1.0F));
        renderers.put(Rat.class, new GenericMobRenderer(0.25F));
        renderers.put(Kraken.class, new ItemModelRenderer(1.0F));
        renderers.put(Cyclops.class, new GenericMobRenderer(1.0F));
        renderers.put(Harpy.class, new GenericMobRenderer(1.0F));
        renderers.put(Gargoyle.class, new GenericMobRenderer(1.0F));
        renderers.put(Yeti.class, new GenericMobRenderer(1.0F));
        renderers.put(Werewolf.class, new GenericMobRenderer(1.0F));
        renderers.put(Zealot.class, new GenericMobRenderer(1.0F));
        renderers.put(Brute.class, new GenericMobRenderer(1.0F));
        renderers.put(Hermit.class, new GenericMobRenderer(1.0F));
        renderers.put(Frog.class, new GenericMobRenderer(0.5F));
        renderers.put(Behemoth.class, new AnimatedMobRenderer(1.1F));
        renderers.put(Monk.class, new GenericMobRenderer(1.0F));
        renderers.put(Pirate.class, new GenericMobRenderer(1.0F));
        renderers.put(Ninja.class, new GenericMobRenderer(1.0F));
        renderers.put(Samurai.class, new GenericMobRenderer(1.0F));
        renderers.put(Viking.class, new GenericMobRenderer(1.0F));
        renderers.put(Druid.class, new GenericMobRenderer(1.0F));
        renderers.put(Shaman.class, new GenericMobRenderer(1.0F));
        renderers.put(Specter.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Salamander.class, new SalamanderRenderer(1.0F));
        renderers.put(Revenant.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Nomad.class, new GenericMobRenderer(1.0F));
        renderers.put(Poltergeist.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Ranger.class, new RangerRenderer(new BipedModel(), 0.5F));
        renderers.put(Paladin.class, new GenericMobRenderer(1.0F));
        renderers.put(Beetle.class, new BeetleRenderer(new BeetleModel(), 0.5F));
        renderers.put(LavaBlob.class, new LavaBlobRenderer(new BlobModel(16), new BlobModel(0), 0.25F));
        renderers.put(SkeletonArcher.class, new SkeletonRenderer());
        renderers.put(Shade.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Moth.class, new MothRenderer(0.5F));
        renderers.put(Worm.class, new WormRenderer());
        renderers.put(Turtle.class, new TurtleRenderer());
        renderers.put(Wight.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Gladiator.class, new GenericMobRenderer(1.0F));
        renderers.put(Thief.class, new GenericMobRenderer(1.0F));
        renderers.put(Unicorn.class, new UnicornRenderer());
        renderers.put(Halfling.class, new GenericMobRenderer(1.0F, 0.75F));
        renderers.put(Phoenix.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Merchant.class, new GenericMobRenderer(1.0F, 1.0F));
        renderers.put(Sentinel.class, new ItemModelRenderer(1.0F));
        renderers.put(Ghoul.class, new ItemModelRenderer(0.75F));
        renderers.put(Wendigo.class, new AnimatedMobRenderer(1.0F));
        renderers.put(Deer.class, new GenericMobRenderer(1.0F));
        renderers.put(Reaper.class, new GenericMobRenderer(1.0F));
        renderers.put(Vulture.class, new GenericMobRenderer(1.0F));
        renderers.put(Hound.class, new GenericMobRenderer(1.0F));
        renderers.put(Fox.class, new GenericMobRenderer(1.0F));
        renderers.put(Owl.class, new GenericMobRenderer(1.0F));
        renderers.put(Wagon.class, new WagonRenderer());
        
        // Give every renderer a back-reference to this manager.
        for (EntityRenderer renderer : renderers.values()) {
            // This loop reaches only the instances placed above. Entries that getRendererByClass
            // adds later reuse these same instances, so they already hold the back-reference.
            renderer.setRenderManager(this);
        }
        
    }

    /**
     * Return the entity renderer that will be used to render the entity given the specified entity class, or null if there
     * is no renderer. Renderers found through a superclass are cached for the subclass. Args: entity class
     */
    @SuppressWarnings("unchecked")
	public EntityRenderer getRendererByClass(Class<? extends Entity> entityClass) {
    	// Example: a subclass of Zombie with no entry misses here, the recursive call finds the
    	// Zombie renderer, and that renderer is stored under the subclass so the next lookup hits
    	// directly. If a null were found, it would be stored too, and later lookups would walk the
    	// chain again.
    	EntityRenderer renderer = renderers.get(entityClass);
        if(renderer == null && entityClass != Entity.class) {
            renderer = getRendererByClass((Class<? extends Entity>) entityClass.getSuperclass());
            renderers.put(entityClass, renderer);
        }
        return renderer;
    }

    /**
     * Return the entity renderer used to render an entity. Args: entity
     */
	public EntityRenderer getEntityRenderer(Entity entity) {
        // Uses the runtime class, so a subclass gets its own entry or its nearest ancestor's
        // renderer.
        return getRendererByClass(entity.getClass());
    }

    /**
     * Caches the current camera information: view entity, coordinates, interpolated rotation, and FontRenderer.
     */
    public void cacheActiveRenderInfo(World world, TextureLoader textureLoader, FontRenderer2 fontRenderer, MobLiving viewEntity, Frustum frustum, float partialTicks) {
        // Must be called before the label, hover and distance methods in each frame, because they
        // read what is stored here.
        blockAccess = world;
        this.world = textureLoader;
        this.frustum = frustum;
        // settings becomes null when xab.StringObject is null, so readers of settings have to
        // allow for null.
        this.settings = xab.StringObject == null ? null : xab.StringObject.privateObject;
        entity = viewEntity;
        cameraEntity = fontRenderer;

        // When sneaking over the air block id, the yaw snaps to a quarter turn built from the low
        // two bits of the block metadata and the pitch is zeroed. For example, metadata 1 gives
        // 1*90+180 = 270, and metadata 3 gives 450. If the block there is not air, the previous
        // yaw and pitch are kept.
        if (viewEntity.isSneaking()) {
            if (world.getBlockId(MathHelper.floor(viewEntity.posX), MathHelper.floor(viewEntity.posY), MathHelper.floor(viewEntity.posZ)) == Tile.AIR.blockID) {
                rotationYaw = (world.getBlockMetadata(MathHelper.floor(viewEntity.posX), MathHelper.floor(viewEntity.posY), MathHelper.floor(viewEntity.posZ)) & 3) * 90 + 180;
                rotationPitch = 0.0F;
            }
        } else {
            // Linear blend from the previous tick toward the current one. For example, prev 10,
            // current 14 and partialTicks 0.25 give 10 + 4*0.25 = 11.
            rotationYaw = viewEntity.prevRotationYaw + (viewEntity.rotationYaw - viewEntity.prevRotationYaw) * partialTicks;
            rotationPitch = viewEntity.prevRotationPitch + (viewEntity.rotationPitch - viewEntity.prevRotationPitch) * partialTicks;
        }

        // The camera position is blended the same way, which keeps distanceSqTo in step with what
        // is drawn this frame.
        interpPosX = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
        interpPosY = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * partialTicks;
        interpPosZ = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
    }

    /**
     * Renders the specified entity at its interpolated position. Args: entity, partialTickTime
     */
    public void renderEntity(Entity entity, float partialTicks) {
        // The same tick blend as in cacheActiveRenderInfo, applied to the entity being drawn.
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        // Brightness is set, and the colour reset to opaque white, before the draw, so a tint or
        // light level left by an earlier draw does not carry over.
        LightingHelper.setBrightness(entity.getBrightnessForRender(partialTicks));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Subtracting renderPos turns the world position into an offset from the camera, which is
        // the form renderers expect.
        doRenderEntity(entity, x - renderPosX, y - renderPosY, z - renderPosZ, yaw, partialTicks);
    }

    /**
     * Renders the entity. Args: entity, x, y, z (offsets from the camera position), yaw, partialTickTime
     */
    public void doRenderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        EntityRenderer renderer = getEntityRenderer(entity);
        if (renderer != null) {
            renderer.doRender(entity, x, y, z, yaw, partialTicks);

        }
    }
    
    /**
     * Same steps as renderEntity, with the lookup and the null check inlined rather than going
     * through doRenderEntity.
     */
    public void renderEntityBasic(Entity entity, float partialTicks) {
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        LightingHelper.setBrightness(entity.getBrightnessForRender(partialTicks));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        EntityRenderer renderer = getEntityRenderer(entity);
        if (renderer != null) {
            // Only the model is drawn here, without the shadow and fire of renderEntityFull.
            renderer.doRender(entity, x - renderPosX, y - renderPosY, z - renderPosZ, yaw, partialTicks);
        }
    }

    /**
     * Billboarded label: it moves to the given point plus half a block on each axis, turns to face
     * the cached camera yaw and pitch, and then scales to world size. It returns the height of one
     * line in world units.
     */
    public float renderFloatingText(String text, double x, double y, double z, int viewDistance) {
    	FontRenderer2 fontRenderer = xab.StringObject.fontRenderer;
    	
    	float baseScale = 1.6F;
        // Example: with xab.ÕÔ0000[0] at 0, scale = 0.01666667 * 1.6, about 0.0267 world units per
        // font pixel.
        float scale = 0.01666667F * (baseScale + xab.ÕÔ0000[0] / 10.0F);
        
        GL11.glTranslatef((float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        // The camera rotations are undone in reverse order so the text plane ends up facing the
        // viewer.
        GL11.glRotatef(-rotationYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(rotationPitch, 1.0F, 0.0F, 0.0F);
        // The negative x and y scale flips the font's downward y axis so the text reads upright
        // and not mirrored once it faces the camera.
        GL11.glScalef(-scale, -scale, scale);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        // Alpha blending lets the backdrop's 0.25 alpha show through.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Tessellator tessellator = Tessellator.INSTANCE;
        // Kept at 0 here; it shifts both the backdrop and the text down by the same number of font
        // pixels.
        int offset = 0;

        // Texturing is off while the backdrop is drawn, so the quad takes only the tessellator
        // colour.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        tessellator.beginQuads();
        // Integer division. For example, a 40-pixel string gives halfWidth 20, and the backdrop
        // spans x from -21 to 21, one pixel wider than the text on each side.
        int halfWidth = fontRenderer.getStringWidth(text) / 2;
        tessellator.setColor(0.0F, 0.0F, 0.0F, 0.25F);
        // The backdrop covers font rows 1 to 7 and sits at z 0.01, just off the plane the text is
        // drawn in.
        tessellator.addVertex(-halfWidth - 1, 1 + offset, 0.01);
        tessellator.addVertex(-halfWidth - 1, 7 + offset, 0.01);
        tessellator.addVertex(halfWidth + 1, 7 + offset, 0.01);
        tessellator.addVertex(halfWidth + 1, 1 + offset, 0.01);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
        // The same string is drawn twice at the same place, first with colour 553648127 and then
        // with -1, so the second pass lies on top of the first.
        fontRenderer.drawString(text, -fontRenderer.getStringWidth(text) / 2, offset, 553648127);
        fontRenderer.drawString(text, -fontRenderer.getStringWidth(text) / 2, offset, -1);
        // Lighting is turned back on and the colour reset to white for whatever is drawn next;
        // blend stays off.
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The caller uses the font height, in world units, to stack several lines.
        return fontRenderer.getFontHeight() * scale;
        
    }

    /**
     * Draws one label at a camera-relative point. Push and pop keep the translation local, and the
     * depth test is set to always pass during the draw so the label shows through blocks in front
     * of it. It is then set back to LEQUAL.
     */
    private float renderNameplate(double x, double y, double z, String text) {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glDepthFunc(GL11.GL_ALWAYS);
                
        LightingHelper.disableLighting();
        
        // renderFloatingText adds its own half-block shift, so the label sits at the block centre.
        // Its returned height passes straight through to the caller.
        float height = renderFloatingText(text, 0.0, 0.0, 0.0, 64);
        
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glPopMatrix();
        
        return height;
    }
    
    public void renderHoverInfo(BlockPos pos, float partialTicks) {
        // Nothing is drawn unless Tab is held at this moment.
        if(!Keyboard.isKeyDown(Keyboard.KEY_TAB)) return;

        int blockId = blockAccess.getBlockId(pos.x, pos.y, pos.z);

        // Hover lines come from the block type stored in the tile table at this block's id. A null
        // result skips the text but not the item preview below.
        String[] lines = Tile.tileTable[blockId].getHoverInfo(blockAccess, pos.x, pos.y, pos.z);

        if (lines != null) {

        	float offset = 0F;
            for (String line : lines) {
            	// Each line is lowered by the total height of the lines above it. For example,
            	// with line heights of 0.24, the lines sit at y, y-0.24 and y-0.48.
            	offset += renderNameplate(pos.x - renderPosX, pos.y - renderPosY - offset, pos.z - renderPosZ, line);
            }
        }
        
        // Holding G over a display block previews the current item above it.
        if (xab.Õ00000 && Keyboard.isKeyDown(Keyboard.KEY_G)
        		&& (blockId == Tile.displayCase.blockID || blockId == Tile.displayShelf.blockID)
        ) {
        	// The preview draws only when the current item exists.
        	ItemStack stack = xab.StringObject.ôÔ0000.getCurrentItem();
        	if (stack != null) {
	        	GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	            GL11.glPushMatrix();
	            // Centred over the block, 1.7 blocks up plus xab.ÕÔ0000[1], relative to the
	            // camera.
	            GL11.glTranslated(
	            		pos.x - renderPosX + 0.5,
	            		pos.y - renderPosY + 1.7f + xab.ÕÔ0000[1],
	            		pos.z - renderPosZ + 0.5
	            );
	            GL11.glRotatef(-rotationYaw, 0.0F, 1.0F, 0.0F);
	            GL11.glRotatef(rotationPitch, 1.0F, 0.0F, 0.0F);
	            // After the camera-facing turns, an extra half turn about z flips the item to
	            // match the GUI item renderer's y direction.
	            GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);

	            // The size grows by a tenth of xab.ÕÔ0000[0], the same setting that scales the
	            // text labels.
	            float scale = 0.0325f + xab.ÕÔ0000[0] / 10.0F;
	            GL11.glScalef(scale, scale, scale);
	            GL11.glDisable(GL11.GL_DEPTH_TEST);
	            GL11.glEnable(GL11.GL_DEPTH_TEST);
		
	        	// Draws the stack at the origin of the transformed matrix; the pop after it
	        	// restores the caller's matrix.
	        	GuiItemRenderer.instance.renderItemIntoGui(xab.StringObject.øÕ0000, this.blockAccess, stack, 0, 0); 
	            GL11.glPopMatrix();
        	}
        }
    }

    /**
     * Renders the specified entity at its interpolated position with the renderer's full pass. Args: entity, partialTickTime
     */
    public void renderEntityFull(Entity entity, float partialTicks) {
        // The same interpolation and state reset as renderEntity, followed by the model draw and
        // then the living label at the same offsets.
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        LightingHelper.setBrightness(entity.getBrightnessForRender(partialTicks));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        EntityRenderer renderer = getEntityRenderer(entity);
        if (renderer != null) {
            // Both calls get identical camera-relative offsets and yaw, so the label stays in line
            // with the model drawn just before it.
            renderer.doRender(entity, x - renderPosX, y - renderPosY, z - renderPosZ, yaw, partialTicks); renderer.renderLivingLabel(entity, x - renderPosX, y - renderPosY, z - renderPosZ, yaw, partialTicks);
        }
    }

    /**
     * Works like renderEntity, but dispatches through dispatchEntityRender.
     */
    public void renderEntityDelegate(Entity entity, float partialTicks) {
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        LightingHelper.setBrightness(entity.getBrightnessForRender(partialTicks));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        dispatchEntityRender(entity, x - renderPosX, y - renderPosY, z - renderPosZ, yaw, partialTicks);
    }

    /**
     * Takes offsets that are already camera-relative, like doRenderEntity. The caller is
     * responsible for brightness and colour.
     */
    public void dispatchEntityRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        EntityRenderer renderer = getEntityRenderer(entity);
        if (renderer != null) {
            renderer.doRender(entity, x, y, z, yaw, partialTicks);
        }
    }

    /**
     * Outline of the entity's bounding box at its place between ticks, in the current colour.
     * The caller sets colour and GL state.
     */
    public void renderEntityBox(Entity entity, float partialTicks) {
        // The zero growth means the exact collision box is outlined.
        drawBoxLines(getRenderBox(entity, partialTicks, 0.0D));
    }

    /**
     * Outline of the entity the pointer rests on: its box grown by its collision border, drawn as
     * thin dark lines.
     */
    public void renderHitOutline(Entity entity, float partialTicks) {
        // Blending is turned on so the 0.4 alpha of the black lines takes effect.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
        GL11.glLineWidth(2.0F);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // Depth writes are off while drawing, so the outline does not hide anything drawn after it
        // at the same depth.
        GL11.glDepthMask(false);
        // The box grows by the entity's collision border plus 0.002, which puts the lines just
        // outside the box faces.
        drawBoxLines(getRenderBox(entity, partialTicks, entity.getCollisionBorderSize() + 0.002D));
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        // The state is set to fixed values rather than put back to what it was, which assumes
        // texturing was on and blending off before the call.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * For a block under the pointer: the hover information of that block.
     */
    public void renderHitResult(net.brironor.core.HitResult hit, float partialTicks) {
        // Wraps the hit coordinates in a BlockPos; hover info then draws only while Tab is held.
        renderHoverInfo(new BlockPos(hit.x, hit.y, hit.z), partialTicks);
    }

    /**
     * Outline-only pass: the entity's box, with texturing off, in the current colour.
     */
    public void renderEntityOutline(Entity entity, float partialTicks) {
        // The box is drawn untextured, and texturing is turned back on after.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        drawBoxLines(getRenderBox(entity, partialTicks, 0.0D));
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /** The entity's box moved to its place between ticks, relative to the camera, grown by grow. */
    private static net.brironor.util.AxisAlignedBB getRenderBox(Entity entity, float partialTicks, double grow) {
        // The box is stored at the current position, so it is shifted by the interpolated position
        // minus the current one, and then by minus renderPos. For example, lastTickPosX 8, posX 10
        // and partialTicks 0.5 give x 9, a shift of -1 - renderPosX.
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        // The box is expanded before it is moved; expanding by 0 leaves its size unchanged.
        return entity.boundingBox.expand(grow, grow, grow).offset(x - entity.posX - renderPosX, y - entity.posY - renderPosY, z - entity.posZ - renderPosZ);
    }

    /** The twelve edges of the box as lines. */
    private static void drawBoxLines(net.brironor.util.AxisAlignedBB box) {
        // The two rings at the bottom and top draw eight edges, and the four vertical lines below
        // complete the twelve.
        drawBoxRing(box, box.minY);
        drawBoxRing(box, box.maxY);
        // GL_LINES reads the vertices in pairs, so each pair is one vertical edge at a corner.
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex3d(box.minX, box.minY, box.minZ);
        GL11.glVertex3d(box.minX, box.maxY, box.minZ);
        GL11.glVertex3d(box.maxX, box.minY, box.minZ);
        GL11.glVertex3d(box.maxX, box.maxY, box.minZ);
        GL11.glVertex3d(box.maxX, box.minY, box.maxZ);
        GL11.glVertex3d(box.maxX, box.maxY, box.maxZ);
        GL11.glVertex3d(box.minX, box.minY, box.maxZ);
        GL11.glVertex3d(box.minX, box.maxY, box.maxZ);
        GL11.glEnd();
    }

    /** The four edges of the box at height y, as one closed line strip. */
    private static void drawBoxRing(net.brironor.util.AxisAlignedBB box, double y) {
        // Five vertices, with the first repeated at the end, close the loop of four edges in a
        // single strip.
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(box.minX, y, box.minZ);
        GL11.glVertex3d(box.maxX, y, box.minZ);
        GL11.glVertex3d(box.maxX, y, box.maxZ);
        GL11.glVertex3d(box.minX, y, box.maxZ);
        GL11.glVertex3d(box.minX, y, box.minZ);
        GL11.glEnd();
    }

    /**
     * Sets the world instance.
     */
    public void setWorld(World world) {
        // Only the world reference changes here; camera, font and frustum keep their values from
        // the last cache call.
        blockAccess = world;
    }

    /**
     * Squared distance from the interpolated camera position.
     */
    public double distanceSqTo(double x, double y, double z) {
        // The offsets are measured from the camera position stored at the last
        // cacheActiveRenderInfo call.
        double dx = x - interpPosX;
        double dy = y - interpPosY;
        double dz = z - interpPosZ;
        // The sum of squares is left without a square root, so callers compare it against a
        // squared radius. For example, offsets of 3, 4 and 0 give 25, which is within a radius of
        // 5.
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Despite the name, this returns the FontRenderer2 stored by cacheActiveRenderInfo, or null
     * before the first call.
     */
    public FontRenderer2 getCameraEntity() {
        return cameraEntity;
    }
}
