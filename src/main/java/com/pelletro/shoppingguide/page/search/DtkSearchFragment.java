/*
 * Drives a search page that inflates fragment_search_dtk and exposes its header, related-word list
 * and hot, category and history tag sections to a DtkSearchPresenter through the DtkSearchView
 * getters. The presenter is built in initPresenter and must exist before onStart, lazyLoad and
 * performSearch, which call it without a null check. lazyLoad runs the presenter's initData and
 * initEvents once, after the fragment is both visible and past initListeners. onViewStart then
 * runs on every start, and performSearch fills the header fields before handing the presenter a
 * keyword record.
 */
package com.pelletro.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.pelletro.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.pelletro.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelletro.shoppingguide.ui.widget.CleanableEditText;
import com.pelletro.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    /**
     * Used as the page name passed to StatAgent.onPageStart in onResume.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;


    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Assigned in initPresenter. onStart, lazyLoad and performSearch dereference it without
     * checking for null.
     */
    private DtkSearchPresenter presenter;

    /**
     * Set to true only in lazyLoad and never cleared in this class, so initData and initEvents run
     * at most once per fragment instance.
     */
    private boolean isDataLoaded = false;

    /**
     * Puts the argument into the fragment's arguments bundle under the key "category_tag".
     */
    public static DtkSearchFragment newInstance(String param) {
        DtkSearchFragment fragment = new DtkSearchFragment();
        Bundle args = new Bundle();
        args.putString("category_tag", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Calls the presenter on every start, including the first, so the presenter must already exist
     * by the time onStart runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.onViewStart();
    }

    /**
     * This page start in the stats SDK is paired with StatAgent.onPageEnd in onPageEnd.
     */
    @Override
    public void onResume() {
        super.onResume();

        StatAgent.onPageStart(TAG);
    }

    /**
     * Ends the stats page only when the base class's isPageStarted flag is set.
     */
    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        if (isPageStarted) {

            //结束当前页面, 用来跟页面进入方法配对
            StatAgent.onPageEnd();

        }
    }

    /**
     * Both guards must pass: isViewCreated is set in initListeners, and isVisibleToUser comes from
     * the base class.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        // load only once
        if (!isDataLoaded) {
            presenter.initData();
            presenter.initEvents();

            // Set after both presenter calls, so if initData or initEvents throws, a later
            // lazyLoad call will try again.
            isDataLoaded = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated layout in the base class's rootView field instead of returning it.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);

    }

    @Override
    protected void initListeners() {
        // Hides the keyboard before finishing the host activity. The null check covers a click
        // that arrives after the fields were unbound.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });

        // Must come before the lazyLoad call below, or its guard would return without loading.
        isViewCreated = true;

        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);

    }

    /**
     * Returns the trimmed text, so "  bag " gives "bag". Returns "" once the fields have been
     * cleared by unbind.
     */
    public String getSearchKeyword() {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        } else {
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * Dereferences hostActivity, so it must be called only while the fragment has a host activity.
     */
    @Override
    public Intent getHostIntent() {

        return hostActivity.getIntent();
    }

    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBack() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    /**
     * This getter and the ones below hand the presenter the bound views. They return null after
     * onDestroyView has run.
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    /**
     * 执行搜索
     */
    public void performSearch(String keyword) {
        // Ignores a null or empty keyword but does not trim it. For "bag", both the edit field and
        // the text view show "bag", the cursor moves to 3, and a record with act 1 and name and
        // describe both set to "bag" goes to doSearch.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_keyword = new Goods_Search_Hot_New();
            goods_search_keyword.setAct(1);
            goods_search_keyword.setName(keyword);
            goods_search_keyword.setDescribe(keyword);

            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);

            edtSearchKeyword.setSelection(keyword.length());

            presenter.doSearch(goods_search_keyword);
        }
    }


}
