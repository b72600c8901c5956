/*
 * Draws one checkable tab as a centred title that fills the whole tab. All of its look is set in
 * setChecked, so the checked flag, text colour and background always change together.
 */
package com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;

/**
 * One tab of VerticalTabLayout: its title, white and in the theme colour while checked.
 */
public class TabView extends CheckableTabView {
    private final TextView title;
    private boolean checked;

    public TabView(Context context) {
        super(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Calling setChecked here gives a new tab the unchecked colours from the start.
        setChecked(false);
    }

    public void setTitle(TabTitle tabTitle) {
        title.setText(tabTitle.text);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        title.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_tab_normal));
        setBackgroundResource(checked ? R.color.color_white : R.color.color_bg);
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the colours follow the new state.
        setChecked(!checked);
    }

    public static class TabTitle {
        final String text;

        public TabTitle(String text) {
            this.text = text;
        }
    }

    public static class TabBadge {
    }
}
