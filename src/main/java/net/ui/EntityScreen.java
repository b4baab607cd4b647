/*
 * Builds an editor screen for one Entity's stats. resetSelection rebuilds the widget tree inside
 * the "body" widget of the "entityscreen" panel: a GuiSlider showing the entity, a render callback
 * that draws the entity's model texture, read-only labels for some stats and PowerSource sliders
 * for others. Each label carries its stat as user data, and onSelectionChanged uses it to step
 * that stat through its bit range. Each slider writes its value into entity.stats through a
 * listener. The entity is created only on the first reset, so edits survive later rebuilds of the
 * screen.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.CallbackWidget;
import net.brarezo.widget.GuiDropdown;
import net.brarezo.widget.GuiSlider;
import net.brarezo.widget.LinearLayout;
import net.brarezo.widget.Orientation;
import net.brarezo.widget.Panel;
import net.brarezo.widget.PowerSource;
import net.brarezo.widget.SliderWidget;
import net.brironor.mob.Entity;
import net.cyvevan.scale.ModelRegistry;
import net.aldavio.metrics.Scalable;

/**
 * Entity Screen.
 * @see net.ui.TabbedScreen
 */
public class EntityScreen extends TabbedScreen{
    /**
     * Entity.
     */
    private Entity entity;
    /**
     * Indexes 0 and 3 hold the separator between a stat's name and its value; indexes 1 and 2 hold
     * the panel and widget names looked up in resetSelection.
     */
    private static String[] strings;
    static {initStrings();
    }private Panel createColumn(Button... buttons){
        // A GuiDropdown serves as the column container, as high as its content and full width.
        Panel column = new GuiDropdown(0, 0, 0, 0);
        column.setHeightMode(Orientation.AUTO);
        column.setWidthMode(Orientation.FILL);

        for (Button button : buttons){
            column.addChild(button);
        }

        return column;
    }private Panel createRow(Button... buttons){
        Panel row = new LinearLayout(0, 0, 0, 0);
        row.setHeightMode(Orientation.AUTO);
        row.setWidthMode(Orientation.FILL);

        for (Button button : buttons){
            row.addChild(button);
        }

        return row;
    }private Button createStatLabel(final Scalable stat){
        // The value is read from entity.stats once, when the label is built, so the text changes
        // later only through onSelectionChanged.
        Button label = new Button(1, 0, 0, stat.toString() + strings[0] + this.entity.stats.get(stat));
        // The stat stored here tells onSelectionChanged which entry of entity.stats to change.
        label.setUserData(stat);
        label.setWidthMode(Orientation.FILL);
        return label;
    }private Button createSlotButton(final Scalable stat){
        // The upper bound is the largest value the stat's bits can hold, for example 4 bits gives
        // (1 << 4) - 1 = 15.
        final PowerSource selector = new PowerSource(6, 0, 0, 0, (1 << stat.getBits()) - 1, 0);
        selector.setWidthMode(Orientation.FILL);
        selector.setListener(new SliderWidget.SliderListener()
        {
            @Override
            public void onValueChanged(SliderWidget widget)
            {
                // Every slider move writes the new value at once, so the entity always matches the
                // slider; stat and selector are final so this listener can capture them.
                EntityScreen.this.entity.stats.set(stat, selector.getValue());
            }
        });
        return selector;
    }@Override public void resetSelection(){
        super.resetSelection();
        // Each reset starts from an empty widget list before the tree below is added again.
        this.widgets.clear();

        // The entity is created only when missing, so a later reset keeps the stats already
        // edited.
        if (this.entity == null)
            this.entity = new Entity(this.minecraft.oo0000);

        // Both casts assume the named panel and widget exist with these types.
        Panel slot = (Panel) this.findPanel(EntityScreen.strings[1]);
        Panel body = (Panel) slot.findWidgetByName(EntityScreen.strings[2]);
        body.setWidthMode(Orientation.AUTO);
        body.setWidth(302);

        GuiSlider slider = new GuiSlider(0, 0, 150, 150);
        slider.setEntity(this.entity);
        slider.setAnimated(true);
        slider.setZoom(4);

        CallbackWidget preview = new CallbackWidget(0, 0, 0, 150, 75);
        preview.setListener(new CallbackWidget.RenderCallback()
        {
            private static String[] modelPrefix;
            static {initModelPrefix();
            }@Override public void draw(Button button, int x, int y, int w, int h)
            {
            // Draws nothing while entity.modelName has no registered model, so no texture is
            // looked up for an unknown name.
            if (ModelRegistry.models.get(EntityScreen.this.entity.modelName) == null)
                return;

            // The texture path is "/mem/" followed by the model name, drawn at the preview
            // button's position.
            int modelTex = EntityScreen.this.minecraft.øÕ0000.getTextureId(modelPrefix[0] + EntityScreen.this.entity.modelName);
            EntityScreen.this.minecraft.øÕ0000.bindTexture(modelTex);
            EntityScreen.this.drawTexturedRectRegion(button.posX, button.posY, 128, 64, 0, 0, 256, 256);
            }
            private static void initModelPrefix(){
            modelPrefix = new String[]{"/mem/"};
            }
        });

        // One column: a row with the entity view and model preview, then a row with NAME/TYPE
        // labels, STRENGTH/AGILITY/INTELLECT labels, sliders for HEALTH, MANA and STAMINA, and
        // SPEED/ARMOR labels.
        body.addChild(this.createColumn(
                     this.createRow(slider, preview),
                     this.createRow(
                                        this.createColumn(
                                                             this.createStatLabel(Entity.Stat.NAME),
                                                             this.createStatLabel(Entity.Stat.TYPE)
                                        ), this.createColumn(
                                                                this.createStatLabel(Entity.Stat.STRENGTH),
                                                                this.createStatLabel(Entity.Stat.AGILITY),
                                                                this.createStatLabel(Entity.Stat.INTELLECT)
                                        ), this.createSlotButton(Entity.Stat.HEALTH),
                                        this.createSlotButton(Entity.Stat.MANA),
                                        this.createSlotButton(Entity.Stat.STAMINA),
                                        this.createColumn(
                                                             this.createStatLabel(Entity.Stat.SPEED),
                                                             this.createStatLabel(Entity.Stat.ARMOR)
                                       )
                     )
        ));
    }@Override protected void onSelectionChanged(Button button){
        // Only id 1 is handled and other ids are ignored without calling super.
        if (button.id == 1) {
            Scalable stat = (Scalable) button.getUserData();
            // Steps the value up by one and wraps inside the stat's bit range; with 2 bits, 3
            // becomes (3 + 1) % 4 = 0.
            int newValue = (this.entity.stats.get(stat) + 1) % (1 << stat.getBits());
            button.setLabel(stat + EntityScreen.strings[3] + newValue);
            // The label and the entity are updated together so the shown value matches the stored
            // one.
            this.entity.stats.set(stat, newValue);
        }
    }private static void initStrings(){
        strings = new String[]{" = ","entityscreen", "body", " = "};
    }
}
