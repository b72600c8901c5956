/*
 * Robolectric tests for the TAB_NINE page. They check the navigation cells and category tabs with
 * the first category's goods, and a navigation cell opening search with its word as hint and then
 * showing results. They check that an answer arriving for a left screen raises no uncaught
 * exception, and that pull-to-refresh shows a rewritten data file. They also check that the error
 * view reloads. Every test prepares the backend first and then calls open, which fills the shared
 * activity and nine fields that the helpers read.
 */
package com.pelletro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {
    private IndexActivity activity;
    private IndexNineNewFragment nine;

    /**
     * The page is looked up at fragment index TAB_NINE and cast, so it relies on the fragment list
     * being in tab order.
     */
    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(IndexActivity.TAB_NINE);
        nine = (IndexNineNewFragment) activity.getSupportFragmentManager().getFragments().get(IndexActivity.TAB_NINE);
    }

    /**
     * Only valid after open, since nine is null before it.
     */
    private List<String> texts() {
        return TestBackend.texts(nine.getView());
    }

    @Test
    public void showsNavigationTabsAndFirstCategoryGoods() throws Exception {
        TestBackend.start(TestBackend.DATA);
        open();
        TestBackend.waitUntil(() -> texts().contains("冰丝防晒衣女透气薄款外套"));
        assertTrue(texts().containsAll(Arrays.asList("零食专区", "日用百货", "清洁好物", "收纳神器", "男士棉袜中筒袜5双装")));
        // The category tab layout has three tabs, and the second one is labelled with the expected
        // category name.
        assertEquals(3, nine.getTabLayout().getTabCount());
        assertEquals("美食零食", nine.getTabLayout().getTabAt(1).getText().toString());
        // The first navigation cell starts GoodsSearchProActivity. Building it from that intent
        // checks that the cell's word arrives as the hint and that searching shows matching goods.
        nine.getNavigationRecycler().getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), started.getComponent().getClassName());
        GoodsSearchProActivity search = Robolectric.buildActivity(GoodsSearchProActivity.class, started).setup().get();
        assertEquals("零食专区", ((TextView) search.findViewById(R.id.edt_search_keyword)).getHint().toString());
        search.findViewById(R.id.linear_right_icon_search).performClick();
        View results = search.findViewById(android.R.id.content);
        TestBackend.waitUntil(() -> TestBackend.texts(results).contains("辣条零食大礼包网红小吃"));
    }

    @Test
    public void theAnswerForALeftScreenDoesNotCrash() throws Exception {
        TestBackend.start(TestBackend.DATA);
        // Uncaught exceptions on the main thread are collected instead of ending the run. The
        // previous handler is put back in finally so later tests keep it.
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            TestBackend.leaveWhileLoading(IndexActivity.TAB_NINE);
            open();
            // Opening the tab again and waiting for content gives the earlier answer time to
            // arrive while the left screen is gone.
            TestBackend.waitUntil(() -> texts().contains("冰丝防晒衣女透气薄款外套"));
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list, rather than asserting emptiness, puts any caught
        // throwables into the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void refreshShowsChangedData() throws Exception {
        // Edits go to a temporary copy so the shared DATA file used by other tests stays
        // unchanged.
        File copy = File.createTempFile("nine", ".json");
        Files.copy(TestBackend.DATA.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        TestBackend.start(copy);
        open();
        TestBackend.waitUntil(() -> texts().contains("冰丝防晒衣女透气薄款外套"));
        String data = new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8);
        Files.write(copy.toPath(), data.replace("零食专区", "新品专区").replace("服饰鞋袜", "夏日服饰")
                .replace("冰丝防晒衣女", "纯棉T恤女").getBytes(StandardCharsets.UTF_8));
        // Moving the modification time forward keeps the rewritten file from sharing the timestamp
        // of the first read.
        copy.setLastModified(copy.lastModified() + 10_000);
        assertTrue(nine.getSwipeToLoadLayout().isRefreshEnabled());
        nine.getSwipeToLoadLayout().setRefreshing(true);
        assertTrue(nine.getSwipeToLoadLayout().isRefreshing());
        // A pull refresh must not bring up the full-page loading layout.
        assertFalse(nine.getLoadingLayout().getVisibility() == View.VISIBLE);
        TestBackend.waitUntil(() -> texts().contains("纯棉T恤女透气薄款外套"));
        // Refreshing has to end once the new data is shown.
        assertFalse(nine.getSwipeToLoadLayout().isRefreshing());
        assertTrue(texts().containsAll(Arrays.asList("新品专区", "夏日服饰")));
    }

    @Test
    public void failedLoadShowsErrorViewThatReloads() throws Exception {
        TestBackend.stop();
        open();
        TestBackend.waitUntil(() -> nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        TestBackend.start(TestBackend.DATA);
        nine.getErrorReloadButton().performClick();
        // Three category tabs mark a finished load after the reload.
        TestBackend.waitUntil(() -> nine.getTabLayout().getTabCount() == 3);
        assertFalse(nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
    }
}
