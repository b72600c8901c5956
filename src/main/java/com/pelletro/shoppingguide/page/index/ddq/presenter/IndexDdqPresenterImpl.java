/*
 * Loads the flash-sale sessions and turns them into pager pages. loadData hides the error panel,
 * shows the loading panel and fetches the sessions. On success, show builds one page per session,
 * links the indicator and jumps to the session that is on now. On failure, the error panel
 * appears, and its button runs loadData again. Both callbacks first check the pager and do nothing
 * once it is null.
 */
package com.pelletro.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.net.ResponseData;
import com.pelletro.shoppingguide.page.index.ddq.IndexDdqView;
import com.pelletro.shoppingguide.page.index.ddq.bean.DdqSession;
import com.pelletro.shoppingguide.ui.adapter.GoodsPagerAdapter;
import com.pelletro.shoppingguide.ui.widget.HackyViewPager;

import java.util.List;

import rx.functions.Action1;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL)
                .getDdqSessions(ParamsUtil.params(view.getHostActivity(), "ddq/sessions")))
                .subscribe(new Action1<ResponseData<List<DdqSession>>>() {
                    @Override
                    public void call(ResponseData<List<DdqSession>> response) {
                        // The views are unbound once the page is gone.
                        if (view.getViewPager() != null) {
                            view.getLinearLoading().setVisibility(View.GONE);
                            show(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getViewPager() != null) {
                            view.getLinearLoading().setVisibility(View.GONE);
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                            view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                        }
                    }
                });
    }

    private void show(List<DdqSession> sessions) {
        HackyViewPager pager = view.getViewPager();
        // Each page is keyed by its session id under "session" and titled with the session's time.
        GoodsPagerAdapter adapter = new GoodsPagerAdapter(view.getSupportFragmentManager(), "session");
        for (DdqSession session : sessions) {
            adapter.add(session.getId(), session.getTime());
        }
        pager.setAdapter(adapter);
        // The indicator gets the same list as the pager, so indicator entry i matches page i.
        view.getRecIndicator().setSessions(sessions, pager);
        // Runs after setAdapter so the pager has pages to move to. If several sessions are on, the
        // last one wins; if none is on, the pager keeps its current page.
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getState() == DdqSession.STATE_ON) {
                // false jumps to the page without the paging animation.
                pager.setCurrentItem(i, false);
            }
        }
    }
}
