/*
 * Robolectric tests of the category tab of the index activity against the test backend. They check
 * that the level-one tabs and their pages come from the backend data. They also check that the
 * search bar, a tab and a page item lead to the expected searches. A screen left during loading
 * must log no error, and the error view's reload button must bring the categories back once the
 * backend runs again.
 */
package com.pelletro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.index.home.presenter.HomeDataCache;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    private IndexActivity activity;
    private View root;

    private ViewGroup open() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(IndexActivity.TAB_CATEGORY);
        TestBackend.idle();
        // Takes the fragment at the tab's index, so fragment order must match tab order.
        root = activity.getSupportFragmentManager().getFragments().get(IndexActivity.TAB_CATEGORY).getView();
        // The first child of the tab layout is the row holding one view per tab.
        return (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private String searchedWord() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        return ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName();
    }

    @Test
    public void tabsAndPagesComeFromTheBackend() throws Exception {
        TestBackend.start(TestBackend.DATA);
        // Emptied so the later wait can see the home page fill it.
        HomeDataCache.hotSearchList = new ArrayList<>();
        ViewGroup tabs = open();
        TestBackend.waitUntil(() -> tabs.getChildCount() > 0);
        assertEquals(Arrays.asList("女装精选", "男装潮流", "美食零食", "居家日用"), TestBackend.texts(tabs));
        ViewPager pager = root.findViewById(R.id.vertical_viewpager_category_level1);
        assertEquals(4, pager.getAdapter().getCount());

        // The home page fills the hot words; the search bar takes the assigned one when shown again.
        TestBackend.waitUntil(() -> !HomeDataCache.hotSearchList.isEmpty());
        // Leaving the tab and coming back makes the search bar pick up the hot word.
        activity.selectTab(IndexActivity.TAB_HOME);
        activity.selectTab(IndexActivity.TAB_CATEGORY);
        root.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals("连衣裙", searchedWord());

        tabs.getChildAt(1).performClick();
        TestBackend.idle();
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem yields the fragment of page 1 so its view can be read.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        assertEquals(Arrays.asList("男装潮流", "短袖", "卫裤", "袜子"), TestBackend.texts(page));
        ((ViewGroup) page).getChildAt(2).performClick();
        assertEquals("短袖T恤", searchedWord());

        pager.setCurrentItem(3);
        // Paging in code rather than by a tap must still move the check to tab 3.
        assertTrue(((Checkable) tabs.getChildAt(3)).isChecked() && !((Checkable) tabs.getChildAt(1)).isChecked());
    }

    @Test
    public void theAnswerForALeftScreenIsDroppedNotReportedAsAnError() throws Exception {
        TestBackend.start(TestBackend.DATA);
        // Arranged before opening so the tab is left while its load is still in flight.
        TestBackend.leaveWhileLoading(IndexActivity.TAB_CATEGORY);
        ViewGroup tabs = open();
        TestBackend.waitUntil(() -> tabs.getChildCount() == 4);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShoppingGuide")) {
            // Every message under the app tag must be below error level.
            assertTrue(item.msg, item.type < Log.ERROR);
        }
    }

    @Test
    public void reloadAfterAnErrorLoadsTheCategories() throws Exception {
        TestBackend.start(TestBackend.DATA);
        // Stopped so the first load fails and shows the error view.
        TestBackend.stop();
        ViewGroup tabs = open();
        View error = root.findViewById(R.id.linear_error_reload);
        TestBackend.waitUntil(() -> error.getVisibility() == View.VISIBLE);

        TestBackend.start(TestBackend.DATA);
        root.findViewById(R.id.btn_error_reload).performClick();
        TestBackend.waitUntil(() -> tabs.getChildCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
    }
}
