/*
 * Callback interface with one method taking a donation's product id.
 */
package com.dm.wallpaper.board.utils.listeners;

public interface DonationListener {

    void onDonationReceived(String productId);
}
