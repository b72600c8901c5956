/*
 * Lifecycle base for fragments. onCreate calls initPresenter. onCreateView records the visibility
 * hint, calls inflateLayout, binds ButterKnife views to rootView and then calls initListeners.
 * Each later visibility hint change calls lazyLoad. Subclasses fill in the empty hooks, while
 * onResume and onPause keep isPageStarted up to date, with onPageEnd called before the flag drops.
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
 * Base of the search pages: inflateLayout, bind, initListeners; the page starts on resume and
 * onPageEnd runs on pause.
 */
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach from getActivity, so it is null until the fragment is attached.
     */
    protected Activity hostActivity;
    protected View rootView;
    protected boolean isPageStarted;
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isVisibleToUser = getUserVisibleHint();
        // The override must assign rootView here, because ButterKnife binds against it and
        // onCreateView returns it.
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initListeners();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before lazyLoad so the hook reads the new value. lazyLoad runs on every change,
        // shown or hidden, so overrides must check isVisibleToUser themselves.
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageStarted = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd runs while isPageStarted is still true, so the hook can tell that the page was
        // started.
        onPageEnd();
        isPageStarted = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    public void initPresenter() {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }

    protected void lazyLoad() {
    }

    protected void onPageEnd() {
    }
}
