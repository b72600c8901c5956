/*
 * Runs the home page: a title bar with search and footprint entries, a tab strip over a view pager
 * of category pages, a category grid popup, an error reload area and a draggable floating image.
 * findViews inflates fragment_index_home and stores many views in static fields, so static methods
 * called from other classes act on whichever instance ran findViews last. The @Bind fields are
 * bound in onCreateView and released in onDestroyView. initPresenter builds a HomeDataCache around
 * this fragment, and initViews asks it to set up the views, load data and extras and prepare the
 * floating view. todayPopState records whether the popup is closed (0) or open (1).
 */
package com.pelletro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Today_Classify;
import com.pelletro.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.index.home.presenter.HomeDataCache;
import com.pelletro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelletro.shoppingguide.ui.widget.DragFloatView;
import com.pelletro.shoppingguide.ui.widget.HackyViewPager;
import com.pelletro.shoppingguide.ui.widget.MyGridView;
import com.pelletro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pelletro.shoppingguide.util.PageStatUtil;
import com.pelletro.shoppingguide.util.common.DisplayUtil;
import com.pelletro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexHomeFragment extends BaseChildFragment implements
        View.OnClickListener, IndexHomeView {
  @Bind(R.id.linear_title_search_bac)
  LinearLayout linearTitleSearchBac;
  @Bind(R.id.tv_search_keyword)
  TextView tvTitleSearchDesc;
  @Bind(R.id.linear_title_foot)
  LinearLayout linearTitleFoot;
  @Bind(R.id.linear_today_deploy)
  LinearLayout linearTodayDeploy;
  @Bind(R.id.tab)
  FrameLayout tab;
  @Bind(R.id.linear_tab)
  LinearLayout linearTab;
  @Bind(R.id.linear_tab_pick)
  LinearLayout linear_tab_pick;
  @Bind(R.id.tv_tab_pick)
  TextView tv_tab_pick;
  private CustomTabLayout tabLayout;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.drag_float_view_index_ad)
  DragFloatView dragFloatViewBase;
  @Bind(R.id.linear_float_close)
  LinearLayout linearFloatClose;
  @Bind(R.id.image_float_index_ad)
  ImageView imageFloatContent;
  @Bind(R.id.view_cut_line_indicator)
  View viewCutLineIndicator;  // 指示线
  /**
   * These static fields are shared by every instance and filled by findViews, and reloadData,
   * showPushedClassify, handleBackKey and toggleTodayPop read them.
   */
  public static HackyViewPager viewPager;
  private static LinearLayout layoutTodayPop;
  private static ImageView imgTodayDeploy;
  private static MyGridView gridTodayDeployPop;
  private static Animation rotateDeployAnim;
  private static Animation gridPopAnim;
  private static Animation layoutDismissAnim;
  private static TextView tvTodayChoseType;
  private static View viewPopClose;
  /**
   * toggleTodayPop writes this value, and the deploy click handler reads it to choose between
   * opening and closing the popup.
   */
  private static int todayPopState;
  private static TextView tvFloatBtnNumCurrent; // 悬浮层动态显示的数字
  private static TextView tvFloatBtnNumTotal; // 悬浮层动态显示的数字
  private static LinearLayout linearFloatBtnNum;
  private static LinearLayout linearFloatBtnToTop;
  private static RelativeLayout relativeFloatBtn;  // 悬浮按钮
  /**
   * Assigned in initPresenter; reloadData and initViews call it, so initPresenter must have run
   * before either of them.
   */
  private static HomeDataCache presenter;
  private static LinearLayout linearTitleTodayNew;
  private static View viewCutLine;  // 分割线
  /**
   * onVisible and onInvisible call this listener and skip it while it is null.
   */
  private IndexHomeFragment.OnVisibleListener visibleListener;
  public static View getViewCutLine() {
    return viewCutLine;
  }

  public static RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  public static LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
  }

  public static TextView getTvFloatBtnNumCurrent() {
    return tvFloatBtnNumCurrent;
  }

  public static TextView getTvFloatBtnNumTotal() {
    return tvFloatBtnNumTotal;
  }

  public static LinearLayout getLinearFloatBtnToTop() {
    return linearFloatBtnToTop;
  }

  /**
   * 重新载入数据
   */
  public static void reloadData() {
    // Uses the static presenter, so it reloads the fragment whose initPresenter ran last.
    presenter.loadData();
  }

  /**
   * 判断是否应该响应push
   */
  public static boolean pushPending = false;

  /**
   * 显示push到的分类
   */
  public static void showPushedClassify() {
    // The flag is true only when the popup layout has been found and IndexActivity reports a
    // pending pushed category; otherwise nothing below runs.
    pushPending = layoutTodayPop != null && IndexActivity.hasPushClassify;
    if (pushPending) {
      toggleTodayPop(false);
      List<Today_Classify> todayClassifyList = HomeDataCache.todayClassifyList;
      LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
      int currentPage = 0;
      if (todayClassifyList != null && todayClassifyList.size() > 0) {
        String cid = com.pelletro.shoppingguide.store.push.PushCidStore.getPushCid();
        // Each entry's cid is turned into a string and compared with the stored push cid. With
        // cids 10, 25 and 37 and a stored "25", currentPage becomes 1. If several entries matched,
        // the last one would win, and with no match the page stays at 0.
        for (int i = 0; i < todayClassifyList.size(); i++) {
          if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
            currentPage = i;
          }
        }
      } else {
        currentPage = 0;
      }
      LogUtil.log("push-currentPage-->" + currentPage);
      // Clearing the activity flag makes later calls do nothing until the flag is set again.
      IndexActivity.hasPushClassify = false;
      viewPager.setCurrentItem(currentPage, true);
    }
  }

  /**
   * Grid positions map one-to-one onto pager pages, so the popup is closed first and the pager
   * then scrolls smoothly to the same index.
   */
  private void selectPage(int position) {
    toggleTodayPop(false);
    viewPager.setCurrentItem(position, true);
  }

  /**
   * 处理返回键
   */
  public static boolean handleBackKey(int keyCode, KeyEvent event) {
    // Starts as true, so any key other than back counts as handled. Back returns true only when it
    // closed the shown popup, and false when the popup was hidden, which leaves the key to the
    // caller.
    boolean isHandle = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (layoutTodayPop.isShown()) {
        toggleTodayPop(false); // 关闭弹出层
      } else {
        isHandle = false;
      }
    }
    return isHandle;
  }

  private void initPopGrid() {
    // The deploy handler calls this before every open, so the grid is refilled and its item
    // listener replaced each time the popup opens.
    presenter.fillPopGrid();
    gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPage(position);
        // Hiding the floating button after the jump matches what opening the popup does.
        relativeFloatBtn.setVisibility(View.GONE);
      }
    });
  }

  private void onSearchClick() {
    // Records the click with StatAgent, then closes the popup before handing off to the presenter.
    StatAgent.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search");
    toggleTodayPop(false);
    presenter.toSearch();
  }

  private void onFootClick() {
    StatAgent.onEvent(hostActivity, "linear_click_index_to_foot", "index_to_foot");
    toggleTodayPop(false);
    Intent footIntent = new Intent(getContext(), BrowseGoodsActivity.class);
    hostActivity.startActivity(footIntent);
  }

  /**
   * Stores the argument under the key "tag" before the fragment is returned.
   */
  public static IndexHomeFragment newInstance(String argument) {
    Bundle bundle = new Bundle();
    bundle.putString("tag", argument);
    IndexHomeFragment fragment = new IndexHomeFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Opening resets the previous rotation, so it needs rotateDeployAnim already loaded; the deploy
   * click handler loads it just before calling with true. Closing runs only while the popup is
   * shown: it plays the reverse rotation and the grid dismiss animation, and hides the layout only
   * when that animation ends.
   */
  private static void toggleTodayPop(boolean isOpen) {
    if (isOpen) {
      rotateDeployAnim.reset();
      rotateDeployAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
      imgTodayDeploy.startAnimation(rotateDeployAnim);
      layoutTodayPop.setVisibility(View.VISIBLE);
      gridPopAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
      gridTodayDeployPop.startAnimation(gridPopAnim);
      tvTodayChoseType.setVisibility(View.VISIBLE);
      todayPopState = 1;
      // The floating button stays hidden while the popup is open.
      relativeFloatBtn.setVisibility(View.GONE);
    } else {
      // This guard makes a close request a no-op while the popup is hidden, which lets selectPage
      // and the title clicks call it unconditionally.
      if (layoutTodayPop.isShown()) {
        rotateDeployAnim.reset();
        rotateDeployAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_180_360);
        imgTodayDeploy.startAnimation(rotateDeployAnim);
        gridPopAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
        gridTodayDeployPop.startAnimation(gridPopAnim);
        layoutDismissAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_layout_dismiss);
        gridPopAnim.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            tvTodayChoseType.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // Hides the layout only once the dismiss animation has finished, and makes the close
            // area clickable again.
            viewPopClose.setClickable(true);
            layoutTodayPop.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });
        // The state drops to 0 at once, but the layout stays visible until onAnimationEnd, so
        // isShown is still true during the dismiss animation.
        todayPopState = 0;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.log("IndexTodayNewsFragment_onResume---->");
  }

  @Override
  public void initPresenter() {
    // Passes this fragment to the presenter as its IndexHomeView; the field is static, so a newer
    // instance replaces the one that reloadData uses.
    presenter = new HomeDataCache(this);
  }

  @Override
  protected void onLazyInit() {
  }

  @Override
  protected void onVisible() {
    // Page timing starts every time the page becomes visible, but onInvisible ends it only when
    // isPrepared is set.
    super.onVisible();
    // 页面统计相关方法-start
    StatAgent.onPageStart(getClass().getSimpleName() + "_\u9996\u9875");
    PageStatUtil.onPageStart(this.getContext(), "\u9996\u9875");
    LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
    if (visibleListener != null)
      visibleListener.onVisibilityChanged(true);
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (visibleListener != null)
      visibleListener.onVisibilityChanged(false);
    if (isPrepared) {
      // 页面统计相关方法-end
      StatAgent.onPageEnd();
      LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }
  }

  @Override
  public MyGridView getTodayPopGrid() {
    return gridTodayDeployPop;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the @Bind fields inside the view built by the base class; they stay valid until
    // ButterKnife.unbind in onDestroyView.
    ButterKnife.bind(this, view);
    LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
    return view;
  }

  @Override
  public TextView getTitleSearchDesc() {
    return tvTitleSearchDesc;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public ImageView getFloatContentImage() {
    return imageFloatContent;
  }

  @Override
  public DragFloatView getDragFloatView() {
    return dragFloatViewBase;
  }

  @Override
  public View getCutLineIndicator() {
    return viewCutLineIndicator;
  }

  @Override
  protected void initViews() {
    // The custom tab layout is inflated against the tab frame without being attached, then added
    // explicitly, so that tabLayout can afterwards be found inside tab.
    View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new,
            tab, false);
    tab.addView(tabView);
    tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
    tabLayout.setTabTextSize(14.0F, 14.0F);
    // 28 dp is converted to pixels by DisplayUtil and negated to give the tab strip's scroll
    // offset.
    int scrollOffset = -DisplayUtil.dip2px(28.0);
    tabLayout.setScrollOffset(scrollOffset);
    // These presenter calls run after tabLayout exists, and the listeners below use static views
    // from findViews, so findViews must have run first.
    presenter.initView();
    presenter.loadData();
    presenter.loadExtras();
    presenter.initFloatView();
    linearTitleSearchBac.setOnClickListener(this);
    linearTitleFoot.setOnClickListener(this);
    // Resetting the state makes the first deploy click open the popup.
    todayPopState = 0;
    viewPopClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toggleTodayPop(false);
      }
    });
    layoutTodayPop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toggleTodayPop(false);
      }
    });
    linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Loading the 0-180 rotation here gives toggleTodayPop(true) a non-null animation to
        // reset.
        rotateDeployAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
        imgTodayDeploy.setAnimation(rotateDeployAnim);
        // State 0 refills the grid and opens the popup, state 1 closes it and makes the pager
        // non-focusable, and any other value does nothing.
        if (todayPopState == 0) {
          initPopGrid();
          toggleTodayPop(true);
        } else {
          if (todayPopState == 1) {
            toggleTodayPop(false);
            viewPager.setFocusable(false);
          }
        }
      }
    });
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int position) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Page 0 gives the pick tab's label one color, and every other page gives it another.
        if (position == 0) {
          tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
        } else {
          tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
        }
      }
    });
    linear_tab_pick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Scrolls the tab strip back to its start before selecting page 0, so the strip and the
        // pick tab agree.
        tabLayout.scrollTo(0,0);
        selectPage(0);
      }
    });
  }

  @Override
  public Activity getHostActivity() {
    return hostActivity;
  }

  @Override
  protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Sets rootView and fills the static view fields; from here on, static readers see this
    // instance's views.
    rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
    viewPager = rootView.findViewById(R.id.viewpager);
    layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
    imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
    gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);
    tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
    viewPopClose = rootView.findViewById(R.id.view_pop_close);
    tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
    tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
    linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
    linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
    relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
    linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
    viewCutLine = rootView.findViewById(R.id.view_cut_line);
  }

  @Override
  public Fragment asFragment() {
    return this;
  }

  @Override
  public HackyViewPager getViewPager() {
    return viewPager;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the @Bind fields through the ViewBinder and leaves the static fields as they are.
    ButterKnife.unbind(this);
    // push分类存为-1
    com.pelletro.shoppingguide.store.push.PushCidStore.setPushCid("-1");
    pushPending = false;
    LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
  }

  @Override
  public CustomTabLayout getTabLayout() {
    return tabLayout;
  }

  @Override
  public LinearLayout getLinearErrorReload() {
    return linearErrorReload;
  }

  @Override
  public LinearLayout getLinearFloatClose() {
    return linearFloatClose;
  }

  /**
   * Only the search box and the footprint entry register this listener, and any other id does
   * nothing.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.linear_title_search_bac:
        onSearchClick();
        break;
      case R.id.linear_title_foot:
        onFootClick();
        break;
    }
  }

  /**
   * Notified when this page becomes visible or invisible.
   */
  public interface OnVisibleListener {

    /**
     * onVisible passes true and onInvisible passes false, each only when a listener is set.
     */
    void onVisibilityChanged(boolean visible);
  }
}
