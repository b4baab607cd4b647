/*
 * Block whose texture is chosen by metadata, with a centred thin box available through
 * setThinBounds. It drops two to four wheat seeds unless harvested with one particular held item,
 * in which case it drops itself with its metadata kept.
 */
package net.zaldetec;

import java.util.Random;

import net.raltenex.AbstractPlayer;
import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

/**
 * A block with a glowing texture. Metadata 1 to 3 use fixed texture indices,
 * metadata 4 uses the texture of the plant block.
 */
public class GlowBlock extends Tile {
    
	public GlowBlock(int id, int textureStart, Modifier modifier) {
        super(id, textureStart, modifier);
        lightOpacity = 255;
    }
    
    @Override
	public int getTexture(int side, int metadata) {
    	if (metadata == 1) {
    		return 186;
    	}
    	if (metadata == 2) {
    		return 187;
    	}
    	if (metadata == 3) {
    		return 188;
    	}
    	if (metadata == 4) {
    		// Metadata 4 uses plantBlock's item id for metadata 0 as the texture index.
    		return plantBlock.getItemIdForMeta(0);
    	}
        return super.getTexture(side, metadata);
    }
    
    @Override
	public int renderItem(int metadata) {
    	if (metadata == 4) {
    		return super.renderItem(metadata);
    	}
    	return super.getLightOpacity();
    }
    
    public void setThinBounds() {
    	float delta = 4;
    	float t = 1F/16F;
    	// A delta of 4 sixteenths on every side gives a centred box from 0.25 to 0.75 on each
    	// axis.
    	setBlockBounds(delta*t, delta*t, delta*t, (16-delta)*t, (16-delta)*t, (16-delta)*t);
    }
    
    @Override
	public int quantityDropped(Random random) {
    	// nextInt(3) yields 0 to 2, so between 2 and 4 items drop.
    	return 2 + random.nextInt(3);
    }
    
	@Override
	public int idDropped(int md, Random random) {
		return Item.wheatSeeds.blockId;
	}
	
	@Override
	protected int adjustMeta(int md) {
		return md;
	}
	
	@Override
	public void harvestBlock(World level, AbstractPlayer player, int x, int y, int z, int md) {
		ItemStack is = player.getHeldItem();
		// harvested with this item the block drops itself
		if (is != null && is.itemId == Item.slot073.blockId) {
			// adjustMeta returns the metadata unchanged, so the dropped stack keeps the block's
			// variant.
			dropBlockAsItem(level, x, y, z, new ItemStack(id, 1, adjustMeta(md)));
		} else {
			super.harvestBlock(level, player, x, y, z, md);
		}
	}
    
    @Override
    public int getLightOpacity() {
    	return 127;
    }
    
    @Override
    public boolean isSolid() {
    	return false;
    }
    
}
