/*
 * The exchange window: four stock slots, the current sell and buy rates and the recent price
 * history, all sent by the server as progress values (in thousandths).
 */
package net.brironor.container;

import net.brironor.block.ItemStack;
import net.brironor.entity.EntityPlayer;
import net.lorvalor.BaseContainer;
import net.lorvalor.Inventory;

public class ForexContainer extends BaseContainer {
   /** How many past prices are kept. */
   public static final int HISTORY_LENGTH = 32;

   /** One stock slot as the exchange sees it: how much of the stock it holds. */
   public static class Stock {
      public final int amount;

      public Stock(int amount) {
         this.amount = amount;
      }
   }

   /** The stock slots, read from the window's inventory. */
   public class Stocks {
      /** The stock in slot i, or null when the slot is empty. */
      public Stock getStock(int i) {
         ItemStack stack = ForexContainer.this.inventory == null || i >= ForexContainer.this.inventory.getSizeInventory() ? null : ForexContainer.this.inventory.getStackInSlot(i);
         return stack == null ? null : new Stock(stack.stackSize);
      }
   }

   public final Stocks stocks = new Stocks();
   /** Past prices, newest first. */
   public float[] history = new float[HISTORY_LENGTH];
   public float sellRate;
   public float buyRate;

   public ForexContainer(Inventory inventory, EntityPlayer player, BaseContainer.ContainerListener listener) {
      super(inventory, player, listener);
   }

   /** Id 0 is the sell rate, 1 the buy rate, 2 and up the price history from newest to oldest. */
   @Override
   public void updateProgressBar(int id, int value) {
      float rate = (float)value / 1000.0F;
      if (id == 0) {
         this.sellRate = rate;
      } else if (id == 1) {
         this.buyRate = rate;
      } else if (id - 2 < this.history.length) {
         this.history[id - 2] = rate;
      }
   }
}
