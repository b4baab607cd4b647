/*
 * A BlockConditional variant with no drops: quantityDropped returns 0 and getItemDropped returns
 * item id 0.
 */
package net.zaldetec;

import java.util.Random;

import net.lannonia.for_.Modifier;

public class SealedBlock extends BlockConditional {

    public SealedBlock( int i, int j, Modifier modifier, boolean flag) {
        super( i, j, modifier, flag);
    }

    public int quantityDropped( Random random ) {
        return 0;

    }
    
    public int getItemDropped() {
        return 0;
    }
}
