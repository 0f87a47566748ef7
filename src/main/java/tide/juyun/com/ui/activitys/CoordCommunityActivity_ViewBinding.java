/*
 * Connects the views of the community screen layout to fields of a CoordCommunityActivity and
 * sends clicks on five views to its onClick method. The constructor looks up each id under the
 * given root and casts the view to the field's type. Clickable views are also stored here, each
 * with a debouncing listener attached. unbind nulls every bound field and removes the five
 * listeners. It works once per binding and throws on a second call.
 */
package tide.juyun.com.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.indicator.MagicIndicator;
import tide.juyun.com.ui.view.FixedRecyclerView;
import tide.juyun.com.ui.view.lib.ChildViewPager;
import tide.juyun.com.ui.view.lib.CirclePageIndicator;

public class CoordCommunityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, which marks this binding as spent.
   */
  private CoordCommunityActivity target;

  /**
   * Views with click listeners, kept so unbind can detach the listeners. iv_back and ll_hottopic
   * are held only here.
   */
  private View viewLlHotpost;
  private View viewBtnTopicPublish;
  private View viewBtnHotPublish;
  private View viewIvBack;
  private View viewLlHottopic;

  @UiThread
  public CoordCommunityActivity_ViewBinding(CoordCommunityActivity target) {
    // Searches the activity's decor view, so the layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoordCommunityActivity_ViewBinding(final CoordCommunityActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the field name, if the id is absent or the view is not of
    // the requested class.
    target.banner_indicator_news = Utils.findRequiredViewAsType(source, R.id.banner_indicator_news, "field 'banner_indicator_news'", CirclePageIndicator.class);
    target.banner_topTitle = Utils.findRequiredViewAsType(source, R.id.banner_topTitle, "field 'banner_topTitle'", TextView.class);
    // Field and id names differ: banner_newsGallery comes from R.id.newsGallery, and viewpager
    // below comes from R.id.viewPager.
    target.banner_newsGallery = Utils.findRequiredViewAsType(source, R.id.newsGallery, "field 'banner_newsGallery'", ChildViewPager.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.rv_plate = Utils.findRequiredViewAsType(source, R.id.rv_plate, "field 'rv_plate'", FixedRecyclerView.class);
    target.rv_anchors = Utils.findRequiredViewAsType(source, R.id.rv_anchors, "field 'rv_anchors'", FixedRecyclerView.class);
    target.rv_hotpost = Utils.findRequiredViewAsType(source, R.id.rv_hotpost, "field 'rv_hotpost'", FixedRecyclerView.class);
    target.rv_hottopic = Utils.findRequiredViewAsType(source, R.id.rv_hottopic, "field 'rv_hottopic'", FixedRecyclerView.class);
    // The dividers are bound as plain View objects, so no cast or type check happens for them.
    target.divider_hotpost = Utils.findRequiredView(source, R.id.divider_hotpost, "field 'divider_hotpost'");
    // For clickable views, a single lookup feeds the activity field, the stored reference and the
    // listener. This avoids searching the tree twice.
    view = Utils.findRequiredView(source, R.id.ll_hotpost, "field 'll_hotpost' and method 'onClick'");
    target.ll_hotpost = Utils.castView(view, R.id.ll_hotpost, "field 'll_hotpost'", LinearLayout.class);
    viewLlHotpost = view;
    // Every listener here calls the same target.onClick, which then branches on the clicked view's
    // id. Rapid repeat clicks are filtered out before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.divider_hottopic = Utils.findRequiredView(source, R.id.divider_hottopic, "field 'divider_hottopic'");
    target.ll_anchors = Utils.findRequiredViewAsType(source, R.id.ll_anchors, "field 'll_anchors'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_topic_publish, "field 'btn_topic_publish' and method 'onClick'");
    target.btn_topic_publish = Utils.castView(view, R.id.btn_topic_publish, "field 'btn_topic_publish'", Button.class);
    viewBtnTopicPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hot_publish, "field 'btn_hot_publish' and method 'onClick'");
    target.btn_hot_publish = Utils.castView(view, R.id.btn_hot_publish, "field 'btn_hot_publish'", Button.class);
    viewBtnHotPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.big_title_tv1 = Utils.findRequiredViewAsType(source, R.id.big_title_tv1, "field 'big_title_tv1'", TextView.class);
    target.big_title_tv2 = Utils.findRequiredViewAsType(source, R.id.big_title_tv2, "field 'big_title_tv2'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.scroll_swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scroll_swipeRefreshLayout, "field 'scroll_swipeRefreshLayout'", SwipeRefreshLayout.class);
    // iv_back and ll_hottopic are bound only for clicks. Their descriptions omit a field because
    // the activity keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hottopic, "method 'onClick'");
    viewLlHottopic = view;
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
    // The target is copied into a local before the field is reset, so the nulling below still
    // reaches the activity.
    CoordCommunityActivity target = this.target;
    // A second unbind throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 view fields of the activity are nulled, releasing its references to the layout.
    target.banner_indicator_news = null;
    target.banner_topTitle = null;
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
    target.big_title_tv1 = null;
    target.big_title_tv2 = null;
    target.rl_back = null;
    target.scroll_swipeRefreshLayout = null;

    // Detaching each listener stops the views from referencing the activity through the anonymous
    // listeners. The stored references are then dropped.
    viewLlHotpost.setOnClickListener(null);
    viewLlHotpost = null;
    viewBtnTopicPublish.setOnClickListener(null);
    viewBtnTopicPublish = null;
    viewBtnHotPublish.setOnClickListener(null);
    viewBtnHotPublish = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlHottopic.setOnClickListener(null);
    viewLlHottopic = null;
  }
}
