// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore.tkrefreshlayout), not served by Maven Central.
package com.lcodecore.tkrefreshlayout;

/** Callbacks of a TwinklingRefreshLayout; both do nothing unless overridden. */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
