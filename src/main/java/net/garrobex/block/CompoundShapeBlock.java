package net.garrobex.block;

/**
 * Marks a block made of several boxes (a cauldron, a stand): its outline is drawn box by box
 * instead of as one box around the whole block.
 */
public interface CompoundShapeBlock {
}
