package net.brironor.common;

import net.lannonia.for_.Indexed;

/**
 * A kind of creature a biome spawns: its class, its weight against the other entries (held as the
 * index), and how many spawn together.
 */
public class SpawnEntry extends Indexed {

    public final Class entityClass;
    public final int minGroupCount;
    public final int maxGroupCount;

    public SpawnEntry(Class entityClass, int weight, int minGroupCount, int maxGroupCount) {
        super(weight);
        this.entityClass = entityClass;
        this.minGroupCount = minGroupCount;
        this.maxGroupCount = maxGroupCount;
    }
}
