/*
 * A hostile bear mob whose texture path, display name and three sound keys all come from one
 * static string table that the class initializer fills. The constructor sets its speed and damage,
 * and the mob drops leather.
 */
package net.raltenex;

import net.brironor.item.Item;
import net.lannolor.feature.World;

public class BearMob extends HostileMob2 {

	public String texturePath;
	private static String[] resourceNames;
	
	static {
		// This has to run before any constructor or sound getter reads resourceNames, and the
		// static block guarantees that order.
		initResources();
	}

    public BearMob(World world) {
        super(world);
        texturePath = resourceNames[0];
        // This joins the first two table entries, so name becomes "/mob/bear.png".
        name = texturePath + resourceNames[1];
        moveSpeed = 0.8F;
        attackDamage = 30;
    }

    @Override
    public int getTalkInterval() {
        return 80;
    }
    
    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
    }

    @Override
    protected String getLivingSound() {
        // Entries 2 to 4 of the table are the idle, hurt and death sound keys.
        return resourceNames[2];
    }

    @Override
    protected String getHurtSound() {
        return resourceNames[3];
    }

    @Override
    protected String getDeathSound() {
        return resourceNames[4];
    }

    @Override
    protected int getDropItem() {
        return Item.leather.blockId;
    }
    
    private static void initResources() {
    	resourceNames = (new String[] {
    			"/mob/", "bear.png", "mob.bear.beargrunt", "mob.bear.bearhurt", "mob.bear.beardeath"
    	    });
    }

}
