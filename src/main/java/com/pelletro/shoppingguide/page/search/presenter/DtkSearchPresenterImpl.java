/*
 * Runs the search start page. initData sets the hint from the launching intent and fetches hot
 * words and categories. initEvents wires the icon, the keyboard search key, the text watcher, the
 * suggestion list and clear-history. Word taps, suggestion taps and typed searches all go through
 * the fragment's performSearch. doSearch records the word in history and hands it to the hosting
 * GoodsSearchProActivity. hintKeyword answers an empty box, searched hides the suggestions of the
 * word just searched, and each failed request hides its section.
 */
package com.pelletro.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.cache.keyword.SearchKeywordCache;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.model.db.Today_Classify;
import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ApiService;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.net.ResponseData;
import com.pelletro.shoppingguide.page.search.DtkSearchFragment;
import com.pelletro.shoppingguide.page.search.DtkSearchView;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;
import com.pelletro.shoppingguide.util.common.KeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;
    // what an empty box searches: the hint word's keyword (describe), else the hint itself
    private String hintKeyword = "";
    // the word last searched: its own suggestions are not shown
    private String searched;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    /**
     * Casts the view, so the view must be a DtkSearchFragment.
     */
    private DtkSearchFragment page() {
        return (DtkSearchFragment) view;
    }

    @Override
    public void onViewStart() {
        // Rereads history from SearchKeywordCache and rebuilds its section; doSearch and
        // clear-history call this to refresh at once.
        showWords(view.getHistoryListLayout(), view.getHistoryFlowLayout(), SearchKeywordCache.getHistory());
    }

    @Override
    public void initData() {
        // The extra is optional. With none, or with no name, the hint stays as the layout set it
        // and hintKeyword stays empty, so searching an empty box sends an empty keyword.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getHostIntent().getSerializableExtra("intent_search_data_from");
        if (from != null && from.getName() != null) {
            // Example: a word named A with describe B shows A as the hint, but an empty box
            // searches B.
            hintKeyword = from.getDescribe() != null ? from.getDescribe() : from.getName();
            view.getEditText().setHint(from.getName());
        }
        // One service serves both requests; they run independently, so either section may fill
        // first or fail alone.
        ApiService service = ApiClient.create(ApiClient.BASE_URL);
        ApiClient.onMain(service.getHotWords(ParamsUtil.params(view.getHostActivity(), "home/hot-words")))
                .subscribe(new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        List<String> words = new ArrayList<>();
                        // Only names are kept, so a hot word's describe is not used for taps here.
                        for (Goods_Search_Hot_New word : response.getData()) {
                            words.add(word.getName());
                        }
                        showWords(view.getHotListLayout(), view.getHotFlowLayout(), words);
                    }
                }, hide(view.getHotListLayout()));
        ApiClient.onMain(service.getClassify(ParamsUtil.params(view.getHostActivity(), "home/classify")))
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        List<String> words = new ArrayList<>();
                        for (Today_Classify classify : response.getData()) {
                            words.add(classify.getName());
                        }
                        showWords(view.getCategoryListLayout(), view.getCategoryFlowLayout(), words);
                    }
                }, hide(view.getCategoryListLayout()));
    }

    @Override
    public void initEvents() {
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        view.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so their default handling still happens.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                searchTyped();
                return true;
            }
        });
        view.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including text set by code, asks for suggestions.
                suggest(s.toString().trim());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                page().performSearch((String) parent.getItemAtPosition(position));
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchKeywordCache.clearHistory();
                // Rebuilding history from the cleared cache hides the history section.
                onViewStart();
            }
        });
    }

    @Override
    public void doSearch(Goods_Search_Hot_New keyword) {
        // searched is set first, so a suggestion reply for this same text stays hidden.
        searched = keyword.getName();
        view.getRelativeWordLayout().setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(view.getEditText(), 0);
        // The word joins history and the section is rebuilt right away, before the activity hides
        // this page.
        SearchKeywordCache.addHistory(searched);
        onViewStart();
        ((GoodsSearchProActivity) view.getHostActivity()).doSearch(searched);
    }

    private void searchTyped() {
        // An empty box falls back to hintKeyword; typed text is searched as given.
        String text = page().getSearchKeyword();
        page().performSearch(text.isEmpty() ? hintKeyword : text);
    }

    private void suggest(final String text) {
        // Any change away from the searched word forgets it, so coming back to that word later
        // shows suggestions again. Example: search "shoes", type "shoe", then "shoes" again, and
        // the suggestions show.
        if (!text.equals(searched)) {
            searched = null;
        }
        if (text.isEmpty()) {
            // Empty text hides the suggestions and sends no request.
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getSuggestions(
                ParamsUtil.params(view.getHostActivity(), "search/suggest", "keyword", text)))
                .subscribe(new Action1<ResponseData<List<String>>>() {
                    @Override
                    public void call(ResponseData<List<String>> response) {
                        // A reply for text no longer in the box is dropped, so replies arriving
                        // out of order never show stale words.
                        if (!text.equals(page().getSearchKeyword())) {
                            return;
                        }
                        List<String> words = response.getData();
                        view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, words));
                        // The list is hidden when there are no words, or when the text is the word
                        // just searched, as when a reply for it arrives after doSearch.
                        view.getRelativeWordLayout().setVisibility(
                                words.isEmpty() || text.equals(searched) ? View.GONE : View.VISIBLE);
                    }
                }, hide(view.getRelativeWordLayout()));
    }

    /**
     * Shared failure handler: a failed request hides its section instead of showing an error.
     */
    private Action1<Throwable> hide(final View layout) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                layout.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Fills flow with words, a tap searching one; no words hide layout.
     */
    private void showWords(LinearLayout layout, TagFlowLayout flow, final List<String> words) {
        // An empty list hides the section but still replaces the adapter, clearing any old tags.
        layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_word, parent, false);
                tv.setText(word);
                return tv;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                // words is the list captured with this adapter, so tapped positions match the tags
                // shown; returning true consumes the tap.
                page().performSearch(words.get(position));
                return true;
            }
        });
    }
}
