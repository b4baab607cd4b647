/*
 * Shows a scrollable shop page of item groups, marks which item ids the player owns, and lets the
 * player pick an owned item, clear the pick, or record the item in the first main-inventory slot
 * as newly owned. Each rebuild clears the shop panel and then adds, in order, an optional controls
 * block, one titled panel per group, and a tail element. It then restores the saved scroll offset.
 * The scroll offset and the first-open flag are static, so they carry over to later instances of
 * this screen.
 */
package net.ui;

import net.lorvalor.ListControl;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.ShopPanel;
import net.brironor.block.ItemStack;
import net.raltenex.AbstractPlayer;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.PacketType;

import org.lwjgl.opengl.GL11;

public class CosmeticsShopScreen extends Screen {

    private final TabbedScreen background;
    /**
     * Ids the player owns; never null after construction, and it grows by one entry each time an
     * item is recorded.
     */
    private int[] unlockedIds;

    private static String[] strings;

    static {
        // Must run before the groups field below is built, because static initializers run in
        // textual order and groups reads strings[15] to strings[29]; placed lower, strings would
        // still be null there.
        initStrings();
    }

    /**
     * Saved after every selection and applied on every rebuild, so a new instance opens at the
     * last scroll position.
     */
    private static int scrollPosition = 0;
    /**
     * Cleared after the first recording, so later recordings in this class's lifetime skip the
     * confirmation dialog.
     */
    private static boolean firstOpen = true;

    // Группы предметов, отображаемые на странице покупки
    private static final Object[] groups = {
            /* 00 */strings[15], new int[]{1543, 801, 803, 805, 806, 807, 808, 809, 842, 843, 846, 853, 899, 902, 903},
            /* 01 */strings[16], new int[]{935, 937, 972, 974, 1506, 1515},
            /* 02 */strings[17], new int[]{861, 867, 868, 913, 923, 929, 936, 942, 961, 962, 966, 969, 1524, 1544, 810},
            /* 03 */strings[18], new int[]{859, 870, 871, 872, 943, 959, 965, 967, 1507, 1510, 1511},
            /* 04 */strings[19], new int[]{832, 938, 958, 963, 1509, 1525, 1526, 1527, 817, 827, 860, 1521, 1547, 836},
            /* 05 */strings[20], new int[]{848, 849, 954, 955, 956, 957, 999, 1500, 1501, 1517, 1546, 1518, 1519, 1520, 1529, 1530, 1531, 1532, 1545, 960},
            /* 06 */strings[21], new int[]{811, 813, 816, 835, 968, 1504, 1505},
            /* 07 */strings[22], new int[]{823, 837, 839, 877, 1513},
            /* 08 */strings[23], new int[]{824, 826, 828, 829, 825, 830, 833, 844, 857, 858, 863, 900, 815, 1512, 812, 1516, 944},
            /* 09 */strings[24], new int[]{814, 834, 854, 855, 873, 878, 1502, 1522, 1523},
            /* 10 */strings[25], new int[]{819, 840, 850, 851, 852},
            /* 11 */strings[26], new int[]{800, 802, 804, 821, 822, 838, 841, 847, 864, 865, 866, 874, 875, 876, 978, 1514, 898},
            /* 12 */strings[27], new int[]{820, 831, 845, 862, 906, 907, 908, 909, 910, 911, 912, 914, 915, 916, 917, 930, 940, 941, 869, 964, 1508, 1528},
            /* 13 */strings[28], new int[]{856, 879, 880, 927, 934, 1564},
            /* 14 */strings[29], new int[]{1550, 1551, 1552, 1553, 1554, 1555, 1556, 1557, 1558, 1559, 1560, 1561, 1562, 1563},
    };

    /**
     * The parent must be a TabbedScreen or the cast throws; a null id array becomes empty so
     * isOwned never iterates null.
     */
    public CosmeticsShopScreen(AbstractPlayer player, Screen parent, int[] unlockedIds) {
        super(player.inventory, strings[0]);
        this.container = new ListControl(player, this);
        this.background = (TabbedScreen) parent;
        this.unlockedIds = (unlockedIds == null ? new int[0] : unlockedIds);
    }

    /**
     * Linear scan over unlockedIds; duplicate entries are harmless because it returns on the first
     * match.
     */
    private boolean isOwned(int id) {
        for (int i : unlockedIds) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        // Rebuilt after the base reset so the slots reflect the current unlockedIds.
        buildPage();
    }

    private void buildPage() {
        ShopPanel shop = (ShopPanel) getRoot().findWidgetByName(strings[1]);
        shop.clearChildren();

        boolean alert = false;

        // Проверяем, открывает ли предмет в первом слоте ещё не полученные предметы
        ItemStack stack = minecraft.ôÔ0000.inventory.mainInventory[0];
        // A controls template is added once for each unowned group id the first-slot stack
        // matches; stacks carrying the strings[2] tag are ignored.
        if (stack != null && !stack.hasTag(strings[2])) {
            for (Object group : groups) {
                if (group instanceof String) {
                    continue;
                }
                for (int id : (int[]) group) {
                    if (stack.matchesIds(id) && !isOwned(id)) {
                        shop.addFromTemplate(strings[3]);
                        alert = true;
                    }
                }
            }
        }

        // Добавляем панель управления
        if (minecraft.ôÔ0000.getBaseFlag() != null) {
            // With a base flag set but nothing to record, controls are added with widget 5
            // disabled; when alert is true, widget 5 keeps the state the first template gave it.
            if (!alert) {
                shop.addFromTemplate(strings[4]);
                shop.findWidgetById(5).setEnabled(false);
            }
            shop.findWidgetById(6).setEnabled(true);
        }

        // Добавляем панели с предметами
        Panel page = null;
        // Counts every array entry, titles included, so it is an index into groups; the last int[]
        // sits at groups.length - 1, which is 29.
        int group_pos = 0;
        for (Object group : groups) {
            // Titles start a new panel and the following int[] fills it; an int[] before any title
            // would be skipped because page is still null.
            if (group instanceof String) {
                // Новая панель
                page = (Panel) shop.addFromTemplate(strings[5]);
                page.findWidgetByName(strings[6]).setLabel(group.toString());
            } else if (page != null) {
                // Заполняем панель
                int[] items = (int[]) group;
                Panel list = (Panel) page.findWidgetByName(strings[7]);
                int count_unlocked = 0;
                for (int id : items) {
                    GuiList control = (GuiList) list.addFromTemplate(strings[8]);
                    control.setStack(new ItemStack(id, 1, 0));
                    if (isOwned(id)) {
                        // Id 100 is what onSelectionChanged checks to treat a click as picking an
                        // owned item; locked slots keep the template's id.
                        control.id = 100;
                        count_unlocked++;
                    } else {
                        control.setStyle(GuiList.Style.LOCKED);
                    }
                    control.setHighlight(GuiList.Highlight.NONE);
                }
                // Widgets 67 and 66 are exclusive: 67 when every id in the group is owned, 66
                // otherwise, and both stay off for the last group (index 29).
                page.findWidgetById(67).setEnabled(group_pos != groups.length - 1 && count_unlocked == items.length);
                page.findWidgetById(66).setEnabled(group_pos != groups.length - 1 && count_unlocked != items.length);
            }
            group_pos++;
        }

        // Добавляем завершающий элемент списка
        shop.addFromTemplate(strings[9]);

        // Clearing the children loses the scroll position, so the saved static offset is
        // re-applied last.
        shop.setScrollOffset(scrollPosition);

    }

    @Override
    protected void onSelectionChanged(Button control) {
        if (control.id == 100) {
            // Выбран полученный предмет
            int id = ((GuiList) control).getStack().itemId;
            // Picking an owned item stores it as the base flag, returns to the parent screen and
            // tells the server the item id.
            minecraft.ôÔ0000.setBaseFlag(id);
            minecraft.forsuper = background;
            sendPacket(new ModeSettingPacket(PacketType.SELECT_ITEM, id));
        } else if (control.id == 6) {
            // Widget 6 clears the choice the same way, using 0 as the id.
            minecraft.ôÔ0000.setBaseFlag(0);
            minecraft.forsuper = background;
            sendPacket(new ModeSettingPacket(PacketType.SELECT_ITEM, 0));
        } else if (control.id == 5) {
            // The first time, a confirmation dialog with a strings[11] option is opened and its
            // reply reaches onWidgetLoaded; afterwards recording happens at once through a direct
            // call with a null control.
            if(firstOpen) {
                openScreen(0, strings[10], new String[]{strings[11]});
            } else {
                onWidgetLoaded(0, null);
            }
        }
        // Stored after every selection so the next buildPage restores this offset.
        scrollPosition = ((ShopPanel) getRoot().findWidgetByName(strings[12])).getScrollOffset();
    }

    @Override
    protected void onWidgetLoaded(int code, Button control) {
        // A null control means the direct call from onSelectionChanged; otherwise only a control
        // with id 0 records.
        if (control == null || control.id == 0) {
            // Записываем предмет из первого слота
            int[] new_set = new int[unlockedIds.length + 1];
            System.arraycopy(unlockedIds, 0, new_set, 0, unlockedIds.length);
            new_set[unlockedIds.length] = minecraft.ôÔ0000.inventory.mainInventory[0].itemId;
            unlockedIds = new_set;
            // Rebuilt at once so the recorded item shows as owned before the sound and packet go
            // out.
            buildPage();
            minecraft.ôÕ0000.playSound(strings[13], 1.0F, 1.0F);
            this.sendPacket(new OpenScreenPacket(PacketType.OPEN_SCREEN));
            firstOpen = false;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTime) {
        // The parent is drawn first with mouse at 0,0, then depth is shifted by 100 so this screen
        // renders in front, and the shift is undone so later drawing is unaffected.
        background.drawScreen(0, 0, partialTime);
        GL11.glTranslatef(0, 0, 100);
        super.drawScreen(mouseX, mouseY, partialTime);
        GL11.glTranslatef(0, 0, -100);
    }

    @Override
    protected void keyTyped(char key, int code) {
        // Because && binds tighter than ||, key code 1 always closes; the inventory key closes
        // only when no widget holds focus.
        if (code == 1
                || code == minecraft.privateObject.inventoryKey.keyCode && !hasSelectedFocus()) {
            minecraft.forsuper = background;
        } else {
            super.keyTyped(key, code);
        }
    }

    @Override
    protected void mouseClicked(int x, int y, int code) {
        super.mouseClicked(x, y, code);
        // Runs after the base click handling; a click outside the parent of the strings[14] widget
        // returns to the parent screen.
        if (!getRoot().findWidgetByName(strings[14]).getParent().contains(x, y)) {
            minecraft.forsuper = background;
        }
    }

    //-------------------------------------------------------------
    // Строковые константы.

    private static void initStrings() {
        strings = new String[]{
                /* 00 */ "skins/head",
                /* 01 */ "list",
                /* 02 */ "goldshop",
                /* 03 */ "controls",
                /* 04 */ "controls",
                /* 05 */ "title",
                /* 06 */ "text",
                /* 07 */ "items",
                /* 08 */ "slot",
                /* 09 */ "tail",
                /* 10 */ "Внимание! После записи предмета, оригинал будет удален без возможности извлечь его обратно. Вы уверены, что хотите продожить?",
                /* 11 */ "Отмена",
                /* 12 */ "list",
                /* 13 */ "tile.upok",
                /* 14 */ "body",
                /* 15 */ "Стандартные",
                /* 16 */ "Драконы",
                /* 17 */ "Животные",
                /* 18 */ "Мультфильмы и сказки",
                /* 19 */ "Фильмы",
                /* 20 */ "Видеоигры",
                /* 21 */ "Воины",
                /* 22 */ "Спорт",
                /* 23 */ "Головные уборы",
                /* 24 */ "Профессии",
                /* 25 */ "Прически",
                /* 26 */ "Украшения",
                /* 27 */ "Маскарад",
                /* 28 */ "Новый Год",
                /* 29 */ "Коллекционер",


        };
    }

}
