/*
 * Robolectric tests for GoodsSearchProActivity opened with a hot-word extra. Typing a word shows
 * suggestions, and searching it stores the typed word, not the suggestion, in the history. Tapping
 * a hot tag also goes into the history, and clearing empties it, which carries over to a newly
 * opened search screen. Both tests go through open, which waits until the hot words load, and
 * searchAndReturn, which waits for a result and then backs out to the search page.
 */
package com.pelletro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;
import com.pelletro.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    @Before
    public void startBackend() {
        TestBackend.start(TestBackend.DATA);
    }

    // as the category tab opens it
    private GoodsSearchProActivity open() throws Exception {
        // The word reaches the screen the same way the home page's search bar sends it, as a
        // Goods_Search_Hot_New under intent_search_data_from.
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("连衣裙");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", word);
        GoodsSearchProActivity activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // All four hot words on screen mark the page as loaded.
        TestBackend.waitUntil(() -> TestBackend.texts(root).containsAll(Arrays.asList("面膜", "坚果", "女装", "居家")));
        return activity;
    }

    private void searchAndReturn(GoodsSearchProActivity activity, String goods) throws Exception {
        View root = activity.findViewById(android.R.id.content);
        // Waits for the expected goods in the results before backing out. The history and
        // suggestion checks that follow run on this same activity, after idle has let the back
        // press finish.
        TestBackend.waitUntil(() -> TestBackend.texts(root).contains(goods));
        activity.onBackPressed();
        TestBackend.idle();
    }

    @Test
    public void showsWordsSuggestsAndKeepsTypedWordInHistory() throws Exception {
        GoodsSearchProActivity activity = open();
        CleanableEditText edit = activity.findViewById(R.id.edt_search_keyword);
        assertEquals("连衣裙", edit.getHint().toString());
        // History is hidden while it has no entries.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());
        edit.setText("面膜");
        // Typing shows the clear icon at once, while the suggestion layer comes from the backend
        // and is waited for.
        assertTrue(edit.isClearIconShown());
        TestBackend.waitUntil(() -> activity.findViewById(R.id.layout_search_word_relative).isShown());
        ListView suggestions = activity.findViewById(R.id.list_relative_search_word);
        assertEquals("玻尿酸补水保湿面膜20片装", suggestions.getItemAtPosition(0));
        // Searching from the keyboard submits the typed text.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searchAndReturn(activity, "玻尿酸补水保湿面膜20片装");
        // History holds exactly the typed word, even though a full goods title was suggested.
        assertEquals(Collections.singletonList("面膜"), TestBackend.texts(activity.findViewById(R.id.flowlayout_search_history)));
        assertTrue(!activity.findViewById(R.id.layout_search_word_relative).isShown());
    }

    @Test
    public void tappedWordGoesToHistoryAndClearEmptiesIt() throws Exception {
        GoodsSearchProActivity activity = open();
        TagFlowLayout hot = activity.findViewById(R.id.flowlayout_search_hot);
        // Clicks every hot tag whose text is exactly that word; with one such tag, it is clicked
        // once.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (((TextView) hot.getChildAt(i)).getText().toString().equals("坚果")) {
                hot.getChildAt(i).performClick();
            }
        }
        searchAndReturn(activity, "三只松鼠每日坚果750g礼盒");
        View history = activity.findViewById(R.id.linear_history_list);
        assertTrue(TestBackend.texts(history).contains("坚果"));
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, history.getVisibility());
        // A newly opened search screen also shows no history, so clearing has to last beyond this
        // activity.
        assertEquals(View.GONE, open().findViewById(R.id.linear_history_list).getVisibility());
    }
}
