/*
 * Loads the nine page's navigation words and categories and shows them. loadData sets up the
 * loading panel and a retry button, then calls refresh. refresh fetches the index; on success it
 * rebuilds the navigation list and the category pager. Both outcomes end the loading and
 * pull-to-refresh states through done. Calling refresh on its own skips the loading panel and the
 * retry setup.
 */
package com.pelletro.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.model.db.Today_Classify;
import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.net.ResponseData;
import com.pelletro.shoppingguide.page.index.nine.IndexNineView;
import com.pelletro.shoppingguide.page.index.nine.bean.NineIndex;
import com.pelletro.shoppingguide.page.search.GoodsSearchProActivity;
import com.pelletro.shoppingguide.ui.adapter.GoodsPagerAdapter;

import java.util.List;

import rx.functions.Action1;

public class IndexNinePresenterImpl implements IndexNinePresenter {
    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int type) {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // type is used only by this retry, which repeats loadData with the same type, so each
        // retry rewires the button and fetches again.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(type);
            }
        });
        refresh();
    }

    @Override
    public void refresh() {
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getNineIndex(ParamsUtil.params(view.getActivity(), "nine/index")))
                .subscribe(new Action1<ResponseData<NineIndex>>() {
                    @Override
                    public void call(ResponseData<NineIndex> response) {
                        if (view.getViewPager() != null) {// the page's views may be gone by now
                            show(response.getData());
                            done();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getViewPager() != null) {
                            done();
                            // A failed refresh keeps the page already shown.
                            if (view.getViewPager().getAdapter() == null) {
                                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        // Also stops the swipe layout's spinner, so this one helper ends both a first load and a
        // refresh.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void show(NineIndex data) {
        final List<Goods_Search_Hot_New> navigation = data.getNavigation();
        // A new adapter is set on every success, and each adapter keeps showing the navigation
        // list it was built with.
        view.getNavigationRecycler().setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_nine_navigation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Goods_Search_Hot_New entry = navigation.get(position);
                ((TextView) holder.itemView).setText(entry.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped entry itself goes to the search page under
                        // intent_search_data_from.
                        v.getContext().startActivity(new Intent(v.getContext(), GoodsSearchProActivity.class)
                                .putExtra("intent_search_data_from", entry));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navigation.size();
            }
        });
        ViewPager pager = view.getViewPager();
        // Read before the setAdapter below, which makes the adapter non-null; null here means this
        // is the first successful load.
        boolean first = pager.getAdapter() == null;
        // Each category becomes a page keyed under "nine_cid" by its cid and titled with its name.
        GoodsPagerAdapter adapter = new GoodsPagerAdapter(view.getChildFragmentManager(), "nine_cid");
        for (Today_Classify category : data.getCategories()) {
            adapter.add(category.getCid(), category.getName());
        }
        pager.setAdapter(adapter);
        // The tab strip is bound to the pager only once; later loads only tell it that the pager's
        // pages changed.
        if (first) {
            view.getTabLayout().setViewPager(pager);
        } else {
            view.getTabLayout().notifyDataSetChanged();
        }
    }
}
