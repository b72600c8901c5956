// Stand-in for the SwipeToLoadLayout library (not available here): refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
