package net.lannonia;

/**
 * An entity that shows its name tag somewhere other than above its own position: where and
 * at which angle the tag is drawn, and how far it is lifted.
 */
public interface NameTagEntity {
    double getX();

    double getY();

    double getZ();

    float getPitch();

    float getYaw();

    double getNameTagOffset();
}
