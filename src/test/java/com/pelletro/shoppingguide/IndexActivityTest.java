/*
 * Walks the six bottom tabs of IndexActivity in order. After each click and idle it checks three
 * things: the pager and the tab agree on position i, fragment i is user-visible, and fragment i
 * contains the view from BOUND_VIEW[i] that marks it as that tab's page.
 */
package com.pelletro.shoppingguide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * One view id per tab in tab order; its six entries match the loop bound below.
     */
    private static final int[] BOUND_VIEW = {R.id.linear_tab_pick, R.id.tab_layout_category_level1,
            R.id.recycler_indicator, R.id.recycler_nine_new_top_navigation, R.id.tv_collect_manage,
            R.id.tv_personal_user_name};

    @Test
    public void eachTabShowsItsPage() throws Exception {
        TestBackend.start(TestBackend.DATA);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.linear_index_tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager_index);
        for (int i = 0; i < 6; i++) {
            tabs.getChildAt(i).performClick();
            TestBackend.idle();
            assertTrue(pager.getCurrentItem() == i && tabs.getChildAt(i).isSelected());
            Fragment page = activity.getSupportFragmentManager().getFragments().get(i);
            assertTrue(page.getUserVisibleHint());
            assertNotNull(page.getView().findViewById(BOUND_VIEW[i]));
        }
    }
}
