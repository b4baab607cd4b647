package net.aldavio.item;

import net.brironor.block.ItemStack;
import net.brironor.item.Item;
import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;

/**
 * An implant worn in one body slot that gives a cyborg abilities. Each ability has a value for
 * the slot it sits in; NO_VALUE means the item does not give that ability there.
 */
public class AbilityItem extends Item {

    public static final float NO_VALUE = Float.NEGATIVE_INFINITY;

    public static final int SLOT_HEAD = 0;
    public static final int SLOT_HAND = 1;
    public static final int SLOT_LEGS = 2;
    public static final int SLOT_FEET = 3;

    /** What an ability changes. */
    public enum AbilityType {
        SPEED,
        DIG_SPEED,
        SPRINT,
        STEP,
        ATTACK,
        DAMAGE,
        TARGET,
        TARGETED,
        FOOD,
        BONUS
    }

    private final int slot;
    private final AbilityType ability;
    private final float value;

    /** An implant for one slot giving one ability with a fixed value. */
    public AbilityItem(int id, int slot, AbilityType ability, float value) {
        super(id);
        this.slot = slot;
        this.ability = ability;
        this.value = value;
        setMaxStackSize(1);
    }

    /** The implant's effect: its value, raised ten percent per point of the stack's damage. */
    @Override
    public int getEffectValue(ItemStack stack, World world) {
        return (int) (this.value * (1.0F + stack.getDamage() * 0.1F));
    }

    /**
     * Called each tick for an implant in the player's inventory slot inventorySlot, while the
     * cyborg ticks its abilities for slot; implants that act over time override this.
     */
    public void onTick(AbstractPlayer player, int inventorySlot, int slot) {
    }

    /**
     * The value of the ability for an implant in the given inventory slot; data is the stack's
     * damage, which scales the value by ten percent per point.
     */
    public float getValue(AbstractPlayer player, int slot, int data, AbilityType type) {
        if (type != this.ability || (slot != this.slot && type != AbilityType.BONUS)) {
            return NO_VALUE;
        }
        return this.value * (1.0F + data * 0.1F);
    }
}
