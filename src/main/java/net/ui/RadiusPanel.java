/*
 * A screen tied to one block position, with a slider that sets a level and a label that shows the
 * resulting efficiency. The save button (id 98) sends the slider value and disables itself until
 * the slider moves again; id 99 sends a reset. Incoming packets are dispatched by id. Id 4 syncs
 * the slider, id 6 updates two totals, and id 5 rebuilds a list of consumer rows. init must run
 * before handleMessage gets id 4, because that path uses powerSource.
 */
package net.ui;

import net.A.nullcache.BlockPos;
import net.lorvalor.BaseContainer;
import net.brironor.container.SimpleInventory;
import net.raltenex.AbstractPlayer;
import net.A.io.ColorUtil;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.garrobex.network.packet.ValuePacket;
import net.brarezo.widget.Button;
import net.brarezo.widget.SliderWidget;
import net.brarezo.widget.Panel;
import net.brarezo.widget.PowerSource;

public class RadiusPanel extends WidgetScreen implements ContainerListener {
    /**
     * Null until init finds the widget named by strings[1].
     */
    PowerSource powerSource;

    /**
     * The constructor's coordinates; loadConsumers measures each consumer's distance from here.
     */
    private BlockPos config;


    public RadiusPanel(AbstractPlayer player, String string, int x, int y, int z) {
        super(player.inventory, string);
        config = new BlockPos(x, y, z);
        container = new BaseContainer(new SimpleInventory(strings[0], 0), player, this);
    }

    @Override
    public void init() {
        super.init();
        powerSource = (PowerSource) root.findWidgetByName(strings[1]);
        // Any slider move re-enables save and refreshes the label. Sending the value (id 98) or
        // receiving it back (id 4) disables save again.
        powerSource.setListener(new SliderWidget.SliderListener() {
            private static String[] names;

            @Override
            public void onValueChanged(SliderWidget element) {
                RadiusPanel.this.root.findWidgetByName(names[0]).enabled = true;
                RadiusPanel.this.updateKpdLabel();
            }

            private static void initNames() {
                String[] values = new String[1];

                values[0] = "save";
                names = values;
            }

            static {
                initNames();
            }
        });
    }

    // Efficiency label, colored green, orange or red by threshold.
    private void updateKpdLabel() {
        // Each slider step costs 5 points: value 4 gives 80, value 10 gives 50 and value 11 gives
        // 45, which take the three prefixes in turn. Values above 20 give negative numbers.
        int kpd = 100 - powerSource.getValue() * 5;
        String tooltip = String.valueOf(kpd);

        if (kpd >= 80) tooltip = strings[2] + tooltip;
        else if (kpd >= 50) tooltip = strings[3] + tooltip;
        else tooltip = strings[4] + tooltip;

        root.findWidgetByName(strings[5]).setText(strings[6] + tooltip + strings[7]);
    }

    @Override
    protected void handleKey(Button key) {
        super.handleKey(key);

                // strings[8] names the same widget as powerSource, so the slider's current value
                // is sent.
                if (key.id == 98) {
                    sendPacket(new ModeSettingPacket(PacketType.PRIMARY, ((PowerSource) root.findWidgetByName(strings[8])).getValue()));
                    root.findWidgetByName(strings[9]).enabled = false;
                } else if (key.id == 99) {
                    sendPacket(new ModeSettingPacket(PacketType.RESET, 0));
                }
    }

    /**
     * Each non-empty line of s becomes one row from the item template. The first tab-separated
     * field is a position string parsed by BlockPos and the second is the total. The row is added
     * before the try block, so a bad line leaves a partly filled row and only prints the
     * exception.
     */
    private void loadConsumers(String s) {
        Panel layout = (Panel) root.findWidgetByName(strings[10]);
        layout.clearChildren();

        for (String entry : s.split(strings[11])) {
            if (!entry.isEmpty()) {
                String data[] = entry.split(strings[12]);

                Panel panel = (Panel) layout.addFromTemplate(strings[13]);

                try {
                    BlockPos block = new BlockPos(data[0]);

                    int id = mc.oo0000.getBlockId(block.x, block.y, block.z);
                    int meta = mc.oo0000.getBlockMetadata(block.x, block.y, block.z);
                    panel.findWidgetByName(strings[14]).setText(ColorUtil.lookup(id, meta).displayName);

                    double power = block.distanceTo(config);
                    // Rounds the distance to one decimal: 12.345 becomes round(123.45) = 123,
                    // which gives 12.3.
                    panel.findWidgetByName(strings[15]).setText(String.valueOf( Math.round(power*10)/10f));

                    panel.findWidgetByName(strings[16]).setTooltip(data[0]);
                    panel.findWidgetByName(strings[17]).setText(data[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void handleMessage(Packet packet) {
        super.handleMessage(packet);

        if (packet.getId() == 4) {
            ModeSettingPacket msg = (ModeSettingPacket) packet;

            switch (msg.mode) {
                case PRIMARY:
                    // save is disabled after setValue, so it ends disabled even if setValue
                    // notifies the slider listener.
                    powerSource.setValue((float) msg.value);
                    updateKpdLabel();
                    root.findWidgetByName(strings[18]).enabled = false;
                    break;
                default:
                    break;
            }
        } else if (packet.getId() == 6) {
            ValuePacket msg = (ValuePacket) packet;


            switch (msg.mode) {
                case PRIMARY:
                    // Two-decimal rounding: 3.14159 times 100 rounds to 314, which gives 3.14.
                    root.findWidgetByName(strings[19]).setText(String.valueOf( Math.round(msg.value * 100.0F ) / 100.0F ));
                    break;
                case SECONDARY:
                    root.findWidgetByName(strings[20]).setText(String.valueOf( Math.round(msg.value * 100.0F ) / 100.0F ));
                    break;
                default:
                    break;
            }


        } else if (packet.getId() == 5) {
            NamedStatePacket msg = (NamedStatePacket) packet;

            switch (msg.type) {
                case PRIMARY:
                    loadConsumers(msg.name);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Filled once when the class loads; indices 1 and 8 name the same slider, and 9 and 18 the
     * same save button.
     */
    private static String[] strings;

    private static void initStrings() {
        String[] values = new String[21];

        values[0] = "";
        values[1] = "radius";
        values[2] = "§2";
        values[3] = "§6";
        values[4] = "§c";
        values[5] = "kpd";
        values[6] = "КПД: ";
        values[7] = "%";
        values[8] = "radius";
        values[9] = "save";
        values[10] = "conslist";
        values[11] = "\n";
        values[12] = "\t";
        values[13] = "item";
        values[14] = "title";
        values[15] = "pos";
        values[16] = "pos";
        values[17] = "total";
        values[18] = "save";
        values[19] = "totalconsume";
        values[20] = "totalpower";
        strings = values;
    }

    static {
        initStrings();
    }
}
