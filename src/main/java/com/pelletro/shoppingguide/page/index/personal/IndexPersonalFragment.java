/*
 * Shows the personal-center tab: user info, accumulated savings, version and update rows, and a
 * set of menu entries whose clicks are forwarded to a PersonalPresenter. initPresenter creates the
 * presenter with this fragment as its IndexPersonalView. The presenter then reads and fills the
 * views through the getters, which return the fields ButterKnife binds in onCreateView and clears
 * in onDestroyView. initEvent wires the clicks and the scroll listener, runs presenter.init() and
 * then the first loadData. onVisible and onResume refresh the presenter's data, and onVisible and
 * onInvisible also open and close page statistics.
 */
package com.pelletro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.index.personal.presenter.PersonalPresenter;
import com.pelletro.shoppingguide.page.index.personal.presenter.PersonalPresenterImpl;
import com.pelletro.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelletro.shoppingguide.page.personal.setting.UserSettingActivity;
import com.pelletro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelletro.shoppingguide.ui.widget.NotifyingScrollView;
import com.pelletro.shoppingguide.util.PageStatUtil;
import com.pelletro.shoppingguide.util.TitleBarUtil;
import com.pelletro.shoppingguide.util.common.LogUtil;
import com.pelletro.shoppingguide.util.common.LoginChecker;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Implements View.OnClickListener so that one onClick serves all the rows registered in initEvent,
 * and IndexPersonalView so that the presenter reaches views only through the getters below.
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * Set only in initPresenter; initEvent, loadData, onResume, onVisible and onClick all
     * dereference it, so initPresenter must run before them.
     */
    private PersonalPresenter presenter;
    @Bind(R.id.linear_personal_title_base)// 标题栏
            LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)// 设置
            LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)// 监听透明背景
            NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)// Logo
            ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)// 立即登录
            TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)// 用户呢称
            TextView tv_personal_user_name;

    @Bind(R.id.linear_personal_save_money_base)// 累计节省
            LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)// 累计数值
            TextView tv_personal_save_money_value;

    @Bind(R.id.linear_to_my_order)// 我的订单
            LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)//  我的购物车
            LinearLayout linearToMyCar;

    @Bind(R.id.linear_personal_favorite)//  我的收藏
            LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)//  浏览足迹
            LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)//  意见反馈
            LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)//  联系客服
            LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)//  使用帮助
            LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)//  分享好友
            LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)//  App更新检查(旧固定布局)
            LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)// 版本号
            LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)// 提示文字
            TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)//  读取的版本号(旧固定布局)
            TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)//  通知有新版更新(旧固定布局)
            TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)//  App更新检查(新预加载布局)
            LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)// 版本号
            LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)// 提示文字
            TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)//  读取的版本号(新预加载布局)
            TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)//  通知有新版更新(新预加载布局)
            TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)// 下载状态模块
            LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)// 下载状态显示
            TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)//  关于我们
            LinearLayout linearPersonalAboutUs;

    /**
     * Set to true by the first checkLogin call whatever the outcome, so the login screen is opened
     * at most once per fragment instance; a new instance from newInstance starts with false again.
     */
    private boolean loginRedirected = false;

    /**
     * 初始化滚动监听
     */
    private void initScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Passes the new and old vertical offsets y and oldy so that TitleBarUtil can
                // adjust linear_personal_title_base as the page scrolls; the horizontal offsets x
                // and oldx are not passed on.
                TitleBarUtil.updateTitleBar(getContext(), y, oldy, linear_personal_title_base);
            }
        });
    }

    /**
     * 检查登录
     */
    private void checkLogin() {
        // Example: the tab is first shown while logged out, so UserLoginActivity is started and
        // the flag is set; showing the tab again later skips the check even if the user never
        // logged in.
        if (!loginRedirected) {
            if (!LoginChecker.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginRedirected = true;
            } else {
                loginRedirected = true;
            }
        }
    }

    /**
     * 设置
     */
    private void toSetting() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }


    /**
     * Returns false only for KEYCODE_BACK and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是后退键,不做任何拦截
            return false;
        }
        return true;
    }

    /**
     * 初始化创建方法
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // Stores tag under the key "tag" in the arguments Bundle; arguments set this way survive
        // re-creation of the fragment by the framework, which a constructor parameter would not.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the view exists and this tab is the one visible to the user, so
        // resuming the host while another tab is shown does not refresh this page.
        if (isViewCreated) {
            if (getUserVisibleHint()) {// back from the login or setting screen
                presenter.refreshData();
            }
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so every view the presenter touches is one of this
        // fragment's bound fields.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // Loads user data only after initEvent has set isPrepared and while needLoad is set; an
        // exception from loadUserData is logged and swallowed rather than reaching the lifecycle
        // caller.
        if (needLoad && isPrepared) {
            try {
                presenter.loadUserData();
                needLoad = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Order inside the guard: refresh the data, start both page-stat sessions, run checkLogin,
        // then PageStatUtil; so checkLogin runs after the page start has been recorded.
        if (isViewCreated) {
            presenter.refreshData();
            LogUtil.info("IndexPersonalFragment-onVisible->");
            /**
             * 百度统计
             */
            StatService.onPageStart(getActivity(), "我的页面");
            // StatAgent gets the simple class name joined to the page label, for example
            // IndexPersonalFragment_我的页面.
            StatAgent.onPageStart(getClass().getSimpleName() + "_我的页面");
            checkLogin();
            PageStatUtil.onPageStart(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the pages opened in onVisible; exceptions from the stat calls are caught and logged
        // at info level, so they do not propagate out of onInvisible.
        if (isViewCreated) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
            try {
                /**
                 * 百度统计
                 */
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.info("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * 加载完成后初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind below searches this returned view for every @Bind id, so it must
        // contain all the ids named by the fields above.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this call. onDestroyView() unbinds them again, and every view getter
        // returns null after that.
        ButterKnife.bind(this, v);// 绑定
        return v;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initEvent() {
        // Both update rows, old and pro, get the listener; onClick sends them to different
        // presenter methods.
        linear_personal_to_setting.setOnClickListener(this);// 设置
        linearToMyOrder.setOnClickListener(this);// 我的订单
        linearToMyCar.setOnClickListener(this);// 我的购物车
        linear_personal_favorite.setOnClickListener(this);// 我的收藏
        linearPersonalFoot.setOnClickListener(this);// 浏览足迹
        linearPersonalSuggestion.setOnClickListener(this);// 意见反馈
        linearPersonalService.setOnClickListener(this);// 联系客服
        linearPersonalAboutUs.setOnClickListener(this);// 关于我们
        linear_personal_help.setOnClickListener(this);// 使用帮助
        linearPersonalShare.setOnClickListener(this);// 分享好友
        linearPersonalUpdateOld.setOnClickListener(this);// 版本更新
        linearPersonalUpdatePro.setOnClickListener(this);// 版本更新
        // presenter.init() runs after all click listeners are set and before isPrepared is raised,
        // so it sees bound views but no data load has started yet.
        presenter.init();
        initScrollListener();// 初始化监听
        // isPrepared must be true before loadData runs, because loadData returns without loading
        // otherwise.
        isPrepared = true;
        loadData();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns rootView instead of returning a view; with attachToRoot false, the inflated tree
        // is not added to container here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the base class's own teardown still sees the bound
        // views.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: most rows pass a numeric page code to presenter.openPage, the
        // order and cart rows pass one to openTradePage, and share, both update rows and settings
        // call dedicated methods; a click on a view whose id is not listed here does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:// 设置
                toSetting();
                break;
            case R.id.linear_personal_favorite:// 我的收藏
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_foot:// 浏览足迹
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_suggestion:// 意见反馈
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_service:// 联系客服
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:// 使用帮助
                presenter.openPage(20010);
                break;
            case R.id.linear_personal_share:// 分享好友
                presenter.shareApp();
                break;
            case R.id.linear_personal_update_old:// 版本更新
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro:// 版本更新
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us:// 关于我们
                presenter.openPage(20009);
                break;
            case R.id.linear_to_my_order:// 我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:// 我的购物车
                presenter.openTradePage(30001);
                break;
        }
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }


    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusProLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
