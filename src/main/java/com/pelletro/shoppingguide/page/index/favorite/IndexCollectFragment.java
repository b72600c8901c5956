/*
 * Runs the "my favorites" screen: it inflates `fragment_index_collect`, binds its views and passes
 * itself to a `CollectPresenterImpl` as the `CollectView`. The presenter reaches the widgets
 * through the getters below, while this class only starts loads. `initData` calls `start` and then
 * `loadCollect(70002)`, and `onResume`, `onVisible` and pull-to-refresh each call
 * `loadCollect(70001)`. Every load dereferences `presenter`, so `initPresenter` must run before
 * any of them. The first time the fragment becomes visible, it sends a logged-out user to the
 * login screen.
 */
package com.pelletro.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.favorite.CollectView;
import com.pelletro.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.pelletro.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.pelletro.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelletro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelletro.shoppingguide.util.PageStatUtil;
import com.pelletro.shoppingguide.util.common.LogUtil;
import com.pelletro.shoppingguide.util.common.LoginChecker;
import base.adapter.CollectAdapter;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * Each bound field is package-private so the generated binder can assign it. A field holds its
     * view only between `ButterKnife.bind` and `ButterKnife.unbind`, and is null outside that
     * window.
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /**
     * Bound to `swipe_target`, so the field name and the layout id differ.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * A new adapter is created each time `initContentView` inflates the layout.
     */
    protected CollectAdapter adapter;
    /**
     * Holds "Title" until `initData` sets the heading. `onVisible` reports whatever value it holds
     * at that moment to `PageStatUtil.onPageStart`.
     */
    private String title = "Title";

    /**
     * Null until `initPresenter` runs.
     */
    private CollectPresenter presenter;

    /*
     * 是否已经检测过登录
     */
    private boolean loginChecked = false;


    /**
     * The tag goes into the arguments bundle under the key "tag", which the system keeps when it
     * re-creates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Getters such as this one expose bound views to the presenter. Each returns null before
     * binding and after `onDestroyView`.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    /**
     * Reloads only while `isFragmentVisible` is true, so a fragment that is resumed but hidden
     * does not load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentVisible) {
            presenter.loadCollect(70001);
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    /**
     * 检测是否登录
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginChecker.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    /**
     * Creates a new presenter each time it is called. Any state kept by an earlier presenter is
     * dropped.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    protected void lazyLoad() {
        if (isDataLoaded && isViewPrepared) {
            try {
                isDataLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    /**
     * Starts the load, then runs the login check, then reports the page start. A logged-out user
     * therefore sees the login screen while the load is already under way.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFragmentVisible) {
            presenter.loadCollect(70001);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.onPageStart(getContext(), title);
        }
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFragmentVisible) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * Fields become usable only after `ButterKnife.bind` runs on the root returned by
     * `super.onCreateView`.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Sets `isViewPrepared` before calling `lazyLoad`, which checks that flag. The refresh
     * listener is registered before the first load, so a pull during that load still reaches
     * `onRefresh`. `presenter.start` runs before `loadCollect(70002)`.
     */
    @Override
    protected void initData() {
        isViewPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);

        presenter.start();
        presenter.loadCollect(70002);

        lazyLoad();
    }

    /**
     * With `attachToRoot` set to false, the container supplies only layout parameters. The view is
     * stored in `rootView` and not yet added to the container.
     */
    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        adapter = new CollectAdapter();
    }


    /**
     * The unbind step runs the binder's `unbind`, which sets every bound field back to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A pull-to-refresh triggers the same `loadCollect(70001)` call that `onResume` and
     * `onVisible` use.
     */
    @Override
    public void onRefresh() {
        presenter.loadCollect(70001);
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    /**
     * Only logs; it starts no loads and changes no state.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }
}
