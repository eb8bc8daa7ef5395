/*
 * Pairs an order list with its cache time; EMPTY is one shared instance.
 */
package app.db.orders;

import java.util.List;

public final class CachedOrders {
    public static final CachedOrders EMPTY = new CachedOrders();
    public long cachedAt;
    public List items;

    public CachedOrders() {
    }
}
