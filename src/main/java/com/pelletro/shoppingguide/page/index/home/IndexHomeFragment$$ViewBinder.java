/*
 * Binds each view that the fragment marks with @Bind. bind looks up every id in the source view
 * and casts the result to the field's type, and unbind sets the same sixteen fields back to null.
 * ButterKnife.bind(this, view) in the fragment's onCreateView runs bind, and
 * ButterKnife.unbind(this) in onDestroyView runs unbind, so these fields hold views only between
 * those two calls.
 */
package com.pelletro.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app405067.R;

/**
 * The bound T accepts IndexHomeFragment or a subclass, and sharing its package lets this class
 * assign the fragment's package-private fields directly.
 */
public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the fragment's layout; castView then converts the found view to the
    // field's declared type.
    target.linearTitleSearchBac = finder.castView(finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'"), R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
    // The id and field names differ here: tv_search_keyword fills tvTitleSearchDesc, and further
    // down drag_float_view_index_ad fills dragFloatViewBase and image_float_index_ad fills
    // imageFloatContent.
    target.tvTitleSearchDesc = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'"), R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
    target.linearTitleFoot = finder.castView(finder.findRequiredView(source, R.id.linear_title_foot, "field 'linearTitleFoot'"), R.id.linear_title_foot, "field 'linearTitleFoot'");
    target.linearTodayDeploy = finder.castView(finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'"), R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    target.linearTab = finder.castView(finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'"), R.id.linear_tab, "field 'linearTab'");
    target.linear_tab_pick = finder.castView(finder.findRequiredView(source, R.id.linear_tab_pick, "field 'linear_tab_pick'"), R.id.linear_tab_pick, "field 'linear_tab_pick'");
    target.tv_tab_pick = finder.castView(finder.findRequiredView(source, R.id.tv_tab_pick, "field 'tv_tab_pick'"), R.id.tv_tab_pick, "field 'tv_tab_pick'");
    target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
    target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    target.dragFloatViewBase = finder.castView(finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'"), R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    target.linearFloatClose = finder.castView(finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'"), R.id.linear_float_close, "field 'linearFloatClose'");
    target.imageFloatContent = finder.castView(finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'"), R.id.image_float_index_ad, "field 'imageFloatContent'");
    // No castView call is needed because viewCutLineIndicator is declared as a plain View.
    target.viewCutLineIndicator = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Only these bound fields are cleared; the static views that the fragment looks up itself in
    // findViews keep their references.
    target.linearTitleSearchBac = null;
    target.tvTitleSearchDesc = null;
    target.linearTitleFoot = null;
    target.linearTodayDeploy = null;
    target.tab = null;
    target.linearTab = null;
    target.linear_tab_pick = null;
    target.tv_tab_pick = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.dragFloatViewBase = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.viewCutLineIndicator = null;
  }
}
