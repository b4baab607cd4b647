/*
 * A plant-material PlaceableBlock whose texture is always textureIndex plus metadata, so meta 0
 * uses textureIndex itself instead of the parent's choice; its id joins the shared hidden-face
 * list.
 */
package net.zaldetec;

import net.brironor.types.Categories;
import net.lannonia.for_.Modifier;

public class TallPlantBlock extends PlaceableBlock
{
    public TallPlantBlock(int id, int textureIndex)
    {
        super(id, textureIndex, Modifier.PLANT_PASSIVE_ONE, false);
    }

    public int getTextureIndex(int side, int meta)
    {
        return textureIndex+meta;
    }

    public int getCategory()
    {
        return Categories.PLANT;
    }
}
