/*
 * Supplies the tab count and, for each position, the weight, title, badge and color a vertical tab
 * layout reads.
 */
package com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface VerticalTabProvider {

    int getCount();

    int getItemWeight(int position);

    TabView.TabTitle getTabTitle(int position);

    TabView.TabBadge getTabBadge(int position);

    int getTabColor(int position);
}
