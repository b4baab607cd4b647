/*
 * Animates a facing angle, an openness value and a spin on each update. With a player found near
 * its centre, it turns toward that player, opens and picks new spin targets; otherwise it drifts
 * round and closes. Each update first copies openness, facing and rotation into their prev fields,
 * so each pair holds the start and end values of the tick.
 */
package net.obmetra.tile;

import java.util.Random;

import net.brironor.entity.EntityPlayer;

public class LookingTile
extends TileEntity {
    public int ticks;
    public float rotation;
    public float prevRotation;
    public float targetSpin;
    public float spinVelocity;
    public float openness;
    public float prevOpenness;
    public float facing;
    public float prevFacing;
    public float targetFacing;
    private static Random random = new Random();

    @Override
    public void update() {
        super.update();
        this.prevOpenness = this.openness;
        this.prevFacing = this.facing;
        EntityPlayer player = this.world.getClosestPlayer((float)this.xCoord + 0.5f, (float)this.yCoord + 0.5f, (float)this.zCoord + 0.5f, 3.0);
        if (player != null) {
            double d = player.posX - ((float)this.xCoord + 0.5f);
            double d2 = player.posZ - ((float)this.zCoord + 0.5f);
            // Angle in radians from the tile centre to the player in the x-z plane.
            this.targetFacing = (float)Math.atan2(d2, d);
            this.openness += 0.1f;
            // New spin targets are chosen every tick while openness is below 0.5, and after that
            // on a 1 in 40 chance. The loop redraws until the change, from -3 to 3, is non-zero.
            if (this.openness < 0.5f || random.nextInt(40) == 0) {
                float f = this.targetSpin;
                do {
                    this.targetSpin += (float)(random.nextInt(4) - random.nextInt(4));
                } while (f == this.targetSpin);
            }
        } else {
            this.targetFacing += 0.02f;
            this.openness -= 0.1f;
        }
        while (this.facing >= 3.141593f) {
            this.facing -= 6.283185f;
        }
        while (this.facing < -3.141593f) {
            this.facing += 6.283185f;
        }
        while (this.targetFacing >= 3.141593f) {
            this.targetFacing -= 6.283185f;
        }
        while (this.targetFacing < -3.141593f) {
            this.targetFacing += 6.283185f;
        }
        // Shortest signed turn: with facing 3.0 and target -3.0, the raw -6.0 wraps to about
        // 0.283, so facing moves about 0.113 across the seam instead of the long way round.
        float f = this.targetFacing - this.facing;
        while (f >= 3.141593f) {
            f -= 6.283185f;
        }
        while (f < -3.141593f) {
            f += 6.283185f;
        }
        this.facing += f * 0.4f;
        // Openness changes by 0.1 per tick and is clamped to 0 through 1, so it takes 10 ticks to
        // fully open or close.
        if (this.openness < 0.0f) {
            this.openness = 0.0f;
        }
        if (this.openness > 1.0f) {
            this.openness = 1.0f;
        }
        ++this.ticks;
        this.prevRotation = this.rotation;
        // The step toward targetSpin is 40% of the gap, capped at 0.2 either way, and velocity
        // then moves 90% toward it. For example, a gap of 2 gives a step of 0.2 and, from rest, a
        // velocity of 0.18.
        float f1 = (this.targetSpin - this.rotation) * 0.4f;
        float f2 = 0.2f;
        if (f1 < - f2) {
            f1 = - f2;
        }
        if (f1 > f2) {
            f1 = f2;
        }
        this.spinVelocity += (f1 - this.spinVelocity) * 0.9f;
        this.rotation += this.spinVelocity;
    }
}
