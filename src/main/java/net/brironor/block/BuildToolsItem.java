/*
 * Single, flammable item that opens the "buildtools" screen when used, and offsets its texture by
 * damage.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.raltenex.AbstractPlayer;
import net.brironor.ui.ScreenBase;
import net.brironor.ui.ScreenLayout;
import net.minecraft.client.GameSettings;

public class BuildToolsItem extends Item {
    public BuildToolsItem(int i) {
        super(i);
        setFlammable(true);
        setMaxStackSize(1);
    }

    /**
     * Opens the build tools screen.
     */
    @Override
    public boolean isSideSolid(ItemStack itemStack, AbstractPlayer mPlayer) {
        // Creates a fresh screen with a new layout on every use and shows it through the shared
        // GameSettings instance.
        ScreenBase screenBase = new ScreenBase(mPlayer.minecraft, strings[0] /*"buildtools"*/);
        screenBase.setLayout(new ScreenLayout());
        GameSettings.instance.displayGuiScreen(screenBase);
        // Returns false after opening the screen.
        return false;
    }

    @Override
    public int getTextureIndex(int i) {
        // Damage 1 uses the base texture and each higher damage the next index; damage 0 uses the
        // index before the base.
        return super.getTextureIndex(i) + i - 1;
    }

    static {
        initStrings37();
    }

    private static String[] strings;

    private static void initStrings37() {
        strings = new String[]
                {
                        "buildtools" /*0*/
                };
    }
}
