/*
 * Views and host data that the search start page hands to DtkSearchPresenterImpl. The launching
 * intent supplies the hint word. The hot, category and history groups each have a section layout,
 * hidden when empty, and a flow of tappable words. The relative-word layout and list show live
 * suggestions while the user types.
 */
package com.pelletro.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletro.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface DtkSearchView {
    Activity getHostActivity();

    Intent getHostIntent();

    CleanableEditText getEditText();

    LinearLayout getSearchTvBack();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();
}
