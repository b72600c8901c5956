/*
 * Shows a two-level category browser: a vertical tab strip of level-1 categories kept in step with
 * a vertical pager whose pages list each category's title, banner and sub-class items, plus a
 * search bar that opens the search screen. createView inflates the layout, stores the tab strip,
 * pager and activity in static fields, and calls lazyLoad. Once the fragment is both visible and
 * created, lazyLoad fills the search hint and, if the pager has no adapter yet, starts the
 * category request. The response becomes a tab list and a matching page list, each handed to a
 * static setter; a null response or an error shows a reload panel instead. onDestroyView unbinds
 * the views, cancels the request and clears the static fields.
 */
package com.pelletro.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.pelletro.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.pelletro.shoppingguide.page.index.category.util.StringUtil;
import com.pelletro.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.pelletro.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.pelletro.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.pelletro.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.pelletro.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.pelletro.shoppingguide.page.index.home.presenter.HomeDataCache;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;
import com.pelletro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelletro.shoppingguide.util.common.DisplayUtil;
import com.pelletro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /**
     * These four are static so the static setCategoryLevel1/setCategoryLevel2 can reach them.
     * Every instance shares them, each createView overwrites them with the latest views and
     * activity, and onDestroyView clears them.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    /**
     * Search-bar entry. bindSearchKeyword replaces it on each lazy load; the search click replaces
     * it with a default entry when it has no name.
     */
    Goods_Search_Hot_New hotSearchWord;
    /**
     * The category request in flight; onDestroyView cancels it.
     */
    private Subscription categorySubscription;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisible() {
        // Starts page timing in both stat libraries. onInvisible ends it only when the inherited
        // isPageStarted flag is set.
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            // getActivity() returns null once the fragment is detached; the catch logs that case
            // instead of crashing.
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        activity = getActivity();
        // lazyLoad does nothing unless both isVisibleToUser and isViewCreated are true, so this
        // flag must be set before the call.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void initEvents() {
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the static activity, so a click only works while createView's value is
                // still in place.
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // Forwards the bar's entry only if it has a non-empty name. Otherwise it builds a
                // default entry (type 0, assign 1, default label as name and describe) and keeps
                // it, so later clicks reuse it. For example, when bindSearchKeyword found no entry
                // with assign 1, the name is null and the first click takes this branch.
                if (hotSearchWord != null && hotSearchWord.getName() != null && !hotSearchWord.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                } else {
                    hotSearchWord = new Goods_Search_Hot_New();
                    hotSearchWord.setDescribe("搜索");
                    hotSearchWord.setName("搜索");
                    hotSearchWord.setType(0);
                    hotSearchWord.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                }
                intent.putExtras(bundle);
                // hotSearchWord is non-null here on both branches.
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchWord.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchWord.getName());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every @Bind field is null. This is why later code checks tvSearch and
        // linearErrorReload before using them, and why a category answer still due is dropped.
        ButterKnife.unbind(this);
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isViewCreated) {
            bindSearchKeyword();
            // viewPager is static and cleared by onDestroyView. A call that arrives after that
            // would throw, and the catch only logs it.
            try {
                // loadCategories installs an adapter before its request returns. So once any load
                // has started, later visibility changes never reload, even if that load failed;
                // reloading then goes through the reload button or onRefresh.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    private void bindSearchKeyword() {
        // tvSearch is null after ButterKnife.unbind, and the hint is then skipped.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeDataCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchWord = new Goods_Search_Hot_New();
            // Keeps the last entry with assign 1, not the first. With assign values [1, 0, 1], the
            // third entry wins. With none, the blank new entry stays, its name is empty, and the
            // default label is shown.
            for (Goods_Search_Hot_New item : hotSearchList) {
                if (item.getAssign() == 1) {
                    hotSearchWord = item;
                }
            }
            String name = hotSearchWord.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    @Override
    protected void initListeners() {
        // Syncs in both directions: picking a tab moves the pager, and swiping the pager checks
        // the tab at the same index. Both fields are static, so createView must have set them
        // first.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    //区分返回键和menu键
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // Reloads unconditionally, bypassing the adapter check that lazyLoad applies.
        loadCategories();
    }

    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content area's layout size while loading.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        // Installs an empty page adapter right away. That gives lazyLoad's adapter check something
        // to see before any data arrives; the real pages come later through setCategoryLevel2.
        final List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel2BaseList);
        viewPager.setAdapter(adapter);
        // An 80dp gap between vertical pages, converted to pixels and filled with a white
        // drawable.
        viewPager.setPageMargin(DisplayUtil.dip2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> params_home_category1 = new HashMap<>();
        params_home_category1.put("r", ParamsUtil.encode("home/agg-class"));
        params_home_category1.put("type", ParamsUtil.encode("0"));
        // The request runs on an IO thread and both callbacks run on the main thread, so they can
        // touch views. The subscription is kept so onDestroyView can cancel it.
        categorySubscription = ApiClient.create("http://mapi.service.example/")
                .getCategoryPro(ParamsUtil.buildParams(params_home_category1, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        LogUtil.debug("IndexCategoryProFragment--call---->"
                                + (response != null ? response.getStatus() : null));
                        // Only a null response counts as failure here. The status is logged but
                        // not checked.
                        if (response != null) {
                            List<ResponseCategoryPro.DataBean> data = response.getData();
                            final List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            // A fresh list, separate from the empty one given to the adapter
                            // above; setCategoryLevel2 hands it over through setData.
                            final List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
                            // Each level-1 entry i yields one tab and one page. The page gets an
                            // optional title item (type 4, when the name is non-empty), an
                            // optional banner item (type 2, when the banner is non-empty), then
                            // one type 1 item per sub class. Every item carries parentPosition i
                            // and the level-1 cid. For example, a named entry with no banner and
                            // three sub classes gives item types [4, 1, 1, 1].
                            for (int i = 0; i < data.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = data.get(i);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                categoryLevel1List.add(categoryLevel1);
                                final String level1_title = dataBean.getName();
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2List = new ArrayList<>();
                                // When the name is empty, the page's own c_id and c_name are left
                                // unset; only its items carry the cid.
                                if (!StringUtil.isEmpty(level1_title)) {
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(level1_title);
                                    CategoryLevel2 titleCategory = new CategoryLevel2();
                                    titleCategory.setParentPosition(i);
                                    titleCategory.setC_id(dataBean.getCid());
                                    titleCategory.setItem_type(4);
                                    titleCategory.setTitle(dataBean.getName());
                                    titleCategory.setJump_type(dataBean.getJump_type());
                                    titleCategory.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(titleCategory);
                                }
                                String level1_banner = dataBean.getBanner();
                                if (!StringUtil.isEmpty(level1_banner)) {
                                    CategoryLevel2 bannerCategoryLevel2 = new CategoryLevel2();
                                    bannerCategoryLevel2.setParentPosition(i);
                                    bannerCategoryLevel2.setC_id(dataBean.getCid());
                                    bannerCategoryLevel2.setItem_type(2);
                                    bannerCategoryLevel2.setTitle(dataBean.getName());
                                    bannerCategoryLevel2.setPic(level1_banner);
                                    bannerCategoryLevel2.setJump_type(dataBean.getJump_type());
                                    bannerCategoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(bannerCategoryLevel2);
                                }
                                // Sub-class items take their jump type and value from the sub
                                // class, while title and banner items take them from the level-1
                                // entry.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : dataBean.getSub_class()) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(subClassBean.getName());
                                    categoryLevel2.setPic(subClassBean.getIcon());
                                    categoryLevel2.setJump_type(subClassBean.getJump_type());
                                    categoryLevel2.setJump_value(subClassBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                                categoryLevel2Base.setCategoryLevel2(categoryLevel2List);
                                categoryLevel2BaseList.add(categoryLevel2Base);
                            }
                            // Swaps the loading panel for the content before the tabs and pages
                            // are filled.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // Tabs are set before pages. Both lists are built in the same loop, so
                            // tab i always matches page i.
                            setCategoryLevel1(categoryLevel1List);
                            setCategoryLevel2(categoryLevel2BaseList);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the request or the response handling ends here, with the
                        // same reload panel as a null response.
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorReload() {
        // The panel is null after unbind, so an answer that arrives late changes nothing.
        // linearCategoryBase stays INVISIBLE while the reload panel shows.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // setOnClickListener replaces the earlier listener, so repeated failures never stack
            // reload handlers.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 分类一级目录设置
     */
    public static void setCategoryLevel1(List<CategoryLevel1> categoryLevel1List) {
        // Tab height is 45dp in pixels. The tab adapter is built with the static activity, so
        // createView must have run.
        tabLayout.setTabHeight(DisplayUtil.dip2px(45.0F));
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter(activity, categoryLevel1List);
        tabLayout.setTabAdapter(tabAdapter);
    }

    public static void setCategoryLevel2(List<CategoryLevel2Base> categoryLevel2List) {
        // adapter is null after onDestroyView, and the data is then dropped. Otherwise setData
        // replaces the pager's current pages.
        if (adapter != null) {
            adapter.setData(categoryLevel2List);
        }
    }
}
