/*
 * Reuses NamedStatePacket's wire format. The STATE_BEGIN, STATE_UPDATE and STATE_END types go with
 * the whole packet to StateHandler.dispatch, and every other type keeps the parent's handling.
 */
package net.ixtero.packet;

import net.A.io.StateHandler;
import net.brironor.entity.EntityPlayer;

public class StateDispatchPacket extends NamedStatePacket {

    /**
     * Runs the parent's no-argument constructor, so type starts as NONE.
     */
    public StateDispatchPacket() {
    }

    public StateDispatchPacket(PacketType state, String name) {
        super(state, name);
    }

    @Override
    public void handle(EntityPlayer player) {
        switch (super.type) {
            case STATE_BEGIN:
            case STATE_UPDATE:
            case STATE_END:
                StateHandler.dispatch(this);
                break;
            default:
                super.handle(player);
                break;
        }
    }

}
