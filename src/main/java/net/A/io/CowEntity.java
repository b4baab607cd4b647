/*
 * Defines a living animal entity that never despawns, gives no experience and produces no
 * offspring. Its fall, tick and knockback hooks do nothing. Its name and sounds come from a static
 * string table, filled once when the class is initialised. Right-clicking it while holding one
 * particular item replaces the held stack with a stack of another item.
 */
package net.A.io;

import net.brironor.block.ItemStack;
import net.brironor.item.Items;
import net.lannonia.for_.NBTTagCompound;
import net.raltenex.AbstractPlayer;
import net.raltenex.AnimalBase;
import net.brironor.mob.Entity;
import net.brironor.mob.EntityBase;
import net.lannolor.feature.World;

public class CowEntity extends AnimalBase {

    /**
     * Indexed by position: 0 is the entity name, 1 to 3 are the living, hurt and death sounds, and
     * 4 is the text printed before loot drops. Entries 2 and 3 hold the same key, so hurt and
     * death play the same sound. The static block fills it before any constructor can read it.
     */
    private static String[] assetNames;

    public CowEntity(World world) {
        super(world);
        this.name = assetNames[0];
    }

    @Override
    public int getTrackingRange() {
        return 2000;
    }

    @Override
    protected boolean canDespawn() {
        return false;
    }

    @Override
    public void tickLiving() {
        super.tickLiving();
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        super.writeEntityToNBT(compound);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
    }

    @Override
    protected String getLivingSound() {
        return assetNames[1];
    }

    @Override
    protected String getHurtSound() {
        return assetNames[2];
    }

    @Override
    protected String getDeathSound() {
        return assetNames[3];
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    public int getExperienceValue() {
        return 0;
    }

    @Override
    public void dropLoot() {
        // Loot drops only while the food field is positive; at zero or below, nothing is printed
        // and nothing drops.
        if (this.food > 0) {
            System.out.println(assetNames[4]);
            super.dropLoot();
        }
    }

    @Override
    protected void onTick(int ticks) {

    }

    @Override
    protected void onLanded(float distance) {

    }

    @Override
    public boolean canInteract(EntityBase source, int amount) {
        return false;
    }

    @Override
    public boolean handleRightClick(AbstractPlayer player) {
        ItemStack held = player.inventory.getCurrentItem();
        // Swaps the held item for another one
        if (held != null && held.itemId == Items.hasteEffect.blockId) {
            // The selected slot is overwritten with a new stack, so the whole held stack goes,
            // whatever its size. Returning true reports the click as handled.
            player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Items.regenEffect));
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void applyKnockback(Entity entity, float strength) {

    }

    @Override
    protected AnimalBase createOffspring(AnimalBase partner) {
        return null;
    }

    static {
        initAssetNames();
    }


    private static void initAssetNames() {
        assetNames = new String[]{"/mob/dron.png", "mob.cow", "mob.cowhurt", "mob.cowhurt", "hls"};
    }
}
