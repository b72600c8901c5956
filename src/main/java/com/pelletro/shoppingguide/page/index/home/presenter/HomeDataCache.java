/*
 * Drives the home page: it fetches the categories, the hot search words and a floating ad, fills
 * the view through IndexHomeView, and opens the search page. The categories and hot words go into
 * static lists, so they outlive this instance and any page can read them. loadData replaces
 * todayClassifyList with a new list, so a reader holding the old list does not see the update.
 * fillPopGrid and toSearch use whatever the last successful loadData and loadExtras left. Before
 * those succeed, the grid is empty and there is no search word.
 */
package com.pelletro.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.NormGoodsBean;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.model.db.Today_Classify;
import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.net.ResponseData;
import com.pelletro.shoppingguide.page.index.home.IndexHomeFragment;
import com.pelletro.shoppingguide.page.index.home.IndexHomeView;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;
import com.pelletro.shoppingguide.ui.adapter.GoodsPagerAdapter;
import com.pelletro.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The home page's presenter; it also keeps the loaded categories and hot words for other pages.
 */
public class HomeDataCache {
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeView view;
    private Goods_Search_Hot_New searchWord;
    /**
     * Shared error handler for the side fetches: a failure is only logged, and the page stays as
     * it was.
     */
    private final Action1<Throwable> logError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.log("home-->" + throwable);
        }
    };

    public HomeDataCache(IndexHomeView view) {
        this.view = view;
    }

    public void initView() {
        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry calls the fragment's static reloadData, not this object's loadData.
                IndexHomeFragment.reloadData();
            }
        });
    }

    /**
     * Page i of the pager is entry i of todayClassifyList; entry 0 is the pick page.
     */
    public void loadData() {
        view.getLinearErrorReload().setVisibility(View.GONE);
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getClassify(ParamsUtil.params(view.getHostActivity(), "home/classify")))
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        List<Today_Classify> list = new ArrayList<>();
                        // The pick page is added locally with id "0" ahead of the server's
                        // categories, so server entry k lands on page k + 1.
                        list.add(new Today_Classify("0", view.getHostActivity().getString(R.string.home_pick)));
                        list.addAll(response.getData());
                        todayClassifyList = list;
                        GoodsPagerAdapter adapter = new GoodsPagerAdapter(view.asFragment().getChildFragmentManager(), "cid");
                        for (int i = 0; i < list.size(); i++) {
                            // Page 0 gets a null cid; every other page gets its category's cid
                            // under the key "cid".
                            adapter.add(i == 0 ? null : list.get(i).getCid(), list.get(i).getName());
                        }
                        view.getViewPager().setAdapter(adapter);
                        // Bound after setAdapter so the strip sees the new set of pages.
                        view.getTabLayout().setViewPager(view.getViewPager());
                        // The fixed pick tab beside the strip stands for page 0.
                        view.getTabLayout().getTabAt(0).setVisibility(View.GONE);
                        // Called last, once the pager and the tabs reflect the new category list.
                        IndexHomeFragment.showPushedClassify();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the error panel is shown; the pager keeps any adapter it had
                        // before.
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    public void loadExtras() {
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getHotWords(ParamsUtil.params(view.getHostActivity(), "home/hot-words")))
                .subscribe(new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        // The server's list replaces the static hot words outright.
                        hotSearchList = response.getData();
                        for (Goods_Search_Hot_New word : hotSearchList) {
                            // Each word with assign 1 becomes the title's search word. If several
                            // are marked, the last one wins; if none is, the previous search word
                            // stays.
                            if (word.getAssign() == 1) {
                                searchWord = word;
                                view.getTitleSearchDesc().setText(word.getName());
                            }
                        }
                    }
                }, logError);
    }

    public void initFloatView() {
        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the float view; a later initFloatView can show it again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getFloatAd(ParamsUtil.params(view.getHostActivity(), "home/float-ad")))
                .subscribe(new Action1<ResponseData<NormGoodsBean>>() {
                    @Override
                    public void call(ResponseData<NormGoodsBean> response) {
                        // Ads are not rebuilt here: an ad in the data shows the placeholder picture.
                        if (response.getData() != null) {
                            view.getDragFloatView().setVisibility(View.VISIBLE);
                        }
                    }
                }, logError);
    }

    public void fillPopGrid() {
        List<String> names = new ArrayList<>();
        // Grid row i names the same category as list entry i. Before loadData succeeds the list is
        // empty, and so is the grid.
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayPopGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        // Passes the word picked by loadExtras under intent_search_data_from, the same key the
        // category and navigation taps use.
        intent.putExtra("intent_search_data_from", searchWord);
        view.getHostActivity().startActivity(intent);
    }
}
