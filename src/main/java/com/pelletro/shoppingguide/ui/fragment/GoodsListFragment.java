/*
 * Each instance loads one list once its view is made. A null key asks home/pick and also shows the
 * saving line; any other key asks goods/list with key and value as the filter. Failures and empty
 * lists share one message view. The float button views come from static getters of the parent
 * page. Every scroll event and hint change reruns updateFloatBtn, which sets the number or to-top
 * sign and shows the button only for the visible page scrolled past one screen height.
 */
package com.pelletro.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.NormGoodsBean;
import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ApiService;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.net.ResponseData;
import com.pelletro.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.pelletro.shoppingguide.page.index.home.IndexHomeFragment;
import com.pelletro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.pelletro.shoppingguide.page.index.home.bean.HomePickGoods;
import com.pelletro.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.List;

import rx.functions.Action1;

/**
 * A page of goods from the backend: those of goods/list filtered by its argument (cid, session,
 * nine_cid or keyword), or the pick goods when it has none. Inside the home, flash-sale or 9.9
 * page it drives that page's float button: shown once scrolled past the first screen, it takes
 * the list back to the top.
 */
public class GoodsListFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys; a null key argument selects the pick goods whatever the value.
     */
    private static final String ARG_KEY = "key", ARG_VALUE = "value";
    /**
     * One adapter per fragment, kept when the view is recreated; show replaces its list.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();
    private RecyclerView recycler;
    private TextView tvEmpty;
    private TextView tvSaving;
    /**
     * Taken from the host page; all stay null outside the three known hosts, which makes
     * updateFloatBtn do nothing.
     */
    private View floatBtn, floatNum, floatToTop;
    /**
     * Only the home host supplies these counters; elsewhere they stay null and the numbers never
     * show.
     */
    private TextView tvCurrent, tvTotal;

    public static GoodsListFragment newInstance(String key, String value) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        args.putString(ARG_VALUE, value);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        recycler = view.findViewById(R.id.recycler_goods);
        tvEmpty = view.findViewById(R.id.tv_goods_empty);
        tvSaving = view.findViewById(R.id.tv_goods_saving);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // The parent fragment is checked, so this list must sit inside the host page as a child
        // for the float button to work.
        Fragment host = getParentFragment();
        if (host instanceof IndexHomeFragment) {
            floatBtn = IndexHomeFragment.getRelativeFloatBtn();
            floatNum = IndexHomeFragment.getLinearFloatBtnNum();
            floatToTop = IndexHomeFragment.getLinearFloatBtnToTop();
            tvCurrent = IndexHomeFragment.getTvFloatBtnNumCurrent();
            tvTotal = IndexHomeFragment.getTvFloatBtnNumTotal();
        } else if (host instanceof IndexDdqNewFragment) {
            floatBtn = IndexDdqNewFragment.getRelativeFloatBtn();
            floatNum = IndexDdqNewFragment.getLinearFloatBtnNum();
            floatToTop = IndexDdqNewFragment.getLinearToTop();
        } else if (host instanceof IndexNineNewFragment) {
            floatBtn = IndexNineNewFragment.getFloatBtnLayout();
            floatNum = IndexNineNewFragment.getFloatBtnNumLayout();
            floatToTop = IndexNineNewFragment.getFloatToTopLayout();
        }
        // State changes refresh the button so the numbers give way to the to-top sign when
        // scrolling stops; scroll steps refresh it so the count follows the list.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                updateFloatBtn();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFloatBtn();
            }
        });
        // Loading here means each new view, such as a pager page built again, fetches again.
        load();
        return view;
    }

    /**
     * The host's pages share one float button: the page the user sees sets it up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; without the recycler there is nothing to
        // measure yet.
        if (recycler != null) {
            updateFloatBtn();
        }
    }

    private void updateFloatBtn() {
        if (floatBtn == null) {
            return;
        }
        // The numbers show while the list moves, where the host has them; else the to-top sign.
        boolean numbers = tvCurrent != null && recycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        // Example: last visible row index 9 of 40 items shows 10 and 40.
        if (tvCurrent != null) {
            tvCurrent.setText(String.valueOf(((LinearLayoutManager) recycler.getLayoutManager())
                    .findLastVisibleItemPosition() + 1));
            tvTotal.setText(String.valueOf(adapter.getItemCount()));
        }
        // While the list rests, numbers is false, so the to-top sign shows.
        floatNum.setVisibility(numbers ? View.VISIBLE : View.GONE);
        floatToTop.setVisibility(numbers ? View.GONE : View.VISIBLE);
        // Example: a list 1200 pixels tall shows the button once scrolled 1300 pixels, but not at
        // exactly 1200. The hint check keeps hidden pages from showing the shared button.
        boolean past = getUserVisibleHint() && recycler.computeVerticalScrollOffset() > recycler.getHeight();
        floatBtn.setVisibility(past ? View.VISIBLE : View.GONE);
        // The listener is reset on each update, so the shared button scrolls whichever list
        // updated it last.
        floatBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Jumps to the first item without animation.
        recycler.scrollToPosition(0);
    }

    public void load() {
        // Arguments must be set, as newInstance does.
        String key = getArguments().getString(ARG_KEY);
        ApiService service = ApiClient.create(ApiClient.BASE_URL);
        // Shared by both requests: the empty view shows the error text.
        Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                tvEmpty.setText(R.string.error_reminder);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        };
        if (key == null) {
            ApiClient.onMain(service.getPickGoods(ParamsUtil.params(getContext(), "home/pick")))
                    .subscribe(new Action1<ResponseData<HomePickGoods>>() {
                        @Override
                        public void call(ResponseData<HomePickGoods> response) {
                            // The saving line appears only for the pick goods.
                            tvSaving.setText(tvSaving.getResources().getString(R.string.goods_saving, response.getData().getSaving()));
                            tvSaving.setVisibility(View.VISIBLE);
                            show(response.getData().getList());
                        }
                    }, onError);
        } else {
            ApiClient.onMain(service.getGoodsList(ParamsUtil.params(getContext(), "goods/list", key,
                    getArguments().getString(ARG_VALUE))))
                    .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                        @Override
                        public void call(ResponseData<List<NormGoodsBean>> response) {
                            show(response.getData());
                        }
                    }, onError);
        }
    }

    private void show(List<NormGoodsBean> goods) {
        adapter.setData(goods);
        // The text is reset because an earlier failure may have left the error message in this
        // view.
        tvEmpty.setText(R.string.goods_empty);
        tvEmpty.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
