package net.lannonia;

import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A flying beast drawn with the wyvern renderer.
 */
public class Wyvern extends MobLiving {
    public Wyvern(World world) {
        super(world);
    }
}
