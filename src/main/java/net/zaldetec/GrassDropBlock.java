/*
 * Drops seeds on one random roll in ten (`nextInt(10) == 0`) and otherwise drops its own block id.
 */
package net.zaldetec;

import java.util.Random;

import net.brironor.item.Item;

public class GrassDropBlock extends DropBlock
{
    public GrassDropBlock(int var1, int var2)
    {
        super(var1, var2);
    }

    @Override
    public int getItemDropped(int var1, Random var2)
    {
        return var2.nextInt(10) == 0 ? Item.SEEDS.blockId : this.blockId;
    }
}
