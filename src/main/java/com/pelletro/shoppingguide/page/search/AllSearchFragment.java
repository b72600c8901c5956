/*
 * Drives a search page that inflates fragment_search_all, binds its header views and exposes them
 * to an AllSearchPresenter through the AllSearchView getters. The presenter is built in
 * initPresenter and must exist before lazyLoad and performSearch, which call it without a null
 * check. Keywords reach the presenter by two routes: performSearch sends one straight to doSearch,
 * and the clipboard check offers new clipboard text in a confirm dialog whose positive button
 * calls onKeywordConfirmed. isDataLoaded is set in onResume and cleared in onPageEnd, and onStart
 * repeats the clipboard check only while it is true.
 */
package com.pelletro.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.cache.keyword.SearchKeywordCache;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.pelletro.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.pelletro.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelletro.shoppingguide.ui.widget.CleanableEditText;
import com.pelletro.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.pelletro.shoppingguide.util.common.ClipboardUtil;
import com.pelletro.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    /**
     * Used as the page name passed to StatAgent.onPageStart in onResume.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Assigned in initPresenter. lazyLoad and performSearch call it without a null check; only the
     * dialog's confirm handler checks it.
     */
    private AllSearchPresenter presenter;

    /**
     * The first onStart sees false and skips the clipboard check, which then runs in onResume. A
     * later onStart repeats the check only if onPageEnd has not cleared the flag since the last
     * resume.
     */
    private boolean isDataLoaded = false;

    /**
     * Puts the argument into the fragment's arguments bundle under the key "category_tag".
     */
    public static AllSearchFragment newInstance(String param) {
        AllSearchFragment fragment = new AllSearchFragment();
        Bundle args = new Bundle();
        args.putString("category_tag", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prompts only when the clipboard holds non-empty text that differs from the saved keyword,
     * then saves it whether or not a dialog appeared. Example: saved "shoes", clipboard "bag"
     * shows the dialog and saves "bag"; the next check with "bag" still on the clipboard does
     * nothing. The saved value must not be null, because equals is called on it.
     */
    private void checkClipboardKeyword() {
        String hasSavedClipboardKeyword = SearchKeywordCache.getSavedClipboardKeyword();
        final String curClipboardKeyword = ClipboardUtil.getClipboardText();
        if (!hasSavedClipboardKeyword.equals(curClipboardKeyword) && curClipboardKeyword != null && !curClipboardKeyword.equals("")) {
            showSaveKeywordDialog(curClipboardKeyword);
            SearchKeywordCache.saveClipboardKeyword(curClipboardKeyword);
        }
    }

    /**
     * Does nothing when hostActivity is null. The keyword has still been saved by the caller, so
     * it is not offered again until the clipboard text changes.
     */
    private void showSaveKeywordDialog(final String currentKeyword) {
        if (hostActivity != null) {
            String totalSaveText = "" + currentKeyword + "";
            SpannableString spannableString = new SpannableString(totalSaveText);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.color_theme));
            // The span runs from the first occurrence of the keyword in the message to its end, so
            // only the keyword is drawn in the theme color.
            spannableString.setSpan(colorSpan, totalSaveText.indexOf(currentKeyword), totalSaveText.indexOf(currentKeyword) + currentKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
            builder.setMessage(spannableString);

            // Builds the same kind of record as performSearch (act 1, with name and describe both
            // set to the keyword) and passes it to the presenter.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New save_search_hot = new Goods_Search_Hot_New();
                    save_search_hot.setAct(1);
                    save_search_hot.setName(currentKeyword);
                    save_search_hot.setDescribe(currentKeyword);

                    if (null != presenter) {
                        presenter.onKeywordConfirmed(save_search_hot);
                    }
                }
            });
            // Cancel only dismisses. The keyword is already saved, so the same clipboard text is
            // not offered again.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Before the first onResume, isDataLoaded is still false, so this check is skipped. If the
     * check runs twice in one return to the page, the second call finds the text already saved and
     * shows no second dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        // only re-check after the page has been resumed once
        if (isDataLoaded) {
            checkClipboardKeyword();
        }
    }

    /**
     * The clipboard check runs before isDataLoaded is set. This page start in the stats SDK is
     * paired with StatAgent.onPageEnd in onPageEnd.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkClipboardKeyword();

        isDataLoaded = true;
        StatAgent.onPageStart(TAG);
    }

    /**
     * Ends the stats page only when the base class's isPageStarted flag is set. It always clears
     * isDataLoaded, which stops the check in onStart.
     */
    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        if (isPageStarted) {

            //结束当前页面, 用来跟页面进入方法配对
            StatAgent.onPageEnd();

        }
        isDataLoaded = false;
    }

    /**
     * Returns early until the fragment is both visible and past initListeners. There is no
     * run-once guard here, so initData runs on every call that passes the check.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        presenter.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated layout in the base class's rootView field instead of returning it.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);

    }

    @Override
    protected void initListeners() {
        // Hides the keyboard before finishing the host activity. The null check covers a click
        // that arrives after the fields were unbound.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });

        // Must be set before the lazyLoad call below, or its guard would return without loading.
        isViewCreated = true;

        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);

    }

    /**
     * Returns the trimmed text, so "  bag " gives "bag". Returns "" once the fields have been
     * cleared by unbind.
     */
    public String getSearchKeyword() {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        } else {
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBack() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
    }


    /**
     * 执行搜索
     */
    public void performSearch(String keyword) {
        // Ignores a null or empty keyword but does not trim it, so "  " still triggers a search.
        // For "bag", both the edit field and the text view show "bag", and the cursor is placed at
        // 3, the end of the text.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_keyword = new Goods_Search_Hot_New();
            goods_search_keyword.setAct(1);
            goods_search_keyword.setName(keyword);
            goods_search_keyword.setDescribe(keyword);

            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());

            // Requires both the bound views and the presenter, since none of them is null-checked
            // here.
            presenter.doSearch(goods_search_keyword);
        }
    }


}
