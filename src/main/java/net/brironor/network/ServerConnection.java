package net.brironor.network;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import net.A.io.EquipmentData;
import net.A.nullcache.BlockPos;
import net.brironor.client.DeskPaintPacket;
import net.brironor.entity.EntityPlayer;
import net.brironor.mob.Achievement;
import net.brironor.mob.Entity;
import net.brironor.packet.EntityPacket;
import net.garrobex.connection.LoadCallback;
import net.garrobex.region.Region;
import net.ixtero.packet.CustomPacket;
import net.ixtero.packet.Packet;
import net.lannolor.feature.SkyDimension;
import net.lannolor.feature.World;
import net.lannonia.for_.PlayerProfile;
import net.lannonia.for_.Translate;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;
import net.minecraft.planet.PlanetInfo;
import net.obmetra.tile.Sign;
import net.obmetra.tile.TileEntity;
import net.raltenex.ChatSender;
import net.raltenex.ClientPlayerSync;
import net.raltenex.Creature;
import net.raltenex.CustomPainting;
import net.raltenex.Wreath;
import net.renvatec.return_.ActionData;
import net.renvatec.return_.BedStatusData;
import net.renvatec.return_.BoundingBoxData;
import net.renvatec.return_.EffectTag;
import net.renvatec.return_.EntityListData;
import net.renvatec.return_.EntitySpawnData;
import net.renvatec.return_.InventoryData;
import net.renvatec.return_.KeyDataPacket;
import net.renvatec.return_.ParticleTag;
import net.renvatec.return_.PlayerSpawnData;
import net.renvatec.return_.PositionTag;
import net.renvatec.return_.RegionBoundsData;
import net.renvatec.return_.SessionInfoPacket;
import net.renvatec.return_.ShortData;
import net.renvatec.return_.SignData;
import net.renvatec.return_.StringData;
import net.renvatec.return_.VectorTag;
import net.sytenia.network.Connection;
import net.sytenia.network.PacketVisitor;
import net.ui.AfkCountdownScreen;
import net.ui.ChunkLoadWatcher;

/**
 * The client's link to a game server: it sends packets, and on update acts on the packets that
 * arrived (on the player, the world or the open screen); kinds it has no use for are kept for
 * whoever polls them.
 */
public class ServerConnection implements PacketVisitor, LoadCallback {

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

    /** The loading screen's tick: the same as update. */
    public void run() {
        this.update();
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
        } else if (packet.getClass() == EntityPacket.class) {
            this.removeEntity((EntityPacket) packet);
        } else {
            synchronized (this.received) {
                this.received.add(packet);
            }
        }
    }

    /**
     * The session starts: the server's protocol version (which later packet bodies depend on), its
     * mode flags and the planet's name (host) are taken; the world of the session (the sky
     * dimension, generated here from the session's seed, timestamp, at its time, tickCount) is
     * entered with the player of the session's entity id (id) standing on the ground nearest the
     * spawn, and the loading screen shows until the chunks around the player are in.
     */
    @Override
    public void handleSessionInfo(SessionInfoPacket packet) {
        Packet.protocolVersion = packet.protocolVersion;
        xab.modeBits = packet.flags;
        PlanetInfo.currentPlanet = packet.host;
        World world = new World(new SkyDimension(), packet.timestamp);
        world.worldTime = packet.tickCount;
        // the game's controller makes the player: the networked one, as the client is now this
        this.minecraft.client = this;
        ClientPlayerSync player = (ClientPlayerSync) this.minecraft.startController(world).createPlayer(world);
        player.entityId = player.id = this.playerId = packet.id;
        BlockPos spawn = world.getSpawnPoint();
        int x = spawn.x;
        int z = spawn.z;
        // the ground nearest the spawn: columns tried ever further out until one has land
        for (int range = 1; world.getTopBlockId(x, z) == 0 && range < 200; range++) {
            x = spawn.x + world.rand.nextInt(2 * range + 1) - range;
            z = spawn.z + world.rand.nextInt(2 * range + 1) - range;
        }
        player.setLocationAndAngles(x + 0.5D, world.getHeightValue(x, z), z + 0.5D, 0.0F, 0.0F);
        player.preparePlayerToSpawn();
        this.minecraft.ôÔ0000 = player;
        this.minecraft.loadWorld(world);
        this.minecraft.displayGuiScreen(new ChunkLoadWatcher(null, this));
    }

    /** One character of the account, for the character list being shown; the player's own row brings its gold. */
    @Override
    public void visit(KeyDataPacket packet) {
        if (this.minecraft.forsuper instanceof net.ui.ConnectingScreen) {
            ((net.ui.ConnectingScreen) this.minecraft.forsuper).handleEntry(packet);
        } else if (this.minecraft.ôÔ0000 != null && packet.playerId == this.playerId) {
            this.minecraft.ôÔ0000.gold = packet.retries;
        } else {
            this.visit((Packet) packet);
        }
    }

    /** One entry of the trader search being shown (damage -1 ends the batch). */
    @Override
    public void handleEquipmentData(EquipmentData packet) {
        if (this.minecraft.forsuper instanceof net.ui.TraderListScreen) {
            ((net.ui.TraderListScreen) this.minecraft.forsuper).addEntry(packet);
        } else {
            this.visit((Packet) packet);
        }
    }

    /** The effect the server puts on the player. */
    @Override
    public void visit(EffectTag packet) {
        if (this.minecraft.ôÔ0000 != null) {
            this.minecraft.ôÔ0000.potionEffects = packet;
        }
    }

    /** Why the bed could not be used, shown on the overlay. */
    @Override
    public void visit(BedStatusData packet) {
        if (packet.blockMeta >= 0 && packet.blockMeta < BedStatusData.messages.length && BedStatusData.messages[packet.blockMeta] != null) {
            xab.Ó00000(Translate.translate(BedStatusData.messages[packet.blockMeta]));
        }
    }

    /**
     * A chat line from the server (another player's line, or an answer), put in the chat log; a
     * "/vote" line opens the vote form instead, an estate command ("/enterobj", "/entercity", ...)
     * its dialog.
     */
    @Override
    public void visit(StringData packet) {
        if (net.A.io.VoteScreen.handleVoteMessage(packet.value, new net.brironor.text.ChatMessage(packet.value, true))
                && net.A.io.VoteScreen.consumePending()) {
            this.minecraft.displayGuiScreen(new net.A.io.VoteScreen());
        } else if (net.A.io.EstateActionDialog.handleCommand(packet.value, 0, new net.garrobex.game.CommandSender())
                && net.A.io.EstateActionDialog.consumePending()) {
            this.minecraft.displayGuiScreen(new net.A.io.EstateActionDialog());
        } else {
            this.minecraft.Ó00000.addChatMessage(packet.value);
        }
    }

    /** The slots of the player's own inventory (window 0), in its slot order, or of the open window. */
    @Override
    public void visit(InventoryData packet) {
        ChatSender player = this.minecraft.ôÔ0000;
        if (player != null && packet.windowId != 0 && player.openContainer != null && player.openContainer.windowId == packet.windowId) {
            for (int i = 0; i < packet.slots.length && i < player.openContainer.slots.size(); i++) {
                player.openContainer.getSlot(i).putStack(packet.slots[i]);
            }
            return;
        }
        if (packet.windowId != 0 || player == null || player.inventory == null) {
            this.visit((Packet) packet);
            return;
        }
        for (int i = 0; i < packet.slots.length && i < player.inventory.getSizeInventory(); i++) {
            player.inventory.setInventorySlotContents(i, packet.slots[i]);
        }
    }

    /** Moves an entity (or the player) to a position sent in 1/32 blocks, with its yaw. */
    @Override
    public void visit(PositionTag packet) {
        Entity entity = this.getEntity(packet.x);
        if (entity != null) {
            entity.setPositionAndRotation(packet.y / 32.0D, packet.z / 32.0D, packet.depth / 32.0D, packet.height, entity.rotationPitch);
        }
    }

    /** Sets an entity's motion, sent in the same fixed point VectorTag builds it with. */
    @Override
    public void visit(VectorTag packet) {
        Entity entity = this.getEntity(packet.id);
        if (entity != null) {
            double scale = xab.super__14(8000D, 40000D);
            entity.setVelocity(packet.dx / scale, packet.dy / scale, packet.dz / scale);
        }
    }

    /** New values of an entity's synced data. */
    @Override
    public void visit(EntityListData packet) {
        Entity entity = this.getEntity(packet.entityId);
        if (entity != null && packet.getEntries() != null) {
            entity.getDataWatcher().updateFromList(packet.getEntries());
        }
    }

    /** A loose item appearing in the world, at 1/32 blocks, moving at 1/128 blocks a tick. */
    @Override
    public void visit(EntitySpawnData packet) {
        World world = this.minecraft.oo0000;
        if (world == null) {
            return;
        }
        Creature item = new Creature(world, packet.x / 32.0D, packet.y / 32.0D, packet.z / 32.0D, packet.item);
        item.entityId = packet.entityId;
        item.motionX = packet.yaw / 128.0D;
        item.motionY = packet.pitch / 128.0D;
        item.motionZ = packet.headYaw / 128.0D;
        item.fallDistance = packet.fallDistance;
        world.spawnEntityInWorld(item);
    }

    /** A wreath hung on a block side. */
    @Override
    public void visit(RegionBoundsData packet) {
        World world = this.minecraft.oo0000;
        if (world != null) {
            Wreath wreath = new Wreath(world, packet.x, packet.y, packet.z, packet.data);
            wreath.entityId = packet.entityId;
            world.spawnEntityInWorld(wreath);
        }
    }

    /** The four lines of a sign. */
    @Override
    public void visit(SignData packet) {
        World world = this.minecraft.oo0000;
        TileEntity tile = world == null ? null : world.getTileEntity(packet.x, packet.y, packet.z);
        if (tile instanceof Sign) {
            for (int i = 0; i < 4; i++) {
                ((Sign) tile).texts[i] = packet.lines[i];
            }
        }
    }

    /** The picture of a painted canvas: the painting at the packet's tile takes it, or a new one is hung there. */
    @Override
    public void visit(DeskPaintPacket packet) {
        World world = this.minecraft.oo0000;
        if (world != null) {
            for (Entity entity : new ArrayList<Entity>(world.loadedEntityList)) {
                CustomPainting painting = entity instanceof CustomPainting ? (CustomPainting) entity : null;
                if (painting != null && painting.tileX == packet.tileX && painting.tileY == packet.tileY && painting.tileZ == packet.tileZ) {
                    painting.updateFromPacket(packet);
                    return;
                }
            }
            world.spawnEntityInWorld(new CustomPainting(world, packet.tileX, packet.tileY, packet.tileZ, packet.direction, packet.pixels,
                    packet.title, packet.author, packet.locked));
        }
    }

    /** A named particle at a point; scale and red carry its y and z (see ParticleTag). */
    @Override
    public void visit(ParticleTag packet) {
        World world = this.minecraft.oo0000;
        if (world != null && packet.name != null) {
            world.spawnParticle(packet.name, packet.posX, packet.scale, packet.red, 0.0D, 0.0D, 0.0D);
        } else {
            this.visit((Packet) packet);
        }
    }

    /** The server's answer to the ActionData an item sends: the achievement (by ordinal) is now the player's. */
    @Override
    public void visit(ActionData packet) {
        ChatSender player = this.minecraft.ôÔ0000;
        if (player != null && packet.action >= 0 && packet.action < Achievement.values().length) {
            player.achievements.unlock(Achievement.values()[packet.action]);
        } else {
            this.visit((Packet) packet);
        }
    }

    /** A box of the world whose type is its region flags (4: blocks there may not be broken). */
    @Override
    public void visit(BoundingBoxData packet) {
        World world = this.minecraft.oo0000;
        if (world != null) {
            world.regionManager.add(new Region((int) Math.floor(packet.minX), (int) Math.floor(packet.minY), (int) Math.floor(packet.minZ),
                    (int) Math.floor(packet.maxX), (int) Math.floor(packet.maxY), (int) Math.floor(packet.maxZ), packet.type));
        } else {
            this.visit((Packet) packet);
        }
    }

    /**
     * The player's health, as the server has it: less than before hurts the player, none left
     * kills it (the game then shows the game-over menu), through the player's own health update.
     */
    @Override
    public void visit(ShortData packet) {
        ChatSender player = this.minecraft.ôÔ0000;
        if (player == null) {
            this.visit((Packet) packet);
            return;
        }
        if (packet.value <= 0 && player.isEntityAlive()) {
            player.handleHealthUpdate((byte) 3);
        } else if (packet.value < player.getHealth()) {
            player.handleHealthUpdate((byte) 2);
        }
        player.setEntityHealth(packet.value);
    }

    /**
     * Places a known player at its spawn, sent in 1/32 blocks with angles in 256ths of a turn. The
     * own player's spawn (after the session start, or the answer to the respawn choice) lifts it
     * out of the ground at full health; a dead player comes back into the world.
     */
    @Override
    public void visit(PlayerSpawnData packet) {
        Entity entity = this.getEntity(packet.entityId);
        if (entity == null && this.minecraft.oo0000 != null) {
            entity = this.addOtherPlayer(packet);
        } else if (entity != null) {
            entity.setPositionAndRotation(packet.x / 32.0D, packet.y / 32.0D, packet.z / 32.0D, packet.yaw * 360.0F / 256.0F, packet.pitch * 360.0F / 256.0F);
            ChatSender player = this.minecraft.ôÔ0000;
            if (entity == player) {
                boolean dead = !player.isEntityAlive();
                player.preparePlayerToSpawn();
                if (player.isDead) {
                    player.isDead = false;
                    this.minecraft.oo0000.spawnEntityInWorld(player);
                }
                if (dead) {
                    this.minecraft.displayGuiScreen(null);
                }
            }
        } else {
            this.visit((Packet) packet);
        }
    }

    /**
     * Another player of the session enters the world at its spawn: a character without keys or
     * link of its own, whose place (its feet, as the server has it) the position packets set.
     */
    private Entity addOtherPlayer(PlayerSpawnData packet) {
        ChatSender other = new ChatSender(null, this.minecraft.oo0000, new PlayerProfile(null, null, null), 0);
        other.entityId = packet.entityId;
        other.yOffset = 0.0F;
        other.setPositionAndRotation(packet.x / 32.0D, packet.y / 32.0D, packet.z / 32.0D, packet.yaw * 360.0F / 256.0F, packet.pitch * 360.0F / 256.0F);
        this.minecraft.oo0000.spawnEntityInWorld(other);
        return other;
    }

    /** A bare entity packet: the entity with its id (another player who left) is gone from the world. */
    private void removeEntity(EntityPacket packet) {
        Entity entity = this.getEntity(packet.entityId);
        if (entity != null && entity != this.minecraft.ôÔ0000) {
            this.minecraft.oo0000.removeEntity(entity);
        }
    }

    /** The player or the world's entity with this id, or null. */
    private Entity getEntity(int entityId) {
        if (this.minecraft.ôÔ0000 != null && this.minecraft.ôÔ0000.entityId == entityId) {
            return this.minecraft.ôÔ0000;
        }
        if (this.minecraft.oo0000 != null) {
            for (Entity entity : this.minecraft.oo0000.loadedEntityList) {
                if (entity.entityId == entityId) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public void onDisconnect(String reason, Object[] args) {
        this.closed = true;
        this.disconnectReason = reason;
        // A session that ends in the world leaves it for the screen that offers to reconnect.
        if (this.minecraft.client == this && this.minecraft.oo0000 != null) {
            this.minecraft.loadWorld(null);
            this.minecraft.displayGuiScreen(new AfkCountdownScreen("disconnect.lost", reason, args));
        }
    }

    @Override
    public boolean isServerHandler() {
        return false;
    }
}
