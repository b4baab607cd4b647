package net.brironor.network;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import net.brironor.entity.EntityPlayer;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.Packet;
import net.minecraft.client.Minecraft;
import net.renvatec.return_.KeyDataPacket;
import net.sytenia.network.Connection;
import net.sytenia.network.PacketVisitor;

/**
 * The client's link to a game server: it sends packets, and on update hands the packets that
 * arrived to the player (game messages) or keeps them for whoever polls them.
 */
public class ServerConnection implements PacketVisitor {

    private final Minecraft minecraft;
    private final Connection connection;
    private final List<Packet> received = new ArrayList<Packet>();

    /** The player's id on the server, sent with requests that name the player. */
    public int playerId;
    /** The server picked in the server list, or -1 for none. */
    public int serverId = -1;
    /** Whether the player may watch after dying. */
    public boolean canSpectate;
    public boolean respawnLocked;
    public boolean checkpoint;

    private boolean closed;
    private String disconnectReason;

    public ServerConnection(Minecraft minecraft, String host, int port) throws IOException {
        this.minecraft = minecraft;
        this.connection = new Connection(new Socket(host, port), "Client", this);
    }

    public void send(Packet packet) {
        if (!this.closed) {
            this.connection.addToSendQueue(packet);
        }
    }

    public void sendPacket(Packet packet) {
        this.send(packet);
    }

    /** The same as send, under the name the player's update code uses. */
    public void Object(Packet packet) {
        this.send(packet);
    }

    /** Sends the choice made on the game-over menu (0 respawn, 1 checkpoint, ...). */
    public void sendGameOverChoice(byte choice, int playerId) {
        this.send(new KeyDataPacket(playerId, choice));
    }

    public boolean isRespawnLocked() {
        return this.respawnLocked;
    }

    public boolean hasCheckpoint() {
        return this.checkpoint;
    }

    /** Hands the packets that arrived since the last call on; called once a tick. */
    public void update() {
        if (!this.closed) {
            this.connection.processReadPackets();
        }
    }

    public void close() {
        if (!this.closed) {
            this.closed = true;
            this.connection.networkShutdown("disconnect.closed", new Object[0]);
        }
    }

    public boolean isClosed() {
        return this.closed;
    }

    public String getDisconnectReason() {
        return this.disconnectReason;
    }

    /** Takes out the packets that were not game messages, in arrival order. */
    public List<Packet> takeReceived() {
        synchronized (this.received) {
            List<Packet> packets = new ArrayList<Packet>(this.received);
            this.received.clear();
            return packets;
        }
    }

    @Override
    public void visit(Packet packet) {
        if (packet instanceof CustomPacket) {
            EntityPlayer player = this.minecraft.ÓÓ0000 instanceof EntityPlayer ? (EntityPlayer) this.minecraft.ÓÓ0000 : null;
            ((CustomPacket) packet).handle(player);
        } else {
            synchronized (this.received) {
                this.received.add(packet);
            }
        }
    }

    @Override
    public void onDisconnect(String reason, Object[] args) {
        this.closed = true;
        this.disconnectReason = reason;
    }

    @Override
    public boolean isServerHandler() {
        return false;
    }
}
