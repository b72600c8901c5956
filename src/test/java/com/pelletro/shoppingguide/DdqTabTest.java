/*
 * Robolectric tests for the TAB_DDQ page of IndexActivity. The first test reads the expected
 * sessions and goods from the same JSON file the backend is started with. It checks that the
 * indicator has one tab per session and that only the session whose state is "1" is selected and
 * paged to. It also checks that the first goods of that session appears, and that tapping the
 * first tab moves the pager there. The second test loads with the backend down, then restarts it
 * and follows the error view through reload back to loaded content.
 */
package com.pelletro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app405067.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.index.ddq.IndexDdqNewFragment;

import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DdqTabTest {
    /**
     * Builds and fully sets up IndexActivity and switches to TAB_DDQ. It returns the root view of
     * the fragment whose list index is TAB_DDQ, so it relies on the fragment manager listing the
     * pages in tab order.
     */
    private static View openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(IndexActivity.TAB_DDQ);
        return activity.getSupportFragmentManager().getFragments().get(IndexActivity.TAB_DDQ).getView();
    }

    /**
     * Gson's JsonObject.get returns null for an absent key, so a missing key ends in a
     * NullPointerException, and a non-object element throws in getAsJsonObject.
     */
    private static String get(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void showsSessionTabsAndOnNowGoods() throws Exception {
        TestBackend.start(TestBackend.DATA);
        JsonObject data = new JsonParser().parse(new FileReader(TestBackend.DATA)).getAsJsonObject();
        JsonArray sessions = data.getAsJsonArray("ddq_sessions");
        // Finds the index of the first session whose state is "1". For example, states "2", "1",
        // "0" give on = 1.
        int on = 0;
        while (!get(sessions.get(on), "state").equals("1")) {
            on++;
        }
        // Keeps only the first goods, in file order, whose session equals the on-now session's id;
        // the null check makes later matches ignored.
        String firstGoods = null;
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (firstGoods == null && get(sessions.get(on), "id").equals(get(g, "session"))) {
                firstGoods = get(g, "title");
            }
        }

        View root = openTab();
        RecyclerView indicator = root.findViewById(R.id.recycler_indicator);
        ViewPager pager = root.findViewById(R.id.viewpager);
        // Waiting for one child per session makes findViewHolderForAdapterPosition return a holder
        // for every index in the loop below.
        TestBackend.waitUntil(() -> indicator.getChildCount() == sessions.size());
        for (int i = 0; i < sessions.size(); i++) {
            View tab = indicator.findViewHolderForAdapterPosition(i).itemView;
            // The first text inside each tab must be that session's time, in the same order as the
            // file.
            assertEquals(get(sessions.get(i), "time"), TestBackend.texts(tab).get(0));
            assertEquals(i == on, tab.isSelected());
        }
        assertEquals(on, pager.getCurrentItem());
        // instantiateItem hands back the page fragment at position on, which gives access to that
        // page's goods list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, on);
        RecyclerView goods = page.getView().findViewById(R.id.recycler_goods);
        // firstGoods is reassigned above, so the lambda needs this effectively final copy.
        String title = firstGoods;
        TestBackend.waitUntil(() -> TestBackend.texts(goods).contains(title));

        indicator.getChildAt(0).performClick();
        // Idling lets the click's posted work run before the pager position and the selection are
        // read.
        TestBackend.idle();
        assertTrue(pager.getCurrentItem() == 0 && indicator.findViewHolderForAdapterPosition(0).itemView.isSelected());

        // A screen that is left lets go of its views.
        TestBackend.leaveWhileLoading(IndexActivity.TAB_DDQ);
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
    }

    @Test
    public void errorViewReloadsOnceBackendIsBack() throws Exception {
        TestBackend.start(TestBackend.DATA);
        // With the backend stopped before the tab opens, the first load has to fail.
        TestBackend.stop();
        View root = openTab();
        View error = root.findViewById(R.id.linear_error_reload);
        View loading = root.findViewById(R.id.linear_loading);
        TestBackend.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // Once the error view shows, the loading view must already be hidden.
        assertEquals(View.GONE, loading.getVisibility());

        TestBackend.start(TestBackend.DATA);
        root.findViewById(R.id.btn_error_reload).performClick();
        // These are checked right after the click, with no wait, so the switch from error to
        // loading has to happen synchronously.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        ViewPager pager = root.findViewById(R.id.viewpager);
        // An adapter on the pager marks a finished load, and by then loading must be hidden again.
        TestBackend.waitUntil(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
