/*
 * A mob that uses the first entry of a texture array filled when the class loads, has a 0.7 by 0.5
 * size and reports mob type 12. Its attack check always gives the same answer as the superclass
 * check.
 */
package net.raltenex;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

public class CaveSpider extends MobLiving implements Monster
{
    private static String[] textures;
    
    static {
        // Static initialization finishes before any constructor runs, so textures[0] is already
        // set when the constructor reads it.
        initTextures();
    }
    
    public CaveSpider(final World world) {
        super(world);
        this.texture = CaveSpider.textures[0];
        this.setSize(0.7f, 0.5f);
    }
    
    @Override
    public int getMobType() {
        return 12;
    }
    
    @Override
    public float getWidth() {
        // Same value as the width passed to setSize in the constructor.
        return 0.7f;
    }
    
    @Override
    public boolean canAttackEntity(final Entity entity) {
        // Whatever happens inside this branch, the method returns true exactly when the superclass
        // allows the attack.
        if (super.canAttackEntity(entity)) {
            if (entity instanceof MobLiving) {
                int i = 0;
                if (this.world.difficulty > 1) {
                    if (this.world.difficulty == 2) {
                        final int i2 = 7;
                    }
                    else if (this.world.difficulty == 3) {
                        final int i3 = 15;
                    }
                }
            }
            return true;
        }
        return false;
    }
    
    private static void initTextures() {
        CaveSpider.textures = new String[] { "/mob/cavespider.png" };
    }
}
