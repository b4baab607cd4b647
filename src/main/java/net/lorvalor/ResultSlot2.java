/*
 * An output-only slot whose onPutStack, as FixedSlotContainer calls it after a shift-click
 * transfer, removes the matched recipe's ingredients from a separate source inventory. The recipe
 * is looked up by id against the source inventory's current contents; the id defaults to the
 * player's lastRecipeId and can be changed through setRecipeId.
 */
package net.lorvalor;

import net.A.io.RecipeRegistry;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;

public class ResultSlot2 extends Slot
{
    private final Inventory sourceInventory;
    private EntityPlayer player;
    private int recipeId;

    public ResultSlot2(EntityPlayer player, Inventory sourceInventory, Inventory resultInventory, int slotIndex, int x, int y)
    {
        super(resultInventory, slotIndex, x, y);
        this.sourceInventory = sourceInventory;
        this.player = player;
        this.recipeId = this.player.lastRecipeId;
    }

    public void setRecipeId(int recipeId)
    {
        this.recipeId = recipeId;
    }

    @Override
    public boolean canPlace(ItemStack stack)
    {
        return false;
    }

    /**
     * Consumes the ingredients of the matched recipe from the source inventory
     */
    @Override
    public void onPutStack(ItemStack stack)
    {
        RecipeRegistry.Result result = RecipeRegistry.getInstance().findRecipe(this.recipeId, this.sourceInventory);

        // A null result means nothing matched, so nothing is consumed.
        if (result == null)
        {
            return;
        }

        // result.items is read at each source slot index, so it must have at least
        // getSizeInventory entries; a null entry leaves that slot alone.
        for (int index = 0; index < this.sourceInventory.getSizeInventory(); ++index)
        {
            if (result.items[index] != null)
            {
                // A count of zero marks an ingredient that is kept in changed form: it is swapped
                // for its parent block or for Block.slot264's recipe result, or it is damaged by
                // one and removed once that empties it.
                if (result.items[index].stackSize == 0)
                {
                    ItemStack ingredient = this.sourceInventory.getStackInSlot(index);

                    if (ingredient.getItem().hasParentBlock())
                    {
                        this.sourceInventory.setInventorySlotContents(index, new ItemStack(ingredient.getItem().getParentBlock()));
                    }
                    else if (ingredient.isItem(Block.slot264))
                    {
                        this.sourceInventory.setInventorySlotContents(index, Block.slot264.getRecipeResult(ingredient));
                    }
                    else if (ingredient.isDamageable())
                    {
                        ingredient.damageItem(1, this.player);

                        if (ingredient.stackSize == 0)
                        {
                            ingredient.onItemDestroyedByUse(this.player);
                            this.sourceInventory.setInventorySlotContents(index, null);
                        }
                    }
                }
                else
                {
                    // Otherwise the stated count is removed, so an entry of 3 takes three items
                    // from that slot.
                    this.sourceInventory.decrStackSize(index, result.items[index].stackSize);
                }
            }
        }
    }

    public boolean isActive()
    {
        return true;
    }
}
