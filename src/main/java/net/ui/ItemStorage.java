package net.ui;

/**
 * Receives the item picked in the item search screen. An id of 0 means the choice was cleared.
 */
public interface ItemStorage {

   void onItemSelected(int itemId, int damage, int count);
}
