/*
 * Drives BlockBreaker against a FlatWorld inside a bare Minecraft instance. Before each test,
 * setUp wires a fresh world, settings, a sound manager, a player and the breaker into the game's
 * fields, and tearDown puts back the xab.StringObject value saved first. The class setup picks the
 * highest id free in both the tile and block tables and registers a soft tile and its item there,
 * which every test places or drops. The tests cover digging over ticks, ray hits, placing against
 * a face, entity tick positions and tile entity ticking.
 */
package net.lannonia.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import net.brironor.block.Block;
import net.brironor.block.BlockItem;
import net.brironor.block.ItemStack;
import net.brironor.core.HitResult;
import net.brironor.entity.DroppedItem;
import net.brironor.util.AxisAlignedBB;
import net.brironor.util.Vec3;
import net.lannolor.feature.FlatWorld;
import net.lannolor.feature.World;
import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.SoundManager;
import net.obmetra.tile.ElectricFurnaceTileEntity;
import net.raltenex.ChatSender;
import net.zaldetec.Tile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The player's acts through the game's controller, and the world's tick of tile entities. */
public class BlockBreakerTest {
    private Minecraft previous;
    private Minecraft game;
    private World world;
    private ChatSender player;
    private BlockBreaker breaker;
    private static int id;

    @Before
    public void setUp() {
        // Read before anything else in setUp so tearDown can restore it.
        this.previous = xab.StringObject;
        this.game = new Minecraft(null, null, null, 854, 480, false);
        this.world = FlatWorld.create(1L);
        this.game.oo0000 = this.world;
        this.game.privateObject = new GameSettings(this.game, new File("target"));
        this.game.ôÕ0000 = new SoundManager(new File("target/no-sounds"));
        this.player = new ChatSender(this.game, this.world, new PlayerProfile("p", "p", "-"), 0);
        this.game.ôÔ0000 = this.player;
        this.player.onGround = true;
        this.breaker = new BlockBreaker(this.game);
        this.game.ÔÕ0000 = this.breaker;
    }

    /** A soft block (a third of its hardness dug per tick) and its item, in a free slot. */
    @BeforeClass
    public static void registerBlock() {
        // Scans down from 255 to the first id empty in both Tile.tileTable and Block.BLOCKS, so no
        // registered tile or block is replaced; with 255 and 254 taken, id becomes 253.
        id = 255;
        while (Tile.tileTable[id] != null || Block.BLOCKS[id] != null) {
            --id;
        }
        FlatWorld.tile(id, Modifier.DIRT_PLAIN).setHardness(0.1F);
        // The item is built with id - 256, while its drops carry id itself, as the drop check
        // reads back; with id 253 the argument is -3.
        new BlockItem(id - 256);
    }

    @After
    public void tearDown() {
        xab.StringObject = this.previous;
    }

    @Test
    public void holdingTheButtonBreaksTheBlockOnceDamageAddsUpAndDropsIt() {
        this.world.setBlock(2, 64, 2, id);
        // One action and two holds on one block leave it standing.
        this.breaker.onAction(2, 64, 2, 1);
        this.breaker.onHold(2, 64, 2, 1);
        this.breaker.onHold(2, 64, 2, 1);
        assertEquals("a soft block still stands after two ticks", id, this.world.getBlockId(2, 64, 2));
        // Moving to another block starts over.
        this.world.setBlock(3, 64, 2, id);
        // After the move, two holds leave the new block standing and three more break it, so
        // damage dealt to the first block is not carried over.
        this.breaker.onHold(3, 64, 2, 1);
        this.breaker.onHold(3, 64, 2, 1);
        assertEquals(id, this.world.getBlockId(3, 64, 2));
        for (int i = 0; i < 3; i++) {
            this.breaker.onHold(3, 64, 2, 1);
        }
        assertEquals(0, this.world.getBlockId(3, 64, 2));
        // The box spans x 2 to 5 and z 1 to 4 and takes in both dug blocks, so a drop from the
        // first block would also be counted.
        List<DroppedItem> drops = this.world.getEntitiesWithinAABB(DroppedItem.class, AxisAlignedBB.getBoundingBox(2, 63, 1, 5, 66, 4));
        assertEquals("one drop, not two", 1, drops.size());
        assertEquals(id, drops.get(0).item.itemId);
        // The player walking into it takes it once the pick-up delay is over.
        drops.get(0).delayBeforeCanPickup = 0;
        drops.get(0).onCollideWithPlayer(this.player);
        assertEquals(id, this.player.inventory.mainInventory[0].itemId);
        assertTrue(drops.get(0).isDead);
    }

    @Test
    public void theAimingRayNamesTheBlockAndTheFaceItHits() {
        this.world.setBlock(2, 64, 2, id);
        // A ray straight down the block's centre column, from y 66.5 to 60, enters block y 64
        // through its top, reported as side 1.
        HitResult hit = this.world.rayTraceBlocks(Vec3.create(2.5D, 66.5D, 2.5D), Vec3.create(2.5D, 60.0D, 2.5D));
        assertEquals(2, hit.x);
        assertEquals(64, hit.y);
        assertEquals(2, hit.z);
        assertEquals(1, hit.sideHit);
    }

    @Test
    public void rightClickOnAFacePlacesTheHeldBlockBesideIt() {
        this.world.setBlock(2, 64, 2, id);
        ItemStack stack = new ItemStack(id, 3);
        this.player.inventory.mainInventory[this.player.inventory.currentItem] = stack;
        // Not where the player stands.
        this.player.setPosition(2.5D, 65.0D, 2.5D);
        // Spawned so that placement sees the player's body in (2,65,2), the cell beside face 1 of
        // the target.
        this.world.spawnEntityInWorld(this.player);
        assertFalse(this.breaker.doUse(this.player, this.world, stack, 2, 64, 2, 1, Vec3.create(2.5D, 65.0D, 2.5D), 0));
        assertEquals(0, this.world.getBlockId(2, 65, 2));
        // Four blocks away the same use succeeds and takes one from the stack of 3.
        this.player.setPosition(6.5D, 65.0D, 6.5D);
        assertTrue(this.breaker.doUse(this.player, this.world, stack, 2, 64, 2, 1, Vec3.create(2.5D, 65.0D, 2.5D), 0));
        assertEquals(id, this.world.getBlockId(2, 65, 2));
        assertEquals(2, stack.stackSize);
    }

    @Test
    public void aMovingDropIsDrawnFromWhereItWasWhenTheTickBegan() {
        DroppedItem drop = new DroppedItem(this.world, 2.5D, 70.0D, 2.5D, new ItemStack(id, 1));
        this.world.spawnEntityInWorld(drop);
        // One tick first, so the drop's tick positions are set before the start point is read.
        this.world.updateEntities();
        double startX = drop.posX;
        double startY = drop.posY;
        this.world.updateEntities();
        assertTrue(drop.posY != startY);
        // The renderers interpolate from lastTickPos to pos.
        assertEquals(startX, drop.lastTickPosX, 0.0D);
        assertEquals(startY, drop.lastTickPosY, 0.0D);
    }

    @Test
    public void tileEntitiesTickWithTheWorld() {
        ElectricFurnaceTileEntity furnace = new ElectricFurnaceTileEntity();
        // Coordinates match the block set next, and the entity joins the world's loaded list
        // directly rather than through the block.
        furnace.world = this.world;
        furnace.xCoord = 4;
        furnace.yCoord = 64;
        furnace.zCoord = 4;
        this.world.setBlock(4, 64, 4, id);
        this.world.addLoadedTileEntity(furnace);
        // A value of 3 drops to 1 after two world updates, matching one step per update: 3, 2, 1.
        furnace.setData(new int[] {3});
        this.world.updateEntities();
        this.world.updateEntities();
        assertEquals(1, furnace.cooldownTicks);
    }
}
