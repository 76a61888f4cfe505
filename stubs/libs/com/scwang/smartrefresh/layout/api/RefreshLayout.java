// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout
// (scwang90/SmartRefreshLayout), written from its callers in this app: the type the refresh
// listeners receive (none of them call anything on it).
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout, as handed to an OnRefreshListener.
 */
public interface RefreshLayout {
}
