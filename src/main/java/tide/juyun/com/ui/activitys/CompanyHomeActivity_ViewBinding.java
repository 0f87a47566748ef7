/*
 * Connects the views of the company home layout to fields of a CompanyHomeActivity and sends
 * clicks on five of those views to its onClick method. The constructor looks up each view by
 * resource id and casts it to the field's type. For each clickable view it also keeps the view in
 * a private field and attaches a debouncing listener. unbind reverses both steps: it nulls the
 * activity's fields and removes each stored listener. It can succeed only once per binding.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import tide.app.zstl.R;

public class CompanyHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private CompanyHomeActivity target;

  /**
   * These views hold click listeners and are kept here so unbind can remove them. btnRight needs
   * this field because the activity has no field for it.
   */
  private View viewRivUsericon;
  private View viewTvEdit;
  private View viewTvPopularity;
  private View viewReportImg;
  private View viewBtnRight;

  @UiThread
  public CompanyHomeActivity_ViewBinding(CompanyHomeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up in the activity's
    // whole view tree. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyHomeActivity_ViewBinding(final CompanyHomeActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout or the view has another type, the lookup throws an
    // exception that names the quoted field.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A clickable view is first fetched as a plain View. That one instance then becomes the
    // activity field, the stored listener holder and the click source.
    view = Utils.findRequiredView(source, R.id.riv_usericon, "field 'riv_usericon' and method 'onClick'");
    target.riv_usericon = Utils.castView(view, R.id.riv_usericon, "field 'riv_usericon'", RoundedImageView.class);
    viewRivUsericon = view;
    // Every listener in this class forwards to the same target.onClick, which must tell the views
    // apart by their id. The debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbarTab, "field 'toolbarTab'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.coordinator_Layout = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout, "field 'coordinator_Layout'", CoordinatorLayout.class);
    target.scroll_swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scroll_swipeRefreshLayout, "field 'scroll_swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The field name and the id differ here: tv_my_username is filled from R.id.tv_username.
    target.tv_my_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_my_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_popularity, "field 'tv_popularity' and method 'onClick'");
    target.tv_popularity = Utils.castView(view, R.id.tv_popularity, "field 'tv_popularity'", TextView.class);
    viewTvPopularity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_fans_before = Utils.findRequiredViewAsType(source, R.id.tv_fans_before, "field 'tv_fans_before'", TextView.class);
    target.iv_photo_bg = Utils.findRequiredViewAsType(source, R.id.iv_photo_bg, "field 'iv_photo_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.report_img, "field 'report_img' and method 'onClick'");
    target.report_img = Utils.castView(view, R.id.report_img, "field 'report_img'", ImageView.class);
    viewReportImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_popularity_before = Utils.findRequiredViewAsType(source, R.id.tv_popularity_before, "field 'tv_popularity_before'", TextView.class);
    // btnRight gets a click handler only. Its description mentions just the method because no
    // activity field receives it.
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onClick'");
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the activity's fields can
    // still be nulled below.
    CompanyHomeActivity target = this.target;
    // A repeated unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that are no longer in use.
    target.rl_top = null;
    target.toolbar = null;
    target.riv_usericon = null;
    target.toolbarTab = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.mViewPager = null;
    target.coordinator_Layout = null;
    target.scroll_swipeRefreshLayout = null;
    target.tv_my_username = null;
    target.tv_edit = null;
    target.tv_summary = null;
    target.tv_popularity = null;
    target.tv_fans = null;
    target.tv_fans_before = null;
    target.iv_photo_bg = null;
    target.report_img = null;
    target.tv_popularity_before = null;

    // Removing each listener means the views stop holding anonymous listeners that reference the
    // activity. Each stored view field is then cleared.
    viewRivUsericon.setOnClickListener(null);
    viewRivUsericon = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvPopularity.setOnClickListener(null);
    viewTvPopularity = null;
    viewReportImg.setOnClickListener(null);
    viewReportImg = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
