package net.brarezo.widget;

import net.minecraft.client.Minecraft;

public class CheckBox extends Button {

    private static String[] strings;
    private String[] stateLabels;
    public int[] stateValues;

    /**
     * @param state The pressed state of the button
     * @param releasedColour The colour of the box when it is up
     * @param pushedColour The colour of the box when it is pressed
     */
    public CheckBox(int x, int y, int width, int height, int id, boolean state, int releasedColour, int pushedColour) {
        super(id, x, y, width, height, strings[0]);
        // Index 0 holds the unchecked (released) value and index 1 the checked (pushed) value;
        // render picks by checked.
        stateValues = new int[2];
        stateLabels = new String[]{strings[1], strings[2]};

        checked = state;
        stateLabels[0] = strings[3];
        stateLabels[1] = strings[4];
        stateValues[0] = releasedColour;
        stateValues[1] = pushedColour;
    }

    /**
     * @param state The pressed state of the button
     * @param releasedLabel The label of the button when it is up
     * @param pushedLabel The label of the button when it is down
     * @param releasedColour The colour of the box when it is up
     * @param pushedColour The colour of the box when it is pressed
     */
    public CheckBox(int x, int y, int width, int height, int id, boolean state, String releasedLabel, String pushedLabel, int releasedColour, int pushedColour) {
        super(id, x, y, width, height, strings[5]);
        stateValues = new int[2];
        stateLabels = new String[]{strings[6], strings[7]};

        checked = state;
        stateLabels[0] = releasedLabel;
        stateLabels[1] = pushedLabel;
        stateValues[0] = releasedColour;
        stateValues[1] = pushedColour;
    }


    /**
     * Draws the checkbox
     */
    @Override
    public void render(Minecraft minecraft, int x, int y) {
        // A disabled checkbox draws nothing at all, not a greyed box.
        if (!enabled) {
            return;
        }

        drawCheckBox(minecraft, x, y,
                     checked ? stateValues[1] : stateValues[0],
                     checked ? stateLabels[1] : stateLabels[0]);
    }

    /**
     * Draws the box and its label in the colour of the current state
     */
    private void drawCheckBox(Minecraft minecraft, int x, int y, int currentState, String currentLabel) {
        boolean isOver = isInside(x, y);

        //Fills button background when not hovering
        if (!(isOver)) {
            // The fill is inset one pixel on each side so it sits inside the border lines drawn
            // below.
            drawRect(posX + 1, posY + 1, posX + width - 1, posY + height - 1, currentState);
        }

        //Draws button border
        drawLine(posX, posY, posX + width, posY, currentState);
        drawLine(posX, posY + height, posX + width, posY + height, currentState);
        drawLine(posX, posY, posX, posY + height, currentState);
        // The border lines run to posX + width and posY + height, one pixel past the fill's far
        // edges.
        drawLine(posX + width, posY, posX + width, posY + height, currentState);

        //Draw text
        minecraft.fontRenderer.drawString(currentLabel, posX + 2, posY + height / 2 - 5, (isOver) ? currentState : currentState ^ currentState);
    }


    /**
     * Handles mouse click events
     * Toggles the state if the mouse is inside the bounds of the button
     * @param x X position of the mouse
     * @param y Y position of the mouse
     * @return This button if it was hit, otherwise null
     */
    @Override
    public Button pickOnPress(Minecraft minecraft, int x, int y) {
        // Toggling happens here on press, so one press flips the state once and returns this
        // button as the target.
        boolean isOver = isInside(x, y);

        if (isOver) {
            checked = !checked;
        }

        return isOver ? this : null;
    }


    public boolean isInside(int x, int y) {
        // The left and top edges are exclusive and the right and bottom edges inclusive; e.g. posX
        // 10, width 20 accepts x from 11 to 30. A disabled box is never hit.
        return enabled
                && x > posX && y > posY
                && x <= posX + width && y <= posY + height;
    }


    public void setState(boolean state) {
        this.checked = state;
    }
    
    private static void initStrings() {
        strings = new String[]{"", "", "", "", "V", "", "", ""};
    }
    
    static {
        initStrings();
    }
}
