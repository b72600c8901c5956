/*
 * Robolectric tests of the search result page against the test backend. Each test starts the
 * backend with its data set, opens the search activity with a search and waits until the result
 * area shows a known goods title. One test checks the keyword box and a new search with no hits.
 * The other checks that copied text is offered in a dialog only once.
 */
package com.pelletro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AllSearchTest {
    @Before
    public void startBackend() {
        TestBackend.start(TestBackend.DATA);
    }

    private ActivityController<GoodsSearchProActivity> results(String word, String goods) throws Exception {
        // setup drives the activity through create, start and resume, so the page is showing
        // before the search runs.
        ActivityController<GoodsSearchProActivity> controller = Robolectric.buildActivity(GoodsSearchProActivity.class).setup();
        controller.get().doSearch(word);
        waitFor(controller, goods);
        return controller;
    }

    private void waitFor(ActivityController<GoodsSearchProActivity> controller, String text) throws Exception {
        // Matches against every text under the result frame, so it passes as soon as the title
        // appears anywhere in it.
        TestBackend.waitUntil(() -> TestBackend.texts(controller.get().findViewById(R.id.frame_search_result))
                .contains(text));
    }

    @Test
    public void listsGoodsOfTheWordAndOfATypedOne() throws Exception {
        ActivityController<GoodsSearchProActivity> controller = results("坚果", "三只松鼠每日坚果750g礼盒");
        GoodsSearchProActivity activity = controller.get();
        // The keyword box sits outside the result frame, so the search starts from the frame's
        // parent.
        View page = (View) activity.findViewById(R.id.frame_search_result).getParent();
        TextView edit = page.findViewById(R.id.edt_search_keyword);
        assertEquals("坚果", edit.getText().toString());
        edit.setText("没有这个词");
        activity.findViewById(R.id.linear_right_icon_search_all).performClick();
        // The typed word has no matches, so the empty-list text is what appears.
        waitFor(controller, activity.getString(R.string.goods_empty));
    }

    @Test
    public void copiedTextIsOfferedOnce() throws Exception {
        ActivityController<GoodsSearchProActivity> controller = results("坚果", "三只松鼠每日坚果750g礼盒");
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "面膜"));
        // Pausing and resuming the activity is what triggers the clipboard check.
        controller.pause().resume();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(controller, "玻尿酸补水保湿面膜20片装");
        controller.pause().resume();
        // The latest dialog is still the same one and is not showing, so the second resume offered
        // nothing new for text already used.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }
}
