/*
 * Tracks whether a tab page is created and visible, and calls empty hooks that subclasses override
 * in a fixed order. dispatchVisible is the single gate: it acts only when visibility really
 * changes, so a repeated or matching hint does nothing. The first-visible hooks run once per
 * instance. onDestroyView sends an invisible event, so a recreated view that is visible gets the
 * visible hooks and lazyLoad again.
 */
package com.pelletro.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tab pages. onCreateView runs the inflate hooks, binds the views, then the setup
 * hooks. Visibility (from setUserVisibleHint, as a FragmentPagerAdapter gives it) fires the
 * visible/invisible hooks once the view exists, then lazyLoad().
 */
public class BaseChildFragment extends Fragment {
    /**
     * Static: holds the activity of whichever fragment attached last, shared by every subclass.
     */
    protected static Activity hostActivity;
    protected Activity activity;
    protected View rootView;
    /**
     * isPrepared and isViewCreated are set and cleared together; isPageStarted follows
     * isFragmentVisible.
     */
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isPageStarted;
    protected boolean isFragmentVisible;
    protected boolean isDataLoaded;
    protected boolean isViewPrepared;
    protected boolean needLoad = true;
    /**
     * Cleared on the first visible event and never reset, so onFirstVisible and onLazyInit run
     * once even across view recreation.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hint may have been set before the view existed; reading it here lets a page that is
        // already visible dispatch as soon as its view is ready.
        isVisibleToUser = getUserVisibleHint();
        createView(inflater, container, savedInstanceState);
        initContentView(inflater, container, savedInstanceState);
        findViews(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        // rootView must be set by one of the inflate hooks above, since it is bound here and
        // returned; the setup hooks after this can use the bound views.
        ButterKnife.bind(this, rootView);
        initViews();
        initListeners();
        initEvents();
        initEvent();
        initData();
        // The flags are set only after every setup hook, so a hint arriving during setup is stored
        // but not dispatched until below.
        isViewCreated = true;
        isPrepared = true;
        if (isVisibleToUser) {
            dispatchVisible(true);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists the value is only stored; onCreateView dispatches it.
        if (isViewCreated) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        // Visibility is closed first, so subclasses end the page while their views still exist.
        dispatchVisible(false);
        isViewCreated = false;
        isPrepared = false;
        super.onDestroyView();
    }

    private void dispatchVisible(boolean visible) {
        // Example: two true hints in a row run the visible hooks once.
        if (visible == isFragmentVisible) {
            return;
        }
        if (visible) {
            isFragmentVisible = true;
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
                onLazyInit();
            }
            onFragmentVisible();
            onVisible();
            onPageStart();
            isPageStarted = true;
            // lazyLoad runs on every visible event, not just the first, after the page-start
            // hooks.
            lazyLoad();
        } else {
            // The flags clear only after the hooks, so the hooks still see the page as visible.
            onFragmentInvisible();
            onInvisible();
            onPageEnd();
            onPageStop();
            isPageStarted = false;
            isFragmentVisible = false;
        }
    }

    /**
     * Called from onCreate, before any view exists.
     */
    public void initPresenter() {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initEvents() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyInit() {
    }

    protected void onFirstVisible() {
    }

    public void onFragmentVisible() {
    }

    public void onFragmentInvisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onPageStart() {
    }

    protected void onPageEnd() {
    }

    protected void onPageStop() {
    }
}
