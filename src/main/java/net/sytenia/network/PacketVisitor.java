/*
 * The double-dispatch interface: each packet's accept calls it with itself, and overload
 * resolution on the packet's static type picks the method. Every typed method here is a default
 * that casts the packet to Packet and calls visit(Packet). An implementation therefore has to
 * supply only visit(Packet), onDisconnect and isServerHandler, and overrides only the kinds it
 * handles. Connection asks isServerHandler on its read thread to choose immediate handling over
 * queuing, and calls onDisconnect from processReadPackets.
 */
package net.sytenia.network;

import net.A.io.EquipmentData;
import net.A.io.ExtendedInfoPacket;
import net.A.io.Header2;
import net.A.io.NamedRecord;
import net.A.io.PositionPacket;
import net.A.io.PositionPacket2;
import net.A.io.RegionPacket;
import net.A.io.SettingsPacket;
import net.A.io.StringPacket;
import net.A.io.StringPacket2;
import net.A.io.StringPacket3;
import net.A.io.TargetPositionPacket;
import net.brironor.client.DeskPaintPacket;
import net.ixtero.packet.Packet;
import net.renvatec.return_.ActionData;
import net.renvatec.return_.BedStatusData;
import net.renvatec.return_.BlockPositionData;
import net.renvatec.return_.BoundingBoxData;
import net.renvatec.return_.ComplexTag;
import net.renvatec.return_.EffectTag;
import net.renvatec.return_.EntityListData;
import net.renvatec.return_.EntitySpawnData;
import net.renvatec.return_.GroupTag;
import net.renvatec.return_.IntPositionData;
import net.renvatec.return_.IntRectData;
import net.renvatec.return_.InventoryData;
import net.renvatec.return_.ItemSlotData;
import net.renvatec.return_.KeyDataPacket;
import net.renvatec.return_.MobSpawnData;
import net.renvatec.return_.ParticleTag;
import net.renvatec.return_.PlayerSpawnData;
import net.renvatec.return_.PointData;
import net.renvatec.return_.PositionFlagData;
import net.renvatec.return_.PositionTag;
import net.renvatec.return_.RegionBoundsData;
import net.renvatec.return_.SessionInfoPacket;
import net.renvatec.return_.ShortData;
import net.renvatec.return_.SignData;
import net.renvatec.return_.StringData;
import net.renvatec.return_.VectorTag;

/**
 * Acts on packets coming from the connection. Each packet's accept passes itself to the method
 * for its kind; those not overridden fall back to visit(Packet).
 */
public interface PacketVisitor {

    /**
     * The fallback that every default ends in. Any packet kind an implementation leaves alone
     * arrives here as a plain Packet, so it must accept every type.
     */
    void visit(Packet packet);

    /** Called once when the connection is lost, with the translation key and its arguments. */
    void onDisconnect(String reason, Object[] args);

    /** True while packets are acted on as they arrive rather than queued. */
    boolean isServerHandler();

    /**
     * The cast sends the call to visit(Packet). Without it Java would pick this same overload
     * again and recurse until the stack overflows.
     */
    default void visit(PositionPacket2 packet) { visit((Packet) packet); }
    default void visit(StringPacket3 packet) { visit((Packet) packet); }
    default void visit(TargetPositionPacket packet) { visit((Packet) packet); }
    default void visit(ActionData packet) { visit((Packet) packet); }
    default void visit(BedStatusData packet) { visit((Packet) packet); }
    default void visit(BlockPositionData packet) { visit((Packet) packet); }
    default void visit(BoundingBoxData packet) { visit((Packet) packet); }
    default void visit(ComplexTag packet) { visit((Packet) packet); }
    default void visit(EffectTag packet) { visit((Packet) packet); }
    default void visit(EntityListData packet) { visit((Packet) packet); }
    default void visit(EntitySpawnData packet) { visit((Packet) packet); }
    default void visit(GroupTag packet) { visit((Packet) packet); }
    default void visit(IntPositionData packet) { visit((Packet) packet); }
    default void visit(IntRectData packet) { visit((Packet) packet); }
    default void visit(InventoryData packet) { visit((Packet) packet); }
    default void visit(ItemSlotData packet) { visit((Packet) packet); }
    default void visit(MobSpawnData packet) { visit((Packet) packet); }
    default void visit(ParticleTag packet) { visit((Packet) packet); }
    default void visit(PlayerSpawnData packet) { visit((Packet) packet); }
    default void visit(PointData packet) { visit((Packet) packet); }
    default void visit(PositionFlagData packet) { visit((Packet) packet); }
    default void visit(PositionTag packet) { visit((Packet) packet); }
    default void visit(RegionBoundsData packet) { visit((Packet) packet); }
    default void visit(ShortData packet) { visit((Packet) packet); }
    default void visit(SignData packet) { visit((Packet) packet); }
    default void visit(StringData packet) { visit((Packet) packet); }
    default void visit(VectorTag packet) { visit((Packet) packet); }
    /**
     * KeyDataPacket's accept passes itself typed as KeyDataPacket, so this overload is the one
     * chosen.
     */
    default void visit(KeyDataPacket packet) { visit((Packet) packet); }
    default void visit(DeskPaintPacket packet) { visit((Packet) packet); }

    /**
     * These are not visit overloads, so a packet reaches them only through a call by name. Each
     * still defaults to visit(Packet).
     */
    default void handleEquipmentData(EquipmentData packet) { visit((Packet) packet); }
    default void handleExtendedInfo(ExtendedInfoPacket packet) { visit((Packet) packet); }
    default void handleNamedRecord(NamedRecord packet) { visit((Packet) packet); }
    default void handlePositionPacket(PositionPacket packet) { visit((Packet) packet); }
    default void handleRegionPacket(RegionPacket packet) { visit((Packet) packet); }
    default void handleSessionInfo(SessionInfoPacket packet) { visit((Packet) packet); }
    default void handleStringPacket(StringPacket2 packet) { visit((Packet) packet); }
    /**
     * These handle overloads are chosen by the packet's static type, like visit, and default to
     * visit(Packet).
     */
    default void handle(Header2 packet) { visit((Packet) packet); }
    default void handle(SettingsPacket packet) { visit((Packet) packet); }
    default void handle(StringPacket packet) { visit((Packet) packet); }
}
