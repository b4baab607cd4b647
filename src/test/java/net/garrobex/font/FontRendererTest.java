package net.garrobex.font;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import net.brarezo.GuiClient;
import net.minecraft.client.Minecraft;

/**
 * Text measuring and wrapping with a test font image (src/test/resources/font/test_widths.png):
 * 'A' is inked up to column 4, 'i' only in column 0, 'W' up to column 7, every other cell is empty.
 */
public class FontRendererTest {
    private static Minecraft mc;

    /** Records what would be drawn instead of drawing it. */
    private static class RecordingFont extends FontRenderer {
        final List<String> drawn = new ArrayList<String>();

        RecordingFont() {
            super(mc.privateObject, "/font/test_widths.png", mc.øÕ0000, false);
        }

        @Override
        public void renderString(String text, float x, float y, int color, boolean shadow) {
            this.drawn.add((int) y + ":" + text);
        }
    }

    @BeforeClass
    public static void createGame() throws Exception {
        mc = GuiClient.create();
    }

    @Test
    public void measuresTextFromTheInkedColumnsOfTheFontImage() {
        FontRenderer font = new RecordingFont();
        // last inked column + 2: A 6, i 2, W 9; a space adds 3
        assertEquals(17, font.getStringWidth("AiW"));
        assertEquals(11, font.getStringWidth("A i"));
        // an empty cell is 1 wide
        assertEquals(1, font.getStringWidth("B"));
        // a colour code takes no width, an emoji pair takes 9
        assertEquals(8, font.getStringWidth("\u00a7cAi"));
        assertEquals(15, font.getStringWidth("A\uD83D\uDE00"));
        assertEquals(0, font.getStringWidth(null));
    }

    @Test
    public void widthGrowsByAThirdAtTheLargeGuiScale() {
        FontRenderer font = new RecordingFont();
        float scale = mc.ifnew;
        try {
            mc.ifnew = 3.0f;
            // 17 / 0.75 = 22.67, truncated
            assertEquals(22, font.getStringWidth("AiW"));
        } finally {
            mc.ifnew = scale;
        }
    }

    @Test
    public void wrapsWordsAtTheWidthAndCarriesTheColourCode() {
        RecordingFont font = new RecordingFont();
        // "AAA AAA" is 39 wide, the third word does not fit in 40; line height is 6
        font.drawSplitString("\u00a7cAAA AAA AAA", 0, 0, 40, 0xFFFFFF);
        assertEquals(Arrays.asList("0:\u00a7cAAA AAA", "6:\u00a7cAAA "), font.drawn);

        // a word wider than the line is cut into pieces that fit
        font.drawn.clear();
        font.drawSplitString("AAAAAAAAAA", 0, 10, 20, 0xFFFFFF);
        assertEquals(Arrays.asList("10:AAA", "16:AAA", "22:AAA", "28:A "), font.drawn);
    }
}
