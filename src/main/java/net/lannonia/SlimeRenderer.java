/*
 * Uses one ChestModel, built with 0.0F, as both the main model and the layer model.
 */
package net.lannonia;

import net.welrolor.ChestModel;
import net.lannonia.LayerRenderer;

public class SlimeRenderer extends EntityModel
{
    public SlimeRenderer()
    {
        this.model = new ChestModel(0.0F);
        this.layerModel = this.model;
    }
}
