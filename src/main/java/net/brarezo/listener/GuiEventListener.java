/*
 * Declares the callbacks a GUI element receives: open and close, key and mouse input, layout
 * packets, slot drawing and clicks, and tooltips with placeholder values; the key and mouse
 * callbacks return a boolean.
 */
package net.brarezo.listener;

import net.lorvalor.BaseContainer;
import net.brarezo.widget.Button;
import net.ixtero.packet.Packet;

public interface GuiEventListener {
    void onOpen(Button component);

    void onClose();

    boolean onKeyTyped(char character, int mod);

    boolean onMouseClick(Button component, int buttonId, int mod);

    void onLayout(Packet packet);

    void onDrawSlot(BaseContainer container, int slotId);

    void onSlotClick(Button button, int type);

    void onShowTooltip(Button button, String tooltipKey, String[] placeholders);
}
