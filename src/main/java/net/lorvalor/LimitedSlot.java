/*
 * A slot whose per-stack limit is a fixed value given at construction.
 */
package net.lorvalor;

class LimitedSlot
  extends Slot
{
  private int limit;
  
  LimitedSlot(Inventory slotInventory, int index, int x, int y, int limit)
  {
    super(slotInventory, index, x, y);
    this.limit = limit;
  }
  
  @Override
  public int getItemStackLimit()
  {
    // This returns the stored limit instead of the base slot's limit.
    return limit;
  }
}
