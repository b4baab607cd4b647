/*
 * Links NPC field buttons on a screen to server values. On attach it collects the buttons with id
 * 90 or 91, tags each with an NpcField and requests that field. Incoming NpcFieldPackets relabel
 * the matching button. An "apply" message sends the text of each id 90 button back and then opens
 * a dialog. The fieldButtons list is the shared state, and only onAttach fills it.
 */
package net.ui;

import java.util.ArrayList;

import net.brironor.network.packet.NpcField;
import net.brironor.network.packet.NpcFieldPacket;
import net.ixtero.packet.Packet;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.minecraft.client.A;

public class NpcFieldHandler
extends ScreenHandler {
    /**
     * Every entry's user data is an NpcField once onAttach accepts it, and the casts in onPacket
     * and both send methods rely on that.
     */
    private final ArrayList<Button> fieldButtons = new ArrayList();

    @Override
    public void onServerMessage(Button button, String id, String[] args) {
        if (id.equals("apply")) {
            // Buttons with id 91 are listed and relabelled by onPacket but are not sent here.
            this.sendNpcFieldsWithId();
            this.showAcceptDialog("Изменено");
        }
    }

    @Override
    public void onPacket(Packet pkt) {
        NpcFieldPacket fieldPkt;
        if (pkt instanceof NpcFieldPacket && (fieldPkt = (NpcFieldPacket)pkt).field != NpcField.NONE) {
            for (Button b : this.fieldButtons) {
                // Only the first button tagged with the packet's field is relabelled, so a second
                // button with the same field keeps its old label.
                if (fieldPkt.field != (NpcField)b.getUserData()) continue;
                b.setLabel(fieldPkt.value);
                break;
            }
        }
    }

    @Override
    public void onAttach(Screen screen) {
        super.onAttach(screen);
        // Clearing first stops a repeated attach from listing the same buttons twice.
        this.fieldButtons.clear();
        screen.getRootPanel().forEachContained(new Panel.ChildVisitor(){
            @Override
            public void visit(Button b) {
                if (b.id == 90 || b.id == 91) {
                    if (b.getUserData() instanceof NpcField) {
                        NpcFieldHandler.this.fieldButtons.add(b);
                        return;
                    }
                    int val;
                    // A null or non-numeric string makes parseInt throw NumberFormatException, so
                    // the button is logged and skipped.
                    try {
                        val = Integer.parseInt((String)b.getUserData());
                    }
                    catch (NumberFormatException e) {
                        A.Ó00000.warning("Bad NPC field id: " + b.getUserData());
                        return;
                    }
                    // Index 0 and indexes past the last constant are logged and dropped. For
                    // example "3" becomes NpcField.values()[3] only when the enum has more than
                    // three constants.
                    if (val > 0 && val < NpcField.values().length) {
                        b.setUserData(NpcField.values()[val]);
                        NpcFieldHandler.this.fieldButtons.add(b);
                    } else {
                        A.Ó00000.warning("Bad NPC field id: " + val);
                    }
                }
            }
        });
        this.sendNpcFields();
    }

    private void showAcceptDialog(String caption) {
        // The dialog has no button captions and its listener does nothing.
        this.screen.minecraft.displayGuiScreen(new AcceptDialog(this.screen, caption, new String[0], new AcceptDialog.ButtonListener(){

            @Override
            public void onPressed(Button button) {
            }
        }));
    }

    private void sendNpcFields() {
        for (Button b : this.fieldButtons) {
            this.sendPacket(new NpcFieldPacket((NpcField)b.getUserData()));
        }
    }

    private void sendNpcFieldsWithId() {
        for (Button b : this.fieldButtons) {
            // The field's text is sent as the new value.
            if (b.id != 90) continue;
            this.sendPacket(new NpcFieldPacket((NpcField)b.getUserData(), b.getText()));
        }
    }

}
