package net.lannonia;

import net.brironor.block.ItemStack;
import net.garrobex.block.BoxConsumer;
import net.brironor.core.HitResult;
import net.lannolor.feature.World;

/**
 * An item that outlines, while held, the boxes it would act on at the block looked at.
 */
public interface OutlineDrawingItem {
    void forEachOutlineBox(ItemStack stack, World world, HitResult hit, BoxConsumer consumer);
}
