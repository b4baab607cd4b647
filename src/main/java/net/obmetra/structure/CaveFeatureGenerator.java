/*
 * Picks chunks that start a cave structure through two rolls: a 1-in-80 chance, then a second roll
 * that passes more often farther from chunk 0,0.
 */
package net.obmetra.structure;

public class CaveFeatureGenerator extends AbstractFeatureGenerator
{
    @Override
    protected boolean canStartAt(int chunkX, int chunkZ)
    {
        // At chunk (5, -30) the second roll passes 30 times in 80; 80 or more chunks out, it
        // always passes.
        return this.random.nextInt(80) == 0 && this.random.nextInt(80) < Math.max(Math.abs(chunkX), Math.abs(chunkZ));
    }

    @Override
    protected StructurePiece createPiece(int chunkX, int chunkZ)
    {
        return new StructureStart(this.world, this.random, chunkX, chunkZ);
    }
}
