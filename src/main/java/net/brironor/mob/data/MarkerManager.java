/*
 * Keeps named markers at offsets from an owning entity and switches each one on or off as
 * renderMarkers is called, using a distance from xab.StringObject.ôÔ0000. The map is keyed by the
 * caller's name, but each Marker stores that name with owner.nameSuffix appended, and that longer
 * string is what goes to the xab calls and the looping sound. Each Marker's visible flag is the
 * shared state: renderMarkers sets and clears it, and clearMarkers, removeMarker and moveMarker
 * read it to decide whether to call xab.
 */
package net.brironor.mob.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.B.xab;
import net.brironor.mob.Entity;
import net.cyvevan.scale.Vector3;

public class MarkerManager {

    private final Entity owner;
    private final Map<String, Marker> markers = new HashMap<>();

    public MarkerManager(Entity owner) {
        this.owner = owner;
    }

    public void addMarker(String name, float range) {
        addMarkerWithColor(name, range, new Vector3(0f, 0f, 0f));
    }

    /**
     * The third argument becomes the marker's offset from the owner's position. Adding under a
     * name that already exists replaces that map entry.
     */
    public void addMarkerWithColor(String name, float range, Vector3 offset) {
        markers.put(name, new Marker(name + owner.nameSuffix, offset, range));
    }

    public void renderMarkers() {
        for(String name : markers.keySet()) {
            Marker marker = markers.get(name);

            double x = owner.posX + marker.offset.x;
            double y = owner.posY + marker.offset.y;
            double z = owner.posZ + marker.offset.z;
            double distance = xab.StringObject.ôÔ0000.getDistance(x, y, z);
            // Showing and hiding use different distances, so a marker near its edge does not flip
            // on every call: with range 8 it becomes visible at distance 8 or less and is hidden
            // only past 16.
            if(!marker.visible && distance <= marker.range) {
                owner.worldObj.playLoopingSound(x, y, z, name, marker.name, 1f, 1f, true);
                xab.StringObject.ôÕ0000.Ó00000(marker.name, marker.range);
                marker.visible = true;
            } else if(marker.visible && distance > marker.range * 2f) {
                xab.StringObject.ôÕ0000.Ô00000(marker.name);
                marker.visible = false;
            }
        }
    }

    public void clearMarkers() {
        for(Marker marker : markers.values()) {
            if(marker.visible) {
                xab.StringObject.ôÕ0000.Ô00000(marker.name);
                marker.visible = false;
            }
        }
    }

    public void removeMarker(String name) {
        Marker marker = markers.remove(name);

        if(marker.visible) {
            xab.StringObject.ôÕ0000.Ô00000(marker.name);
            marker.visible = false;
        }
    }

    /**
     * The xab call gets the new absolute position only while the marker is visible. The offset is
     * stored either way, so the next renderMarkers measures from it.
     */
    public void moveMarker(String name, float x, float y, float z) {
        Marker marker = markers.get(name);

        if(marker.visible)
            xab.StringObject.ôÕ0000.super__15(marker.name,
                (float)(owner.posX + x), (float)(owner.posY + y), (float)(owner.posZ + z));

        marker.offset.x = x;
        marker.offset.y = y;
        marker.offset.z = z;
    }

    static class Marker {
        String name;
        Vector3 offset;
        float range;
        boolean visible = false;

        public Marker(String name, Vector3 offset, float range) {
            this.name = name;
            this.offset = offset;
            this.range = range;
        }
    }

}
