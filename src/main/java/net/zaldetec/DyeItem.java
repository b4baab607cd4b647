/*
 * An item whose icon is chosen from four consecutive indices by damage value, with a matching
 * overlay icon sixteen indices later, and which drops itself.
 */
package net.zaldetec;

import java.util.Random;

public class DyeItem extends ItemBase
{
    public DyeItem(int idx)
    {
        super(idx);
    }
    
    
    public int getIconFromDamage(int meta)
    {
    	// Metadata 1 to 3 select 529 to 531, while 0 and any other value keep 528.
    	int i = 528;
		
    	if(meta == 1)
    	{
    		i = 529;
    	}
		
		if(meta == 2)
    	{
    		i = 530;
    	}
		if(meta == 3)
    	{
    		i = 531;
    	}
    
        return i;
    }
    
    public int getIconOverlay(int meta)
    {
        int i = 528;
            if(meta == 1)
        {
            i = 529;
        }else if(meta == 2)
    	{
    		i = 530;
    	}else if(meta == 3)
    	{
    		i = 531;
    	}
    	// The overlay is the same choice shifted by 16, so meta 2 returns 546.
    	return i + 16;
    }
   
    
    public int getItemDropped(int i, Random rand){
    	return this.idx;
    }
}
