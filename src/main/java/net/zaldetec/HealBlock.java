/*
 * Metadata drives both particles and icon for this block. Values 1–3 spawn that many "heal"
 * particles per display tick, values 4–12 map to icons 848–856, and other values fall back to the
 * parent icon.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class HealBlock extends Tile {

    private static String particleNames[] = null;

    static {
        initParticleNames();
    }

    public HealBlock(int xx, int texture) {
        super(xx, texture, Modifier.WOOD_PINNED);
    }

    @Override
    public void randomDisplayTick(World world, int xx, int yy, int zz, Random rr) {
        int md = world.getBlockMetadata(xx, yy, zz);
        // With md 2, two particles appear at random x and z inside the block, one unit above its
        // base, each moving straight up.
        if (md > 0 && md < 4) {
            for (int n = 0; n < md; n++) {
                world.spawnParticle(particleNames[0], xx + rr.nextFloat(), yy + 1.0F, zz + rr.nextFloat(), 0, 1, 0);
            }
        }
    }

    @Override
    public int getIcon(int face, int md) {
        if (md >= 4 && md <= 12) {
            // md 4 gives 848 and md 12 gives 856.
            return 800 + 48 + md - 4;
        } else {
            return super.getIcon(face, md);
        }
    }

    private static void initParticleNames() {
        particleNames = new String[1];
        particleNames[0] = "heal";
    }
}
