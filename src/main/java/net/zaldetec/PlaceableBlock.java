/*
 * A sealed block with a static id list shared by all instances; every constructor adds its own id,
 * and any face touching a block on that list is hidden. A metadata above zero also offsets the
 * texture index.
 */
package net.zaldetec;

import java.util.ArrayList;
import java.util.List;

import net.lannonia.for_.Modifier;
import net.lannonia.for_.LevelAccess;

public class PlaceableBlock extends SealedBlock
{
    private static List<Integer> excludedIds = new ArrayList<Integer>();
    
    public PlaceableBlock(int id, int textureIndex, Modifier material, boolean icond)
    {
        super(id, textureIndex, material, icond);
        // Building the same id twice adds it twice; contains still gives the same result.
        addExcludedId(id);
    }
    
    public static void addExcludedId(int id)
    {
        excludedIds.add(id);
    }
    
    public boolean shouldSideBeRendered(LevelAccess access, int x, int y, int z, int side)
    {
        int id = access.getTileId(x, y, z);
        
        //faces next to registered blocks are not rendered
        return !excludedIds.contains(id) && super.shouldSideBeRendered(access, x, y, z, side);
    }
    
    public int getTextureIndex(int face, int meta)
    {
        if(meta > 0)
            return textureIndex+meta;
        else
            return super.getTextureIndex(face, meta);
    }
}
