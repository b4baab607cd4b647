package net.renvatec.return_;

/**
 * A particle effect placed in the world: the entity it belongs to, its flags, where it is, which
 * way it points and its name. ParticleTag carries one to the other side.
 */
public class ParticleEffect {
    public int entityId;
    public double posX;
    public double posY;
    public double posZ;
    public float pitch;
    public float yaw;
    private final int flags;
    private final String name;

    public ParticleEffect(int entityId, int flags, double x, double y, double z, float pitch, float yaw, String name) {
        this.entityId = entityId;
        this.flags = flags;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.pitch = pitch;
        this.yaw = yaw;
        this.name = name;
    }

    public int getFlags() {
        return this.flags;
    }

    /** The effect's name; null for none. */
    public String getName() {
        return this.name;
    }
}
