/*
 * Immutable event carrying one product id; PurchaseListener receives it.
 */
package com.dm.wallpaper.board.items;

public class PurchaseEvent {

    private final String productId;

    public PurchaseEvent(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
