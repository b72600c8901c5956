package com.pelletro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人中心
 */

public interface IndexPersonalView {
    /**
     * 获取Activity
     */
    Activity getHostActivity();

    /**
     * 累计节省金额值区域
     */
    public TextView getSaveMoneyValueView();

    /**
     * 更新提示旧固定布局
     */
    LinearLayout getUpdateOldLayout();

    /**
     * 版本名称旧固定布局
     */
    TextView getVersionNameOldView();

    /**
     * 更新通知View旧固定布局
     */
    TextView getVersionNameNotificationOldView();

    /**
     * 用户Logo
     */
    ImageView getUserLogoView();

    /**
     * 立即登录View
     */
    TextView getLoginRegisterView();

    /**
     * 用户呢称View
     */
    TextView getUserNameView();

    /**
     * 累计节省背景
     */
    LinearLayout getSaveMoneyBaseLayout();

    /**
     * 新布局的动态分享好友区域
     */
    LinearLayout getShareLayout();

    /**
     * 下方版本提示View旧固定布局
     */
    TextView getVersionNameRemindOldView();

    /**
     * 更新提示外层新布局
     */
    LinearLayout getUpdateProLayout();

    /**
     * 版本名称pro
     */
    LinearLayout getVersionNameProLayout();

    /**
     * 下方版本提示View新布局
     */
    TextView getVersionNameRemindProView();

    /**
     * 当前版本名称值View
     */
    TextView getVersionNameProView();

    /**
     * 更新通知View新布局
     */
    TextView getVersionNameNotificationProView();

    /**
     * 下载状态模块-Pro
     */
    LinearLayout getDownloadStatusProLayout();

    /**
     * 下载状态显示
     */
    TextView getDownloadStatusView();
}
