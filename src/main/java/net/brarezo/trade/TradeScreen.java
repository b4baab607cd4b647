/*
 * Runs a bidding screen. Pressing the "lotset" button opens a confirmation dialog, and that
 * dialog's listener parses the "lot" field and sends it as a ModeSettingPacket. Incoming packets
 * refresh the screen: a NamedStatePacket carries the whole state as newline-separated records, and
 * StatusPacket codes 1 to 3 show rejection or closing messages. applyLots sets the shared
 * countdown from the server, and updateTick lowers it by one each time Óo0000() returns a multiple
 * of 20.
 */
package net.brarezo.trade;

import net.ui.AcceptDialog;
import net.garrobex.gui.BaseScreen;
import net.ui.Screen;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.TextInputField;
import net.raltenex.ScreenContext;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.garrobex.network.packet.StatusPacket;
import net.brironor.util.NumberFormat;

public class TradeScreen extends BaseScreen {

    /**
     * Widget names, translation keys and messages, looked up by index and filled by the static
     * initializer before any instance exists.
     */
    private static String[] labels;

    private int countdown = 0;

    public TradeScreen(Screen host, ScreenContext screenContext) {
        super(host, screenContext);
    }

    @Override
    public void handleMessage(Button source, String action, String[] arguments) {
        super.handleMessage(source, action, arguments);
        // The base handler runs first for every action; only "lotset" gets extra handling here.
        if (action.equals(labels[0])) {
            context.minecraft.displayGuiScreen(new AcceptDialog(context, labels[1], new String[] {labels[2]}, new AcceptDialog.ButtonListener() {
            	
                private static String[] strings;
                
                @Override
                public void onPressed(Button source) {
                    // Only the button with id 0 sends a bid; any other id does nothing here.
                    if (source.id == 0) {
                        try {
                            // Text that is not a plain integer, such as an empty field or "12a",
                            // throws and is swallowed below, so no packet is sent.
                            int lot = Integer.parseInt(context.getWidgets().findWidgetByName(strings[0]).getText());
                            sendPacket(new ModeSettingPacket(PacketType.MODE, lot));
                        } catch (NumberFormatException e) {
                           
                        }
                    }
                }
                
                 private static void initStrings() {
                        strings = new String[] {
                            /*  0 */ "lot"
                            };
                            }
                        static {
                            initStrings();
                 }
               
                    }));
        }
    }

    @Override
    public void onEvent(Packet e) {
        super.onEvent(e);
        // Any packet with id 5 is cast to NamedStatePacket and skips the status check; it updates
        // the lots only when its type is NAMED_STATE.
        if (e.getId() == 5) {
            NamedStatePacket packet = (NamedStatePacket) e;
            if (packet.type == PacketType.NAMED_STATE) {
                applyLots(packet.name);
            }
        } else if (e instanceof StatusPacket) {
            StatusPacket packet = (StatusPacket) e;
            // Codes 1, 2 and 3 map to the below-minimum bid, not-enough-Gold and bidding-closed
            // messages; other codes are ignored.
            switch (packet.code) {
                case 1:
                    showMessage(labels[3]);
                    break;
                case 2:
                    showMessage(labels[4]);
                    break;
                case 3:
                    showMessage(labels[5]);
                    break;
            }
        }
    }

    @Override
    public void updateTick() {
        super.updateTick();
        if (context.minecraft.Óo0000() % 20 == 0) {
            // The countdown stops at 0, and from then on the label shows the finished text instead
            // of a number.
            if (countdown > 0)
                countdown--;
            context.getWidgets().findWidgetByName(labels[6])
                .setLabel(countdown == 0 ? labels[7] : NumberFormat.format(countdown));
        }
    }

    /**
     * Splits records on newline and fields on "/"; "264/120/500\nu1/600" gives item 264, countdown
     * 120, suggested bid "500" and one row with user "u1" and rate "600".
     */
    private void applyLots(String arguments) {
        context.getWidgets().findWidgetByName(labels[8])
                .setLabel(String.valueOf(context.minecraft.ôÔ0000.gold));
        Panel page = (Panel) context.getWidgets().findWidgetByName(labels[9]);
        try {
            String[] args = arguments.split(labels[10]);

            // The first record is the header, so rows are rebuilt only when the row count changes:
            // 3 records against 2 rows keep the old rows and their text, while 4 records against 2
            // rows rebuild them all.
            boolean repopulate = args.length - 1 != page.getChildCount();
            if (repopulate)
                page.clearChildren();

            boolean first = true;
            for (String arg : args) {
                if (!arg.isEmpty()) {
                    String[] lot = arg.split(labels[11]);
                    if (first) {

                        first = false;

                        ((GuiList) context.getWidgets().findWidgetByName(labels[12]))
                                .setItem(new net.brironor.block.ItemStack(Integer.parseInt(lot[0])));
                        countdown = Integer.parseInt(lot[1]);
                        context.getWidgets().findWidgetByName(labels[13])
                                .setLabel(NumberFormat.format(countdown));
                        TextInputField field = (TextInputField) context.getWidgets().findWidgetByName(labels[14]);
                        // The suggested bid is not written while the field has focus, so text
                        // being typed is kept.
                        if (!field.isFocused())
                            field.setLabel(lot[2]);

                    } else if (repopulate) {
                        Panel entry = (Panel) page.addFromTemplate(labels[15]);
                        entry.findWidgetByName(labels[16]).setLabel(lot[0]);
                        entry.findWidgetByName(labels[17]).setLabel(lot[1]);
                    }
                }
            }
        } catch (Exception e) {
        	// A parse or cast failure stops the remaining records, but widgets already updated
        	// keep their new values.
        	e.printStackTrace();
        }
    }

    /**
     * Indices 6 and 13 name the same widget; 12 is a widget name and 15 a template name.
     */
    private static void initLabels() {
        labels = new String[] {
            /*  0 */ "lotset",
            /*  1 */ "Вы уверены, что хотите сделать ставку?",
            /*  2 */ "gui.cancel",
            /*  3 */ "Ваша ставка ниже минимально возможной",
            /*  4 */ "Не хватает Gold для совершения ставки",
            /*  5 */ "Прием ставок закончен",
            /*  6 */ "tradeend",
            /*  7 */ "завершен",
            /*  8 */ "gold",
            /*  9 */ "itemslist",
            /* 10 */ "\n",
            /* 11 */ "/",
            /* 12 */ "item",
            /* 13 */ "tradeend",
            /* 14 */ "lot",
            /* 15 */ "item",
            /* 16 */ "user",
            /* 17 */ "rate"
        };
    }

    static {
        initLabels();
    }
}
