/*
 * Base for weapons built from a material and a list of blocks they work on. The material sets
 * durability and the speed multiplier, and its damage bonus is added to the base damage. Listed
 * blocks break at the multiplier and all others at 1. Hitting an entity costs two durability and
 * breaking a block costs one. Salvage returns an amount of salvageMaterial by tier, and only the
 * five kit entries can be combined in.
 */
package net.brironor.block;

import net.brironor.mob.Entity;
import net.brironor.entity.EntityPlayer;
import net.raltenex.MobLiving;
import net.zaldetec.Tile;

public class WeaponBase extends DamageEnchantment {

    private final Tile[] effectiveBlocks;
    /**
     * The default of 4 is replaced by the material's efficiency in the constructor.
     */
    protected float multiplier = 4F;
    private final int attackDamage;
    public ToolMaterial type;

    /** Material handed back when a weapon is taken apart. */
    public static Block salvageMaterial;
    /** The modules a weapon accepts. */
    public static Block repairKit, sharpeningKit, reinforcementKit, balanceKit, enchantKit;
    /** Use parameters: speed factor while used, use time in ticks and the most uses per charge. */
    protected float useFactor = 1.0F;
    protected int useTime;
    protected int useLimit;

    /**
     * Sets all three use parameters together, and useTime and useLimit stay 0 until this is
     * called.
     */
    protected void setUseParameters(float useFactor, int useTime, int useLimit) {
        this.useFactor = useFactor;
        this.useTime = useTime;
        this.useLimit = useLimit;
    }

    public boolean isApplicable(Tile block) {
        return isWeaponType(block.blockID);
    }

    protected WeaponBase(int id, int baseDamage, ToolMaterial material, Tile[] blocks) {
        super(id);
        type = material;
        effectiveBlocks = blocks;
        maxStackSize = 1;
        setMaxDamage(material.getMaxUses());
        multiplier = material.getEfficiency();
        attackDamage = baseDamage + material.getDamageBonus();
    }

    @Override
    public ItemStack getSalvage(ItemStack stack) {
        int time = 0;
        // Maps tier to amount as BASIC 2, STANDARD 3, ADVANCED 5 and ELITE 10, and any other
        // material yields null.
        if (type == ToolMaterial.BASIC)time = 2;
        if (type == ToolMaterial.STANDARD)time = 3;
        if (type == ToolMaterial.ADVANCED)time = 5;
        if (type == ToolMaterial.ELITE)time = 10;

        return time > 0 ? new ItemStack(salvageMaterial, time) : null;
    }

    public boolean isWeaponType(int block) {
        // Linear scan by block id, so duplicates in the list do not change the result.
        for (Tile i : effectiveBlocks) {
            if (i.blockID == block)
                return true;
        }
        return false;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Tile tile) {
        return isWeaponType(tile.blockID) ? multiplier : 1;
    }

    @Override
    public boolean onHitEntity(ItemStack stack, MobLiving target, MobLiving attacker) {
        stack.damageItem(2, attacker);

        return true;
    }

    @Override
    public boolean onBlockDestroyed(ItemStack stack, int blockId, int x, int y, int z, MobLiving user) {
        stack.damageItem(1, user);

        return true;
    }

    @Override
    public int getAttackDamage(ItemStack stack, EntityPlayer player, Entity target) {
        return attackDamage;
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public boolean canCombine(ItemStack module, ItemStack target) {
        return module.isItem(repairKit, sharpeningKit, reinforcementKit, balanceKit, enchantKit);
    }
}
