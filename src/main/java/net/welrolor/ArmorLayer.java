/*
 * Builds an armor layer from a texture path chosen in a static initializer, handing itself to a
 * ModelBuilder as both the model and the ModelLayer. The applyUpdate callback files each part it
 * receives into a slot chosen by its source id. The visibility and animation hooks switch the main
 * humanoid model's legs, leg layers and overlay on or off depending on the worn item's kind, and
 * setSwing renders all built parts.
 */
package net.welrolor;

import java.util.List;

import net.brironor.block.EntityData;
import net.brironor.block.ItemStack;
import net.raltenex.MobLiving;
import net.cyvevan.scale.EntityRenderContext;
import net.mod.model.ModelPart;

public class ArmorLayer extends ArmorBaseModel implements ModelBuilder.ModelLayer {
    private final String texturePath;
    private final List<ModelPart> modelParts;
    public ModelPart armorHead, armorBody, armorLeg, armorFeet, armorRightArm, armorLeftArm, hands, feet;

    /**
     * Filled by the static initializer before any constructor runs; the constructor reads only
     * index 0.
     */
    private static String[] texturePaths;

    static {
        initTextures();
    }

    public ArmorLayer() {
        ModelBuilder builder = new ModelBuilder(texturePaths[0], 64, 128);
        modelParts = builder.buildParts(this, this);
        texturePath = builder.getTexture();

        armorPart.normalVisible = true;
    }

    @Override
    public String getTexturePath() {
        return texturePath;
    }

    // Stores each built part in the slot matching its source id
    @Override
    public boolean applyUpdate(EntityRenderContext context, ModelPart volatileField) {
        // Ids without a slot are ignored, yet the method still returns true; a repeated id
        // overwrites the earlier part.
        if (context.source.id == 36) {
            armorHead = volatileField;
        } else if (context.source.id == 24) {
            armorBody = volatileField;
        } else if (context.source.id == 32) {
            armorLeg = volatileField;
        } else if (context.source.id == 33) {
            armorFeet = volatileField;
        } else if (context.source.id == 22) {
            armorRightArm = volatileField;
        } else if (context.source.id == 23) {
            armorLeftArm = volatileField;
        } else if (context.source.id == 6) {
            hands = volatileField;
        } else if (context.source.id == 14) {
            feet = volatileField;
        }

        return true;
    }

    @Override
    public void setArmorVisibility(ModelBase mainModel, boolean showBoots, boolean showLeggings, boolean showChestplate, boolean showHelmet, boolean showArmor) {
        super.setArmorVisibility(mainModel, showBoots, showLeggings, showChestplate, showHelmet, showArmor);
        // Only the chestplate flag acts here: it forces both legs of the main model back on, plus
        // the leg layers when present; mainModel must be a ModelHumanoid2 or the cast throws
        // ClassCastException.
        if (showChestplate) {
            ModelHumanoid2 mainModelTyped = (ModelHumanoid2) mainModel;
            mainModelTyped.leftLeg.visible = true;
            mainModelTyped.rightLeg.visible = true;
            if (mainModelTyped.rightLegLayer != null) {
                mainModelTyped.rightLegLayer.visible = true;
                mainModelTyped.leftLegLayer.visible = true;
            }
        }
    }

    @Override
    public void setArmorAnimation(ModelBase modelbase, ItemStack itemstack) {
        super.setArmorAnimation(modelbase, itemstack);

        // Items whose kind is SHOWS_OVERLAY switch on the main model's overlay part; other kinds
        // leave it unchanged.
        if (((EntityData) itemstack.getItem()).type == EntityData.Kind.SHOWS_OVERLAY) {
            ((ModelHumanoid2) modelbase).overlayPart.normalVisible = true;
        }
    }

    @Override
    public void setItemAnimation(MobLiving entity, ModelBase modelbase, ItemStack itemstack) {
        super.setItemAnimation(entity, modelbase, itemstack);

        // HIDES_LEGS items hide both legs and their layers, the reverse of what setArmorVisibility
        // does for a chestplate.
        if (((EntityData) itemstack.getItem()).type == EntityData.Kind.HIDES_LEGS) {
            ((ModelHumanoid2) modelbase).leftLeg.visible = false;
            ((ModelHumanoid2) modelbase).rightLeg.visible = false;
            if (((ModelHumanoid2) modelbase).rightLegLayer != null) {
                ((ModelHumanoid2) modelbase).rightLegLayer.visible = false;
                ((ModelHumanoid2) modelbase).leftLegLayer.visible = false;
            }
        }
    }

    @Override
    public void setSwing(float rotation, boolean jiasu) {
        // Renders each built part with the rotation as its argument; the side flag is ignored.
        modelParts.forEach(it -> it.render(rotation));
    }

    private static void initTextures() {
        texturePaths = new String[]{"armor/elf"};
    }
}
