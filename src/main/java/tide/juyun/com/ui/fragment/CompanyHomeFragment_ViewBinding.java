/*
 * Wires a CompanyHomeFragment to its inflated layout. The constructor looks up eleven views under
 * source and stores them in the fragment's fields. It then attaches click handlers to three more
 * views, and each handler forwards to the fragment's onClick. unbind() undoes both steps and may
 * run only once per instance; after it, the fragment's view fields are null and the three
 * clickable views no longer reference it.
 */
package tide.juyun.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tide.app.zstl.R;
import tide.juyun.com.ui.view.ResizableImageView;

public class CompanyHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value here is how a second unbind() is
   * detected.
   */
  private CompanyHomeFragment target;

  /**
   * Kept only so unbind() can remove the listener attached to this view; the same holds for the
   * two fields below.
   */
  private View view2131765879;

  private View view2131732849;

  private View view2131768542;

  @UiThread
  public CompanyHomeFragment_ViewBinding(final CompanyHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent under source or the view has
    // another type. A layout missing any of these views therefore fails here, during binding,
    // rather than at first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.view_status = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'view_status'", TextView.class);
    target.iv_search_gray = Utils.findRequiredViewAsType(source, R.id.iv_search_gray, "field 'iv_search_gray'", ImageView.class);
    target.ll_top_new = Utils.findRequiredViewAsType(source, R.id.ll_top_new, "field 'll_top_new'", LinearLayout.class);
    target.iv_home_bg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'iv_home_bg'", ResizableImageView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.msgNumMe = Utils.findRequiredViewAsType(source, R.id.msgNumMe, "field 'msgNumMe'", TextView.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.rv_province = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rv_province'", RecyclerView.class);
    target.rv_school = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rv_school'", RecyclerView.class);
    // These three views get click handlers but are not stored on the fragment, so onClick must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.news_detail_back, "method 'onClick'");
    view2131765879 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intersting_topic_mine, "method 'onClick'");
    view2131732849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_top_new_mine, "method 'onClick'");
    view2131768542 = view;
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
    CompanyHomeFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.tv_title = null;
    target.view_status = null;
    target.iv_search_gray = null;
    target.ll_top_new = null;
    target.iv_home_bg = null;
    target.iv_scan = null;
    target.msgNumMe = null;
    target.tv_search_hint = null;
    target.rl_search = null;
    target.rv_province = null;
    target.rv_school = null;

    // Removing the listeners drops the anonymous handlers, which hold the fragment through the
    // final target parameter.
    view2131765879.setOnClickListener(null);
    view2131765879 = null;
    view2131732849.setOnClickListener(null);
    view2131732849 = null;
    view2131768542.setOnClickListener(null);
    view2131768542 = null;
  }
}
