package net.brironor.world;

/** A block as an amount of it: the block id, how many, and its data value. */
public class BlockType {

    /** The effect blocks that combine into effect combos; null until they are registered. */
    public static BlockType blobBleedBlock, defenceCritBlock, defenceRegenBlock, fireBlock, fireOilBlock, jumpFireBlock,
            jumpToxinBlock, metabolismDestroyBlock, multiEffectBlock, radiationBlock, speedAttackBlock,
            speedPoisonBlock, stunCritBlock, underwaterBlock, windBuilderBlock, windRadiationBlock;

    public final int blockId;
    public final int count;
    public final int metadata;

    public BlockType(int blockId, int count, int metadata) {
        this.blockId = blockId;
        this.count = count;
        this.metadata = metadata;
    }
}
