/*
 * Slab-like block item whose damage is the placed metadata and whose icon comes from the slab
 * texture for that metadata. useOn turns a block of this same kind with matching metadata into a
 * double slab when it is clicked on side 1; every other click goes through normal block placement.
 */
package net.brironor.block;

import net.zaldetec.Tile;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class DeployerBlock extends BlockItem {
    public DeployerBlock(int i) {
        super(i);
        setHarvestLevel(0);
    }

    @Override
    public int getTextureIndex(int i) {
        // Side 2 of the slab texture for metadata i.
        return Tile.slab.getTexture(2, i);
    }

    @Override
    public int getDamageValue(int i) {
        return i;
    }

    @Override
    public boolean useOn(ItemStack itemStack, AbstractPlayer mPlayer, World iBlockAccess, int i, int i1, int i2, int i3, float f, float f1, float f2, int b) {
        // An empty stack can place nothing.
        if (itemStack.stackSize == 0) {
            return false;
        }
        if (!mPlayer.canPlayerEdit(i, i1, i2)) {
            return false;
        }

        int j = iBlockAccess.getBlockId(i, i1, i2);
        int k = iBlockAccess.getBlockMetadata(i, i1, i2);
        // Placing on top of the same block with the same metadata merges them
        if (i3 == 1 && j == blockId && k == itemStack.getDamage()) {
            // The item is consumed and the sound played only if the world accepted the change; the
            // merged block keeps the original metadata.
            if (iBlockAccess.setBlockAndMetadata(i, i1, i2, Tile.doubleSlab.id, k)) {
                Tile block = Tile.slabSoundSource;
                // Volume is the midpoint of the step volume and 1, and pitch is lowered to 80
                // percent.
                iBlockAccess.playSound((float)i + 0.5F, (float)i1 + 0.5F, (float)i2 + 0.5F, block.stepSound.getPlaceSound(), (block.stepSound.getVolume() + 1.0F) / 2.0F, block.stepSound.getPitch() * 0.8F);
                itemStack.stackSize--;
            }

            // Returns true even when the merge failed, so normal placement is not tried.
            return true;
        } else {
            return super.useOn(itemStack, mPlayer, iBlockAccess, i, i1, i2, i3, f, f1, f2, b);
        }
    }
}
