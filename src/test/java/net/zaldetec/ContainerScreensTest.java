/*
 * Drives the container screens with real mouse clicks in a flat world. setUp builds a fresh game
 * and puts a world, a player and a BlockBreaker controller on it. Each test then either opens an
 * InventoryScreen itself or right-clicks a block through the controller, which leaves the matching
 * ContainerScreen on the game. The click helper turns a slot number into a point inside a 176 by
 * 166 panel centred on the screen, so slot positions must match that panel size. The asserts read
 * the player's inventory, the cursor stack and the container's slots, and the furnace case moves
 * time forward by calling the world's entity updates.
 */
package net.zaldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.brarezo.GuiClient;
import net.brironor.block.ItemStack;
import net.brironor.ui.ContainerScreen;
import net.brironor.ui.InventoryScreen;
import net.brironor.util.Vec3;
import net.A.E.inventory.InventorySlotView;
import net.ixtero.packet.TechTreePacket;
import net.pelsaza.crafting.DrawingTable;
import net.pelsaza.crafting.TechNode;
import net.pelsaza.crafting.TechTree;
import net.ui.CraftTreeDialog;
import net.lannolor.feature.FlatWorld;
import net.lannolor.feature.World;
import net.lannonia.for_.BlockBreaker;
import net.lannonia.for_.PlayerProfile;
import net.lorvalor.ChestContainer;
import net.lorvalor.Slot;
import net.lorvalor.SmeltingPanel;
import net.brarezo.widget.DualLabelWidget;
import net.brarezo.widget.super_.TreeNode;
import net.obmetra.item.Blocks;
import net.lorvalor.WorkbenchContainer;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.raltenex.ChatSender;
import net.ui.TabbedScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The container screens as the game opens them: the player's inventory, and the screens a right
 * click on a chest, a tank or a workbench opens through the game's controller; clicks on their
 * slots move the stacks.
 */
public class ContainerScreensTest {
    /**
     * The value of xab.StringObject from before setUp, kept so tearDown can put it back after each
     * test.
     */
    private Minecraft previous;
    private Minecraft game;
    private World world;
    private ChatSender player;
    private BlockBreaker controller;

    @Before
    public void setUp() throws Exception {
        // Saved first, before the new game is made.
        this.previous = xab.StringObject;
        this.game = GuiClient.create();
        this.world = FlatWorld.create(1L);
        this.game.oo0000 = this.world;
        // Each object is built after the ones it takes: the player needs the game and the world,
        // and the controller needs the game.
        this.player = new ChatSender(this.game, this.world, new PlayerProfile("p", "p", "-"), 0);
        this.game.ôÔ0000 = this.player;
        this.controller = new BlockBreaker(this.game);
        this.game.ÔÕ0000 = this.controller;
    }

    @After
    public void tearDown() {
        xab.StringObject = this.previous;
    }

    /** A click with the mouse button on the middle of the screen's slot. */
    private static void click(ContainerScreen screen, int slotNumber, int button) {
        Slot slot = screen.container.getSlot(slotNumber);
        // The panel's left edge is (width - 176) / 2, and adding the slot's offset plus 8 lands 8
        // pixels into the slot. On a screen 400 wide, for example, a slot at x 8 is clicked at 112
        // + 8 + 8 = 128.
        screen.mouseClicked((screen.width - 176) / 2 + slot.xPos + 8, (screen.height - 166) / 2 + slot.yPos + 8, button);
    }

    private ContainerScreen rightClick(int x, int y, int z) {
        // doUse must report that the block was used. The hit point is the top centre of the block,
        // and the screen it opened is then read back from the game.
        assertTrue(this.controller.doUse(this.player, this.world, null, x, y, z, 1, Vec3.create(x + 0.5D, y + 1.0D, z + 0.5D), 0));
        return (ContainerScreen) this.game.forsuper;
    }

    @Test
    public void inventoryMovesStacksBetweenSlotsAndSplitsThem() {
        InventoryScreen screen = new InventoryScreen(this.player, "inventory");
        this.game.displayGuiScreen(screen);
        assertSame(this.player.inventoryContainer, screen.container);
        this.player.inventory.mainInventory[0] = new ItemStack(300, 10);
        int hotbar = screen.container.getLayout().getHotbarStart();
        // The hotbar slots map to mainInventory from index 0. A left click takes all 10 items onto
        // the cursor, a right click on slot 4 drops one item (leaving 9 on the cursor), and a left
        // click on slot 5 drops those 9.
        click(screen, hotbar, 0);
        click(screen, hotbar + 4, 1);
        assertEquals(1, this.player.inventory.mainInventory[4].stackSize);
        click(screen, hotbar + 5, 0);
        assertNull(this.player.inventory.mainInventory[0]);
        assertEquals(9, this.player.inventory.mainInventory[5].stackSize);
        assertNull(this.player.inventory.cursorStack);
    }

    @Test
    public void aClickOnEachInventorySlotPicksThatSlot() {
        InventoryScreen screen = new InventoryScreen(this.player, "inventory");
        this.game.displayGuiScreen(screen);
        // Every slot gets one item and is clicked. The cursor is cleared after each click so that
        // the next click picks up rather than puts down.
        for (Slot slot : screen.container.slots) {
            slot.putStack(new ItemStack(300, 1));
            click(screen, slot.slotNumber, 0);
            assertNull("slot " + slot.slotNumber + " was not picked", slot.getStack());
            this.player.inventory.cursorStack = null;
        }
    }

    @Test
    public void chestAndTankKeepTheirItemsAfterTheirScreensClose() {
        this.world.setBlock(2, 64, 2, Tile.chest.blockId);
        ContainerScreen screen = this.rightClick(2, 64, 2);
        assertTrue(screen.container instanceof ChestContainer);
        assertSame(screen.container, this.player.openContainer);
        this.player.inventory.mainInventory[0] = new ItemStack(300, 20);
        int hotbar = screen.container.getLayout().getHotbarStart();
        click(screen, hotbar, 0);
        // The 20 items go into the chest's slot 3. Showing a plain TabbedScreen afterwards closes
        // the chest and must hand the player's open container back to the inventory container.
        click(screen, 3, 0);
        this.game.displayGuiScreen(new TabbedScreen());
        assertSame(this.player.inventoryContainer, this.player.openContainer);

        screen = this.rightClick(2, 64, 2);
        assertEquals(300, screen.container.getSlot(3).getStack().itemId);
        assertEquals(20, screen.container.getSlot(3).getStack().stackSize);
        // The chest has 27 slots of its own besides the player's 36.
        assertEquals(27 + 36, screen.container.slots.size());

        this.world.setBlock(4, 64, 2, 213);
        // The block with id 213 opens a container with 18 slots of its own besides the player's
        // 36.
        assertEquals(18 + 36, this.rightClick(4, 64, 2).container.slots.size());
    }

    @Test
    public void workbenchCraftsByTheShippedRecipesSlotForSlot() {
        this.world.setBlock(2, 64, 2, 211);
        ContainerScreen screen = this.rightClick(2, 64, 2);
        assertTrue(screen.container instanceof WorkbenchContainer);
        this.player.inventory.mainInventory[0] = new ItemStack(Tile.trunk.blockId, 3);
        int hotbar = screen.container.getLayout().getHotbarStart();
        click(screen, hotbar, 0);
        // Three trunks put in slot 1 make no result in slot 4. Picking them back up and putting
        // them in slot 0 does make planks in slot 4.
        click(screen, 1, 0);
        assertNull("the trunk lies in the wrong slot", screen.container.getSlot(4).getStack());
        click(screen, 1, 0);
        click(screen, 0, 0);
        assertEquals(Tile.planks.blockId, screen.container.getSlot(4).getStack().itemId);

        click(screen, 4, 0);
        // Taking the result puts 4 planks on the cursor and uses one trunk, so 3 trunks become 2.
        assertEquals(4, this.player.inventory.cursorStack.stackSize);
        assertEquals(2, screen.container.getSlot(0).getStack().stackSize);
        // What is left on the bench goes back to the player when the screen closes.
        this.game.displayGuiScreen(new TabbedScreen());
        assertEquals(2, this.player.inventory.mainInventory[0].stackSize);
    }

    @Test
    public void furnaceBurnsItsFuelAndSmeltsTheOreOverTicks() {
        this.world.setBlock(2, 64, 2, Blocks.furnace.blockId);
        ContainerScreen screen = this.rightClick(2, 64, 2);
        assertTrue(screen.container instanceof SmeltingPanel);
        this.player.inventory.mainInventory[0] = new ItemStack(Tile.cobblestone.blockId, 2);
        this.player.inventory.mainInventory[1] = new ItemStack(Tile.planks.blockId, 1);
        int hotbar = screen.container.getLayout().getHotbarStart();
        click(screen, hotbar, 0);
        click(screen, 0, 0);
        // The cobblestone goes into slot 0 and the single plank into slot 1, the fuel slot.
        click(screen, hotbar + 1, 0);
        click(screen, 1, 0);
        // One item takes 200 updates to smelt, so after 199 the output slot is still empty.
        // screen.tick() runs before the bar is read, and the bar shows 199/200.
        for (int tick = 0; tick < 199; ++tick) {
            this.world.updateEntities();
        }
        assertNull(screen.container.getSlot(2).getStack());
        screen.tick();
        assertEquals(199 / 200F, ((DualLabelWidget) screen.getRootPanel().findWidgetByName("pbcook")).getProgress(), 0.001F);
        this.world.updateEntities();
        assertEquals(Tile.stone.blockId, screen.container.getSlot(2).getStack().itemId);
        assertEquals(1, screen.container.getSlot(0).getStack().stackSize);
        // The one fuel item is spent: the second ore waits.
        for (int tick = 0; tick < 300; ++tick) {
            this.world.updateEntities();
        }
        assertEquals(1, screen.container.getSlot(2).getStack().stackSize);
    }

    @Test
    public void drawingTableDialogShowsItsSlotView() {
        CraftTreeDialog dialog = new CraftTreeDialog(this.player, "techtree", new DrawingTable());
        // Calling onOpen alone, without displayGuiScreen, already makes the dialog's container the
        // player's open container.
        dialog.onOpen();
        assertTrue(dialog.container instanceof InventorySlotView);
        assertSame(dialog.container, this.player.openContainer);
        // The table's own slot and its fluid slot, then the player's.
        assertEquals(2 + 36, dialog.container.slots.size());
    }

    /** A blueprint whose first parent comes after its other parent in the tree is shown under both. */
    @Test
    public void drawingTableDialogShowsABlueprintOfTwoParents() {
        CraftTreeDialog dialog = new CraftTreeDialog(this.player, "crafttree", new DrawingTable());
        this.game.displayGuiScreen(dialog);
        TechNode first = new TechNode();
        first.id = 304;
        TechNode second = new TechNode();
        second.id = 407;
        TechNode both = new TechNode();
        both.id = 353;
        both.parents.add(second);
        both.parents.add(first);
        first.children.add(both);
        second.children.add(both);
        TechTree tree = new TechTree();
        tree.addNode(first);
        tree.addNode(second);
        tree.addNode(both);
        dialog.onPacket(new TechTreePacket(tree));
        // The view of node 353 must be the first child of the view of node 304. Node 304 comes
        // first in the tree but second in 353's parent list.
        assertSame(both.view, ((TreeNode) first.view).children.get(0));
    }
}
