/*
 * Single-stack item that mines instantly, reports each use on a block to the player, refuses to
 * target players who cannot use the stack, and shows a countdown in its tooltip. Its last-use
 * stamp is in milliseconds, and the tooltip's format prefixes depend on whether
 * xab.StringObject.ôÔ0000 can use the stack.
 */
package net.A.OoOo.hud;

import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.brironor.item.MiningSpeed;
import net.raltenex.AbstractPlayer;
import net.raltenex.MobLiving;
import net.brironor.util.TimeFormat;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

public class GoldTouchHud extends Item {

    private static String[] texts;

    static {
        initTexts();
    }

    public GoldTouchHud(int id) {
        super(id);
        setMaxStackSize(1);
    }

    @Override
    public boolean useOn(ItemStack stack, AbstractPlayer player, World world, int x, int y, int z, int side) {
        player.notifyItemUse();
        return super.useOn(stack, player, world, x, y, z, side);
    }

    @Override
    public boolean canTarget(MobLiving entity, ItemStack stack) {
        // Any non-player entity is a valid target; a player is one only when isUsableBy accepts
        // them.
        return !(entity instanceof AbstractPlayer) || stack.isUsableBy((AbstractPlayer) entity);
    }

    @Override
    public void appendDescription(ItemStack par1, StringBuilder sb) {
        boolean eq = par1.isUsableBy(xab.StringObject.ôÔ0000);
        String textColor = eq ? texts[0] : texts[1];
        String delayColor = eq ? texts[2] : texts[3];

        // seconds left of the 1200000 ms delay since the last use
        long secondsLeft = (1200000L - (System.currentTimeMillis() - par1.getLong(texts[4], 0L))) / 1000L;
        // Division truncates: with 999 ms left the value is 0 and the ready word shows, while
        // 600000 ms left shows 600 seconds. A missing stamp defaults to 0, so it reads as ready.
        sb.append(textColor).append(texts[5]).append(delayColor).append(secondsLeft > 0 ? TimeFormat.formatSeconds((int) secondsLeft) : texts[6]);

        super.appendDescription(par1, sb);
    }

    @Override
    public MiningSpeed getMiningSpeedType(ItemStack par1) {
        return MiningSpeed.INSTANT;
    }

    private static void initTexts() {
        texts = new String[]{
                "",
                "§8",
                "§2",
                "§8",
                "@use",
                "Золотое касание: ",
                "готов"
        };
    }
}
