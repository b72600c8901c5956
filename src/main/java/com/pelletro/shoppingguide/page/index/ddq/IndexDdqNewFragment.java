/*
 * A tab page fragment that inflates its layout, keeps its float-button and app-bar views in static
 * fields that other classes reach through static getters, and hands data loading to a presenter.
 * The presenter receives this fragment as its view and reads the bound views back through the
 * IndexDdqView getters. Loading is lazy: initListeners marks the fragment prepared and calls
 * lazyLoad, which loads only when the page is visible and the view pager has no adapter yet. Page
 * start and end are reported to analytics services.
 */
package com.pelletro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.pelletro.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.pelletro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelletro.shoppingguide.ui.widget.HackyViewPager;
import com.pelletro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.pelletro.shoppingguide.util.common.LogUtil;
import com.pelletro.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Created in initPresenter; lazyLoad calls it, so initPresenter must run before the first
     * load.
     */
    private IndexDdqPresenter presenter;
    /**
     * Static, so all instances share them: every createView overwrites them with the views of the
     * layout inflated last, and onDestroyView clears them, as unbind does not.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnToTop, linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset from the app bar listener: 0 when fully expanded and negative as it
     * collapses. It is shared by all instances and is not reset in onDestroyView.
     */
    public static int appBarOffset = 0;

    /**
     * These static getters return null before createView runs and after onDestroyView.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        // Arguments are kept by the framework when it recreates the fragment, so the tag survives
        // recreation.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        //执行加载首页
        if (isVisibleToUser && isPrepared) {
            try {
                // A null viewpager means the views are unbound, and a set adapter means data is
                // already loaded. In either case nothing is requested, so repeated calls load at
                // most once per view.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed; if the adapter is still unset, a later call
                // can try again.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        //百度统计
        StatService.onPageStart(getActivity(), "咚咚抢");
        // The name combines the runtime class name with the page label, e.g.
        // "IndexDdqNewFragment_" followed by the label.
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        PageStatUtil.onPageStart(getContext(), "咚咚抢");
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // isPageStarted comes from the base class. The end is sent only after a start, and only to
        // two of the three services notified in onPageStart.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initListeners() {

        //监听AppBar滑动偏移量
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;

            }
        });

        // isPrepared is set only after the listener is attached, so the first load happens once
        // the views exist.
        isPrepared = true;
        lazyLoad();


    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // Each findViewById returns null if the id is absent from fragment_index_ddq_new.
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);

    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key; for example, KEYCODE_BACK gives false and any other
        // code gives true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //直接返回false
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the @Bind fields, so a later lazyLoad sees a null viewpager and does not
        // load.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearFloatBtnToTop = linearFloatBtnNum = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getTabBacLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Pages created through this manager are nested under this fragment, not under the
        // activity.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
}
