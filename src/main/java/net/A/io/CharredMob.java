/*
 * Defines a player-type mob that stays inert: it never updates, never despawns, gives no
 * experience, drops nothing, ignores right clicks and has no death update, while being persistent
 * and tracked at range 20000. Its constructor takes the texture path and display name from a
 * static string table and puts a placeholder item in armor slot 0.
 */
package net.A.io;

import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;

public class CharredMob extends AbstractPlayer {

    private static String[] strings;

    static {
        // Fills the table during class loading, before any constructor reads it.
        initStrings();
    }

    public CharredMob(World world) {
        super(world);
        name = strings[0];
        displayName = strings[1];
        inventory.armorInventory[0] = new ItemStack(Block.ARMOR_PLACEHOLDER, 1);
    }

    @Override
    public void onUpdate() {}

    @Override
    protected boolean canDespawn() {
        return false;
    }

    @Override
    public int getExperienceValue() {
        return 0;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public void dropLoot() {
    }

    @Override
    public boolean handleRightClick(AbstractPlayer player) {
        return false;
    }

    @Override
    public int getTrackingRange() {
        return 20000;
    }

    @Override
    public void updateDeath() {}

    private static void initStrings() {
        strings = new String[] {
                "/mob/charred.png",
                "RedSolder",
                "Auth"
        };
    }
}
