/*
 * Runs a dungeon screen with a header for fuel speed, fuel level and pilot level, a dungeon list
 * and a buy list priced in fuel. Its state comes from packets. Packet 23 (INIT) sets pilot level
 * and fuel speed, builds the fuel curve and draws the header. Packet 5 carries either price-set
 * text or a JSON dungeon list, packet 4 (FUEL) updates current fuel and redraws the buy list, and
 * packet 9 shows a status message. Clicked widgets come back as server messages (tab2, buy, about,
 * go), which are turned into outgoing packets.
 */
package net.ui;

import com.google.gson.reflect.TypeToken;
import net.garrobex.gui.BaseScreen;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brarezo.data.String.PriceSet;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiDropdownList;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.ProgressBarWidget;
import net.brarezo.widget.TabPanel;
import net.raltenex.ScreenContext;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.garrobex.network.packet.StatusPacket;
import net.settings.SoundSettings;
import net.text.TextColors;
import net.brironor.util.FuelCurve;
import net.brironor.util.NumberFormat;

public class DungeonShopScreen extends BaseScreen {

    /**
     * Raw price-set text from the last TRADE packet, kept so a fuel update can redraw the buy
     * list; null until then.
     */
    private String priceSet = null;
    private int currentFuel = 0;
    /**
     * Defaults used until an INIT packet overwrites them.
     */
    private float fuelSpeed = 4;
    private int pilotLevel = 10;

    /**
     * Null until the INIT packet; buildHeader and calcPrice dereference it, so neither may run
     * earlier.
     */
    private FuelCurve fuelCurve;

    private final List<DungeonEntry> dungeons = new ArrayList<DungeonEntry>();

    public DungeonShopScreen(Screen parent, ScreenContext screenContext) {
        super(parent, screenContext);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onAttach(Screen screen) {
        super.onAttach(screen);
        // Widget 98 is enabled only when sound is on; otherwise it keeps its template state.
        if (SoundSettings.isEnabled()) {
            screen.getRoot().findWidgetById(98).setEnabled(true);
        }
    }

    private void buildHeader() {
        Panel root = context.getRoot();
        // Float concatenation gives, for the default speed 4, the text "+4.0/час".
        root.setChildValue(strings[0], strings[1] + fuelSpeed + strings[2]);

        ProgressBarWidget loader = (ProgressBarWidget) root.findWidgetByName(strings[3]);
        loader.setPercent(calcPrice(0));

        loader = (ProgressBarWidget) root.findWidgetByName(strings[4]);
        // Pilot progress is pilotLevel divided by the current fuel-level price, computed as a
        // float.
        loader.setProgress(((float) pilotLevel) / calcPrice(0));

        // At fuel level 3, calcPrice(0) is 213 and calcPrice(1) is 229, so exp is 16 and the label
        // reads "213 -> 229§2 (+16)".
        int exp = calcPrice(1) - calcPrice(0);
        root.setChildValue(strings[5], calcPrice(0) + strings[6] + calcPrice(1) + strings[7] + strings[8] + exp + strings[9]);

        loader = (ProgressBarWidget) root.findWidgetByName(strings[10]);
        loader.setPercent(fuelCurve.getMaxFuel());

        loader = (ProgressBarWidget) root.findWidgetByName(strings[11]);
        loader.setProgress(fuelCurve.getProgress());

        root.setChildValue(strings[12], strings[13] + fuelCurve.getLevel());

    }

    private void buildItemRows() {
        Panel list = (Panel) context.getRoot().findWidgetByName(strings[14]);
        list.clearChildren();
        for (DungeonEntry dungeon : dungeons) {
            Panel item = (Panel) list.addFromTemplate(strings[15]);
            item.setOpaque(true);
            item.setChildValue(strings[16], dungeon.name);
            item.setChildValue(strings[17], strings[18] + dungeon.bonus);
            // Dungeons above the pilot level get the strings[21] prefix before their level; others
            // get no prefix.
            item.setChildValue(strings[19], (dungeon.level <= pilotLevel ? strings[20] : strings[21]) + dungeon.level);
            item.findWidgetByName(strings[22]).setEnabled(dungeon.bonus > 0);

            // The timer text and widget are set only for a positive fuel value; otherwise the
            // template defaults stay.
            if (dungeon.fuel > 0) {
                item.setChildValue(strings[23], TextColors.LABEL_COLOR + strings[24] + TextColors.VALUE_COLOR + NumberFormat.format(dungeon.fuel));
                item.findWidgetByName(strings[25]).setEnabled(true);
            }

            // Clicking a row produces an "about" server message whose attr[0] is this dungeonId.
            item.setUserData(strings[26] + dungeon.dungeonId + strings[27]);
        }
    }

    /**
     * Adds the squares of every level from 2 up to the current level plus adder to a base of 200;
     * for example level 2 gives 204, and levels of 1 or less give 200.
     */
    private int calcPrice(int adder) {
        int level = fuelCurve.getLevel() + adder;
        int price = 200;
        while (level > 1) {
            price += level * level;
            level--;
        }
        return price;
    }

    private List<String> getTooltipLines(String item) {
        // Loads the text for strings[28] plus the id, then fills its %EXP% and %FUEL% placeholders
        // from the first dungeon with that id; with no match the lines are returned unchanged.
        TextBuilder text = new TextBuilder(strings[28] + item);
        List<String> lines = text.build();

        for (DungeonEntry dungeon : dungeons) {
            // The id is parsed on each pass, so a non-numeric item throws NumberFormatException
            // only when the list is not empty.
            if (dungeon.dungeonId != Integer.parseInt(item)) {
                continue;
            }

            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                line = line.replaceAll(strings[29], String.valueOf(dungeon.bonus)).replaceAll(strings[30], String.valueOf(dungeon.level));
                lines.set(i, line);
            }
            break;
        }

        return lines;
    }

    @Override
    public void onServerMessage(Button control, String cmd, String[] attr) {
        super.onServerMessage(control, cmd, attr);

        if (cmd.equals(strings[31])) {
            // Only a tab2 message whose attr[1] is "trade" asks the server for trade data, which
            // returns as a TRADE packet.
            if (attr[1].equals(strings[32])) {
                sendPacket(new OpenScreenPacket(PacketType.TRADE));
            }
        } else if (cmd.equals(strings[33])) {
            // attr[0] is the row index written into the buy button by fillBuyList.
            sendPacket(new ModeSettingPacket(PacketType.BUY_ITEM, Integer.parseInt(attr[0])));
        } else if (cmd.equals(strings[34])) {
            GuiDropdownList skills = (GuiDropdownList) context.getRoot().findWidgetByName(strings[35]);
            skills.setLines(getTooltipLines(attr[0]));

            TabPanel tabset = (TabPanel) context.getRoot().findWidgetByName(strings[36]);
            tabset.selectByName(strings[37]);

            // Widget 94 is given a "go(id)" action, so pressing it arrives here as a go message
            // with that dungeon id.
            context.getRoot().findWidgetById(94).setUserData(strings[38] + attr[0] + strings[39]);
        } else if (cmd.equals(strings[40])) {
            sendPacket(new ModeSettingPacket(PacketType.GO_DUNGEON, Integer.parseInt(attr[0])));
        }
    }

    @Override
    public void onPacket(Packet packet) {
        super.onPacket(packet);
        if (packet.getId() == 4) {
            ModeSettingPacket modeSetting = (ModeSettingPacket) packet;
            if (modeSetting.mode == PacketType.FUEL) {
                currentFuel = modeSetting.value;
                context.getRoot().findWidgetByName(strings[41]).setLabel(String.valueOf(currentFuel));
                if (priceSet != null) {
                    fillBuyList(priceSet);
                }
            }
        } else if (packet.getId() == 5) {
            NamedStatePacket namedState = (NamedStatePacket) packet;
            if (namedState.type == PacketType.TRADE) {
                // Stores the raw text before drawing it so later FUEL packets can redraw the buy
                // list.
                fillBuyList((priceSet = namedState.name));
            } else if (namedState.type == PacketType.DUNGEONS) {
                loadDungeons(namedState.name);
            }
        } else if (packet.getId() == 9) {
            StatusPacket result = (StatusPacket) packet;
            switch (result.code) {
                case 0:
                    showMessage(strings[42]);
                    break;
                case 1:
                    showMessage(strings[43]);
                    break;
                case 2:
                    showMessage(strings[44]);
                    break;
                case 3:
                    showMessage(strings[45]);
                    break;
                case 4:
                    showMessage(strings[46]);
                    break;
                case 5:
                    showMessage(strings[47]);
                    break;
                default:
                    showMessage(strings[48] + result.code);
                    break;
            }
        } else if (packet.getId() == 23) {
            PacketWindowItems windowItems = (PacketWindowItems) packet;
            if (windowItems.type == PacketType.INIT) {
                pilotLevel = windowItems.data[0];
                // The speed arrives in tenths; for example 45 becomes 4.5.
                fuelSpeed = windowItems.data[2] / 10f;
                fuelCurve = new FuelCurve(windowItems.data[1], new FuelCurve.Formula() {
                    @Override
                    public float compute(int level) {
                        // Fuel needed per level is 500 times (level - 1) squared, rounded: level 1
                        // needs 0 and level 3 needs 2000.
                        return Math.round(500d * Math.pow(level - 1, 2d));
                    }
                });
                // Drawn only here, after fuelCurve exists.
                buildHeader();
            }
        }
    }

    private void fillBuyList(String priceSetData) {
        PriceSet priceSet = (new PriceSet()).parse(priceSetData);

        Panel list = (Panel) context.getRoot().findWidgetByName(strings[49]);
        list.clearChildren();
        // Resized after clearing, before the new rows are added.
        list.updateAutoSize();

        int id = 0;
        for (PriceSet.PriceSetEntry priceSetEntry : priceSet.entries) {
            Panel plitka = (Panel) list.addFromTemplate(strings[50]);
            ((GuiList) plitka.findWidgetByName(strings[51])).setStack(priceSetEntry.item);
            plitka.findWidgetByName(strings[52]).setLabel(String.valueOf(priceSetEntry.price.stackSize));

            // Only affordable rows get a "buy(index)" action, where the index is the entry's
            // position in the price set; others cannot send a buy message.
            if (currentFuel >= priceSetEntry.price.stackSize) {
                plitka.findWidgetByName(strings[53]).setUserData(strings[54] + id + strings[55]);
            }

            // The tint also depends on affordability, so it updates whenever a FUEL packet
            // triggers a redraw.
            plitka.findWidgetByName(strings[56]).setTint(currentFuel < priceSetEntry.price.stackSize ? 0xFF8888FF : 0xFF00FF);
            id++;
        }
    }

    private int toInt(Object o) {
        // Gson turns JSON numbers inside a Map<String, Object> into Double, so the value is
        // unboxed and truncated, e.g. 3.0 becomes 3; a missing key throws.
        return ((int) ((double) (Double) o));
    }

    private void loadDungeons(String data) {
        Type listType = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        List<Map<String, Object>> list = new com.google.gson.Gson().fromJson(data, listType);
        dungeons.clear();
        for (Map<String, Object> map : list) {
            // Keys map to constructor arguments as id to dungeonId, name to name, fuel to level,
            // scores to bonus and time to fuel.
            DungeonEntry entry = new DungeonEntry(toInt(map.get(strings[57])), map.get(strings[58]).toString(), toInt(map.get(strings[59])), toInt(map.get(strings[60])), toInt(map.get(strings[61])));
            dungeons.add(entry);
        }

        // The list is replaced, not merged, before the rows are rebuilt.
        buildItemRows();
    }

    /**
     * One parsed dungeon; level is compared with pilotLevel and bonus and fuel decide which row
     * widgets are shown.
     */
    static class DungeonEntry {
        public int dungeonId;
        public String name;
        public int level;
        public int bonus;
        public int fuel;

        public DungeonEntry(int id, String name, int level, int bonus, int fuel) {
            this.dungeonId = id;
            this.name = name;
            this.level = level;
            this.bonus = bonus;
            this.fuel = fuel;
        }
    }

    //-------------------------------------------------------------
    // Строковые константы.

    private static String[] strings;

    static {
        // Runs at class initialization, before any instance method reads strings.
        initStrings();
    }

    private static void initStrings() {
        strings = new String[]{
                /* 00 */ "fuel-speed",
                /* 01 */ "+",
                /* 02 */ "/час",
                /* 03 */ "fuel-lvl",
                /* 04 */ "fuel-lvl",
                /* 05 */ "fuel-up-info",
                /* 06 */ " -> ",
                /* 07 */ "§2",
                /* 08 */ " (+",
                /* 09 */ ")",
                /* 10 */ "pilot-lvl-exp",
                /* 11 */ "pilot-lvl-exp",
                /* 12 */ "pilot-lvl",
                /* 13 */ "ур. ",
                /* 14 */ "list",
                /* 15 */ "item",
                /* 16 */ "name",
                /* 17 */ "bonus",
                /* 18 */ "+",
                /* 19 */ "fuel",
                /* 20 */ "",
                /* 21 */ "§c",
                /* 22 */ "bonus-panel",
                /* 23 */ "timer",
                /* 24 */ "До: ",
                /* 25 */ "timer",
                /* 26 */ "about(",
                /* 27 */ ")",
                /* 28 */ "dungeon/type-",
                /* 29 */ "%EXP%",
                /* 30 */ "%FUEL%",
                /* 31 */ "tab2",
                /* 32 */ "trade",
                /* 33 */ "buy",
                /* 34 */ "about",
                /* 35 */ "dungeon_about",
                /* 36 */ "tabs",
                /* 37 */ "dungeon",
                /* 38 */ "go(",
                /* 39 */ ")",
                /* 40 */ "go",
                /* 41 */ "money",
                /* 42 */ "Вы успешно приобрели предмет.",
                /* 43 */ "Ой! Предметы на сервере ещё не были созданы. Ждите обновления.",
                /* 44 */ "Невозможно купить несуществующий предмет!",
                /* 45 */ "Недостаточно средств!",
                /* 46 */ "Нет места в инвентаре!",
                /* 47 */ "Недостаточно топлива для отправки!",
                /* 48 */ "Неизвестная ошибка: #",
                /* 49 */ "itemslist",
                /* 50 */ "item",
                /* 51 */ "iitem",
                /* 52 */ "iprice",
                /* 53 */ "buy",
                /* 54 */ "buy(",
                /* 55 */ ")",
                /* 56 */ "buy",
                /* 57 */ "id",
                /* 58 */ "name",
                /* 59 */ "fuel",
                /* 60 */ "scores",
                /* 61 */ "time"
        };
    }

}
