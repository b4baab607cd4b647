/*
 * Weapon for thicket blocks that depends on three static entries: lightningWeapon, lesserWeapon
 * and chargeItem, which must be set before use. Attack damage is abilityDamage while the player's
 * ability is active. Otherwise it is 4 for the lesser weapon and 10 for the others, and the
 * ability damage grows with the material's damage bonus. Hits cost one durability instead of the
 * inherited two. The description shows attack damage and, for the lightning weapon, the strike
 * ability with its cost coloured by how much durability is left.
 */
package net.brironor.block;

import net.brironor.mob.Entity;
import net.brironor.mob.DamageSource;
import net.raltenex.AbstractPlayer;
import net.brironor.entity.EntityPlayer;
import net.raltenex.MobLiving;
import net.zaldetec.Tile;
import net.minecraft.B.xab;

public class SpecialAbility extends WeaponBase {
    /** The weapon that strikes lightning, the weaker weapon and the item that charges them. */
    public static Block lightningWeapon, lesserWeapon, chargeItem;

    private static final Tile[] ABILITY_TYPES = new Tile[]{Tile.thicket};
    private final int abilityDamage;

    public SpecialAbility(int id, ToolMaterial material) {
        super(id, 0, material, ABILITY_TYPES);
        maxStackSize = 1;
        // A material bonus of 3 gives 12 + 6 = 18.
        abilityDamage = 12 + material.getDamageBonus() * 2;
    }

    @Override
    public ItemStack getSalvage(ItemStack stack) {
        // The lightning weapon cannot be salvaged, and every other instance uses the
        // material-based salvage.
        if (stack.isItem(lightningWeapon)) {
            return null;
        }

        return super.getSalvage(stack);
    }

    @Override
    public boolean onHitEntity(ItemStack stack, MobLiving target, MobLiving attacker) {
        stack.damageItem(1, attacker);

        return true;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Tile tile) {
        // Thicket breaks at 15 and every other block at 1.5.
        return tile.blockID != Tile.thicket.blockID ? 1.5F : 15F;
    }

    @Override
    public int getAttackDamage(ItemStack stack, EntityPlayer player, Entity target) {
        if (player.isAbilityActive()) {
            return abilityDamage;
        }
        // Compares this item's own id rather than the stack's, so the result depends only on which
        // instance is called.
        return blockId == lesserWeapon.blockId ? 4 : 10;
    }

    @Override
    public float getPlayerRelativeHardness(ItemStack stack, AbstractPlayer player, DamageSource target, int tick) {
        return 0.65F;
    }

    @Override
    public boolean canHarvestBlock(Tile tile) {
        return tile.blockID == Tile.thicket.blockID;
    }

    @Override
    public boolean canPlaceCrystal(ItemStack stack, ItemStack charge, EnderCrystal crystal) {
        // Needs an active crystal and the charge item together.
        return crystal.isActive() && charge.isItem(chargeItem);
    }

    @Override
    public void appendDescription(ItemStack stack, StringBuilder sb) {
        sb.append(abilityStrings[0]).append(getHighlightColor()).append(getAttackDamage(stack, (EntityPlayer) xab.StringObject.ôÔ0000, (Entity) null)).append(abilityStrings[1]);
        if (stack.isItem(lightningWeapon)) {
            // The cost of 100 is compared with the remaining durability, max damage minus damage.
            // With 250 max and 180 damage, 70 is left, so the lines use the second colour code.
            int mana = 100;
            sb.append(abilityStrings[2]).append(stack.getMaxDamage() - stack.getItemDamage() >= mana ? abilityStrings[3] : abilityStrings[4]).append(abilityStrings[5]);
            sb.append(abilityStrings[6]).append(stack.getMaxDamage() - stack.getItemDamage() >= mana ? getHighlightColor() : abilityStrings[7]).append(100).append(abilityStrings[8]);
            sb.append(abilityStrings[9]).append(getHighlightColor()).append(abilityStrings[10]);
        }

        // The inherited description text comes after the ability lines.
        super.appendDescription(stack, sb);
    }

    @Override
    public boolean canCombine(ItemStack module, ItemStack target) {
        return true;
    }

    private static String[] abilityStrings;

    static {
        initStrings();
    }

    private static void initStrings() {
        abilityStrings = new String[]{"Атака: ", "\n", "Способность: ", "§e", "§c", "удар молнии\n", "Стоимость способности: ", "§c", "ед\n", "Радиус действия: ", "32 блока\n"};
    }
}
