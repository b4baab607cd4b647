/*
 * Single-stack item whose tooltip counts down a 1200-second wait from a last-use time in epoch
 * seconds stored on the stack, showing the remaining time highlighted or a ready word once the
 * wait has passed.
 */
package net.A.OoOo.hud;

import net.text.TextColors;
import net.brironor.block.ItemStack;
import net.brironor.item.TexturedItem;
import net.brironor.util.TimeFormat;

public class CubeTimerHud extends TexturedItem {

    private static String[] texts;

    static {
        initTexts();
    }

    public CubeTimerHud(int id) {
        super(id, texts[0]);
        setMaxStackSize(1);
    }

    @Override
    public void appendDescription(ItemStack par1, StringBuilder sb) {
        // seconds left of the 1200 second delay since the last use
        long secondsLeft = 1200L - ((System.currentTimeMillis() / 1000L) - par1.getLong(texts[1], 0L));
        // Example: a stamp 1000 s old leaves 200, shown highlighted and formatted; a missing stamp
        // defaults to 0, so the elapsed time is huge and the ready word shows.
        sb.append(TextColors.DEFAULT).append(texts[2]).append(secondsLeft > 0 ? TextColors.HIGHLIGHT : TextColors.DEFAULT)
                .append(secondsLeft > 0 ? TimeFormat.formatSeconds((int) secondsLeft) : texts[3]).append(texts[4]);
        super.appendDescription(par1, sb);
    }

    private static void initTexts() {
        texts = new String[]{
                "newyear/cube",
                "@delay",
                "Портал: ",
                "готов",
                "\n"
        };
    }
}
