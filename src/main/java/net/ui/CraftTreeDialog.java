/*
 * Runs a crafting tech-tree dialog tied to a drawing table. Packets from the server deliver the
 * tree, node progress, upgrades and job status, and the dialog then rebuilds its tree view and
 * statistics or refreshes the detail panel of the selected node. Button clicks select a node, step
 * a copy level or switch tabs, or they send produce, upgrade and copy requests back as packets.
 * Widgets are found by name or numeric id, and the names come from the shared strings table. The
 * tree data stays null until a tree packet arrives, and periodic detail refreshes run only once a
 * node id above zero is selected.
 */
package net.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.A.E.inventory.InventorySlotView;
import net.A.io.ColorUtil;
import net.brironor.block.ItemStack;
import net.item.ItemTypes;
import net.raltenex.AbstractPlayer;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.ixtero.packet.TechTreePacket;
import net.pelsaza.crafting.DrawingTable;
import net.pelsaza.crafting.TechNode;
import net.pelsaza.crafting.TechTree;
import net.pelsaza.crafting.recipe.Blueprints;
import net.brarezo.render.Object.ElementState;
import net.brarezo.widget.Button;
import net.brarezo.widget.DualLabelWidget;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.LabelButton;
import net.brarezo.widget.Panel;
import net.brarezo.widget.ProgressBarWidget;
import net.brarezo.widget.TabPanel;
import net.brarezo.widget.super_.ScrollPanel;
import net.brarezo.widget.super_.TreeNode;
import net.garrobex.gui.UiContext;

public class CraftTreeDialog extends GameDialog implements PacketListener {
    /**
     * Backs the slot view and supplies the copy job's duration, elapsed seconds and variant, which
     * drive the copy timer, the copy bar and whether copying is enabled.
     */
    private DrawingTable tree;
    /**
     * Id of the node shown in the detail panel. The value 0 means no node is chosen, and onUpdate
     * then skips the detail refresh.
     */
    private int selectedId = 0;
    /**
     * Replaced only by a tree packet (id 29), which also rebuilds the view.
     */
    private TechTree treeData;
    /**
     * Counts down one per update call until the next periodic refresh.
     */
    private int refreshTicks = 0;
    /**
     * Copy level chosen with button 51. It is sent as-is with a copy request, but refreshDetails
     * clamps it to the node's level before showing the copy time and cost.
     */
    private int level = 0;
    /**
     * Parallel with pendingLinks: entry i here is the view under which entry i of pendingLinks
     * must be attached after the tree walk.
     */
    private final List<TreeNode> pendingParents = new ArrayList<TreeNode>();
    private final List<TechNode> pendingLinks = new ArrayList<TechNode>();
    /**
     * Built for each instance from the static strings table, which the static block has already
     * filled by the time any constructor runs. Each entry becomes one row of the bonus list.
     */
    private UpgradeEntry[] upgrades = {new UpgradeEntry(0, strings[0], strings[1]),
            new UpgradeEntry(1, strings[2], strings[3]), new UpgradeEntry(2, strings[4], strings[5]),
            new UpgradeEntry(3, strings[6], strings[7])};
    private static String[] strings;

    static {
        initStrings();
    }

    public CraftTreeDialog(AbstractPlayer abstractPlayer, String str, DrawingTable drawingTable) {
        super(abstractPlayer.minecraft, str);
        this.slotView = new InventorySlotView(drawingTable, abstractPlayer, this);
        this.tree = drawingTable;
    }

    // Formats a duration in seconds as hh:mm:ss.
    private String doString(int i) {
        // For example, i = 3725 gives i2 = 5, i3 = (3720 / 60) % 60 = 2 and i4 = 3600, so the
        // result is 01:02:05. The hours part is not wrapped and can run past two digits.
        int i2 = i % 60;
        int i3 = ((i - i2) / 60) % 60;
        int i4 = (i - (i3 * 60)) - i2;
        StringBuilder sb = new StringBuilder();
        if (i4 / 3600 < 10) {
            sb.append(strings[8]);
        }
        sb.append(i4 / 3600).append(strings[9]);
        if (i3 < 10) {
            sb.append(strings[10]);
        }
        sb.append(i3).append(strings[11]);
        if (i2 < 10) {
            sb.append(strings[12]);
        }
        sb.append(i2);
        return sb.toString();
    }

    @Override
    public void buildTreeView() {
        // After the base dialog is built, the dialog shows the tree widget, widens the dialog to
        // 322 and adds one template row per upgrade entry to the bonus list. Both labels in each
        // row use font 3.
        super.buildTreeView();
        this.panel.findByName(strings[13]).show();
        this.panel.findByName(strings[14]).setWidth(322);
        Panel panel = (Panel) this.panel.findByName(strings[15]);
        for (UpgradeEntry upgradeEntry : this.upgrades) {
            Panel panel2 = (Panel) panel.addFromTemplate(strings[16]);
            panel2.findByName(strings[17]).setText(upgradeEntry.title);
            ((LabelButton) panel2.findByName(strings[18])).setFontRenderer(UiContext.getFont(3));
            panel2.findByName(strings[19]).setText(upgradeEntry.description);
            ((LabelButton) panel2.findByName(strings[20])).setFontRenderer(UiContext.getFont(3));
        }
    }

    /**
     * Sets the named bar's percent to the maximum i2 and its fill to the fraction i / i2.
     */
    private void setProgress(String str, int i, int i2) {
        ProgressBarWidget progressBarWidget = (ProgressBarWidget) this.panel.findByName(str);
        progressBarWidget.setPercent(i2);
        progressBarWidget.setProgress((float) i / i2);
        progressBarWidget.setBarColor(65280);
    }

    /**
     * Tags the list with the selected id, the given level and the blueprint's maximum damage at
     * that level, stored under the attribute keys.
     */
    private void setSlotData(String str, int i) {
        GuiList guiList = (GuiList) this.panel.findByName(str);
        guiList.setLevel(i);
        guiList.getAttributes().put(strings[21], this.selectedId);
        guiList.getAttributes().put(strings[22], i);
        guiList.getAttributes().put(strings[23], Blueprints.getMaxDamage(this.selectedId, i));
    }

    /**
     * Creates the blueprint's result stack and stamps it with the node's current level, so the
     * preview matches what the node would produce.
     */
    private ItemStack createCraftItem() {
        ItemStack result = Blueprints.get(this.selectedId).createResult();
        TechNode node = this.treeData.getNode(this.selectedId);
        result.getItem().setLevel(result, node.getLevel());
        return result;
    }

    /**
     * Rereads the selected node and rewrites every detail widget. The required production is taken
     * for the next level (level + 1). An unlocked node shows production against that requirement
     * and progress against its own maximum. A locked node measures progress against the
     * requirement instead.
     */
    private void refreshDetails() {
        TechNode node = this.treeData.getNode(this.selectedId);
        this.panel.findByName(strings[24]).setText(String.valueOf(node.getLevel()));
        ItemStack createCraftItem = createCraftItem();
        ((GuiList) this.panel.findByName(strings[25])).setItem(createCraftItem);
        this.panel.findByName(strings[26]).setText(ColorUtil.lookup(createCraftItem.itemId, createCraftItem.getDamage()).name);
        int requiredProduction = Blueprints.getRequiredProduction(this.selectedId, node.getLevel() + 1);
        if (node.isUnlocked()) {
            setProgress(strings[27], node.production, requiredProduction);
            setProgress(strings[28], node.progress, node.getProgressMax());
            setProgress(strings[29], node.progress, node.getProgressMax());
        } else {
            setProgress(strings[30], node.production, 0);
            setProgress(strings[31], node.progress, requiredProduction);
            setProgress(strings[32], node.progress, requiredProduction);
        }
        ItemStack[] ingredients = Blueprints.getIngredients(this.selectedId);
        // Ingredient slots have ids counting up from 200, so ingredient i goes into widget 200 +
        // i.
        for (int i = 0; i < ingredients.length; i++) {
            ((GuiList) this.panel.findById(200 + i)).setItem(ingredients[i]);
        }
        this.panel.findByName(strings[33]).setText(doString(Blueprints.getProductionTime(this.selectedId, node.getLevel())));
        setSlotData(strings[34], node.getLevel());
        setSlotData(strings[35], node.getLevel() + 1);
        this.panel.findByName(strings[36]).setText(doString(node.getUpgradeTimeLeft() > 0 ? node.getUpgradeTimeLeft() : node.getUpgradeTime()));
        // Clamps the chosen copy level into the range 0 to the node's level. For example, a chosen
        // level of 3 on a level-2 node prices the copy at level 2.
        int max = Math.max(0, Math.min(this.level, node.getLevel()));
        // Shows the seconds left on the table's job only while the table has a job (non-zero
        // duration) for this node. Otherwise it shows the copy time at the clamped level.
        this.panel.findByName(strings[37]).setText(doString((this.tree.getDuration() == 0 || this.tree.getVariant() != this.selectedId) ? Blueprints.getCopyTime(this.selectedId, max) : this.tree.getDuration() - this.tree.getElapsedSeconds()));
        ((GuiList) this.panel.findByName(strings[38])).setStack(new ItemStack(ItemTypes.CURRENCY, Blueprints.getCopyCost(this.selectedId, max)));
        // The held upgrade tool counts only when its damage value equals the node's current level.
        boolean holdsUpgradeTool = this.minecraft.ôÔ0000.hasItem(ItemTypes.UPGRADE_TOOL) && node.getLevel() == this.minecraft.ôÔ0000.getHeldItem().getDamage();
        // Button 10 needs queued copies. Button 11 is enabled by an available upgrade, an upgrade
        // in progress or a matching tool, and it is tinted when the tool matches. Button 12
        // follows canCopy.
        this.panel.findById(10).enabled = node.getQueuedCopies() > 0;
        this.panel.findById(11).enabled = node.canUpgrade() || node.getUpgradeTimeLeft() > 0 || holdsUpgradeTool;
        this.panel.findById(11).setColor(holdsUpgradeTool ? -16711936 : -1, ElementState.NORMAL);
        this.panel.findById(12).enabled = node.canCopy();
        this.panel.findById(11).setText(node.getUpgradeTimeLeft() > 0 ? doString(node.getUpgradeTimeLeft()) : strings[39]);
        this.panel.findById(21).enabled = node.canUpgrade() || holdsUpgradeTool;
        this.panel.findById(21).setColor(holdsUpgradeTool ? -16711936 : -1, ElementState.NORMAL);
        // Copying is offered only while the table has no job running (duration 0).
        this.panel.findById(22).enabled = this.tree.getDuration() == 0;
        this.panel.findByName(strings[40]).setText(strings[41] + node.copies);
        // The upgrade bar fills as time passes. For example, 30 seconds left of 120 gives 1 - 0.25
        // = 0.75.
        if (node.getUpgradeTimeLeft() > 0) {
            ((DualLabelWidget) this.panel.findByName(strings[42])).setProgress(1.0f - ((float) node.getUpgradeTimeLeft() / node.getUpgradeTime()));
        } else {
            ((DualLabelWidget) this.panel.findByName(strings[43])).setProgress(0.0f);
        }
    }

    /**
     * Shows elapsed / duration only when the table has a positive duration for the selected node,
     * so 45 of 180 seconds gives 0.25. Any other case shows an empty bar.
     */
    private void updateProgressBar() {
        ((DualLabelWidget) this.panel.findByName(strings[44])).setProgress((this.tree.getDuration() <= 0 || this.tree.getVariant() != this.selectedId) ? 0.0f : (float) this.tree.getElapsedSeconds() / this.tree.getDuration());
    }

    /**
     * Keeps the level field and the caption of button 51 in step.
     */
    private void setLevel(int i) {
        this.level = i;
        this.panel.findById(51).setText(strings[45] + this.level);
    }

    @Override
    protected void onMessage(Button button) {
        super.onMessage(button);
        // Button 100 is a tree node. Its user data holds the node id. The click opens the craft
        // tab at width 162 and resets the copy level to the node's level before refreshing.
        if (button.id == 100) {
            this.selectedId = ((Integer) button.getUserData()).intValue();
            ((TabPanel) this.panel.findByName(strings[46])).selectByName(strings[47]);
            this.panel.findByName(strings[48]).setWidth(162);
            setLevel(this.treeData.getNode(this.selectedId).getLevel());
            refreshDetails();
            return;
        }
        if (button.id == 67) {
            this.panel.findByName(strings[49]).setWidth(162);
            return;
        }
        // Buttons 20, 21 and 22 only send requests. The local state changes later, when the
        // answering packets arrive.
        if (button.id == 20) {
            sendPacket(new ModeSettingPacket(PacketType.PRODUCE, this.selectedId));
            return;
        }
        if (button.id == 21) {
            sendPacket(new ModeSettingPacket(PacketType.UPGRADE, this.selectedId));
            return;
        }
        if (button.id == 22) {
            sendPacket(new PacketWindowItems(PacketType.COPY, new int[]{this.selectedId, this.level}));
            return;
        }
        // Button 66 returns to the tree tab at width 322 and refreshes the layout.
        if (button.id == 66) {
            ((TabPanel) this.panel.findByName(strings[50])).selectByName(strings[51]);
            this.panel.findByName(strings[52]).setWidth(322);
            this.panel.refresh();
        } else if (button.id == 51) {
            TechNode node = this.treeData.getNode(this.selectedId);
            this.level++;
            if (this.level > node.getLevel()) {
                this.level = Math.min(1, node.getLevel());
            }
            setLevel(this.level);
            refreshDetails();
        }
    }

    // Refreshes the view every 20 updates.
    @Override
    public void onUpdate() {
        super.onUpdate();
        // The counter starts at 0, so the first call refreshes at once. After each refresh it is
        // set to 20 and counts down one per call, so the next refresh comes on the 21st call.
        if (this.refreshTicks != 0) {
            this.refreshTicks--;
        } else {
            this.refreshTicks = 20;
            if (this.selectedId > 0) {
                refreshDetails();
            }
            updateProgressBar();
        }
    }

    /**
     * Builds views depth-first, but creates a view for a node only under its first parent and
     * descends only along first-parent edges. A subtree reachable through several parents is
     * therefore built once.
     */
    private void linkChildren(TreeNode treeNode, List<TechNode> list) {
        for (TechNode str : list) {
            // Under any other parent, the view made for this node is reused. That link is made
            // after the whole walk, once the first parent's children have been linked.
            if (str.parents.get(0).id == treeNode.text.id) {
                TreeNode treeNode2 = new TreeNode(str);
                str.view = treeNode2;
                treeNode.addChild(treeNode2);
                linkChildren(treeNode2, str.children);
            } else {
                this.pendingParents.add(treeNode);
                this.pendingLinks.add(str);
            }
        }
    }

    /**
     * Walks the children depth-first. The id set makes a node with several parents count once.
     * levelCounts[i] counts the nodes whose level is above i, so a level-2 node adds to slots 0
     * and 1.
     */
    private void collectStats(TreeStats treeStats, Set<Integer> set, List<TechNode> list) {
        for (TechNode str : list) {
            if (!set.contains(Integer.valueOf(str.id))) {
                set.add(Integer.valueOf(str.id));
                treeStats.copyCount += str.copies;
                treeStats.totalTime += str.production;
                for (int i = 0; i < treeStats.levelCounts.length; i++) {
                    if (i < str.getLevel()) {
                        treeStats.levelCounts[i] = treeStats.levelCounts[i] + 1;
                    }
                }
                treeStats.nodeCount++;
                collectStats(treeStats, set, str.children);
            }
        }
    }

    /**
     * Clears the scroll panel and both pending lists first, so links from an earlier tree don't
     * carry over into the rebuild.
     */
    private void refreshTree() {
        ScrollPanel scrollPanel = (ScrollPanel) this.panel.findByName(strings[53]);
        scrollPanel.clearChildren();
        this.pendingParents.clear();
        this.pendingLinks.clear();
        List list = new ArrayList();
        for (TechNode str : this.treeData.getRoots()) {
            TreeNode treeNode = new TreeNode(str);
            str.view = treeNode;
            list.add(treeNode);
            linkChildren(treeNode, str.children);
        }
        // Second pass: for each deferred node, the matching-id entry in its first parent's
        // children supplies the view made during the walk. That same view is attached again under
        // the deferred parent.
        for (int i = 0; i < this.pendingLinks.size(); i++) {
            TechNode str = this.pendingLinks.get(i);
            for (TechNode str2 : str.parents.get(0).children) {
                if (str2.id == str.id) {
                    this.pendingParents.get(i).addChild((TreeNode) str2.view);
                }
            }
        }
        scrollPanel.setEntries(list);
        TreeStats treeStats = new TreeStats();
        collectStats(treeStats, new HashSet(), this.treeData.getRoots());
        this.panel.findByName(strings[54]).setText(String.valueOf(treeStats.copyCount));
        this.panel.findByName(strings[55]).setText(String.valueOf(treeStats.totalTime));
        // The bar names end in 1 to 3. Each bar shows how many nodes reached that level out of all
        // distinct nodes.
        for (int i = 0; i < treeStats.levelCounts.length; i++) {
            setProgress(strings[56] + (i + 1), treeStats.levelCounts[i], treeStats.nodeCount);
        }
    }

    @Override
    public void onWidgetEvent(Button button, String str, String str2) {
        super.onWidgetEvent(button, str, str2);
        TabPanel tabPanel = (TabPanel) this.panel.findByName(str);
        if (str2.equals(strings[57])) {
            TechNode node = this.treeData.getNode(this.selectedId);
            ((GuiList) tabPanel.findById(1000)).setStack(node.amount == 0 ? new ItemStack(ItemTypes.BLUEPRINT, 1, this.selectedId) : createCraftItem());
        } else if (str2.equals(strings[58])) {
            ((GuiList) tabPanel.findById(1000)).setStack((ItemStack) null);
        }
    }

    @Override
    public void onPacket(Packet packet) {
        super.handleEvent(packet);
        // Packet 4 applies only UPGRADE locally. Packet 29 replaces the tree and rebuilds the
        // view. Packet 23 either sets node data[0]'s progress to data[1] (PRODUCE) or passes three
        // values to the table (JOB_STATUS). Other ids and modes are ignored.
        if (packet.getId() == 4) {
            ModeSettingPacket modeSettingPacket = (ModeSettingPacket) packet;
            switch (modeSettingPacket.mode) {
                case UPGRADE:
                    this.treeData.getNode(modeSettingPacket.value).upgrade();
                    // Only the selected node's panel needs redrawing. Changes to other nodes show
                    // when they are selected.
                    if (this.selectedId == modeSettingPacket.value) {
                        refreshDetails();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
        if (packet.getId() != 23) {
            if (packet.getId() == 29) {
                this.treeData = ((TechTreePacket) packet).tree;
                refreshTree();
                return;
            }
            return;
        }
        PacketWindowItems packetWindowItems = (PacketWindowItems) packet;
        switch (packetWindowItems.type) {
            case PRODUCE:
                this.treeData.getNode(packetWindowItems.data[0]).progress = packetWindowItems.data[1];
                if (this.selectedId == packetWindowItems.data[0]) {
                    refreshDetails();
                    return;
                }
                return;
            case JOB_STATUS:
                this.tree.setState(packetWindowItems.data[0], packetWindowItems.data[1], packetWindowItems.data[2]);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onKeyTyped(char c, int i) {
        // Key code 1 steps back through the tabs. The craft or statistics tab returns to the tree
        // at width 322, and any other tab except the tree goes to the craft tab. On the tree tab,
        // and for other keys, the event goes to the base dialog.
        if (i == 1) {
            TabPanel tabPanel = (TabPanel) this.panel.findByName(strings[59]);
            String tag = tabPanel.getSelectedTab().getTag();
            if (!tag.equals(strings[60])) {
                if (tag.equals(strings[61]) || tag.equals(strings[62])) {
                    tabPanel.selectByName(strings[63]);
                    this.panel.findByName(strings[64]).setWidth(322);
                    this.panel.refresh();
                    return;
                } else {
                    tabPanel.selectByName(strings[65]);
                    return;
                }
            }
        }
        super.onKeyTyped(c, i);
    }

    /**
     * One bonus-list row: an index plus the title and description shown in its template.
     */
    class UpgradeEntry {
        int id;
        String title;
        String description;

        public UpgradeEntry(int i, String str, String str2) {
            this.id = i;
            this.title = str;
            this.description = str2;
        }
    }

    /**
     * Totals gathered by collectStats. levelCounts has three slots, so higher levels count only
     * toward the first three.
     */
    class TreeStats {
        int copyCount;
        int totalTime;
        int nodeCount;
        int[] levelCounts = {0, 0, 0};
    }

    /**
     * Widget names, attribute keys and captions, all looked up by position. Indexes used in the
     * dialog must stay aligned with this order.
     */
    private static void initStrings() {
        strings = new String[]{"Время исследования -10%", "улучшить все чертежи до уровня X", "Бонус продукции +1%", "улучшить все чертежи до уровня X", "Потребление энергии заводом -15%", "улучшить чертежи компонентов завода всех уровней до уровня X", "Дальность установки блоков +1", "улучшить все чертежи до уровня X", "0", ":", "0", ":", "0", "tree", "tree-dlg", "bonuslist", "item", "title", "title", "info", "info", "@rid", "@lvl", "@currentMaxDamage", "res-level", "res-item", "res-title", "res-prod", "res-prog", "res-prog2", "res-prod", "res-prog", "res-prog2", "production-time", "up-level-from", "up-level-to", "up-level-time", "copy-time", "copy-cost", "Улучшить", "copies", "Копий сделано: ", "up-bar", "up-bar", "copy-bar", "ур.", "tabs", "craftplan", "tree-dlg", "tree-dlg", "tabs", "techtree", "tree-dlg", "tree", "stat-copy", "stat-production", "stat-level-", "enterres", "copy", "tabs", "techtree", "craftplan", "statistic", "techtree", "tree-dlg", "craftplan"};
    }
}
