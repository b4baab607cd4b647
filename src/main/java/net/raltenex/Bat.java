/*
 * A flying Drone whose sound, display-name and model getters read their strings from fixed indices
 * of a static array filled once when the class loads. The constructor sets its size, the FLYING
 * movement type and the FLY animation index.
 */
package net.raltenex;

import net.aldavio.String.ArrowKeys;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.cyvevan.scale.MobAttributes;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

public class Bat extends Drone {
    private static String[] sounds;

    static {
        initBatSounds();
    }

    public Bat(World world) {
        super(world);
        this.texture = sounds[0];
        this.setSize(0.5F, 1.9F);
        this.movementType = ArrowKeys.FLYING;
        this.animIndex = MobAttributes.AttributeKeys.FLY.ordinal();
    }

    @Override
    protected String getLivingSound() {
        return sounds[1];
    }

    @Override
    protected String getHurtSound() {
        return sounds[2];
    }

    @Override
    protected String getDeathSound() {
        return sounds[3];
    }

    @Override
    public String getName() {
        return sounds[4];
    }

    @Override
    public int getInventoryStackLimit() {
        return 255;
    }

    @Override
    public int getStrength() {
        // Gives 31 only when owner is non-null and equals xab.StringObject.ôÔ0000.username, and -1
        // for any other owner or none; the null check comes first, so equals is never reached with
        // a null owner.
        return this.owner != null && this.owner.equals(xab.StringObject.ôÔ0000.username) ? 31 : -1;
    }

    @Override
    public ItemModel getModel() {
        return ModelRegistry.load(sounds[5]);
    }

    private static void initBatSounds() {
        String[] names = new String[]{"", "mob.bat.live", "mob.bat.hurt", "mob.bat.death", "Инвентарь летучей мыши", "halloween/mouse"};
        sounds = names;
    }
}
