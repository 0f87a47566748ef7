/*
 * Binds CoordCommunityFragment's view fields to views looked up by id in a root view, and routes
 * clicks from four views to the fragment's onClick. The constructor looks up each required view,
 * failing when an id is missing or has the wrong type, and installs debounced click listeners.
 * unbind reverses this by nulling every bound field and detaching every listener, and it may run
 * only once per binding.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.indicator.MagicIndicator;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.VpSwipeRefreshLayout;
import tide.juyun.com.ui.view.lib.ChildViewPager;
import tide.juyun.com.ui.view.lib.CirclePageIndicator;

public class CoordCommunityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CoordCommunityFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener. ll_hottopic is held only here,
   * as the fragment has no field for it.
   */
  private View llHotpostView;

  private View btnTopicPublishView;

  private View btnHotPublishView;

  private View llHottopicView;

  @UiThread
  public CoordCommunityFragment_ViewBinding(final CoordCommunityFragment target, View source) {
    this.target = target;

    target.banner_indicator_news = Utils.findRequiredViewAsType(source, R.id.banner_indicator_news, "field 'banner_indicator_news'", CirclePageIndicator.class);
    target.banner_topTitle = Utils.findRequiredViewAsType(source, R.id.banner_topTitle, "field 'banner_topTitle'", TextView.class);
    target.big_title_tv1 = Utils.findRequiredViewAsType(source, R.id.big_title_tv1, "field 'big_title_tv1'", TextView.class);
    target.big_title_tv2 = Utils.findRequiredViewAsType(source, R.id.big_title_tv2, "field 'big_title_tv2'", TextView.class);
    // Field and id names differ here and for viewpager, so renaming one of them in the layout or
    // fragment must be matched in this lookup.
    target.banner_newsGallery = Utils.findRequiredViewAsType(source, R.id.newsGallery, "field 'banner_newsGallery'", ChildViewPager.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.rv_plate = Utils.findRequiredViewAsType(source, R.id.rv_plate, "field 'rv_plate'", FixedRecyclerView.class);
    target.rv_anchors = Utils.findRequiredViewAsType(source, R.id.rv_anchors, "field 'rv_anchors'", FixedRecyclerView.class);
    target.rv_hotpost = Utils.findRequiredViewAsType(source, R.id.rv_hotpost, "field 'rv_hotpost'", FixedRecyclerView.class);
    target.rv_hottopic = Utils.findRequiredViewAsType(source, R.id.rv_hottopic, "field 'rv_hottopic'", FixedRecyclerView.class);
    target.divider_hotpost = Utils.findRequiredView(source, R.id.divider_hotpost, "field 'divider_hotpost'");
    View view;
    // A single lookup serves both the field and the click listener, and castView checks that the
    // found view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_hotpost, "field 'll_hotpost' and method 'onClick'");
    target.ll_hotpost = Utils.castView(view, R.id.ll_hotpost, "field 'll_hotpost'", LinearLayout.class);
    llHotpostView = view;
    // The debounced listener ignores a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.divider_hottopic = Utils.findRequiredView(source, R.id.divider_hottopic, "field 'divider_hottopic'");
    target.ll_anchors = Utils.findRequiredViewAsType(source, R.id.ll_anchors, "field 'll_anchors'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_topic_publish, "field 'btn_topic_publish' and method 'onClick'");
    target.btn_topic_publish = Utils.castView(view, R.id.btn_topic_publish, "field 'btn_topic_publish'", Button.class);
    btnTopicPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hot_publish, "field 'btn_hot_publish' and method 'onClick'");
    target.btn_hot_publish = Utils.castView(view, R.id.btn_hot_publish, "field 'btn_hot_publish'", Button.class);
    btnHotPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.scroll_swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scroll_swipeRefreshLayout, "field 'scroll_swipeRefreshLayout'", VpSwipeRefreshLayout.class);
    // Only the click is bound for this id, and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.ll_hottopic, "method 'onClick'");
    llHottopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoordCommunityFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_indicator_news = null;
    target.banner_topTitle = null;
    target.big_title_tv1 = null;
    target.big_title_tv2 = null;
    target.banner_newsGallery = null;
    target.topLayout = null;
    target.appBarLayout = null;
    target.viewpager = null;
    target.magic_indicator = null;
    target.rv_plate = null;
    target.rv_anchors = null;
    target.rv_hotpost = null;
    target.rv_hottopic = null;
    target.divider_hotpost = null;
    target.ll_hotpost = null;
    target.divider_hottopic = null;
    target.ll_anchors = null;
    target.btn_topic_publish = null;
    target.btn_hot_publish = null;
    target.scroll_swipeRefreshLayout = null;

    // Detaching the listeners stops the views from holding the fragment through their click
    // callbacks.
    llHotpostView.setOnClickListener(null);
    llHotpostView = null;
    btnTopicPublishView.setOnClickListener(null);
    btnTopicPublishView = null;
    btnHotPublishView.setOnClickListener(null);
    btnHotPublishView = null;
    llHottopicView.setOnClickListener(null);
    llHottopicView = null;
  }
}
