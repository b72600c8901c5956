/*
 * Builds the main screen: six tab pages in a pager under a bottom bar of text tabs made from a
 * string array, with selectTab keeping the two in step. A push category id from the launching
 * Intent is stored through PushCidStore and flagged in a static field. Keys go first to a static
 * helper of the current page's class, and the activity's default handling runs only when that
 * helper does not take the key.
 */
package com.pelletro.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.pelletro.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.pelletro.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.pelletro.shoppingguide.page.index.home.IndexHomeFragment;
import com.pelletro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.pelletro.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.pelletro.shoppingguide.store.push.PushCidStore;
import com.pelletro.shoppingguide.ui.widget.HackyViewPager;

/**
 * The main screen: the six tab pages in a pager that the bottom bar switches.
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * The category id of a push, for the home page to show.
     */
    public static final String EXTRA_PUSH_CID = "push_cid";
    /**
     * These are indices into the pages array and the pager, so their order must match the array.
     */
    public static final int TAB_HOME = 0, TAB_CATEGORY = 1, TAB_DDQ = 2, TAB_NINE = 3, TAB_COLLECT = 4, TAB_PERSONAL = 5;
    /**
     * Static, so once any launch carries a push id this stays true for the process; nothing here
     * resets it.
     */
    public static boolean hasPushClassify;
    private HackyViewPager viewPager;
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (pushCid != null) {
            PushCidStore.setPushCid(pushCid);
            hasPushClassify = true;
        }
        // getItem hands out these same instances by position, so the array order fixes each tab's
        // index.
        final Fragment[] pages = {IndexHomeFragment.newInstance("home"), IndexCategoryPro1Fg.newInstance(),
                IndexDdqNewFragment.newInstance("ddq"), IndexNineNewFragment.newInstance("nine"),
                IndexCollectFragment.newInstance("collect"), IndexPersonalFragment.newInstance("personal")};
        viewPager = findViewById(R.id.viewpager_index);
        // A limit of five keeps all six pages alive once they are created, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabBar = findViewById(R.id.linear_index_tabs);
        String[] titles = getResources().getStringArray(R.array.index_tabs);
        // One tab is made per title in index_tabs. selectTab marks tabs by child index, so the
        // titles are expected in page order.
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // The selected flag that selectTab sets picks the text colour through this color state
            // list.
            tab.setTextColor(getResources().getColorStateList(R.color.color_index_tab));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // Width 0 with weight 1 shares the bar evenly among the tabs.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(TAB_HOME);
    }

    public void selectTab(int position) {
        // Passing false turns off the scroll animation, so a tap jumps straight to its page.
        viewPager.setCurrentItem(position, false);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * The current page decides first: true from its key helper means the key is taken.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean taken;
        switch (viewPager.getCurrentItem()) {
            // Home uses handleBackKey; for the other pages, a true isNotBackKey also counts as
            // taken. The collect tab has no helper and goes to the default.
            case TAB_HOME:
                taken = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case TAB_CATEGORY:
                taken = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                break;
            case TAB_DDQ:
                taken = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_NINE:
                taken = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                taken = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                taken = false;
        }
        // The || skips super whenever the page took the key.
        return taken || super.onKeyDown(keyCode, event);
    }
}
