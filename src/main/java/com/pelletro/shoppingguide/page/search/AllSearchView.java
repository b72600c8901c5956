/*
 * Views that the search-result page exposes to AllSearchPresenterImpl, which uses them to wire the
 * search icon and to hide the keyboard before each search.
 */
package com.pelletro.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getEditText();

    LinearLayout getSearchTvBack();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();
}
