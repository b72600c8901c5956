/*
 * Runs the personal page: it shows the installed version and the login state, loads the user's
 * name and savings, checks for app updates, and opens pages, links and the share sheet. init must
 * run first, because it stores the installed package info that checkUpdate compares against. Each
 * network callback checks a view before writing to the page. Every failure goes to failed, which
 * logs it and, when a host activity exists, shows a short error toast.
 */
package com.pelletro.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.AppVersion;
import com.pelletro.shoppingguide.model.UserInfo;
import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.net.ResponseData;
import com.pelletro.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.index.personal.IndexPersonalView;
import com.pelletro.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelletro.shoppingguide.util.common.LogUtil;
import com.pelletro.shoppingguide.util.common.LoginChecker;

import java.util.Locale;

import rx.functions.Action1;

public class PersonalPresenterImpl implements PersonalPresenter {
    // openPage 20007..20010
    private static final int[] PAGE_URLS = {R.string.personal_url_feedback, R.string.personal_url_service,
            R.string.personal_url_about, R.string.personal_url_help};
    private final IndexPersonalView view;
    /**
     * Set by init; checkUpdate reads its versionCode.
     */
    private PackageInfo installed;
    private final Action1<Throwable> failed = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            LogUtil.error("PersonalPresenter-->" + e);
            if (view.getHostActivity() != null) {
                Toast.makeText(view.getHostActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so init needs no throws clause and stops at once if its own
            // package is not found.
            throw new IllegalStateException(e);
        }
        view.getVersionNameOldView().setText(installed.versionName);
        view.getVersionNameProView().setText(installed.versionName);
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadUserData() {
        Activity activity = view.getHostActivity();
        boolean login = LoginChecker.isLogin(activity);
        // A logged-out user sees the login button and no savings block; a logged-in user sees the
        // reverse. The name is cleared while logged out.
        view.getLoginRegisterView().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getSaveMoneyBaseLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getUserNameView().setText(login ? LoginChecker.getUserName(activity) : "");
        // A logged-out user triggers no server call.
        if (!login) {
            return;
        }
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getUser(ParamsUtil.params(activity, "user/info")))
                .subscribe(new Action1<ResponseData<UserInfo>>() {
                    @Override
                    public void call(ResponseData<UserInfo> response) {
                        if (view.getUserNameView() != null) {// the page's views may be gone by now
                            view.getUserNameView().setText(response.getData().getName());
                            // Locale.US keeps a dot as the decimal mark; for example, a saving of
                            // 3.5 shows as 3.50.
                            view.getSaveMoneyValueView().setText(String.format(Locale.US, "%.2f", response.getData().getSaving()));
                        }
                    }
                }, failed);
    }

    @Override
    public void refreshData() {
        // A refresh is a fresh loadUserData, which also reapplies the login state.
        loadUserData();
    }

    @Override
    public void openPage(int page) {
        Activity activity = view.getHostActivity();
        // 20005 switches the host to its collect tab, so the host must be an IndexActivity; 20006
        // opens BrowseGoodsActivity.
        if (page == 20005) {
            ((IndexActivity) activity).selectTab(IndexActivity.TAB_COLLECT);
        } else if (page == 20006) {
            start(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            // Pages 20007 to 20010 map to PAGE_URLS indexes 0 to 3; for example, 20009 gives index
            // 2, the about URL. page must lie between 20005 and 20010.
            openUrl(PAGE_URLS[page - 20007]);
        }
    }

    @Override
    public void shareApp() {
        Activity activity = view.getHostActivity();
        // The share text is personal_share_text filled with the app name, sent as plain text
        // through a chooser titled personal_share_title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.personal_share_text, activity.getString(R.string.app_name)));
        start(Intent.createChooser(send, activity.getString(R.string.personal_share_title)));
    }

    @Override
    public void checkUpdateOld() {
        checkUpdate(false);
    }

    @Override
    public void checkUpdatePro() {
        checkUpdate(true);
    }

    /**
     * pro picks which set of views this run updates; both sets are compared against the same
     * server version.
     */
    private void checkUpdate(final boolean pro) {
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getAppVersion(ParamsUtil.params(view.getHostActivity(), "app/version")))
                .subscribe(new Action1<ResponseData<AppVersion>>() {
                    @Override
                    public void call(ResponseData<AppVersion> response) {
                        TextView notification = pro ? view.getVersionNameNotificationProView() : view.getVersionNameNotificationOldView();
                        // Returns when the chosen notification view is gone, leaving the page
                        // untouched.
                        if (notification == null) {
                            return;
                        }
                        AppVersion latest = response.getData();
                        // Only a strictly higher version code counts. For example, with 12
                        // installed, a server code of 12 gives the newest-version text, while 13
                        // gives the update notice.
                        boolean newer = latest.getVersion_code() > installed.versionCode;
                        notification.setVisibility(newer ? View.VISIBLE : View.GONE);
                        (pro ? view.getVersionNameRemindProView() : view.getVersionNameRemindOldView()).setText(!newer
                                ? R.string.personal_newest : pro ? R.string.personal_update_pro : R.string.personal_update_old);
                        if (pro) {
                            // The download-status block copies the notification's visibility, so
                            // it shows only when an update exists.
                            view.getDownloadStatusProLayout().setVisibility(notification.getVisibility());
                        }
                        if (!newer) {
                            return;
                        }
                        notification.setText(view.getHostActivity().getString(R.string.personal_new_version, latest.getVersion_name()));
                        if (pro) {
                            view.getDownloadStatusView().setText(R.string.personal_downloading);
                            // For pro, the status first reads downloading and then the download
                            // URL opens in a viewer; the other variant only shows the notice.
                            start(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.getDownload_url())));
                        }
                    }
                }, failed);
    }

    @Override
    public void openTradePage(int page) {
        // 30001 opens the cart URL; any other value opens the orders URL.
        openUrl(page == 30001 ? R.string.personal_url_cart : R.string.personal_url_orders);
    }

    private void openUrl(int url) {
        // url is a string resource id; its text is parsed as the address to view.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(view.getHostActivity().getString(url))));
    }

    private void start(Intent intent) {
        view.getHostActivity().startActivity(intent);
    }
}
