/*
 * Shows a tab of the index page built from a top navigation list, a custom tab strip and a
 * swipeable pager, with loading and error panels. inflateViews creates the root view and stores
 * the refresh layout, coordinator and app bar in static fields. initViews then adds the tab strip,
 * finds the floating-button views, enables pull-to-refresh only while the app bar is fully
 * expanded, marks the page prepared and calls lazyLoad. The presenter loads data once the fragment
 * is both visible and prepared, handles refreshes and reads views back through the IndexNineView
 * getters. onDestroyView unbinds and nulls the static views.
 */
package com.pelletro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.pelletro.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.pelletro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelletro.shoppingguide.ui.widget.HackyViewPager;
import com.pelletro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pelletro.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 描述：首页tab
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, IndexNineView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    /**
     * initViews inflates the tab strip into this container and finds tabLayout inside it, so this
     * field must be bound before initViews runs.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * These static views are assigned in inflateViews and initViews. Each new instance overwrites
     * them, so the static getters return the views of the most recently inflated fragment. onDestroyView()
     * resets them.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;//内容区域
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Other classes reach these only through the three static getters below; the two counter text
     * views have no getter here.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    /**
     * Assigned in initViews from the inflated tab strip rather than by binding.
     */
    private CustomTabLayout tabLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * The last offset the app bar listener reported: 0 when fully expanded, negative while
     * collapsed. It is static and keeps its value through onDestroyView.
     */
    public static int verticalOffset = 0;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Created in initPresenter; lazyLoad and onRefresh call it without a null check, so
     * initPresenter must run before either of them.
     */
    IndexNinePresenter presenter;

    /**
     * Returns true for every key except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * The tag goes into the arguments bundle under the key "tag"; nothing in this class reads it
     * back.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept public and empty so the framework can recreate the fragment; arguments come in through
     * newInstance instead.
     */
    public IndexNineNewFragment() {
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    /**
     * Needs both isVisibleToUser and isPrepared, so a call made before initViews finishes does
     * nothing.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // A null adapter means nothing has been loaded into the pager yet, so once an
                // adapter is set later calls skip the load; any exception here, including one from
                // a null viewpager, is swallowed.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        //页面路径+自定义统计
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + "九块九");
        //统计页面
        PageStatUtil.onPageStart(getContext(), "9块9");
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        // Keeps a StatAgent page end from being sent when no page was started.
        if (isPageStarted) {
            //页面路径+自定义统计
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // Inflated with attachToRoot false and then added explicitly, so the tab strip becomes a
        // child of indicatorBase once per initViews call.
        View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false);
        indicatorBase.addView(indicatorView);
        // The lookup runs on indicatorBase, so the tab view must come from the layout just added.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // swipeToLoadLayout is set in inflateViews, so inflateViews must run before initViews;
        // refresh stays disabled until the app bar reports an offset.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);//默认禁止刷新
        //悬浮球和置顶
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        //AppBarLayout 监听，完全展开时才允许刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    //完全展开
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    //没展开
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // Set before lazyLoad so that its check can already pass if the fragment is visible.
        isPrepared = true;//视图初始化完成
        lazyLoad();//懒加载
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the @Bind fields are cleared by this call; the static view fields are cleared below.
        ButterKnife.unbind(this);
        // Nulls the static views set in inflateViews and initViews so they do not keep the
        // destroyed layout alive; verticalOffset keeps its last value.
        swipeToLoadLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatToTopLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    /**
     * SwipeToLoadLayout calls this on a pull, which the app bar listener allows only while the bar
     * is fully expanded.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Returns the static field, so the result is null after onDestroyView.
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
