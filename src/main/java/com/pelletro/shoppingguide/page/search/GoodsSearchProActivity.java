package com.pelletro.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * The search page (DtkSearchFragment); a search shows AllSearchFragment over it, back returns to it.
 */
public class GoodsSearchProActivity extends AppCompatActivity {
    private static final String TAG_SEARCH = "dtk_search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DtkSearchFragment.newInstance(null), TAG_SEARCH).commit();
        }
    }

    public void doSearch(String keyword) {
        // hidden, not replaced: DtkSearchFragment loads its words once per view
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().hide(fm.findFragmentByTag(TAG_SEARCH))
                .add(android.R.id.content, AllSearchFragment.newInstance(keyword)).addToBackStack(null).commit();
    }
}
