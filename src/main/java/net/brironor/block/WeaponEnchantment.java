/*
 * Weapon item built on WeaponBase with an empty list of effective tiles. Attack damage depends on
 * whether the player stands on the ground. Each hit costs one durability and each broken block
 * costs two. It can harvest only one target tile, accepts crystals only under a set rule, and
 * allows every combination.
 */
package net.brironor.block;

import net.A.nullcache.BlockPos;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.raltenex.AbstractPlayer;
import net.brironor.entity.EntityPlayer;
import net.raltenex.MobLiving;
import net.zaldetec.Tile;

public class WeaponEnchantment extends WeaponBase
{
    /** Значение, возвращаемое {@link #getExplosionResistance} на земле */
    private int weight;
    private static Tile[] effectiveTiles = new Tile[0];
    protected WeaponEnchantment(int id, ToolMaterial material)
    {
        super(id, 5, material, effectiveTiles);
        // Example: enchantability 3 gives a weight of 12.
        this.weight = 6 + material.getEnchantability() * 2;
    }
    @Override
    public int getAttackDamage(ItemStack stack, EntityPlayer player, Entity target)
    {
        // A player who is not on the ground deals 4, unless this item's block id matches
        // slot204's, in which case weight is used.
        if (player.isOnGround() || blockId == Enchantment.slot204.blockId) return weight;
        else return 4;
    }
    @Override
    public float getPlayerRelativeHardness(ItemStack stack, AbstractPlayer player, DamageSource source, int side)
    { return 0.65F; }
    @Override
    public boolean onHitEntity(ItemStack stack, MobLiving target, MobLiving attacker)
    {
        stack.damageItem(1, attacker);
        return true;
    }
    @Override
    public boolean onBlockDestroyed(ItemStack stack, int id, int x, int y, int z, MobLiving entity)
    {
        // Breaking any block costs two durability, twice the cost of a hit.
        stack.damageItem(2, entity);
        return true;
    }
    @Override
    public boolean canHarvestBlock(Tile block)
    { return block.id == Tile.weaponTarget.id; }
    @Override
    public float getDestroySpeed(ItemStack stack, Tile block)
    {
        return block.id == Tile.weaponTarget.id ? 15.0F : super.getDestroySpeed(stack, block);
    }
    @Override
    public boolean canPlaceCrystal(ItemStack stack, ItemStack patch, EnderCrystal effect)
    { return effect.isApplicable() && patch.isItem(Enchantment.slot168); }
    @Override
    public boolean canCombine(ItemStack co, ItemStack patch)
    { return true; }
}
