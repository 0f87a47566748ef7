/*
 * Attaches views under a root View to NewsFragmentIndicator's fields, and routes taps on seven of
 * them through debounced listeners to the fragment's onClick(View). The constructor does every
 * lookup and listener hookup. unbind() later nulls the seventeen fragment fields it assigned and
 * removes each listener. It reaches the tapped views through seven private fields kept for that
 * purpose. Four of the tapped views, including the search button and the scan icon, have no
 * fragment field and are held only by this object. Construct once on the main thread, then unbind
 * at most once.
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

public class NewsFragmentIndicator_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(), which treats null as already
   * unbound.
   */
  private NewsFragmentIndicator target;

  /**
   * Views given a click listener, kept only so unbind() can remove those listeners later.
   */
  private View ivHomeTopNewMineView;
  private View llChannelView;
  private View llChannel2View;
  private View btnHomeTopSearchView;
  private View rlSearchView;
  private View ivHomeTopView;
  private View ivScanGrayView;

  /**
   * A missing id throws IllegalStateException naming the quoted field or method. A view of the
   * wrong class makes castView throw the same way, so a mismatch between layout and fragment
   * surfaces at bind time.
   */
  @UiThread
  public NewsFragmentIndicator_ViewBinding(final NewsFragmentIndicator target, View source) {
    this.target = target;

    target.view_status = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'view_status'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_home_top_title = Utils.findRequiredViewAsType(source, R.id.tv_home_top_title, "field 'tv_home_top_title'", TextView.class);
    target.rl_home_top = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'rl_home_top'", RelativeLayout.class);
    View view;
    // The same found view is cast into the fragment's ImageView field and also given the listener,
    // so the field and the click source are one object.
    view = Utils.findRequiredView(source, R.id.iv_home_top_new_mine, "field 'iv_home_top_new_mine' and method 'onClick'");
    target.iv_home_top_new_mine = Utils.castView(view, R.id.iv_home_top_new_mine, "field 'iv_home_top_new_mine'", ImageView.class);
    ivHomeTopNewMineView = view;
    // Debounced, so a burst of taps yields one onClick. The listener holds the captured target
    // until unbind() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rl_home_top_new_mine = Utils.findRequiredViewAsType(source, R.id.rl_home_top_new_mine, "field 'rl_home_top_new_mine'", RelativeLayout.class);
    target.ll_top_new = Utils.findRequiredViewAsType(source, R.id.ll_top_new, "field 'll_top_new'", LinearLayout.class);
    target.tv_title_tab = Utils.findRequiredViewAsType(source, R.id.tv_title_tab, "field 'tv_title_tab'", TextView.class);
    target.ll_ml = Utils.findRequiredViewAsType(source, R.id.ll_ml, "field 'll_ml'", LinearLayout.class);
    // Bound as a field only. Of the channel views, only ll_channel and ll_channel2 get listeners.
    target.channel_add_im = Utils.findRequiredViewAsType(source, R.id.channel_add_im, "field 'channel_add_im'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_channel, "field 'll_channel' and method 'onClick'");
    target.ll_channel = Utils.castView(view, R.id.ll_channel, "field 'll_channel'", LinearLayout.class);
    llChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rl_channel_add = Utils.findRequiredViewAsType(source, R.id.rl_channel_add, "field 'rl_channel_add'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_channel2, "field 'll_channel2' and method 'onClick'");
    target.ll_channel2 = Utils.castView(view, R.id.ll_channel2, "field 'll_channel2'", LinearLayout.class);
    llChannel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.channel_total = Utils.findRequiredViewAsType(source, R.id.channel_total, "field 'channel_total'", RelativeLayout.class);
    target.msgNumMe = Utils.findRequiredViewAsType(source, R.id.msgNumMe, "field 'msgNumMe'", TextView.class);
    target.msgNumMe2 = Utils.findRequiredViewAsType(source, R.id.msgNumMe2, "field 'msgNumMe2'", TextView.class);
    // From here on, four views are wired for clicks alone with no fragment field, so onClick can
    // identify them only from its View argument.
    view = Utils.findRequiredView(source, R.id.btn_home_top_search, "method 'onClick'");
    btnHomeTopSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_top, "method 'onClick'");
    ivHomeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_gray, "method 'onClick'");
    ivScanGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then nulling it makes a repeated call throw at the guard, instead of
    // clearing the fragment's fields a second time.
    NewsFragmentIndicator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the fragment no longer references this
    // view hierarchy after unbinding.
    target.view_status = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tv_home_top_title = null;
    target.rl_home_top = null;
    target.iv_home_top_new_mine = null;
    target.rl_home_top_new_mine = null;
    target.ll_top_new = null;
    target.tv_title_tab = null;
    target.ll_ml = null;
    target.channel_add_im = null;
    target.ll_channel = null;
    target.rl_channel_add = null;
    target.ll_channel2 = null;
    target.channel_total = null;
    target.msgNumMe = null;
    target.msgNumMe2 = null;

    // Removing each listener drops the chain from view to listener to fragment. These fields are
    // non-null on the first call because each one was filled by a required lookup.
    ivHomeTopNewMineView.setOnClickListener(null);
    ivHomeTopNewMineView = null;
    llChannelView.setOnClickListener(null);
    llChannelView = null;
    llChannel2View.setOnClickListener(null);
    llChannel2View = null;
    btnHomeTopSearchView.setOnClickListener(null);
    btnHomeTopSearchView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivHomeTopView.setOnClickListener(null);
    ivHomeTopView = null;
    ivScanGrayView.setOnClickListener(null);
    ivScanGrayView = null;
  }
}
