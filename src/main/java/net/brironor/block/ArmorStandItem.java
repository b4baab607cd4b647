/*
 * Places an armor stand block whose item damage picks a variant, adding placement checks and
 * capacity text for some damage values. useOn refuses placement when a second cell the variant
 * needs is occupied, then defers to the parent. getDamageValue maps item damage to block metadata,
 * and tickBlock then copies the item's variant into the tile entity when the placed metadata is
 * 13. Damage 13 to 18 also adds a capacity line to the tooltip.
 */
package net.brironor.block;

import net.A.nullcache.BlockPos;
import net.zaldetec.Direction;
import net.zaldetec.Tile;
import net.raltenex.AbstractPlayer;
import net.brironor.tile.ContainerTile;
import net.pelsaza.crafting.DrawingTable;
import net.lannonia.for_.MathHelper;
import net.lannolor.feature.World;

public class ArmorStandItem extends DamageModifier {
    public ArmorStandItem(int i) {
        super(i, Tile.armorStand);
    }

    @Override
    public boolean useOn(ItemStack itemStack, AbstractPlayer mPlayer, World iBlockAccess, int i, int j, int k, int b, float f, float f1, float f2, int b1) {
        // Damage 3 needs the cell above the neighbour on the clicked side to be empty, so a
        // two-tall block fits.
        if (itemStack.getDamage() == 3) {
            BlockPos pos = (new BlockPos(i, j, k)).offset(Direction.values()[b]).above(1);
            if (iBlockAccess.getBlockId(pos.x, pos.y, pos.z) != 0) {
                return false;
            }
        } else if (itemStack.getDamage() == 11) {
            // Turns yaw into a quarter 0 to 3; for example yaw 90 gives 1 + 0.5, floored to 1.
            Direction facing = DrawingTable.directionFor(MathHelper.floor(mPlayer.rotationYaw * 4.0F / 360.0F + 0.5) & 3);
            // Damage 11 needs the cell one step further in the player's facing direction to be
            // empty.
            BlockPos pos = (new BlockPos(i, j, k)).offset(Direction.values()[b]).offset(facing);
            if (iBlockAccess.getBlockId(pos.x, pos.y, pos.z) != 0) {
                return false;
            }
        }
        return super.useOn(itemStack, mPlayer, iBlockAccess, i, j, k, b, f, f1, f2, b1);
    }

    @Override
    protected void tickBlock(ItemStack itemStack, World iBlockAccess, int i, int j, int k, AbstractPlayer mPlayer) {
        // Only metadata 13 carries a container tile entity to configure here.
        int m = iBlockAccess.getBlockMetadata(i, j, k);
        if (m == 13) {
            ContainerTile averager = (ContainerTile) iBlockAccess.getTileEntity(i, j, k);
            // Damage 13 to 17 become variants 0 to 4.
            averager.setVariant(itemStack.getDamage() - 13);
        }
    }

    @Override
    public int getDamageValue(int i) {
        // Damage 13 to 17 share metadata 13 and damage 18 uses metadata 14; every other damage
        // value is placed as-is.
        if (i >= 13 && i <= 17) {
            return 13;
        }
        if (i == 18) {
            return 14;
        }
        return i;
    }

    @Override
    public void appendDescription(ItemStack itemStack, StringBuilder stringBuilder) {
        super.appendDescription(itemStack, stringBuilder);
        if (itemStack.getDamage() >= 13 && itemStack.getDamage() <= 18) {
            // Damage 18 uses the large tier and 13 to 17 the small tier.
            ContainerTile.Tier info = itemStack.getDamage() == 18 ? ContainerTile.Tier.LARGE : ContainerTile.Tier.SMALL;
            stringBuilder.append(strings[0] /*"Ёмкость: "*/).append(strings[1] /*"§2"*/)
                    .append(info.capacity).append(strings[2] /*"\n"*/);
        }
    }

    static {
        initStrings();
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[]
                {
                        "Ёмкость: " /*0*/,
                        "§2" /*1*/,
                        "\n" /*2*/
                };
    }
}
