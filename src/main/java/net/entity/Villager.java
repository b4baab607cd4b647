package net.entity;

import net.lannolor.feature.World;
import net.raltenex.AnimalBase;

/**
 * A villager. Children are drawn smaller; sizeBonus makes a grown villager bigger than its model.
 */
public class Villager extends AnimalBase {
    /** Drawn with the plain mob renderer instead of the villager one. */
    private static boolean basicRenderer;
    /** False while the villager hides (it is then drawn lying down). */
    public boolean visible = true;
    /** How much larger than its model the villager is drawn. */
    public float sizeBonus;

    public Villager(World world) {
        super(world);
        this.setSize(0.6F, 1.8F);
    }

    /** Whether villagers are drawn with the plain mob renderer. */
    public static boolean useBasicRenderer() {
        return basicRenderer;
    }

    public static void setBasicRenderer(boolean basic) {
        basicRenderer = basic;
    }

    /** The scale the model is drawn at: children at half size. */
    public float getScale() {
        return isChild() ? 0.5F : 1.0F;
    }

    public boolean isInvisible() {
        return !this.visible;
    }
}
