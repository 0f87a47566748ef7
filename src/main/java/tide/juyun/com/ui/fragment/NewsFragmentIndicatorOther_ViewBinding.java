/*
 * Binds NewsFragmentIndicatorOther's view fields to views found by id under a root View, and sends
 * taps on seven of those views to the fragment's single onClick(View) method. The constructor does
 * every lookup and every listener hookup in one pass. unbind() reverses this by nulling the twenty
 * fragment fields it assigned and detaching each listener it installed. The seven private View
 * fields exist so unbind() can reach the tapped views again, including two views the fragment
 * keeps no field for. Construct once, then call unbind at most once, because a second call throws.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.indicator.MagicIndicator;
import tide.juyun.com.ui.view.ResizableImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and release all of its
 * views through one unbind() call.
 */
public class NewsFragmentIndicatorOther_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null here as its marker that
   * bindings are already cleared.
   */
  private NewsFragmentIndicatorOther target;

  /**
   * Each of these holds a view that received a click listener. They are kept only so unbind() can
   * find the view again and detach that listener.
   */
  private View tvHotTopicView;
  private View tvPublishSubmitView;
  private View tvHotTopicLlView;
  private View tvPublishSubmitLlView;
  private View rlSearchView;
  private View ivHomeTopNewMineView;
  private View btnHomeTopSearchView;

  /**
   * Sets listeners on live views, so it must run on the main thread. Each ButterKnife lookup
   * throws IllegalStateException when the id is not under source, and the quoted description ends
   * up in that message. A layout missing any of these ids therefore fails at bind time instead of
   * leaving a null field.
   */
  @UiThread
  public NewsFragmentIndicatorOther_ViewBinding(final NewsFragmentIndicatorOther target,
      View source) {
    this.target = target;

    target.view_status = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'view_status'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_home_top_title = Utils.findRequiredViewAsType(source, R.id.tv_home_top_title, "field 'tv_home_top_title'", TextView.class);
    target.iv_home_top = Utils.findRequiredViewAsType(source, R.id.iv_home_top, "field 'iv_home_top'", ImageView.class);
    target.rl_home_top = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'rl_home_top'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the listener. findRequiredView fetches the untyped
    // view, then castView checks that it is a TextView before the field is set, so a view of the
    // wrong class also throws here.
    view = Utils.findRequiredView(source, R.id.tv_hot_topic, "field 'tv_hot_topic' and method 'onClick'");
    target.tv_hot_topic = Utils.castView(view, R.id.tv_hot_topic, "field 'tv_hot_topic'", TextView.class);
    tvHotTopicView = view;
    // DebouncingOnClickListener drops clicks that arrive while a recent debounced click is still
    // pending, so a quick double tap reaches onClick once. The anonymous class captures target,
    // which is why unbind() has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls this same onClick and passes the tapped view itself,
        // so the fragment must tell the seven views apart from that argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_submit, "field 'tv_publish_submit' and method 'onClick'");
    target.tv_publish_submit = Utils.castView(view, R.id.tv_publish_submit, "field 'tv_publish_submit'", TextView.class);
    tvPublishSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_topic_ll, "field 'tv_hot_topic_ll' and method 'onClick'");
    target.tv_hot_topic_ll = Utils.castView(view, R.id.tv_hot_topic_ll, "field 'tv_hot_topic_ll'", TextView.class);
    tvHotTopicLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_submit_ll, "field 'tv_publish_submit_ll' and method 'onClick'");
    target.tv_publish_submit_ll = Utils.castView(view, R.id.tv_publish_submit_ll, "field 'tv_publish_submit_ll'", TextView.class);
    tvPublishSubmitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top_new = Utils.findRequiredViewAsType(source, R.id.ll_top_new, "field 'll_top_new'", LinearLayout.class);
    target.tv_title_tab = Utils.findRequiredViewAsType(source, R.id.tv_title_tab, "field 'tv_title_tab'", TextView.class);
    target.ll_ml = Utils.findRequiredViewAsType(source, R.id.ll_ml, "field 'll_ml'", LinearLayout.class);
    target.rl_channel_add = Utils.findRequiredViewAsType(source, R.id.rl_channel_add, "field 'rl_channel_add'", RelativeLayout.class);
    target.channel_total = Utils.findRequiredViewAsType(source, R.id.channel_total, "field 'channel_total'", RelativeLayout.class);
    target.rl_home_top_new_mine = Utils.findRequiredViewAsType(source, R.id.rl_home_top_new_mine, "field 'rl_home_top_new_mine'", RelativeLayout.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.iv_search_gray = Utils.findRequiredViewAsType(source, R.id.iv_search_gray, "field 'iv_search_gray'", ImageView.class);
    // rl_search is both a fragment field and a click source, while iv_home_top above is only a
    // field.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onClick'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_home_bg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'iv_home_bg'", ResizableImageView.class);
    // Bound for its click only. The fragment has no field for this view, so the description names
    // just the method, and only ivHomeTopNewMineView keeps it reachable for unbind().
    view = Utils.findRequiredView(source, R.id.iv_home_top_new_mine, "method 'onClick'");
    ivHomeTopNewMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_top_search, "method 'onClick'");
    btnHomeTopSearchView = view;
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
    // target is copied to a local and the field is nulled before any other work, so the guard
    // fires on any repeat call. For example, calling unbind() twice throws on the second call
    // before touching a single view.
    NewsFragmentIndicatorOther target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field assigned in the constructor leaves the fragment holding no views from
    // this root after unbinding.
    target.view_status = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tv_home_top_title = null;
    target.iv_home_top = null;
    target.rl_home_top = null;
    target.tv_hot_topic = null;
    target.tv_publish_submit = null;
    target.tv_hot_topic_ll = null;
    target.tv_publish_submit_ll = null;
    target.ll_top_new = null;
    target.tv_title_tab = null;
    target.ll_ml = null;
    target.rl_channel_add = null;
    target.channel_total = null;
    target.rl_home_top_new_mine = null;
    target.tv_search_hint = null;
    target.iv_search_gray = null;
    target.rl_search = null;
    target.iv_home_bg = null;

    // Removing each listener breaks the chain from the view through the listener to the fragment.
    // On the first call none of these fields is null, because each one came from a required lookup
    // that would have thrown instead.
    tvHotTopicView.setOnClickListener(null);
    tvHotTopicView = null;
    tvPublishSubmitView.setOnClickListener(null);
    tvPublishSubmitView = null;
    tvHotTopicLlView.setOnClickListener(null);
    tvHotTopicLlView = null;
    tvPublishSubmitLlView.setOnClickListener(null);
    tvPublishSubmitLlView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivHomeTopNewMineView.setOnClickListener(null);
    ivHomeTopNewMineView = null;
    btnHomeTopSearchView.setOnClickListener(null);
    btnHomeTopSearchView = null;
  }
}
