package net.brironor.world;

/** A block as an amount of it: the block id, how many, and its data value. */
public class BlockType {

    /** The effect blocks that combine into effect combos. */
    public static BlockType blobBleedBlock, defenceCritBlock, defenceRegenBlock, fireBlock, fireOilBlock, jumpFireBlock,
            jumpToxinBlock, metabolismDestroyBlock, multiEffectBlock, radiationBlock, speedAttackBlock,
            speedPoisonBlock, stunCritBlock, underwaterBlock, windBuilderBlock, windRadiationBlock;

    /** Each an effect item of its own under its combo type index (EffectRegistry's combos). */
    static {
        metabolismDestroyBlock = of(950, 3); defenceCritBlock = of(951, 5); blobBleedBlock = of(952, 9); speedAttackBlock = of(953, 10);
        stunCritBlock = of(954, 12); speedPoisonBlock = of(955, 15); radiationBlock = of(956, 18); defenceRegenBlock = of(957, 20);
        fireOilBlock = of(958, 24); jumpToxinBlock = of(959, 25); windRadiationBlock = of(960, 26); underwaterBlock = of(961, 30);
        jumpFireBlock = of(962, 31); windBuilderBlock = of(963, 33); multiEffectBlock = of(964, 38); fireBlock = of(965, 46);
    }

    private static BlockType of(int item, int type) {
        return new BlockType(new net.brironor.item.ItemType(item, type).blockId, 1, 0);
    }

    public final int blockId;
    public final int count;
    public final int metadata;

    public BlockType(int blockId, int count, int metadata) {
        this.blockId = blockId;
        this.count = count;
        this.metadata = metadata;
    }
}
