/*
 * Tool built on WeaponBase for soft ground blocks, with a speed line in its tooltip and an
 * area-mining option. The constructor passes the static target list and doubles the basic material
 * speed for the doubled tier. The AREA crystal is accepted only with a modifier stack of exactly
 * 1000, and once present, getHitboxes adds the two blocks on either side of the mined block.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.zaldetec.Tile;
import net.raltenex.AbstractPlayer;

public class SpeedItem extends WeaponBase {
    /**
     * Filled in the static block before any instance can exist, so it is set when the constructor
     * passes it on.
     */
    public static final Tile[] validTargets;

    public SpeedItem(int i, ToolMaterial heldItemTier) {
        super(i, 1, heldItemTier, validTargets);
        if (heldItemTier == ToolMaterial.DOUBLED) {
            // The doubled tier gets twice the basic tier's efficiency instead of its own.
            multiplier = ToolMaterial.BASIC.getEfficiency() * 2.0F;
        }

    }

    @Override
    public boolean isApplicable(Tile block) {
        // Only the two snow blocks count here, not the whole target list.
        if (block == Tile.snow) return true;
        if (block == Tile.blockSnow) return true;
        return false;
    }

    @Override
    public void appendDescription(ItemStack itemStack, StringBuilder stringBuilder) {
        // Multiplier shown as a rounded percentage, for example 4.0 becomes 400%.
        stringBuilder.append(strings[0] /*"Скорость: "*/).append(getColorCode()).append(Math.round(multiplier * 100.0F)).append(strings[1] /*"%\n"*/);
        super.appendDescription(itemStack, stringBuilder);
    }

    @Override
    public ItemStack getSpecialItem(ItemStack stack) {
        // A stack with any modifier yields no special item.
        return countModifiers(stack) > 0 ? null : super.getSpecialItem(stack);
    }

    @Override
    public boolean canRepair(ItemStack itemstack, ItemStack itemstack1) {
        return true;
    }

    @Override
    public boolean canPlaceCrystal(ItemStack stack, ItemStack stack1, EnderCrystal enumenchantment) {
        // Only the AREA crystal, and only with a modifier item stack whose size is exactly 1000.
        return enumenchantment == EnderCrystal.AREA && (stack1.isItem(Item.modifierItem) && stack1.stackSize == 1000);
    }

    @Override
    public int[][] getHitboxes(ItemStack itemStack, AbstractPlayer mPlayer, int i, int j, int k) {
        long index = getEnchantmentLevel(EnderCrystal.AREA, itemStack);
        if (index > 0L && isWeaponType(mPlayer.worldObj.getBlockId(i, j, k))) {
            // Even facing gives {0,0,1,0} and {0,0,-1,0}, the blocks along z; odd facing gives the
            // ones along x.
            int i1 = mPlayer.getFacing() % 2 == 0 ? 0 : 1;
            int i2 = 1 - i1;
            int[][] coords = new int[][]{{i1, 0, i2, 0}, {-i1, 0, -i2, 0}};
            return coords;
        }
        // Without AREA, or on a block that is not a weapon type, the parent's hitboxes are used.
        return super.getHitboxes(itemStack, mPlayer, i, j, k);
    }

    static {
        initStrings33();
        validTargets = new Tile[]{Tile.grass, Tile.dirt, Tile.sand, Tile.gravel, Tile.snow, Tile.blockSnow, Tile.blockClay, Tile.tilledField, Tile.slowSand, Tile.mycelium};
    }

    private static String[] strings;

    private static void initStrings33() {
        strings = new String[]
                {
                        "Скорость: " /*0*/,
                        "%\n" /*1*/
                };
    }
}
