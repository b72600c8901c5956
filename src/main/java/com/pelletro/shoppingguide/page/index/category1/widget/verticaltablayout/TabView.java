package com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;

public class TabView extends CheckableTabView {
    private boolean checked;

    public TabView(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public static class TabTitle {
    }

    public static class TabBadge {
    }
}
