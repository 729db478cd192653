/*
 * Callback interface that receives a PurchaseEvent when a purchase is requested.
 */
package com.dm.wallpaper.board.utils.listeners;

import com.dm.wallpaper.board.items.PurchaseEvent;

public interface PurchaseListener {

    void onPurchaseRequested(PurchaseEvent event);
}
