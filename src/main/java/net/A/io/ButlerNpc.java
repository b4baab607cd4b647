/*
 * A passive, interactable NPC built on AbstractPlayer. It reports no aggression, can be attacked,
 * drops no loot and has no armor. Its dialog name, prefix, sound names and model key come from a
 * static string table that is filled once when the class initializes. Its tick and death hooks do
 * nothing, and each rotation update forces the idle animation key.
 */
package net.A.io;

import net.raltenex.AbstractPlayer;
import net.cyvevan.scale.ItemModel;
import net.brironor.render.model.Animation.AttributeKeys;
import net.cyvevan.scale.ModelRegistry;
import net.lannonia.for_.NBTTagCompound;
import net.garrobex.util.NpcInterface;
import net.lannolor.feature.World;

public class ButlerNpc extends AbstractPlayer implements NpcInterface {

    /**
     * Read by position: 0 is the dialog name, 1 the prefix, 2 the hurt sound, 3 the death sound
     * and 5 the model key. The static block fills it, so it is set before any constructor reads
     * entry 0.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public ButlerNpc(World worldObj) {
        super(worldObj);
        // Stored once here; getDialogName returns this field as it is, without reading the table
        // again.
        this.dialogName = strings[0];
        this.yOffset = 0.0f;
    }

    @Override
    protected boolean isAggressive() {
        return false;
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
    }

    @Override
    protected String getPrefix() {
        return strings[1];
    }

    @Override
    protected String getHurtSound() {
        return strings[2];
    }

    @Override
    protected String getDeathSound() {
        return strings[3];
    }

    @Override
    public int getExperienceValue() {
        return 600;
    }

    @Override
    protected float getSpeed() {
        return 0.1f;
    }

    @Override
    protected int getLootCount() {
        return 0;
    }

    @Override
    public boolean isOnLadder() {
        return true;
    }

    @Override
    public void onTick() {
    }

    @Override
    public boolean canBeAttackedBy(AbstractPlayer entityliving) {
        return true;
    }

    @Override
    public int getMaxFood() {
        return 2000;
    }

    @Override
    public ItemModel getAiType() {
        // Looks the model up by the key in entry 5 on every call, since nothing is cached in this
        // class.
        return ModelRegistry.load(strings[5]);
    }

    @Override
    public void updateRotation() {
        super.updateRotation();
        // Runs after the superclass update, so the idle ordinal replaces any attribute key set
        // there.
        this.attributeKey = AttributeKeys.IDLE.ordinal();
    }

    @Override
    public void onDeath() {
    }

    @Override
    public String getDialogName() {
        return this.dialogName;
    }

    @Override
    public int getArmor() {
        return 0;
    }

    @Override
    public boolean isInteractable() {
        return true;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    private final static void initStrings() {
        // The empty entries make the prefix and both sound getters return an empty string.
        strings = new String[] {"\u0413\u043e\u0440\u043e\u0434\u043e\u0432\u043e\u0439", "", "", "", "Auth",
                "npc/butler"};
    }

}
