/*
 * Draws a lightning bolt as stacked, blended, untextured square tubes. The bolt's seed drives
 * every random draw, so the same bolt takes the same shape each time it is drawn. Four layers of
 * growing width repeat one jittered path, each with a trunk over eight segments and two shorter
 * side branches.
 */
package net.lannonia;

import java.util.Random;

import net.brironor.mob.Entity;
import net.raltenex.LightningBolt;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;

public class LightningRenderer extends EntityRenderer
{
	public void renderBolt(LightningBolt lightningbolt, double x, double y, double z, float yaw, float partialTicks)
    {
        Tessellator tessellator = Tessellator.INSTANCE;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        double offsetsX[] = new double[8];
        double offsetsZ[] = new double[8];
        double endX = 0.0D;
        double endZ = 0.0D;
        // Walks i from 7 down to 0, so offsetsX[7] is 0 and each lower index holds one more random
        // step; endX and endZ end as the sum of all eight steps, each in -5..5.
        Random random = new Random(lightningbolt.seed);
        for(int i = 7; i >= 0; i--)
        {
            offsetsX[i] = endX;
            offsetsZ[i] = endZ;
            endX += random.nextInt(11) - 5;
            endZ += random.nextInt(11) - 5;
        }

        for(int layer = 0; layer < 4; layer++)
        {
            // Reseeded per layer, so all four layers follow the identical jitter and overlap as
            // widening shells of one path.
            Random branchRandom = new Random(lightningbolt.seed);
            for(int branch = 0; branch < 3; branch++)
            {
                int topSegment = 7;
                int bottomSegment = 0;
                if(branch > 0)
                {
                    // Branch 1 covers segments 6 down to 4 and branch 2 covers 5 down to 3; branch
                    // 0 runs from 7 to 0.
                    topSegment = 7 - branch;
                }
                if(branch > 0)
                {
                    bottomSegment = topSegment - 2;
                }
                double offsetX = offsetsX[topSegment] - endX;
                double offsetZ = offsetsZ[topSegment] - endZ;
                for(int segment = topSegment; segment >= bottomSegment; segment--)
                {
                    // The previous offset goes to the segment's top vertices and the new one to
                    // its bottom, so each segment's bottom meets the top of the segment beneath
                    // it.
                    double prevOffsetX = offsetX;
                    double prevOffsetZ = offsetZ;
                    if(branch == 0)
                    {
                        offsetX += branchRandom.nextInt(11) - 5;
                        offsetZ += branchRandom.nextInt(11) - 5;
                    } else
                    {
                        // Side branches jitter by -15..15 per segment, against -5..5 for the
                        // trunk.
                        offsetX += branchRandom.nextInt(31) - 15;
                        offsetZ += branchRandom.nextInt(31) - 15;
                    }
                    tessellator.begin(5);
                    float brightness = 0.5F;
                    tessellator.setColor(0.9F * brightness, 0.9F * brightness, 1.0F * brightness, 0.3F);
                    // Base half-width is 0.1, 0.3, 0.5 or 0.7 by layer; on the trunk it grows with
                    // height, e.g. layer 0, segment 7 gives 0.17 at the top and 0.16 at the
                    // bottom.
                    double topWidth = 0.10000000000000001D + (double)layer * 0.20000000000000001D;
                    if(branch == 0)
                    {
                        topWidth *= (double)segment * 0.10000000000000001D + 1.0D;
                    }
                    double bottomWidth = 0.10000000000000001D + (double)layer * 0.20000000000000001D;
                    if(branch == 0)
                    {
                        bottomWidth *= (double)(segment - 1) * 0.10000000000000001D + 1.0D;
                    }
                    // Corners 0 to 3 go around the square as (-w,-w), (+w,-w), (+w,+w), (-w,+w)
                    // from the block center, and corner 4 repeats corner 0 to close the tube.
                    for(int corner = 0; corner < 5; corner++)
                    {
                        double topX = (x + 0.5D) - topWidth;
                        double topZ = (z + 0.5D) - topWidth;
                        if(corner == 1 || corner == 2)
                        {
                            topX += topWidth * 2D;
                        }
                        if(corner == 2 || corner == 3)
                        {
                            topZ += topWidth * 2D;
                        }
                        double bottomX = (x + 0.5D) - bottomWidth;
                        double bottomZ = (z + 0.5D) - bottomWidth;
                        if(corner == 1 || corner == 2)
                        {
                            bottomX += bottomWidth * 2D;
                        }
                        if(corner == 2 || corner == 3)
                        {
                            bottomZ += bottomWidth * 2D;
                        }
                        tessellator.addVertex(bottomX + offsetX, y + (double)(segment * 16), bottomZ + offsetZ);
                        tessellator.addVertex(topX + prevOffsetX, y + (double)((segment + 1) * 16), topZ + prevOffsetZ);
                    }

                    tessellator.draw();
                }

            }

        }

        // Leaves blending off and lighting and texturing on, whatever their state was before the
        // call.
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    @Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        renderBolt((LightningBolt)entity, x, y, z, yaw, partialTicks);
    }
}
