/*
 * Defines a vehicle that loads the model registered as "sled" and sets its eye height to 0.8. Both
 * constructors defer to Vehicle and then set soundName from the SOUNDS table, which is filled when
 * the class loads.
 */
package net.raltenex;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class Sled extends Vehicle {
    private static String[] SOUNDS;

    public Sled(World ci) {
        super(ci);
        soundName = SOUNDS[0];
    }

    public Sled(World ci, double d, double d1, double d2) {
        super(ci, d, d1, d2);
        soundName = SOUNDS[1];
    }

    @Override
    public ItemModel getAmbientSound() {
        return ModelRegistry.load(SOUNDS[2]);
    }

    @Override
    public float getEyeHeight() {
        return 0.8F;
    }

    static {
        initSounds();
    }

    private static void initSounds() {
        SOUNDS = new String[]{"", "", "sled"};
    }
}
