/*
 * Joins DishPurchaseType.Connector, CloseHandler.Listener, ShopType.Companion, ActivityStatus and
 * TunnelSink into one type without adding members.
 */
package com.dianping.nvtunnelkit.kit;

import com.dianping.nvtunnelkit.conn.TunnelConnection;

public interface TunnelKit<C extends TunnelConnection, S, R>
        extends DishPurchaseType.Connector<C>,
        CloseHandler.Listener<C>,
        ShopType.Companion,
        ActivityStatus<C, S, R>,
        TunnelSink<C, S, R> {


}
