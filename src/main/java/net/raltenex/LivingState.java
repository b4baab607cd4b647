package net.raltenex;

import net.lannolor.feature.World;

/**
 * A worm that wriggles as it crawls; wiggle is the phase of the wriggle this tick and the last.
 */
public class LivingState extends MobLiving {
    public float wiggle;
    public float prevWiggle;

    public LivingState(World world) {
        super(world);
        this.setSize(0.5F, 0.3F);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        this.prevWiggle = this.wiggle;
        this.wiggle += 0.3F;
    }
}
