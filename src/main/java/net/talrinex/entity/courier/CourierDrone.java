/*
 * A drone-type mob whose name, hurt and death sounds and model path all come from the static
 * sounds table, which is filled when the class loads.
 */
package net.talrinex.entity.courier;

import net.brironor.mob.EntityBase;
import net.brironor.mob.type.EnumType;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.lannolor.feature.World;

public class CourierDrone extends EntityBase {

    private static String[] sounds;
    
    static { initSounds(); }

	public CourierDrone(World world) {
		super(world);
		type = EnumType.DRONE;
		name = sounds[0];
	}

	@Override
    public void onSpawn() {
		super.onSpawn();
	    // Set on spawn, after the superclass spawn logic, to the COURIER key's ordinal; the byte
	    // cast keeps only its low 8 bits.
	    variant = (byte) MobAttributes.AttributeKeys.COURIER.ordinal();
    }

	@Override
	protected String getHurtSound() { return sounds[1]; }
	@Override
	protected String getDeathSound() { return sounds[2]; }
	@Override
	public ItemModel getModel() { return ModelRegistry.load(sounds[3]); }

    private static void initSounds() {
    	sounds = new String[] {
    			"",
    			"random.break",
    			"random.crystal",
    			"dungeon/hc-12/courier"
    	};
    }
}
