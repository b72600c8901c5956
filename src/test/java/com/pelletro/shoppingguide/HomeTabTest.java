/*
 * Robolectric tests of the first index page (fragment 0) against the backend started in setUp with
 * the default data. They cover the category tabs and their pages, choosing a category from the
 * pop-up grid, and the search bar passing its word to the search screen. They also check that a
 * tapped goods shows in the footprint screen, that a pushed category id opens its page, and that
 * the error view reloads. Page contents are read through the static IndexHomeFragment.viewPager,
 * so every check depends on the fragment having set that field.
 */
package com.pelletro.shoppingguide;

import static com.pelletro.shoppingguide.TestBackend.texts;
import static com.pelletro.shoppingguide.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.index.home.IndexHomeFragment;
import com.pelletro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private View home;

    /**
     * A null intent gives a plain start. The root view of fragment 0 is kept in home for later
     * lookups, and the activity is returned for shadowOf checks.
     */
    private IndexActivity open(Intent intent) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        home = activity.getSupportFragmentManager().getFragments().get(0).getView();
        return activity;
    }

    /**
     * True only when some text under the home pager equals text exactly, since it uses
     * List.contains.
     */
    private boolean shows(String text) {
        return texts(IndexHomeFragment.viewPager).contains(text);
    }

    @Before
    public void setUp() {
        TestBackend.start(TestBackend.DATA);
    }

    @Test
    public void categoriesPickGoodsGridAndSearchBar() throws Exception {
        IndexActivity activity = open(null);
        CustomTabLayout tabs = home.findViewById(R.id.custom_smart_text_tab);
        // The first category's goods must be present and category 3's goods absent, so the later
        // wait proves that the page really switched.
        waitUntil(() -> tabs.getTabCount() == 6 && shows("三只松鼠每日坚果750g礼盒") && !shows("辣条零食大礼包网红小吃"));
        assertEquals("美食", tabs.getTabAt(3).getText().toString());
        home.findViewById(R.id.linear_today_deploy).performClick();
        View pop = home.findViewById(R.id.layout_today_pop);
        assertTrue(pop.isShown());
        GridView grid = home.findViewById(R.id.grid_today_deploy_pop);
        // getView with a null convertView builds the fourth cell so its label can be compared with
        // tab 3.
        assertEquals("美食", ((TextView) grid.getAdapter().getView(3, null, grid)).getText().toString());
        // Clicking position 3 picks the fourth category; the wait then needs its goods shown and
        // the pop-up closed.
        grid.performItemClick(null, 3, 3);
        waitUntil(() -> shows("辣条零食大礼包网红小吃") && !pop.isShown());
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());

        waitUntil(() -> texts(home).contains("连衣裙"));
        home.findViewById(R.id.linear_title_search_bac).performClick();
        // The search screen gets the shown word as a Goods_Search_Hot_New under the key
        // intent_search_data_from.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void pushedCategoryShowsItsPage() throws Exception {
        // A pushed category id of "4" must put the home pager on item 4 and show that category's
        // goods.
        open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra(IndexActivity.EXTRA_PUSH_CID, "4"));
        waitUntil(() -> IndexHomeFragment.viewPager.getCurrentItem() == 4 && shows("哑光雾面口红不易掉色"));
    }

    @Test
    public void tappedGoodsIsInTheFootprint() throws Exception {
        IndexActivity activity = open(null);
        RecyclerView list = home.findViewById(R.id.recycler_goods);
        waitUntil(() -> list.getChildCount() > 0);
        // The title is read before the click so it can be looked up in the footprint screen
        // afterwards.
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_title)).getText().toString();
        list.getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        home.findViewById(R.id.linear_title_foot).performClick();
        Intent foot = shadowOf(activity).getNextStartedActivity();
        // The intent started by the footprint row is built into a real BrowseGoodsActivity so its
        // on-screen texts can be searched.
        BrowseGoodsActivity footprint = Robolectric.buildActivity(BrowseGoodsActivity.class, foot).setup().get();
        assertTrue(texts(footprint.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void backendDownShowsErrorThenReloads() throws Exception {
        // The backend is stopped before opening, so the first load ends in the error view.
        TestBackend.stop();
        open(null);
        View error = home.findViewById(R.id.linear_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        TestBackend.start(TestBackend.DATA);
        error.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> error.getVisibility() == View.GONE && shows("三只松鼠每日坚果750g礼盒"));
    }
}
