/*
 * Runs the favourites screen. start attaches a CollectAdapter to the list and sends the screen's
 * clicks to one listener. loadCollect and delete each send a request, and show puts its answer
 * into the adapter and the counters. The favourites route and the delete route both answer with
 * the favourites that remain, so one request method and one show serve both. The manage flag lives
 * here and in the adapter, and setManaging changes both together.
 */
package com.pelletro.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.NormGoodsBean;
import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.net.ResponseData;
import com.pelletro.shoppingguide.page.favorite.CollectView;
import com.pelletro.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelletro.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import base.adapter.CollectAdapter;
import rx.functions.Action1;

public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private final CollectAdapter adapter = new CollectAdapter();
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The listener tells views apart by identity. Any view that matches none of the branches,
        // which here is only the login button of the not-login view, opens the login screen.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == view.getLinearCollectManage()) {
                    setManaging(!managing);
                } else if (v == view.getCheckboxCollectAll() || v == view.getCheckboxCollectInvalid()) {
                    // The box's own state after the tap decides what is applied. Checked checks
                    // all goods, or only expired goods for the expired box; unchecked clears them.
                    adapter.check(((CheckBox) v).isChecked(), v == view.getCheckboxCollectInvalid());
                } else if (v == view.getLinearCollectDelete()) {
                    delete();
                } else if (v == view.getBtnErrorReload()) {
                    // After an error the reload shows the loading view again.
                    loadCollect(70002);
                } else {
                    v.getContext().startActivity(new Intent(v.getContext(), UserLoginActivity.class));
                }
            }
        };
        view.getLinearCollectManage().setOnClickListener(listener);
        view.getCheckboxCollectAll().setOnClickListener(listener);
        view.getCheckboxCollectInvalid().setOnClickListener(listener);
        view.getLinearCollectDelete().setOnClickListener(listener);
        view.getBtnErrorReload().setOnClickListener(listener);
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(listener);
    }

    /**
     * 70002 shows the loading view first; 70001 (visible again, pull-to-refresh) reloads in place.
     */
    @Override
    public void loadCollect(int type) {
        Activity activity = view.getHostActivity();
        // A null activity or a missing not-login view means the screen is not attached, so nothing
        // is touched.
        if (activity == null || view.getLinearNotLogin() == null) {
            return;
        }
        boolean login = LoginChecker.isLogin(activity);
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (!login) {
            // When logged out, manage mode is left and the list is emptied locally. No request is
            // sent, and both counters read 0.
            setManaging(false);
            show(new ArrayList<NormGoodsBean>());
            return;
        }
        // Any other type, such as 70001, reloads without the loading view, and the current rows
        // stay until the answer arrives.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // ParamsUtil adds the logged-in user's name to the parameters.
        request(ParamsUtil.params(activity, "user/favorites"));
    }

    private void delete() {
        // Nothing is sent when no goods are checked. The ids go comma-joined: a and b become
        // "a,b", which params encodes as a%2Cb. HashSet gives no fixed order.
        if (!adapter.getChecked().isEmpty()) {
            request(ParamsUtil.params(view.getHostActivity(), "user/favorites-delete",
                    "ids", TextUtils.join(",", adapter.getChecked())));
        }
    }

    /**
     * Both routes answer the user's (remaining) favourites.
     */
    private void request(Map<String, String> params) {
        // A new Retrofit service is built for every request, and the returned subscription is
        // dropped. Instead, both callbacks check that the loading view still exists before
        // updating.
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getGoodsList(params))
                .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<NormGoodsBean>> response) {
                        if (view.getLinearLoading() != null) {
                            // The answer's data is passed on whatever its status.
                            show(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLinearLoading() != null) {
                            // A failure empties the list and shows the reload button, and tapping
                            // it loads again with 70002.
                            show(new ArrayList<NormGoodsBean>());
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void show(List<NormGoodsBean> list) {
        int expired = 0;
        // Summing the flags counts the expired goods: flags 1, 0, 1 give 2 expired out of 3.
        for (NormGoodsBean goods : list) {
            expired += goods.getExpired();
        }
        // setData also clears the adapter's checks, so the two select-all boxes are unchecked
        // below to match. Ending the refresh stops the pull-to-refresh spinner whichever load led
        // here.
        adapter.setData(list);
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getTvCollectAllNum().setText(String.valueOf(list.size()));
        view.getTvCollectInvalidNum().setText(String.valueOf(expired));
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    private void setManaging(boolean managing) {
        this.managing = managing;
        int visibility = managing ? View.VISIBLE : View.GONE;
        // The header text, the two select-all rows, the delete bar and the adapter's boxes all
        // switch together, and the adapter drops its checks.
        view.getTvCollectManage().setText(managing ? R.string.collect_done : R.string.collect_manage);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        adapter.setManaging(managing);
    }
}
